import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Job 3: Novo Jogo plays stage 1 (three rounds) and stage 2 (five rounds). */
public class NewGameTest {

	@Test
	public void newGameClearsStageOneAndShowsTheNextMode() {
		Phone.startAtMenu();
		Phone.beginGame();
		Phone.playRounds(1, 3);
		Phone.waitForMessage("MemoBot:Parabéns!");
		MemoryGameCanvas game = Phone.game();
		assertEquals(30, game.getScore());
		Phone.press(Phone.FIRE);
		Phone.playRounds(1, 5);
		Phone.waitForMessage("MemoBot:Parabéns!");
		assertEquals(80, game.getScore());
		assertEquals(2, Phone.intField(game, "stage"));
	}
}
