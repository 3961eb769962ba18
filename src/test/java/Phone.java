import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import static org.junit.Assert.assertTrue;

/**
 * Test helper: starts the MIDlet in MicroEmulator (headless, the phone stand-in from stubs/),
 * presses its keys and reads what the game shows.
 */
public final class Phone {

	/** Key codes of the phone stand-in. */
	public static final int UP = 50, LEFT = 52, FIRE = 53, RIGHT = 54, DOWN = 56, PAUSE = -11;

	/** Keypad key of button i on the game canvas, and where that button is drawn. */
	private static final int[] BUTTON_KEYS = { 1, 2, 3, 4, 5, 6, 8 };
	private static final int[][] BUTTON_XY = { { 20, 42 }, { 68, 42 }, { 116, 42 }, { 20, 90 }, { 68, 90 },
			{ 116, 90 }, { 68, 138 } };
	private static final int LIT = 0xffe000, UNLIT = 0x606060;

	private Phone() {
	}

	public static void start() {
		new Thread() {
			public void run() {
				Headless.main(new String[] { "--device", System.getProperty("device"), "--rms", "memory",
						"--appclassloader", "system", "Memobot" });
			}
		}.start();
		waitUntil("the MIDlet starts", new Condition() {
			public boolean holds() {
				return MIDletBridge.getMIDletAccess() != null && MIDletBridge.getMIDletAccess().midlet instanceof Memobot;
			}
		});
	}

	public static void startAtMenu() {
		start();
		waitForScreen("runMenu");
	}

	/** Selects the menu entry under the cursor and answers the game's first prompt. */
	public static void beginGame() {
		press(FIRE);
		waitForMessage("MemoBot:Aperte uma tecla");
		press(FIRE);
	}

	/** Answers the next three rounds of the given length with a wrong first key. */
	public static void loseAllLives(int roundLength) {
		for (int lives = 3; lives > 0; lives--) {
			loseLife(watch(roundLength)[0]);
		}
	}

	/** Presses a key other than the expected one and waits until the blinking has cost a life. */
	public static void loseLife(int expectedKey) {
		final MemoryGameCanvas game = game();
		final int lives = intField(game, "lives") - 1;
		press('0' + wrongKey(expectedKey));
		waitUntil(lives + " lives", new Condition() {
			public boolean holds() {
				return intField(game, "lives") == lives;
			}
		});
	}

	public static DisplayAccess display() {
		return MIDletBridge.getMIDletAccess().getDisplayAccess();
	}

	/** Presses and releases a key, giving the game's 20 ms polling time to see both. */
	public static void press(int keyCode) {
		display().keyPressed(keyCode);
		sleep(80);
		display().keyReleased(keyCode);
		sleep(80);
	}

	/** Presses keypad keys such as 2 or 1 by their digit. */
	public static void keys(int[] digits) {
		for (int i = 0; i < digits.length; i++) {
			press('0' + digits[i]);
		}
	}

	/** The game method that GameThread is in: runSplash, runMenu, play, checkSequence, ... */
	public static String screen() {
		List<Thread> threads = gameThreads();
		if (threads.isEmpty()) {
			return "none";
		}
		StackTraceElement[] stack = threads.get(0).getStackTrace();
		for (int i = 0; i < stack.length; i++) {
			String name = stack[i].getMethodName();
			if (name.equals("runSplash") || name.equals("runMenu") || name.equals("play")
					|| name.equals("checkSequence") || name.equals("showRecords")
					|| name.equals("showInstructions") || name.equals("promptRecordName")) {
				return name;
			}
		}
		return "GameThread";
	}

	/** The GameThreads that are running. */
	public static List<Thread> gameThreads() {
		Thread[] threads = new Thread[Thread.activeCount() + 8];
		int count = Thread.enumerate(threads);
		List<Thread> gameThreads = new ArrayList<Thread>();
		for (int t = 0; t < count; t++) {
			if (threads[t] instanceof GameThread) {
				gameThreads.add(threads[t]);
			}
		}
		return gameThreads;
	}

