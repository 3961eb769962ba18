import org.junit.Test;
import org.microemu.MIDletBridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 1: the splash shows its two images, then the main menu opens; a resume starts no second game loop. */
public class StartTest {

	@Test
	public void splashShowsBothImagesThenTheMenu() throws Exception {
		long start = System.currentTimeMillis();
		Phone.start();
		Phone.waitUntil("the splash", new Phone.Condition() {
			public boolean holds() {
				return Phone.display().getCurrent() instanceof SplashCanvas;
			}
		});
		final SplashCanvas splash = (SplashCanvas) Phone.display().getCurrent();
		assertTrue(((Boolean) Phone.field(splash, "showLogo")).booleanValue());
		Phone.waitUntil("the second image", new Phone.Condition() {
			public boolean holds() {
				return !((Boolean) Phone.field(splash, "showLogo")).booleanValue();
			}
		});
		Phone.waitForScreen("runMenu");
		assertTrue(Phone.display().getCurrent() instanceof GameScreen);
		assertTrue(System.currentTimeMillis() - start >= 4500);

		// The application manager resumes a paused MIDlet by calling startApp again.
		MIDletBridge.getMIDletAccess().pauseApp();
		MIDletBridge.getMIDletAccess().startApp();
		assertEquals(1, Phone.gameThreads().size());
	}
}
