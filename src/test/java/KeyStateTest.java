/*
 * Checks how KeyState turns polled GameCanvas key bits and pressed key codes into the single value
 * that getState reports.
 */
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class KeyStateTest {

	/**
	 * Uses a fresh KeyState on each call, so no earlier press can carry into the polled result.
	 */
	private static int polled(int keyStates) {
		KeyState keys = new KeyState();
		keys.setStateFromKeyCode(keyStates);
		return keys.getState();
	}

	@Test
	public void singleGameActionBitsMapToKeypadDigits() {
		// The bits are the MIDP UP, LEFT, RIGHT, DOWN and FIRE key states, read as keypad 2, 4, 6,
		// 8 and 5.
		assertEquals(2, polled(1 << 1));
		assertEquals(4, polled(1 << 2));
		assertEquals(6, polled(1 << 5));
		assertEquals(8, polled(1 << 6));
		assertEquals(5, polled(1 << 8));
		assertEquals(-1, polled(0));
		// Two keys at once, or a game action the game does not use, is no digit.
		assertEquals(-6541, polled((1 << 1) | (1 << 2)));
		assertEquals(-6541, polled(1 << 9));
	}

	@Test
	public void pressedKeysHoldUntilReleased() {
		KeyState keys = new KeyState();
		keys.onKeyPressed(49);
		// A polled state of zero leaves the earlier press of '1' (code 49) in place; only reset
		// clears it.
		keys.setStateFromKeyCode(0);
		assertEquals(1, keys.getState());
		keys.reset();
		assertEquals(-1, keys.getState());
		keys.onKeyPressed(51);
		assertEquals(3, keys.getState());
		keys.onKeyPressed(-11);
		assertEquals(-11, keys.getState());
		keys.onKeyPressed(55);
		assertEquals(-6541, keys.getState());
	}
}
