/*
 * Shows two full-screen splash images in turn on a white background. The constructor loads both
 * images and makes the canvas current. runSplash then blocks its caller for about five seconds,
 * switching from the first image to the second halfway through.
 */
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SplashCanvas extends Canvas {

    private Image logoImage;
    private Image memobotImage;
    private boolean showLogo;

    public SplashCanvas(Display display) {
        setFullScreenMode(true);

        try {
            logoImage = Image.createImage("/marca.png");
            memobotImage = Image.createImage("/memobot.png");
            showLogo = true;
            display.setCurrent(this);
        } catch (IOException e) {
        }
    }

    /**
     * Each phase lasts 2500 ms; an interrupt ends the wait early and skips whatever phases remain.
     */
    public final void runSplash() {
        try {
            Thread.sleep(2500);
            showLogo = false;
            repaint();
            Thread.sleep(2500);
        } catch (InterruptedException e) {
        }
    }

    public final void paint(Graphics g) {
        // The full white fill erases the previous image before the other one is drawn.
        g.setColor(0x00FFFFFF);
        g.fillRect(0, 0, getWidth(), getHeight());
        if (showLogo) {
            // Drawn from the top left, so half the image size is subtracted to centre it.
            g.drawImage(logoImage, (getWidth() >> 1) - (logoImage.getWidth() >> 1), (getHeight() >> 1) - (logoImage.getHeight() >> 1), Graphics.TOP | Graphics.LEFT);
        } else {
            g.drawImage(memobotImage, (getWidth() >> 1) - (memobotImage.getWidth() >> 1), (getHeight() >> 1) - (memobotImage.getHeight() >> 1), Graphics.TOP | Graphics.LEFT);
        }
    }
}
