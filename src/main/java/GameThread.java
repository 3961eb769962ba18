/*
 * Runs the application's screens in a loop on its own thread. After a splash, each pass builds a
 * new menu screen, copies the saved game state it reports, and sends the chosen entry to a game,
 * the score list or the instructions. When a game on MemoryGameCanvas is paused, it hands back its
 * sequence, which is kept and passed to the next resumed game. A game that ends on a record score
 * leaves that score pending; it is taken after the switch, on the same pass. Choice 5 ends the
 * loop and destroys the MIDlet.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDletStateChangeException;

public final class GameThread extends Thread {

    private Memobot midlet;
    private Display display;
    
    private int  stage;
    private int  score;
    private int  lives;
    private int  sequenceLength;
    private int  pendingRecordScore;
    /**
     * Sequence returned by the last game. It is non-null only when that game was paused, and it is
     * passed back so that choice 1 resumes it instead of generating a new one.
     */
    private int[] savedSequence;
    
    public GameThread(Display display, Memobot midlet)
    {
        this.display = display;
        this.midlet  = midlet;
        
        // pendingRecordScore holds a record score waiting to be entered; any value of 0 or below
        // means none.
        this.pendingRecordScore = -1;
    }

    public final void run()
    {
        int choice = -1;
        
        SplashCanvas splash = new SplashCanvas(this.display);
        
        splash.runSplash();
        // Cleared before the first menu, so a first choice 1 starts a newly generated sequence
        // with whatever state the menu reports.
        this.savedSequence = null;
        
        while(choice != 5)
        {
            GameScreen screen = new GameScreen();
            this.display.setCurrent(screen);
            
            // Choice 1 keeps the stage, score, lives and round length copied below from the menu
            // screen; choice 2 overwrites them.
            choice          = screen.runMenu();
            this.stage          = screen.savedStage;
            this.score          = screen.savedScore;
            this.lives          = screen.savedLives;
            this.sequenceLength = screen.savedSequenceLength;
            
            System.gc();
            
            switch(choice)
            {
                case 1:
                    this.startGame();
                    break;
                
                case 2:
                    // New game: stage 1, three lives, a first round of one step, and a null
                    // sequence so the canvas shows its intro message and generates a new sequence.
                    this.stage          = 1;
                    this.score          = 0;
                    this.lives          = 3;
                    this.sequenceLength = 1;
                    this.savedSequence  = null;
                    this.startGame();
                    break;
                
                case 3:
                    this.showScores();
                    break;
                
                case 4:
                    GameScreen instructionsScreen = new GameScreen();
                    this.display.setCurrent(instructionsScreen);
                    instructionsScreen.showInstructions();
                    break;
                
                default:
                    break;
            }
            
            
            System.gc();
            
            // A new record score is waiting to be entered
            if(this.pendingRecordScore > 0)
            {
                // Runs after every menu choice, so a record from choice 1 or 2 is named right
                // after that game. The updated list is then shown and the marker goes back to -1.
                GameScreen recordScreen = new GameScreen();
                
                this.display.setCurrent(recordScreen);
                recordScreen.promptRecordName(this.pendingRecordScore);
                this.showScores();
                this.pendingRecordScore = -1;
            }
            
            System.gc();
        }
        
        try
        {
            // Reached only when the menu returns 5; a MIDletStateChangeException is ignored and
            // the thread ends either way.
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
        // The canvas returns the sequence only when the pause key stopped play and null otherwise,
        // so a finished game clears the stored sequence.
        this.savedSequence = canvas.play(this.stage, this.score, this.lives, this.sequenceLength, this.savedSequence);
        
        if(canvas.isNewRecord())
        {
            // The score is read after play returns and becomes the pending record handled back in
            // run.
            this.pendingRecordScore = canvas.getScore();
        }
    }
    
    private void showScores()
    {
        GameScreen screen = new GameScreen();
        
        this.display.setCurrent(screen);
        screen.showRecords();
    }
    
}
