import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * Stage sizes and points: stage 3 is one round of five keys, 1 point with one life left; stage 4
 * grows to six keys, 10 points a round with three lives, and clearing it ends the game.
 */
public class StageTest {

	@Test
	public void stagesThreeAndFourEndTheGame() {
		Phone.start();
		Phone.waitForScreen("runSplash");
		ScoreStore store = new ScoreStore("S");
		store.saveSettings(3, 0, 1, 5);
		store.close();
		Phone.waitForScreen("runMenu");
		Phone.beginGame();
		Phone.playRounds(5, 5);
		Phone.waitForMessage("MemoBot:Parabéns!");
		MemoryGameCanvas game = Phone.game();
		assertEquals(1, game.getScore());
		Phone.press(Phone.FIRE);
		Phone.playRounds(1, 6);
		Phone.waitForMessage("MemoBot:Parabéns!");
		Phone.press(Phone.FIRE);
		Phone.waitForMessage("MemoBot:Fim do Jogo.Pontos: 61");
	}
}
