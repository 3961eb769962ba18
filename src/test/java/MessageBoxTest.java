/*
 * Checks how MessageBox wraps and pages text on a 176 by 220 box, reading its private lines,
 * visibleLineCount and firstVisibleLine fields through Phone. The emulator is started once for the
 * class before any box is built.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MessageBoxTest {

	@BeforeClass
	public static void startPhone() {
		Phone.start();
	}

	/**
	 * Copies the private StringBuffer lines into Strings so they compare by text.
	 */
	private static String[] lines(MessageBox box) {
		StringBuffer[] lines = (StringBuffer[]) Phone.field(box, "lines");
		String[] text = new String[lines.length];
		for (int i = 0; i < lines.length; i++) {
			text[i] = lines[i].toString();
		}
		return text;
	}

	@Test
	public void textWrapsAtPoundSignsAndAtTheBoxWidth() {
		MessageBox box = new MessageBox(176, 220);
		// The part before the colon becomes the first line, and each pound sign breaks a line, so
		// two in a row give an empty line.
		box.setText("T:um\u00a3dois tres\u00a3\u00a3quatro");
		assertEquals("[T, um, dois tres, , quatro]", java.util.Arrays.asList(lines(box)).toString());

		String body = "Observe a sequencia de botoes mostrada na tela e depois a repita com as teclas";
		box.setText("REGRAS:" + body);
		String[] lines = lines(box);
		assertEquals("REGRAS", lines[0]);
		// Joining the body lines back with single spaces must give the body again, so wrapping
		// splits only at spaces and loses no text.
		StringBuffer joined = new StringBuffer(lines[1]);
		for (int i = 2; i < lines.length; i++) {
			joined.append(' ').append(lines[i]);
		}
		assertEquals(body, joined.toString());
		for (int i = 1; i < lines.length; i++) {
			// Each body line must measure less than the box width minus 28 in the getFont(32, 0,
			// 0) font.
			assertTrue(lines[i], Font.getFont(32, 0, 0).stringWidth(lines[i]) < 176 - 28);
		}
	}

	@Test
	public void pagesForwardAndBackByWhatFits() {
		MessageBox box = new MessageBox(176, 220);
		StringBuffer text = new StringBuffer("H:1");
		for (int i = 2; i <= 30; i++) {
			text.append('\u00a3').append(i);
		}
		// A heading and thirty one-number lines, more than fit on one screen.
		box.setText(text.toString());
		Image screen = Image.createImage(176, 220);
		box.paint(screen.getGraphics());
		int page = Phone.intField(box, "visibleLineCount") - 1;
		assertTrue(page > 1 && page < 30);
		assertFalse(box.isAtEnd());
		box.scrollDown();
		assertEquals(1 + page, Phone.intField(box, "firstVisibleLine"));
		while (!box.isAtEnd()) {
			box.paint(screen.getGraphics());
			box.scrollDown();
		}
		int last = Phone.intField(box, "firstVisibleLine");
		assertTrue(last + page > 30);
		box.scrollUp();
		assertEquals(last - page, Phone.intField(box, "firstVisibleLine"));
	}
}
