/*
 * Shows a two-digit number using two sprites cut from the same digit strip, where the frame index
 * equals the digit. The constructor places them 12 pixels apart relative to (x, y) and starts them
 * at 0 and 1. setValue then picks the frames for each new value.
 */
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Two-digit counter: tensSprite shows the tens and unitsSprite the units, each a 12x21 frame of
 * digital.png.
 */
public final class NumberDisplay {

    private Sprite tensSprite;
    private Sprite unitsSprite;

    public NumberDisplay(int x, int y) {
        try {
            int[] frameSequence = {
                0, 1, 2, 3, 4, 5, 6, 7, 8, 9
            };
            tensSprite = new Sprite(Image.createImage("/digital.png"), 12, 21);
            unitsSprite = new Sprite(Image.createImage("/digital.png"), 12, 21);
            tensSprite.setFrameSequence(frameSequence);
            unitsSprite.setFrameSequence(frameSequence);
            tensSprite.setFrame(0);
            unitsSprite.setFrame(1);
            tensSprite.setPosition(x - 37, y - 32);
            unitsSprite.setPosition(x - 25, y - 32);
        } catch (IOException e) {
        }
    }

    public final void setValue(int value) {
        // For 47 the units sprite gets frame 7 and the tens sprite frame 4.
        unitsSprite.setFrame(value % 10);
        tensSprite.setFrame(value / 10);
    }

    public final void paint(Graphics g) {
        tensSprite.paint(g);
        unitsSprite.paint(g);
    }
}
