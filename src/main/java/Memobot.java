import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class Memobot extends MIDlet {

    private Display display = Display.getDisplay(this);
    private GameThread gameThread;

    public Memobot() {
    }

    public void startApp() {
        // The game loop runs on its own thread, so startApp returns to the application manager
        // without waiting; a resume after pauseApp finds that thread already running.
        if (gameThread == null) {
            gameThread = new GameThread(display, this);
            gameThread.start();
        }
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) throws MIDletStateChangeException {
        System.gc();
        notifyDestroyed();
    }
}
