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
		MemoryGameCanvas game = Phone.game();
		int[] first = Phone.watch(1);
		Phone.loseLife(first[0]);
		assertArrayEquals(first, Phone.watch(1));
		Phone.keys(first);
		int[] round = Phone.watch(2);
		assertEquals(5, game.getScore());
		Phone.loseLife(round[0]);
		Phone.loseLife(Phone.watch(2)[0]);
		Phone.waitUntil("a message", new Phone.Condition() {
			public boolean holds() {
				return Phone.message().length() > 1;
			}
		});
		assertTrue(Phone.message(), Phone.message().startsWith("MemoBot:Fim do Jogo.Pontos: 5"));
	}
}
