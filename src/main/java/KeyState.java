/*
 * Holds one current input code, written either from a GameCanvas key-state mask by
 * setStateFromKeyCode or from a raw key code by onKeyPressed, and read through getState. -1 means
 * no input, and reset returns to it.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.game.GameCanvas;

public final class KeyState {

    private int keyState;
    private boolean keyHeld;

    public KeyState() {
        keyState = -1;
        keyHeld = false;
    }

    public final int getState() {
        return keyState;
    }

    // maps GameCanvas key-state bits to the game's direction codes
    public final void setStateFromKeyCode(int keyStates) {
        // An empty mask clears the code only if onKeyPressed has not run since the last reset, so
        // a code that method stored survives later polls that see no keys.
        if (keyStates == 0) {
            if (keyHeld) {
                return;
            } else {
                keyState = -1;
                return;
            }
        }
        // Only a single exact bit is matched; any combination such as UP_PRESSED | LEFT_PRESSED
        // falls through to -6541.
        if (keyStates == GameCanvas.UP_PRESSED) {
            keyState = 2;
            return;
        }
        if (keyStates == GameCanvas.LEFT_PRESSED) {
            keyState = 4;
            return;
        }
        if (keyStates == GameCanvas.FIRE_PRESSED) {
            keyState = 5;
            return;
        }
        if (keyStates == GameCanvas.RIGHT_PRESSED) {
            keyState = 6;
            return;
        }
        if (keyStates == GameCanvas.DOWN_PRESSED) {
            keyState = 8;
            return;
        } else {
            keyState = -6541;
            return;
        }
    }

    public final void onKeyPressed(int keyCode) {
        if (keyCode == Canvas.KEY_NUM1) {
            keyState = 1;
        } else if (keyCode == Canvas.KEY_NUM3) {
            keyState = 3;
        } else if (keyCode == -11) {
            keyState = -11;
        } else {
            keyState = -6541;
        }
        // This flag is set for every key code, recognised or not.
        keyHeld = true;
    }

    public final void reset() {
        keyState = -1;
        keyHeld = false;
    }
}
