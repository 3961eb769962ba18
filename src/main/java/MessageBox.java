/*
 * Shows a titled, word-wrapped message in a bordered box and pages through it. setText splits a
 * string at its first colon into a header, kept as lines[0], and body lines wrapped to the box
 * width. paint draws the header in bold and as many centred body lines as fit, recording that
 * count in visibleLineCount. scrollDown, scrollUp and isAtEnd work from that count, so setText
 * must come before paint, and paint before the scroll calls.
 */
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class MessageBox {

    private int width;
    private int height;
    private int lineHeight;
    private int visibleLineCount;
    /**
     * This is the index in lines of the first body line drawn; it starts at 1 because lines[0] is
     * the header.
     */
    private int firstVisibleLine;
    /**
     * Holds the body lines per page at the last scrollDown, which scrollUp subtracts.
     */
    private int scrollStep;
    private Sprite upArrow;
    private Sprite downArrow;
    private StringBuffer lines[];

    public MessageBox(int width, int height) {
        this.width = width;
        this.height = height;
        // setText measures with this same font.
        lineHeight = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_MEDIUM).getHeight();
        try {
            upArrow = new Sprite(Image.createImage("/navegacao.png"), 7, 7);
            upArrow.setPosition((width >> 1) - 10, height - 20);
            upArrow.setFrame(0);
            downArrow = new Sprite(Image.createImage("/navegacao.png"), 7, 7);
            downArrow.setPosition((width >> 1) + 3, height - 20);
            downArrow.setFrame(1);
        } catch (IOException e) {
        }
    }

    public final void setText(String text) {
        int boxWidth = width - 28;
        Vector linesVector = new Vector();
        int colonIndex = 0;
        // Everything before the first colon becomes the header line, and the colon itself is
        // dropped.
        while (text.charAt(colonIndex) != ':') {
            colonIndex++;
        }
        linesVector.addElement(text.substring(0, colonIndex));
        text = text.substring(colonIndex + 1, text.length());
        int startIndex = 0;
        while (startIndex < text.length()) {
            int lineCharCount;
            int lastSpaceIndex = -1;
            // Counts how many characters from startIndex stay narrower than boxWidth, remembering
            // the last space; a pound sign is recorded the same way and ends the line at once.
            for (lineCharCount = 0;
                    startIndex + lineCharCount < text.length()
                    && Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_MEDIUM).substringWidth(text, startIndex, lineCharCount)
                    < boxWidth; lineCharCount++) {
                if (text.charAt(startIndex + lineCharCount) == ' ') {
                    lastSpaceIndex = lineCharCount;
                    continue;
                }
                // the pound sign forces a line break
                if (text.charAt(startIndex + lineCharCount) == '\243') {
                    lastSpaceIndex = lineCharCount;
                    break;
                }
            }
            int endIndex;
            // If the text did not end inside this line, it is cut at the last space or pound sign
            // seen, or where the box width is reached when the line holds neither.
            if (startIndex + lineCharCount != text.length()) {
                // Cutting at lineCharCount - 1 drops the character whose width reached boxWidth,
                // so the kept part fits.
                endIndex = startIndex + (lastSpaceIndex < 0 ? lineCharCount - 1 : lastSpaceIndex);
            } else {
                endIndex = text.length();
            }
            linesVector.addElement(text.substring(startIndex, endIndex));
            // Skips the space or pound sign at the cut so the next line does not start with it.
            startIndex = endIndex + (lastSpaceIndex < 0 ? 0 : 1);
        }
        lines = new StringBuffer[linesVector.size()];
        for (int i = 0; i < linesVector.size(); i++) {
            lines[i] = new StringBuffer((String) linesVector.elementAt(i));
        }
        firstVisibleLine = 1;
        System.gc();
    }

    public final void paint(Graphics g) {
        int boxHeight = height - 20;
        g.setColor(204, 216, 232);
        g.fillRect(13, 13, width - 25, boxHeight - 5);

        g.setColor(96, 94, 110);
        g.drawLine(10, 11, 10, 10 + boxHeight - 1);
        g.drawLine(11, 10, width - 11, 10);
        g.drawLine(width - 10, 11, width - 10, 10 + boxHeight - 1);
        g.drawLine(11, 10 + boxHeight, width - 11, 10 + boxHeight);

        g.setColor(192, 192, 201);
        g.drawRect(11, 11, width - 22, boxHeight - 2);

        g.setColor(90, 88, 103);
        g.drawRect(12, 12, width - 24, boxHeight - 4);

        g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
        g.setColor(0x000000);
        int headerYPosition = 17;
        g.drawString(lines[0].toString(),
                width - g.getFont().stringWidth(lines[0].toString()) >> 1,
                headerYPosition, Graphics.TOP | Graphics.LEFT);

        g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_MEDIUM));
        int drawnLineCount = 1;
        int yPosition = headerYPosition + 5 + drawnLineCount * lineHeight;
        int lineIndex = firstVisibleLine;
        // Draws body lines while two line heights still fit above the box bottom at 10 +
        // boxHeight. With height 208 and a 15-pixel font, y runs 37, 52 and onward, nine lines are
        // drawn, and drawnLineCount ends at 10.
        while (yPosition + 2 * lineHeight < 10 + boxHeight && lineIndex < lines.length) {
            String line = lines[lineIndex].toString();
            g.drawString(line, width - g.getFont().stringWidth(line) >> 1, yPosition, Graphics.TOP | Graphics.LEFT);
            drawnLineCount++;
            yPosition = headerYPosition + 5 + drawnLineCount * lineHeight;
            lineIndex++;
        }
        visibleLineCount = drawnLineCount;
        if (firstVisibleLine != 1) {
            upArrow.paint(g);
        }
        // firstVisibleLine + visibleLineCount - 1 is the index just past the last drawn line, so
        // the down arrow shows only while lines remain below.
        if (firstVisibleLine + visibleLineCount - 1 < lines.length) {
            downArrow.paint(g);
        }
    }

    public final void scrollDown() {
        if (firstVisibleLine + visibleLineCount - 1 < lines.length) {
            // The next page starts at the first undrawn line: from 1 with a count of 10 it moves
            // to 10.
            firstVisibleLine = firstVisibleLine + visibleLineCount - 1;
            scrollStep = visibleLineCount - 1;
        }
    }

    public final void scrollUp() {
        if (firstVisibleLine != 1) {
            firstVisibleLine = firstVisibleLine - scrollStep;
        }
    }

    public final boolean isAtEnd() {
        if (firstVisibleLine + visibleLineCount - 1 < lines.length) {
            return false;
        } else {
            return true;
        }
    }

    public final String getText() {
        // Rebuilds the header and colon, then appends the body lines with nothing between them.
        String fullText = lines[0] + ":";
        for (int i = 1; i < lines.length; i++) {
            fullText = fullText + lines[i];
        }
        return fullText;
    }
}
