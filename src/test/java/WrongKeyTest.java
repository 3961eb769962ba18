import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 4: a wrong key costs a life and shows the round again; the third ends the game. */
public class WrongKeyTest {

	@Test
	public void wrongKeysCostLivesAndTheThirdEndsTheGame() {
		Phone.startAtMenu();
		Phone.beginGame();
		final MemoryGameCanvas game = Phone.game();
		int[] first = Phone.watch(1);
		loseLife(game, first[0], 2);
		assertArrayEquals(first, Phone.watch(1));
		Phone.keys(first);
		int[] round = Phone.watch(2);
		assertEquals(5, game.getScore());
		loseLife(game, round[0], 1);
		round = Phone.watch(2);
		Phone.press('0' + Phone.wrongKey(round[0]));
		Phone.waitUntil("a message", new Phone.Condition() {
			public boolean holds() {
				return Phone.message().length() > 1;
			}
		});
		assertTrue(Phone.message(), Phone.message().startsWith("MemoBot:Fim do Jogo.Pontos: 5"));
	}

	private static void loseLife(final MemoryGameCanvas game, int key, final int livesLeft) {
		Phone.press('0' + Phone.wrongKey(key));
		Phone.waitUntil(livesLeft + " lives", new Phone.Condition() {
			public boolean holds() {
				return Phone.intField(game, "lives") == livesLeft;
			}
		});
	}
}
