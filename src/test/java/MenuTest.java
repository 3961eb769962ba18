import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Job 2: the menu wraps, hides Continuar until a game is stored and opens the chosen entry. */
public class MenuTest {

	@Test
	public void cursorWrapsAndContinuarAppearsOnceAGameIsStored() {
		Phone.startAtMenu();
		// From Novo Jogo, up wraps to Sair, since Continuar is hidden; up again is Instruções.
		Phone.press(Phone.UP);
		Phone.press(Phone.UP);
		Phone.press(Phone.FIRE);
		Phone.waitForScreen("showInstructions");
		Phone.press(Phone.UP);
		Phone.press(Phone.FIRE);
		Phone.waitForScreen("runMenu");
		// Down from Sair wraps to Novo Jogo, so one more is Recordes.
		for (int i = 0; i < 5; i++) {
			Phone.press(Phone.DOWN);
		}
		Phone.press(Phone.FIRE);
		Phone.waitForScreen("showRecords");

		ScoreStore store = new ScoreStore("S");
		store.saveSettings(2, 20, 1, 3);
		store.close();
		Phone.press(Phone.FIRE);
		Phone.waitForScreen("runMenu");
		// The cursor now starts on Continuar, which plays on from the stored game.
		Phone.press(Phone.FIRE);
		Phone.waitForMessage("MemoBot:Aperte uma tecla");
		MemoryGameCanvas game = Phone.game();
		assertEquals(20, game.getScore());
		assertEquals(2, Phone.intField(game, "stage"));
		assertEquals(1, Phone.intField(game, "lives"));
		assertEquals(3, Phone.intField(game, "sequenceLength"));
	}
}
