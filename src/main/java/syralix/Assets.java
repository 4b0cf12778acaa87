package syralix;

import java.io.IOException;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Shared images: the pause toggle (two frames side by side) and the back button, both drawn
 * unscaled at the top of the screen, and the image scaling that every sprite class uses.
 */
public final class Assets {

    public static Image toggleImage, backButton;
    public static Sprite pauseToggle;

    static {
        try {
            toggleImage = Image.createImage("/res/items/score/toggle.png");
            backButton = Image.createImage("/res/items/score/back.png");
        } catch (IOException e) {
            System.out.println("in Assets: " + e);
        }
    }

    /**
     * Resizes to exactly width x height by nearest neighbour, keeping alpha.
     */
    public static Image scaleImage(Image source, int width, int height) {
        int sourceWidth = source.getWidth();
        int sourceHeight = source.getHeight();
        int[] sourcePixels = new int[sourceWidth * sourceHeight];
        source.getRGB(sourcePixels, 0, sourceWidth, 0, 0, sourceWidth, sourceHeight);
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = sourcePixels[y * sourceHeight / height * sourceWidth + x * sourceWidth / width];
            }
        }
        return Image.createRGBImage(pixels, width, height, true);
    }
}
