/*
 * Runs GameScreen.promptRecordName directly on its own thread while keys go in through the
 * emulator, then reads the saved table back from store R. Each test first writes a known five-row
 * table, so the ranking can be predicted.
 */
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;

/** The name wheel and the ranking of GameScreen.promptRecordName. */
public class RecordNameTest {

	@BeforeClass
	public static void startPhone() {
		Phone.startAtMenu();
	}

	/**
	 * Overwrites the record table with five one-letter names and the given scores.
	 */
	private static void records(int[] scores) {
		ScoreStore store = new ScoreStore("R");
		store.saveScores(new String[] { "A", "B", "C", "D", "E" }, scores);
		store.close();
	}

	/** Runs the name entry for score while the given keys are pressed, then reads the table. */
	private static ScoreStore enter(final int score, int[] keys) throws InterruptedException {
		final GameScreen screen = new GameScreen();
		Phone.display().setCurrent(screen);
		// promptRecordName blocks until entry ends, so it runs off the test thread while the keys
		// are pressed here; join waits up to 30 seconds for it.
		Thread entry = new Thread() {
			public void run() {
				screen.promptRecordName(score);
			}
		};
		entry.start();
		// Keys are pressed only once the entry screen is current, so none reach the previous
		// screen.
		Phone.waitUntil("the name entry", new Phone.Condition() {
			public boolean holds() {
				return Phone.display().getCurrent() == screen;
			}
		});
		for (int i = 0; i < keys.length; i++) {
			Phone.press(keys[i]);
		}
		entry.join(30000);
		ScoreStore store = new ScoreStore("R");
		// The store returned is still open; each caller closes it.
		store.loadScores();
		return store;
	}

	@Test
	public void wheelWrapsBothWaysDeletesAndEndsOnOk() throws InterruptedException {
		records(new int[] { 750, 600, 500, 400, 300 });
		int L = Phone.LEFT, R = Phone.RIGHT, F = Phone.FIRE;
		// Left from A: Ok, <-, '.'; then '_'; right: '.', <- (deletes the space), Ok, A; left: Ok.
		ScoreStore store = enter(550, new int[] { L, L, L, F, L, F, R, R, F, R, R, F, L, F });
		// 550 ranks between 600 and 500, pushing the old fifth row (300) off the table.
		assertArrayEquals(new String[] { "A", "B", ".A", "C", "D" }, store.getNames());
		assertArrayEquals(new int[] { 750, 600, 550, 500, 400 }, store.getScores());
		store.close();
	}

	@Test
	public void aTopScoreMovesEveryRowDown() throws InterruptedException {
		records(new int[] { 50, 40, 30, 20, 10 });
		ScoreStore store = enter(60, new int[] { Phone.LEFT, Phone.FIRE });
		// An immediate Ok saves an empty name for 60 at the top, and row E with 10 drops out.
		assertArrayEquals(new String[] { "", "A", "B", "C", "D" }, store.getNames());
		assertArrayEquals(new int[] { 60, 50, 40, 30, 20 }, store.getScores());
		store.close();
	}
}
