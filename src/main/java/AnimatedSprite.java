/*
 * Wraps a MIDP Sprite cut from one image and steps through its frames on a timer. Each update adds
 * step to the timer, moves to the next frame once frameTime is reached and, unless muted, plays a
 * tone lasting step milliseconds. setFrames and resetFrame restart the timer.
 */
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;

public final class AnimatedSprite {

	private Sprite sprite;
	private int step;
	private int timer;
	private int frameTime;
	private int tone;

	/**
	 * Frames are cut as frameWidth x frameHeight cells from imageFile.
	 */
	public AnimatedSprite(String imageFile, int frameWidth, int frameHeight, int tone, int step, int frameTime) {
		try {
			sprite = new Sprite(Image.createImage(imageFile), frameWidth, frameHeight);
			timer = 0;
			this.tone = tone;
			this.step = step;
			this.frameTime = frameTime;
		} catch (IOException ex) {
			System.out.println("Imagem nao encontrada!");
		}
	}

	public final void setFrames(int[] frames) {
		timer = 0;
		sprite.setFrameSequence(frames);
	}

	public final void resetFrame(int frame) {
		timer = 0;
		sprite.setFrame(frame);
	}

	public final void setPosition(int x, int y) {
		sprite.setPosition(x, y);
	}

	public final void paint(Graphics g) {
		sprite.paint(g);
	}

	public final void update(boolean muteSound) {
		timer += step;
		if (timer >= frameTime) {
			sprite.nextFrame();
			// nextFrame wraps from the last index to 0, and this extra call skips index 0, so the
			// cycle is 1 to n-1. With step 50 and frameTime 200 the frame changes on every fourth
			// call.
			if (sprite.getFrame() == 0) {
				sprite.nextFrame();
			}
			timer = 0;
		}
		try {
			if (!muteSound) {
				Manager.playTone(tone, step, 100);
			}
		} catch (MediaException ex) {
		}
	}
}
