/*
 * Plays stages 1 and 2 through the emulator, then paints a separate GameBoard with solid corner
 * images to check where they land.
 */
import java.lang.reflect.Field;
import java.util.Arrays;

import javax.microedition.lcdui.Image;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * Job 3: Novo Jogo plays stage 1 (three rounds) and stage 2 (five rounds); the board draws each
 * bottom corner image at its own side.
 */
public class NewGameTest {

	@Test
	public void newGameClearsStageOneAndShowsTheNextMode() throws Exception {
		Phone.startAtMenu();
		Phone.beginGame();
		Phone.playRounds(1, 3);
		Phone.waitForMessage("MemoBot:Parabéns!");
		MemoryGameCanvas game = Phone.game();
		// 30 after three rounds and 80 after five more means 10 points per round.
		assertEquals(30, game.getScore());
		Phone.press(Phone.FIRE);
		Phone.playRounds(1, 5);
		Phone.waitForMessage("MemoBot:Parabéns!");
		assertEquals(80, game.getScore());
		assertEquals(2, Phone.intField(game, "stage"));

		GameBoard board = new GameBoard(176, 208);
		String[] corners = { "bottomLeftImage", "bottomRightImage" };
		int[] colours = { 0xff0000, 0x0000ff };
		for (int i = 0; i < 2; i++) {
			int[] fill = new int[64];
			Arrays.fill(fill, colours[i]);
			// The corner images are private, so reflection swaps in 8 by 8 opaque red and blue
			// squares.
			Field field = GameBoard.class.getDeclaredField(corners[i]);
			field.setAccessible(true);
			field.set(board, Image.createRGBImage(fill, 8, 8, false));
		}
		Image picture = Image.createImage(176, 208);
		board.paint(picture.getGraphics(), 0);
		int[] rgb = new int[2];
		// Reads the bottom-left pixel (0, 207) and the bottom-right pixel (175, 207) of the 176 by
		// 208 picture; the mask drops alpha.
		picture.getRGB(rgb, 0, 1, 0, 207, 1, 1);
		picture.getRGB(rgb, 1, 1, 175, 207, 1, 1);
		assertEquals(colours[0], rgb[0] & 0xffffff);
		assertEquals(colours[1], rgb[1] & 0xffffff);
	}
}
