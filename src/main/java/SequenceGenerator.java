/*
 * Builds random keypad sequences for MemoryGameCanvas. Each step is drawn from 1 to 9 and drawn
 * again until it lands on a key whose button the mode shows.
 */
import java.util.Random;

public final class SequenceGenerator {

    private Random random;

    public SequenceGenerator()
    {
        this.random = new Random();
    }
    
    public final int[] generateSequence(int mode, int length)
    {
        int i;
        
        int[] sequence = new int[length];
        
        // The generator is reseeded from the clock on every call, so two calls in the same
        // millisecond give the same sequence.
        this.random.setSeed(System.currentTimeMillis());
        
        for(i = 0; i < length; i++)
        {
            // Random key from 1 to 9, redrawn while its button is not used in this mode
            sequence[i] = this.random.nextInt() % 90;
            // nextInt() % 90 lies in -89..89. Dividing by 10 gives -8..8, the sign flip gives 0..8
            // and the increment 1..9. For example, -347 % 90 is -77; -77 / 10 is -7, flipped to 7,
            // and the increment gives 8.
            sequence[i] /= 10;
            
            if(sequence[i] < 0)
            {
                sequence[i] = -sequence[i];
            }
            
            sequence[i]++;
            
            // Keys kept per mode match the buttons redraw paints: mode 1 keeps 2, 4, 6 and 8; mode
            // 2 keeps 2, 4, 5, 6 and 8; mode 3 keeps 1 to 6; any other mode keeps 1 to 6 and 8.
            if(mode == 1)
            {
                while(sequence[i] == 1 || sequence[i] == 3 || sequence[i] == 5 || sequence[i] == 7 || sequence[i] == 9)
                {
                    sequence[i] = this.random.nextInt() % 90;
                    sequence[i] /= 10;
                    
                    if(sequence[i] < 0)
                    {
                        sequence[i] = -sequence[i];
                    }
                    
                    sequence[i]++;
                }
            }
            else if(mode == 2)
            {
                while(sequence[i] == 1 || sequence[i] == 3 || sequence[i] == 7 || sequence[i] == 9)
                {
                    sequence[i] = this.random.nextInt() % 90;
                    sequence[i] /= 10;
                    
                    if(sequence[i] < 0)
                    {
                        sequence[i] = -sequence[i];
                    }
                    
                    sequence[i]++;
                }
            }
            else if(mode == 3)
            {
                while(sequence[i] == 7 || sequence[i] == 8 || sequence[i] == 9)
                {
                    sequence[i] = this.random.nextInt() % 90;
                    sequence[i] /= 10;
                    
                    if(sequence[i] < 0)
                    {
                        sequence[i] = -sequence[i];
                    }
                    
                    sequence[i]++;
                }
            }
            else
            {
                // Modes other than 1 to 3 end up here, so in mode 4 only 7 and 9 are drawn again.
                while(sequence[i] == 7 || sequence[i] == 9)
                {
                    sequence[i] = this.random.nextInt() % 90;
                    sequence[i] /= 10;
                    
                    if(sequence[i] < 0)
                    {
                        sequence[i] = -sequence[i];
                    }
                    
                    sequence[i]++;
                }
            }
        }
        
        return sequence;
    }
    
}
