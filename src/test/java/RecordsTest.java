import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Job 7: Recordes shows the table until a key is pressed and released. */
public class RecordsTest {

	@Test
	public void recordsCloseOnlyOnceTheKeyIsReleased() {
		Phone.startAtMenu();
		Phone.press(Phone.DOWN);
		Phone.press(Phone.FIRE);
		Phone.waitForScreen("showRecords");
		Phone.display().keyPressed(Phone.FIRE);
		Phone.sleep(300);
		assertEquals("showRecords", Phone.screen());
		Phone.display().keyReleased(Phone.FIRE);
		Phone.waitForScreen("runMenu");
	}
}
