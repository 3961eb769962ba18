import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Two-digit counter: sprite2 shows the tens and sprite1 the units, each a 12x21 frame of
 * digital.png.
 */
public final class NumberDisplay {

    private Sprite sprite2;
    private Sprite sprite1;

    public NumberDisplay(int x, int y) {
        try {
            int[] frameSequence = {
                0, 1, 2, 3, 4, 5, 6, 7, 8, 9
            };
            sprite2 = new Sprite(Image.createImage("/digital.png"), 12, 21);
            sprite1 = new Sprite(Image.createImage("/digital.png"), 12, 21);
            sprite2.setFrameSequence(frameSequence);
            sprite1.setFrameSequence(frameSequence);
            sprite2.setFrame(0);
            // Until setValue is called, the display reads "01".
            sprite1.setFrame(1);
            sprite2.setPosition(x - 37, y - 32);
            // The tens digit sits 12 px left of the units digit, one frame width.
            sprite1.setPosition(x - 25, y - 32);
        } catch (IOException e) {
        }
    }

    /**
     * Value must be 0 to 99, e.g. 47 gives frames 4 and 7; anything outside that asks for a frame
     * that does not exist.
     */
    public final void setValue(int value) {
        sprite1.setFrame(value % 10);
        sprite2.setFrame(value / 10);
    }

    public final void paint(Graphics g) {
        sprite2.paint(g);
        sprite1.paint(g);
    }
}
