import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;

/** Job 6: a score that beats the fifth record asks for a name and is ranked into the table. */
public class RecordTest {

	@Test
	public void newRecordTakesANameAndIsRankedBelowItsTie() {
		Phone.startAtMenu();
		ScoreStore store = new ScoreStore("R");
		store.saveScores(new String[] { "AAA", "BBB", "CCC", "DDD", "EEE" }, new int[] { 50, 40, 10, 5, 2 });
		store.close();
		Phone.beginGame();
		Phone.playRounds(1, 1);
		Phone.loseAllLives(2);
		Phone.waitForMessage("MemoBot:Fim do Jogo.Novo Recorde: 10");
		Phone.press(Phone.FIRE);
		Phone.waitForScreen("promptRecordName");
		// B, then four steps left from B reach '.', then one more '_', a space; three end entry.
		Phone.press(Phone.RIGHT);
		Phone.press(Phone.FIRE);
		for (int i = 0; i < 4; i++) {
			Phone.press(Phone.LEFT);
		}
		Phone.press(Phone.FIRE);
		Phone.press(Phone.LEFT);
		Phone.press(Phone.FIRE);
		Phone.waitForScreen("showRecords");
		store = new ScoreStore("R");
		store.loadScores();
		assertArrayEquals(new String[] { "AAA", "BBB", "CCC", "B. ", "DDD" }, store.getNames());
		assertArrayEquals(new int[] { 50, 40, 10, 10, 5 }, store.getScores());
		store.close();
	}
}
