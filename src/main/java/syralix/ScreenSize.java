package syralix;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The screen size the game is laid out for, taken once from a full-screen canvas. Any other canvas
 * size counts as a changed orientation.
 */
final class ScreenSize {

    static int width, height;

    static {
        Canvas canvas = new Canvas() {
            protected void paint(Graphics g) {
            }
        };
        canvas.setFullScreenMode(true);
        width = canvas.getWidth();
        height = canvas.getHeight();
    }
}
