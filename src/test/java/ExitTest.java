import org.junit.Test;

import org.microemu.MIDletBridge;
import org.microemu.app.launcher.Launcher;

/** Job 9: Sair ends GameThread and destroys the MIDlet, leaving the emulator's launcher. */
public class ExitTest {

	@Test
	public void sairDestroysTheMidlet() {
		Phone.startAtMenu();
		Phone.press(Phone.UP);
		Phone.press(Phone.FIRE);
		Phone.waitUntil("the launcher", new Phone.Condition() {
			public boolean holds() {
				return MIDletBridge.getMIDletAccess().midlet instanceof Launcher && Phone.screen().equals("none");
			}
		});
	}
}
