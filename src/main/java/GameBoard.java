/*
 * Builds a framed game screen at a given size and draws it on each frame. The constructor sizes
 * three tiled layers from the width and height, centres the two bars, and loads the edge and
 * corner images. paint then draws them back to front, followed by up to three count marks.
 * Everything is created once in the constructor and only read by paint, so the constructor must
 * finish first.
 */
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.TiledLayer;

public final class GameBoard {

    private TiledLayer topBarLayer;
    private TiledLayer bottomBarLayer;
    private TiledLayer backgroundLayer;
    private Image topLeftImage;
    private Image topRightImage;
    private Image bottomLeftImage;
    private Image bottomRightImage;
    private Image innerLeftImage;
    private Image innerRightImage;
    private Image countImage;
    private int boardWidth;
    private int boardHeight;

    public GameBoard(int width, int height) {
        try {
            // This is a ceiling division by 32, so the 32-pixel tiles cover the whole width: a
            // width of 176 gives 5 with remainder 16, so 6 columns spanning 192 pixels.
            int backgroundCols = width >> 5;
            if ((width & 0x1f) != 0) {
                backgroundCols = backgroundCols + 1;
            }
            // Shift binds more loosely than minus, so this is (height - 34) / 32 rounded up; a
            // height of 208 gives 174, that is 5 remainder 14, so 6 rows.
            int backgroundRows = height - 34 >> 5;
            if ((height - 34 & 0x1f) != 0) {
                backgroundRows = backgroundRows + 1;
            }

            backgroundLayer = new TiledLayer(backgroundCols, backgroundRows, Image.createImage("/tile_fundo.png"), 32, 32);

            for (int col = 0; col < backgroundCols; col++) {
                for (int row = 0; row < backgroundRows; row++) {
                    backgroundLayer.setCell(col, row, 1);
                }
            }

            backgroundLayer.setPosition(0, 21);
            // Width minus 122 is divided by 32 and rounded up, then made odd so one tile sits in
            // the middle; a width of 176 gives 54, then 2, then 3.
            int topCols = width - 122 >> 5;
            if ((width - 122 & 0x1f) != 0) {
                topCols = topCols + 1;
            }
            if ((topCols & 1) == 0) {
                topCols = topCols + 1;
            }
            topBarLayer = new TiledLayer(topCols, 1, Image.createImage("/barraSup.png"), 41, 27);
            for (int i = 0; i < topCols; i++) {
                // topCols >> 1 is the middle index (1 of 3), and that cell alone gets tile 2.
                if (i != topCols >> 1) {
                    topBarLayer.setCell(i, 0, 1);
                } else {
                    topBarLayer.setCell(i, 0, 2);
                }
            }
            // Halving the leftover space centres the bar: 176 - 3 * 41 = 53, so x = 26. A bar
            // wider than the screen gets a negative x and overhangs both sides equally.
            topBarLayer.setPosition(width - topCols * 41 >> 1, 0);

            int bottomCols = width - 80 >> 5;
            if ((width - 80 & 0x1f) != 0) {
                bottomCols = bottomCols + 1;
            }

            if ((bottomCols & 1) == 0) {
                bottomCols = bottomCols + 1;
            }

            bottomBarLayer = new TiledLayer(bottomCols, 1, Image.createImage("/barraInf.png"), 39, 7);
            for (int i = 0; i < bottomCols; i++) {
                bottomBarLayer.setCell(i, 0, 1);
            }

            // The bar is centred the same way with 39-pixel tiles, and y = height - 7 puts this
            // 7-pixel-high bar on the bottom edge.
            bottomBarLayer.setPosition(width - bottomCols * 39 >> 1, height - 7);
            topRightImage = Image.createImage("/AreaR.png");
            topLeftImage = Image.createImage("/AreaL.png");
            bottomRightImage = Image.createImage("/BIR.png");
            bottomLeftImage = Image.createImage("/BIL.png");
            innerLeftImage = Image.createImage("/AreaIE.png");
            innerRightImage = Image.createImage("/AreaID.png");
            countImage = Image.createImage("/contagem.png");
            boardWidth = width;
            boardHeight = height;
        } catch (IOException e) {
            System.out.println("Imagem nao encontrada!");
        }
    }

    /**
     * The corner images are drawn after the bars so they cover the bar ends.
     */
    public final void paint(Graphics g, int count) {
        backgroundLayer.paint(g);
        topBarLayer.paint(g);
        // The inner images go before the bottom bar so that the bar covers them.
        g.drawImage(innerLeftImage, 0, boardHeight - 7, Graphics.BOTTOM | Graphics.LEFT);
        g.drawImage(innerRightImage, boardWidth, boardHeight - 7, Graphics.BOTTOM | Graphics.RIGHT);
        bottomBarLayer.paint(g);
        g.drawImage(topRightImage, boardWidth, 0, Graphics.TOP | Graphics.RIGHT);
        g.drawImage(topLeftImage, 0, 0, Graphics.TOP | Graphics.LEFT);
        g.drawImage(bottomRightImage, boardWidth, boardHeight, Graphics.BOTTOM | Graphics.RIGHT);
        g.drawImage(bottomLeftImage, 0, boardHeight, Graphics.BOTTOM | Graphics.LEFT);
        // The marks use BOTTOM | LEFT anchors, so each y is the image's bottom edge; a count of 3
        // or more shows three marks, and zero or less shows none.
        if (count > 0) {
            g.drawImage(countImage, 7, boardHeight - 21, Graphics.BOTTOM | Graphics.LEFT);
            if (count > 1) {
                g.drawImage(countImage, 18, boardHeight - 10, Graphics.BOTTOM | Graphics.LEFT);
                if (count > 2) {
                    g.drawImage(countImage, 28, boardHeight - 21, Graphics.BOTTOM | Graphics.LEFT);
                }
            }
        }
    }
}
