import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Job 5: the pause key stores the game; Continuar resumes it with the same sequence. */
public class PauseTest {

	@Test
	public void pauseStoresTheGameAndContinuarResumesIt() {
		Phone.start();
		Phone.waitForScreen("runMenu");
		Phone.press(Phone.FIRE);
		Phone.waitForMessage("MemoBot:Aperte uma tecla");
		Phone.press(Phone.FIRE);
		Phone.playRounds(1, 1);
		int[] sequence = Phone.watch(2);
		Phone.press(Phone.PAUSE);
		Phone.waitForScreen("runMenu");
		assertArrayEquals(new int[] { 1, 10, 3, 2 }, settings());

		Phone.press(Phone.FIRE);
		// Continuar in the same run does not show the sequence again: the answer is read at once.
		Phone.waitForScreen("checkSequence");
		MemoryGameCanvas game = Phone.game();
		assertEquals(":", Phone.message());
		Phone.keys(sequence);
		for (int lives = 3; lives > 0; lives--) {
			int[] round = Phone.watch(3);
			Phone.press('0' + Phone.wrongKey(round[0]));
		}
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
