/**
 * Holds the current direction or key code; -1 means no key.
 */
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
    public final void setStateFromKeyCode(int keyCode) {
        // With no bit set, a state set by onKeyPressed is kept until reset clears keyHeld.
        if (keyCode == 0) {
            if (keyHeld) {
                return;
            } else {
                keyState = -1;
                return;
            }
        }
        // Only a single exact bit is matched; any combination such as 2|4 falls through to -6541.
        if (keyCode == 2) {
            keyState = 2;
            return;
        }
        if (keyCode == 4) {
            keyState = 4;
            return;
        }
        if (keyCode == 256) {
            keyState = 5;
            return;
        }
        if (keyCode == 32) {
            keyState = 6;
            return;
        }
        if (keyCode == 64) {
            keyState = 8;
            return;
        } else {
            keyState = -6541;
            return;
        }
    }

    public final void onKeyPressed(int keyCode) {
        // 49 and 51 are the key codes for the 1 and 3 keys.
        if (keyCode == 49) {
            keyState = 1;
        } else if (keyCode == 51) {
            keyState = 3;
        } else if (keyCode == -11) {
            keyState = -11;
        } else {
            keyState = -6541;
        }
        keyHeld = true;
    }

    public final void reset() {
        keyState = -1;
        keyHeld = false;
    }
}