	/**
	 * Waits until GameThread is in the named method and the screen it set current has taken over,
	 * so that the next key reaches it: setCurrent is queued like the runnable of callSerially.
	 */
	public static void waitForScreen(final String name) {
		waitUntil("screen " + name, new Condition() {
			public boolean holds() {
				return screen().equals(name);
			}
		});
		final boolean[] shown = new boolean[1];
		display().getDisplay().callSerially(new Runnable() {
			public void run() {
				shown[0] = true;
			}
		});
		waitUntil("the screen of " + name, new Condition() {
			public boolean holds() {
				return shown[0];
			}
		});
	}

	public static MemoryGameCanvas game() {
		waitUntil("the game canvas", new Condition() {
			public boolean holds() {
				return display().getCurrent() instanceof MemoryGameCanvas;
			}
		});
		return (MemoryGameCanvas) display().getCurrent();
	}

	/** The text of the game's message box; ":" while none shows. */
	public static String message() {
		MessageBox box = (MessageBox) field(game(), "messageBox");
		return field(box, "lines") == null ? "" : box.getText();
	}

	public static void waitForMessage(final String start) {
		waitUntil("message " + start, new Condition() {
			public boolean holds() {
				return message().startsWith(start);
			}
		});
	}

	public static int intField(Object object, String name) {
		return ((Integer) field(object, name)).intValue();
	}

	public static Object field(Object object, String name) {
		try {
			Field field = object.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return field.get(object);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** The pixel at x, y of what a GameCanvas last drew. */
	public static int pixel(GameCanvas canvas, int x, int y) {
		int[] rgb = new int[1];
		buffer(canvas).getRGB(rgb, 0, 1, x, y, 1, 1);
		return rgb[0] & 0xffffff;
	}

	/** All that a GameCanvas last drew. */
	public static int[] picture(GameCanvas canvas) {
		Image image = buffer(canvas);
		int[] rgb = new int[image.getWidth() * image.getHeight()];
		image.getRGB(rgb, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
		return rgb;
	}

	private static Image buffer(GameCanvas canvas) {
		try {
			Field field = GameCanvas.class.getDeclaredField("offscreenBuffer");
			field.setAccessible(true);
			return (Image) field.get(canvas);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Watches the game light count buttons one by one and returns their keys. A button counts when
	 * it shows its lit fill after its unlit one, or lit when watching starts, as the first key may
	 * be; a pixel caught while the board is being redrawn is neither and is passed over.
	 */
	public static int[] watch(int count) {
		GameCanvas canvas = game();
		// The answer just given must be taken, so that the light of its last key is out.
		waitUntil("the answer to be taken", new Condition() {
			public boolean holds() {
				return !screen().equals("checkSequence");
			}
		});
		int[] seen = new int[count];
		boolean[] unlit = new boolean[BUTTON_XY.length];
		Arrays.fill(unlit, true);
		int found = 0;
		long end = System.currentTimeMillis() + 30000;
		while (found < count) {
			assertTrue("lit button " + (found + 1) + " of " + count, System.currentTimeMillis() < end);
			for (int i = 0; i < BUTTON_XY.length && found < count; i++) {
				int rgb = pixel(canvas, BUTTON_XY[i][0] + 20, BUTTON_XY[i][1] + 20);
				if (rgb == LIT && unlit[i]) {
					seen[found++] = BUTTON_KEYS[i];
				}
				if (rgb == LIT || rgb == UNLIT) {
					unlit[i] = rgb == UNLIT;
				}
			}
			sleep(5);
		}
		// Keys pressed before the game reads the answer are dropped by checkSequence.
		waitUntil("the game to read the answer", new Condition() {
			public boolean holds() {
				return screen().equals("checkSequence");
			}
		});
		return seen;
	}

	/** Watches rounds from..to of a stage and repeats each. */
	public static void playRounds(int from, int to) {
		for (int round = from; round <= to; round++) {
			keys(watch(round));
		}
	}

	/** A key that the mode shows but that is not the given one. */
	public static int wrongKey(int key) {
		return key == 2 ? 4 : 2;
	}

	public interface Condition {
		boolean holds();
	}

	public static void waitUntil(String what, Condition condition) {
		long end = System.currentTimeMillis() + 60000;
		while (!condition.holds()) {
			assertTrue("waiting for " + what + " (screen " + screen() + ")", System.currentTimeMillis() < end);
			sleep(10);
		}
	}

	public static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}
}
