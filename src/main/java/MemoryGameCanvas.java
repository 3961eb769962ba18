/*
 * Plays one memory game on a full-screen canvas: it lights a growing prefix of a random key
 * sequence on up to seven buttons, and the player repeats it on the keypad. play runs stage after
 * stage through runRounds, which shows each prefix, checks the player's input with checkSequence
 * and tracks lives. waitForInput blocks on the message box, and redraw repaints the frame after
 * each change. The fields stage, score, lives, sequenceLength, key and gameOver are shared by
 * these methods; key also tells play whether the game was paused or finished. keyPressed and
 * keyReleased feed KeyState, which every loop polls.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

public final class MemoryGameCanvas extends GameCanvas {

    private int stage;
    private int score;
    private int lives;
    /**
     * Number of steps in the current round, from 1 up to the stage's sequence size.
     */
    private int sequenceLength;
    
    private int width;
    private int height;
    
    /**
     * Last polled key, -1 when none. -11 is the pause key; it survives until play reads it, so a
     * pause saves the game instead of ending it.
     */
    private int key;
    
    /**
     * Set when lives reach zero in runRounds or when a mode-4 stage is cleared in play; either one
     * ends play's stage loop.
     */
    private boolean gameOver;
    /**
     * Set once the final score beats the fifth stored record and never cleared; GameThread reads
     * it through isNewRecord.
     */
    private boolean newRecord;

    private GameBoard board;
    /**
     * Seven buttons on a 3x3 grid: indexes 0-2 fill the top row, 3-5 the middle row, and 6 sits at
     * the bottom centre. Key k lights index k-1, except key 8, which lights index 6.
     */
    private AnimatedSprite[] buttons;
    private KeyState keys;
    private MessageBox messageBox;
    private NumberDisplay counter;
    
    private Graphics graphics;
    private Display display;
    
    public MemoryGameCanvas(Display display)
    {
        super(true);
        
        this.setFullScreenMode(true);
        
        this.display  = display;
        this.width    = this.getWidth();
        this.height   = this.getHeight();
        this.graphics = this.getGraphics();
        this.buttons  = new AnimatedSprite[7];
        this.board    = new GameBoard(this.width, this.height);
        this.buttons[0] = new AnimatedSprite("/botoes.png", 41, 41, 72, 20, 80);
        this.buttons[1] = new AnimatedSprite("/botoes.png", 41, 41, 74, 20, 80);
        this.buttons[2] = new AnimatedSprite("/botoes.png", 41, 41, 76, 20, 80);
        this.buttons[3] = new AnimatedSprite("/botoes.png", 41, 41, 77, 20, 80);
        this.buttons[4] = new AnimatedSprite("/botoes.png", 41, 41, 79, 20, 80);
        this.buttons[5] = new AnimatedSprite("/botoes.png", 41, 41, 81, 20, 80);
        this.buttons[6] = new AnimatedSprite("/botoes.png", 41, 41, 83, 20, 80);
        
        // Each button gets its own three consecutive frames from the shared image: button i-1 uses
        // frames 3(i-1) to 3(i-1)+2, so the seventh uses frames 18, 19 and 20.
        for(int i = 1; i < 8; i++)
        {
            int[] frames = new int[3];
            
            frames[0] = ((i - 1) * 3);
            frames[1] = ((i - 1) * 3) + 1;
            frames[2] = ((i - 1) * 3) + 2;
            
            this.buttons[i - 1].setFrames(frames);
        }
        
        // Columns and rows sit at -68, -20 and +28 from the screen centre, a 48 px pitch. On a
        // 240x320 screen the top-left button lands at (52, 92).
        this.buttons[0].setPosition((this.width >> 1) - 68, (this.height >> 1) - 68);
        this.buttons[1].setPosition((this.width >> 1) - 20, (this.height >> 1) - 68);
        this.buttons[2].setPosition((this.width >> 1) + 28, (this.height >> 1) - 68);
        this.buttons[3].setPosition((this.width >> 1) - 68, (this.height >> 1) - 20);
        this.buttons[4].setPosition((this.width >> 1) - 20, (this.height >> 1) - 20);
        this.buttons[5].setPosition((this.width >> 1) + 28, (this.height >> 1) - 20);
        this.buttons[6].setPosition((this.width >> 1) - 20, (this.height >> 1) + 28);
        this.counter = new NumberDisplay(this.width, this.height);
        this.keys = new KeyState();
        this.messageBox = new MessageBox(this.width, this.height);
        this.graphics.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
        
        this.newRecord = false;
    }
    
    public final int[] play(int stage, int score, int lives, int sequenceLength, int[] sequence)
    {
        // The mode picks the button set from the stage: stage 1 gives mode 1, 2 gives 2, 3 gives
        // 3, 4 gives 4 (stage & 3 is 0 there), and 5 would give 1 again.
        int mode = stage & 3;
    	
    	if(mode == 0)
    		mode = 4;
    	
        this.stage          = stage;
        this.score          = score;
        this.lives          = lives;
        this.sequenceLength = sequenceLength;
        
        // A null sequence is a new start, opened with an intro message. A resumed game gets ':',
        // which redraw never paints, so no message box appears.
        if(sequence == null)
        {
            this.messageBox.setText("MemoBot:Aperte uma tecla para jogar.");
            this.waitForInput(mode);
        }
        else
        {
            this.messageBox.setText(":");
        }
        
        
        this.counter.setValue(sequenceLength);
        
        // The sequence size is 3 on stage 1 and 5 + (stage / 2) - 1 after that: stage 2 or 3 gives
        // 5, stage 4 gives 6.
        int sequenceSize = 3;
        if(this.stage != 1)
        {
            sequenceSize = 5 + ((stage >> 1) - 1);
        }
        
        // runRounds returns null both when a stage is cleared and when lives run out; the gameOver
        // test after the call tells the two apart. A returned sequence means a pause and also ends
        // the loop. So the body runs only after a cleared stage.
        while(!this.gameOver && ((sequence = this.runRounds(mode, sequenceSize, sequence)) == null) && !this.gameOver)
        {
            this.messageBox.setText("MemoBot:Parabéns! Você passou de nível.");
            this.waitForInput(mode);
            
            // Growth after a cleared stage: from stage 1 the size goes 3 to 4 and then, mode 1
            // being odd, to 5. It stays after mode 2 and grows by one after mode 3.
            if(sequenceSize == 3)
            {
                sequenceSize = 4;
            }
            
            // Clearing a mode-4 stage ends the game, so mode never passes 4 inside this loop.
            if(mode == 4)
            {
                this.gameOver = true;
            }
            
            if(((mode + 1) & 1) == 0)
            {
                sequenceSize++;
            }
            
            // The next stage starts with a one-step round and full lives. The sequence is null
            // here, so runRounds generates a new one.
            mode++;
            this.stage++;
            this.sequenceLength = 1;
            this.lives = 3;
        }
        
        // The pause key saves the running game instead of ending it
        if(this.key == -11)
        {
            // A pause stores the stage, score, lives and round length in the S store and returns
            // the sequence so the caller can resume it.
            ScoreStore stageStore = new ScoreStore("S");
        
            stageStore.saveSettings(this.stage, this.score, this.lives, this.sequenceLength);
            stageStore.close();
            return sequence;
        }

        // A finished game drops the saved game from the S store. Its score is then compared with
        // the fifth entry loaded from the R store.
        ScoreStore store = new ScoreStore("S");
    
        store.deleteStore("S");
    
        store = new ScoreStore("R");
    
        store.loadScores();
    
        int[] scores = store.getScores();
    
        store.close();
    
        if(this.score > scores[4])
        {
            this.newRecord = true;
        }
        
        if(this.newRecord)
        {
            this.messageBox.setText("MemoBot:Fim do Jogo.£Novo Recorde: " + this.score + "££Conheça a Nuvem Estúdio.£www.nuvemestudio.example");
        }
        else
        {
            this.messageBox.setText("MemoBot:Fim do Jogo.£Pontos: " + this.score + "££Conheça a Nuvem Estúdio.£www.nuvemestudio.example");
        }
        
        // The final message must be scrolled to its end and a key pressed and released before
        // control returns to GameThread.
        this.waitForInput(mode);

        return null;
    }
    
    /**
     * Returns null when the stage is cleared or lives run out (gameOver tells which), or the whole
     * sequence when the pause key interrupts a check. When a sequence is passed in, its first
     * round is not shown again and the player repeats it from memory.
     */
    private int[] runRounds(int mode, int sequenceSize, int[] sequence)
    {
        boolean showSequence = false;
        
        if(sequence == null)
        {
            SequenceGenerator generator;
            
            this.messageBox.setText(":");
            this.redraw(mode);
            
            generator  = new SequenceGenerator();
            sequence   = generator.generateSequence(mode, sequenceSize);
            showSequence = true;
        }
        
        // Each pass plays the first sequenceLength steps. A miss lowers sequenceLength, and the
        // increment at the end of the pass brings it back, so the same length is played again.
        while(this.sequenceLength <= sequenceSize)
        {
            int i;
            int[] currentSequence = new int[this.sequenceLength];
            
            for(i = 0; i < this.sequenceLength; i++)
            {
                currentSequence[i] = sequence[i];
            }
            
            this.counter.setValue(this.sequenceLength);
            this.redraw(mode);
            
            if(showSequence)
            {          
                int button;
                int sum = 0;

                // Each button stays lit for 500 ms, its animation advancing every 20 ms
                for(i = 0; i < currentSequence.length;)
                {
                    button = currentSequence[i];
                    
                    // Key 8 belongs to the seventh button
                    if(button == 8)
                    {
                        button--;
                    }
                        
                    this.buttons[button - 1].update(false);
                    this.redraw(mode);
                    
                    sum += 20;
                    
                    if(sum >= 500)
                    {
                        // After 25 updates of 20 ms the button goes dark. The 150 ms pause lets
                        // two equal steps in a row be seen as two.
                        this.buttons[button - 1].resetFrame(0);
                        sum = 0;
                        i++;
                        this.redraw(mode);
                        System.gc();
                        
                        try
                        {
                            Thread.sleep(150);
                        }
                        catch (InterruptedException e){}
                    }
                    
                    try
                    {
                        Thread.sleep(20);
                    }
                    catch (InterruptedException ignored) {}
                }
                
                this.redraw(mode);
            }
            
            // Points depend on the lives left: 10 with three, 5 with two, 1 with one.
            if(this.checkSequence(mode, currentSequence))
            {
                if(this.lives == 3)
                {
                    this.score += 10;
                }
                else if(this.lives == 2)
                {
                    this.score += 5;
                }
                else
                {
                    this.score++;
                }
            }
            else
            {
                // A pause returns before any life is lost and with sequenceLength unchanged, so
                // resuming replays the same round.
                if (this.key == -11)
                {
                    return sequence;
                }
                
                // Failure feedback: a one-second vibration while all seven buttons animate for 50
                // steps of 20 ms.
                this.display.vibrate(1000);
                
                for(int sum = 0; sum < 1000; sum += 20)
                {
                    for(i = 0; i < 7; i++)
                    {
                        this.buttons[i].update(true);
                    }
                    
                    this.redraw(mode);
                    
                    try
                    {
                        Thread.sleep(20);
                    }
                    catch (InterruptedException ignored){}
                }
                
                for(i = 0; i < 7; i++)
                {
                    this.buttons[i].resetFrame(0);
                }
                    
                // The round length drops by one here and rises again at the end of the pass, so a
                // miss on length 4 goes 4 to 3 to 4; from length 1 it goes to 0 and back to 1.
                this.lives--;
                this.sequenceLength--;
                this.redraw(mode);
                System.gc();
            }
            
            if(this.lives == 0)
            {
                for(i = 0; i < 7; i++)
                {
                    this.buttons[i].resetFrame(0);
                }
                
                // Waits until the key is released, so a key still held does not scroll the
                // game-over message that play shows next.
                do
                {
                    this.keys.setStateFromKeyCode(this.getKeyStates());
                    this.key = this.keys.getState();
                }
                while (this.key != -1);
                
                this.gameOver = true;
                return null;
            }
            
            // From here on every round is shown, including the rounds after a resume.
            showSequence = true;
            
            try
            {
                Thread.sleep(500);
            }
            catch (InterruptedException e)
            {
            }
            
            this.sequenceLength++;
        }
        
        // Stage-cleared animation running across the visible buttons
        for(int sum = 0; sum < 1000; sum += 20)
        {
            // Each mode splits the 1000 ms into equal slices, one per visible button in grid
            // order: 250 ms for the four buttons of mode 1, 200 for five, about 167 for six.
            if(mode == 1)
            {
                if(sum < 250)
                {
                    this.buttons[1].update(false);
                }
                else if(sum < 500)
                {
                    this.buttons[1].resetFrame(0);
                    this.buttons[3].update(false);
                }
                else if(sum < 750)
                {
                    this.buttons[3].resetFrame(0);
                    this.buttons[5].update(false);
                }
                else
                {
                    this.buttons[5].resetFrame(0);
                    this.buttons[6].update(false);
                }
            }
            else if(mode == 2)
            {
                if(sum < 200)
                {
                    this.buttons[1].update(false);
                }
                else if(sum < 400)
                {
                    this.buttons[1].resetFrame(0);
                    this.buttons[3].update(false);
                }
                else if(sum < 600)
                {
                    this.buttons[3].resetFrame(0);
                    this.buttons[4].update(false);
                }
                else if(sum < 800)
                {
                    this.buttons[4].resetFrame(0);
                    this.buttons[5].update(false);
                }
                else
                {
                    this.buttons[5].resetFrame(0);
                    this.buttons[6].update(false);
                }
            }
            else if(mode == 3)
            {
                if(sum < 166)
                {
                    this.buttons[0].update(false);
                }
                else if(sum < 333)
                {
                    this.buttons[0].resetFrame(0);
                    this.buttons[1].update(false);
                }
                else if(sum < 500)
                {
                    this.buttons[1].resetFrame(0);
                    this.buttons[2].update(false);
                }
                else if(sum < 667)
                {
                    this.buttons[2].resetFrame(0);
                    this.buttons[3].update(false);
                }
                else if(sum < 833)
                {
                    this.buttons[3].resetFrame(0);
                    this.buttons[4].update(false);
                }
                else
                {
                    this.buttons[4].resetFrame(0);
                    this.buttons[5].update(false);
                }
            }
            else if(sum < 143)
            {
                // Mode 4, and any mode not matched above, gets the seven-button sweep of about 143
                // ms per button.
                this.buttons[0].update(false);
            }
            else if(sum < 286)
            {
                this.buttons[0].resetFrame(0);
                this.buttons[1].update(false);
            }
            else if(sum < 428)
            {
                this.buttons[1].resetFrame(0);
                this.buttons[2].update(false);
            }
            else if(sum < 571)
            {
                this.buttons[2].resetFrame(0);
                this.buttons[3].update(false);
            }
            else if(sum < 714)
            {
                this.buttons[3].resetFrame(0);
                this.buttons[4].update(false);
            }
            else if(sum < 857)
            {
                this.buttons[4].resetFrame(0);
                this.buttons[5].update(false);
            }
            else
            {
                this.buttons[5].resetFrame(0);
                this.buttons[6].update(false);
            }
            
            this.redraw(mode);
            
            try
            {
                Thread.sleep(20);
            }
            catch (InterruptedException ignored)
            {
            }
        }
        
        // Button 5 ends the sweep in mode 3 and button 6 in the others, so resetting both leaves
        // every button dark.
        this.buttons[5].resetFrame(0);
        this.buttons[6].resetFrame(0);
        this.redraw(mode);
        // Cleared so play's loop goes on to the next stage.
        this.gameOver = false;
        
        return null;
    }
    
    /**
     * Each key press scrolls the message box once and is waited out until release. Once the box is
     * at its end, one more press and release is required. Both phases poll without sleeping, and
     * key is -1 on return.
     */
    private void waitForInput(int mode)
    {
        this.redraw(mode);
        
        while(!this.messageBox.isAtEnd())
        {
            this.keys.setStateFromKeyCode(this.getKeyStates());
            this.key = this.keys.getState();
            
            if(this.key != -1)
            {
                this.messageBox.scrollDown();
                
                do
                {
                    this.keys.setStateFromKeyCode(this.getKeyStates());
                    this.key = this.keys.getState();
                }
                while(this.key != -1);
                
                this.redraw(mode);
            }
        }
        
        // Wait until a key is pressed and released again
        boolean waiting = true;
        
        while(waiting)
        {
            this.keys.setStateFromKeyCode(this.getKeyStates());
            this.key = this.keys.getState();
            
            while(this.key != -1)
            {
                this.keys.setStateFromKeyCode(this.getKeyStates());
                this.key = this.keys.getState();
                waiting = false;
            }
        }
    }
    
    /**
     * Repaints the whole frame. The buttons shown match the keys checkSequence accepts: mode 1
     * shows keys 2, 4, 6 and 8; mode 2 adds 5; mode 3 shows 1 to 6; mode 4 shows 1 to 6 and 8.
     */
    private void redraw(int mode)
    {
        String scoreString = String.valueOf(this.score);
        String levelString = String.valueOf(this.stage);
        
        this.graphics.setColor(0xff, 0xff, 0xff);
        this.graphics.fillRect(0, 0, this.width, 21);
        
        this.board.paint(this.graphics, this.lives);
        this.graphics.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
        this.graphics.setColor(0, 0, 0);
        // Numbers are centred on x=32 and x=width-32, taking 7 px per digit. A score of 125 is 21
        // px wide, so it starts 10 px left of its centre.
        this.graphics.drawString(levelString, 32 - (levelString.length() * 7 >> 1), 10, Graphics.TOP | Graphics.LEFT);
        this.graphics.drawString(scoreString, this.width - 32 - (scoreString.length() * 7 >> 1), 10, Graphics.TOP | Graphics.LEFT);
        this.buttons[1].paint(this.graphics);
        this.buttons[3].paint(this.graphics);
        this.buttons[5].paint(this.graphics);
        
        if(mode != 1)
        {
            this.buttons[4].paint(this.graphics);
        }
        
        if(mode == 3 || mode == 4)
        {
            this.buttons[0].paint(this.graphics);
            this.buttons[2].paint(this.graphics);
        }
        
        if(mode != 3)
        {
            this.buttons[6].paint(this.graphics);
        }
        
        this.counter.paint(this.graphics);
        
        // ':' marks the absence of a message.
        if(!this.messageBox.getText().equals(":"))
        {
            this.messageBox.paint(this.graphics);
        }
        
        this.flushGraphics();
    }
    
    /**
     * Polls every 20 ms until the player has entered the whole sequence and returns false on the
     * first wrong key. A step is judged on the first poll of a press and completed on release. At
     * release the buttons go dark and the counter shows the steps left, e.g. 2 after the first of
     * three.
     */
    private boolean checkSequence(int mode, int[] sequence)
    {
        boolean awaitingPress = true;
        boolean listenForInput = true;
        int currentStep = 0;
        
        // This first read is discarded, so key states latched before the round are not counted.
        this.getKeyStates();
        
        while(listenForInput)
        {
            this.keys.setStateFromKeyCode(this.getKeyStates());
            this.key = this.keys.getState();
            
            // Keypad digits light the button at the matching position
            if(this.key == 2)
            {
                this.buttons[1].update(false);
            }
            else if(this.key == 4)
            {
                this.buttons[3].update(false);
            }
            else if(this.key == 6)
            {
                this.buttons[5].update(false);
            }
            else if(this.key == -11)
            {
                /* the pause key ends the round and is handled by the caller */
            }
            else if(mode != 1 && this.key == 5)
            {
                this.buttons[4].update(false);
            }
            else if((mode == 3 || mode == 4) && this.key == 1)
            {
                this.buttons[0].update(false);
            }
            else if((mode == 3 || mode == 4) && this.key == 3)
            {
                this.buttons[2].update(false);
            }
            else if(mode != 3 && this.key == 8)
            {
                this.buttons[6].update(false);
            }
            else
            {
                // A key with no visible button in this mode counts as no key, which also counts as
                // a release.
                this.key = -1;
            }
            
            if(this.key != -1)
            {
                // A key that stays held is not checked again.
                if(awaitingPress)
                {
                    // The pause key -11 never matches a step, since steps run from 1 to 8. It
                    // returns false here, and runRounds then reads key to tell the pause from a
                    // miss.
                    if(this.key != sequence[currentStep])
                    {
                        return false;
                    }
                    
                    awaitingPress = false;
                    currentStep++;
                }
                
                this.redraw(mode);
            }
            else if(!awaitingPress)
            {
                for(int i  = 0; i < 7; i++)
                {
                    this.buttons[i].resetFrame(0);
                }
                
                awaitingPress = true;
                
                if(currentStep == sequence.length)
                {
                    listenForInput = false;
                }
                
                this.counter.setValue(sequence.length - currentStep);
                this.redraw(mode);
                System.gc();
            }
            
            try
            {
                Thread.sleep(20);
            }
            catch (InterruptedException ignored)
            {
            }
        }
        
        return true;
    }
    
    public final boolean isNewRecord()
    {
        return this.newRecord;
    }
    
    public final int getScore()
    {
        return this.score;
    }
    
    public final void keyPressed(int keyCode)
    {
        this.keys.onKeyPressed(keyCode);
    }
    
    public final void keyReleased(int keyCode)
    {
        // Any release resets KeyState, whichever key was released.
        this.keys.reset();
    }
}
