/*
 * Checks ScoreStore on the emulator's in-memory record stores: store R keeps a five-row table and
 * store S a single settings record. Each test deletes its store first, so earlier tests leave
 * nothing behind.
 */
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

public class ScoreStoreTest {

	@BeforeClass
	public static void startPhone() {
		Phone.start();
	}

	@Test
	public void recordTableStartsWithTheDefaultsAndKeepsWhatIsSaved() {
		// Deleting first makes the load below find no saved table, so the defaults come back.
		new ScoreStore("R").deleteStore("R");
		ScoreStore store = new ScoreStore("R");
		store.loadScores();
		assertArrayEquals(new String[] { "PC", "PC", "PC", "PC", "PC" }, store.getNames());
		assertArrayEquals(new int[] { 750, 600, 500, 400, 300 }, store.getScores());
		// Six entries are saved, but only the first five come back after reopening.
		store.saveScores(new String[] { "A", "B", "C", "D", "E", "F" }, new int[] { 9, 8, 7, 6, 5, 4 });
		store.close();
		store = new ScoreStore("R");
		store.loadScores();
		assertArrayEquals(new String[] { "A", "B", "C", "D", "E" }, store.getNames());
		assertArrayEquals(new int[] { 9, 8, 7, 6, 5 }, store.getScores());
		store.close();
	}

	@Test
	public void settingsAreOneRecordThatIsReplaced() {
		new ScoreStore("S").deleteStore("S");
		ScoreStore store = new ScoreStore("S");
		assertNull(store.loadSettings());
		// The second save replaces the first instead of adding a record, so only 5, 6, 7, 8 load.
		store.saveSettings(1, 2, 3, 4);
		store.saveSettings(5, 6, 7, 8);
		store.close();
		store = new ScoreStore("S");
		assertArrayEquals(new int[] { 5, 6, 7, 8 }, store.loadSettings());
		// Once the store is deleted, reopening it loads null again.
		store.deleteStore("S");
		store = new ScoreStore("S");
		assertNull(store.loadSettings());
		store.close();
	}
}
