import java.util.Arrays;

import org.junit.Test;

/** Job 8: Instruções opens Comandos and Regras in a paged text box; Voltar returns. */
public class InstructionsTest {

	private static GameScreen screen;

	@Test
	public void textBoxesPageAndClose() {
		Phone.startAtMenu();
		Phone.press(Phone.UP);
		Phone.press(Phone.UP);
		Phone.press(Phone.FIRE);
		Phone.waitForScreen("showInstructions");
		screen = (GameScreen) Phone.display().getCurrent();
		// Comandos fits one page, so the next key closes it.
		Phone.press(Phone.FIRE);
		waitForBox(true);
		Phone.press(Phone.FIRE);
		waitForBox(false);
		// Regras has two pages: forward, back, forward, then closed.
		Phone.press(Phone.DOWN);
		Phone.press(Phone.FIRE);
		waitForBox(true);
		Phone.sleep(200);
		final int[] first = Phone.picture(screen);
		Phone.press(Phone.RIGHT);
		waitForPage(first, false);
		Phone.press(Phone.UP);
		waitForPage(first, true);
		Phone.press(Phone.RIGHT);
		waitForPage(first, false);
		Phone.press(Phone.RIGHT);
		waitForBox(false);
		Phone.press(Phone.DOWN);
		Phone.press(Phone.FIRE);
		Phone.waitForScreen("runMenu");
	}

	private static void waitForBox(final boolean shown) {
		Phone.waitUntil("text box shown " + shown, new Phone.Condition() {
			public boolean holds() {
				return (Phone.pixel(screen, 20, 20) == 0xccd8e8) == shown;
			}
		});
	}

	private static void waitForPage(final int[] first, final boolean isFirst) {
		Phone.waitUntil("first page " + isFirst, new Phone.Condition() {
			public boolean holds() {
				return Arrays.equals(first, Phone.picture(screen)) == isFirst;
			}
		});
	}
}
