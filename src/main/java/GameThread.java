import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDletStateChangeException;

/**
 * Runs the menu until it returns 5, then destroys the MIDlet. savedSequence exists only in memory,
 * so continuing after a restart draws a new sequence for the stored stage.
 */
public final class GameThread extends Thread {

    private Memobot midlet;
    private Display display;
    
    private int  stage;
    private int  score;
    private int  lives;
    private int  sequenceLength;
    private int  pendingMode;
    private int[] savedSequence;
    
    public GameThread(Display display, Memobot midlet)
    {
        this.display = display;
        this.midlet  = midlet;
        
        // pendingMode holds a record score waiting to be entered; any value of 0 or below means
        // none.
        this.pendingMode = -1;
    }

    public final void run()
    {
        int mode = -1;
        
        SplashCanvas splash = new SplashCanvas(this.display);
        
        splash.runSplash();
        this.savedSequence = null;
        
        while(mode != 5)
        {
            GameScreen screen = new GameScreen();
            this.display.setCurrent(screen);
            
            mode            = screen.runMenu();
            this.stage          = screen.settingA;
            this.score          = screen.settingB;
            this.lives          = screen.settingC;
            this.sequenceLength = screen.settingD;
            
            System.gc();
            
            // 1 continues with the values read by the menu screen, 2 starts a new game, 3 shows
            // records and 4 shows instructions.
            switch(mode)
            {
                case 1:
                    this.startGame();
                    break;
                
                case 2:
                    this.stage          = 1;
                    this.score          = 0;
                    this.lives          = 3;
                    this.sequenceLength = 1;
                    // A new game also drops any paused sequence so it cannot carry into stage 1.
                    this.savedSequence  = null;
                    this.startGame();
                    break;
                
                case 3:
                    this.showScores();
                    break;
                
                case 4:
                    GameScreen screen3 = new GameScreen();
                    this.display.setCurrent(screen3);
                    screen3.showInstructions();
                    break;
                
                default:
                    break;
            }
            
            
            System.gc();
            
            // A new record score is waiting to be entered
            if(this.pendingMode > 0)
            {
                GameScreen screen4 = new GameScreen();
                
                this.display.setCurrent(screen4);
                screen4.promptRecordName(this.pendingMode);
                this.showScores();
                this.pendingMode = -1;
            }
            
            System.gc();
        }
        
        try
        {
            this.midlet.destroyApp(true);
        }
        catch (MIDletStateChangeException ignored)
        {
        }
    }
    
    private void startGame()
    {
        MemoryGameCanvas canvas = new MemoryGameCanvas(this.display);
        
        this.display.setCurrent(canvas);
        // play returns a sequence only when paused and null otherwise, which also clears a
        // sequence already used.
        this.savedSequence = canvas.play(this.stage, this.score, this.lives, this.sequenceLength, this.savedSequence);
        
        if(canvas.isNewRecord())
        {
            this.pendingMode = canvas.getScore();
        }
    }
    
    private void showScores()
    {
        GameScreen screen = new GameScreen();
        
        this.display.setCurrent(screen);
        screen.showRecords();
    }
    
}
