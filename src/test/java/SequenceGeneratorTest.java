/*
 * Checks which keypad digits SequenceGenerator draws for each mode by sampling 2000 keys and
 * listing the distinct ones.
 */
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class SequenceGeneratorTest {

	/** Draws many keys for a mode and returns the distinct keys in ascending order. */
	private static String keysOf(int mode) {
		int[] sequence = new SequenceGenerator().generateSequence(mode, 2000);
		assertEquals(2000, sequence.length);
		StringBuffer keys = new StringBuffer();
		// Scans the digits 1 to 9 in order, so the result is sorted and lists each digit at most
		// once.
		for (char key = '1'; key <= '9'; key++) {
			for (int i = 0; i < sequence.length; i++) {
				if (sequence[i] == key - '0') {
					keys.append(key);
					break;
				}
			}
		}
		return keys.toString();
	}

	@Test
	public void eachModeDrawsExactlyTheButtonsItShows() {
		assertEquals("2468", keysOf(1));
		assertEquals("24568", keysOf(2));
		assertEquals("123456", keysOf(3));
		assertEquals("1234568", keysOf(4));
	}
}
