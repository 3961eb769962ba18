import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Job 5: the pause key stores the game; Continuar resumes it with the same sequence. */
public class PauseTest {

	@Test
	public void pauseStoresTheGameAndContinuarResumesIt() {
		Phone.startAtMenu();
		Phone.beginGame();
		Phone.playRounds(1, 1);
		int[] sequence = Phone.watch(2);
		Phone.press(Phone.PAUSE);
		Phone.waitForScreen("runMenu");
		assertArrayEquals(new int[] { 1, 10, 3, 2 }, settings());

		Phone.press(Phone.FIRE);
		// Continuar in the same run does not show the sequence again: the answer is read at once.
		Phone.waitForScreen("checkSequence");
		assertEquals(":", Phone.message());
		Phone.keys(sequence);
		Phone.loseAllLives(3);
		Phone.waitForMessage("MemoBot:Fim do Jogo.Pontos: 20");
		assertNull(settings());
	}

	private static int[] settings() {
		ScoreStore store = new ScoreStore("S");
		int[] settings = store.loadSettings();
		store.close();
		return settings;
	}
}
