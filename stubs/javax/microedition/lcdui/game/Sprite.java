package javax.microedition.lcdui.game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Stand-in for the host's Sprite. MicroEmulator 2.0.4's pixel-level collidesWith takes a frame's
 * column from the strip's row count and its row from the frame number, so for any frame but the
 * first of a strip it reads outside the image and throws; the game's hits never land. This one
 * has the members the game calls, frames numbered across and then down the image, and is put
 * before the emulator on the class path by the tests and the start command.
 */
public class Sprite extends Layer {

    private final Image image;
    private final int columns, frameCount;
    private int[] sequence;
    private int frame;

    public Sprite(Image image) {
        this(image, image.getWidth(), image.getHeight());
    }

    public Sprite(Image image, int frameWidth, int frameHeight) {
        super(0, 0, frameWidth, frameHeight, true);
        if (image.getWidth() % frameWidth != 0 || image.getHeight() % frameHeight != 0) {
            throw new IllegalArgumentException();
        }
        this.image = image;
        columns = image.getWidth() / frameWidth;
        frameCount = columns * (image.getHeight() / frameHeight);
        setFrameSequence(null);
    }

    /**
     * null restores the default sequence, every frame in order.
     */
    public void setFrameSequence(int[] sequence) {
        if (sequence == null) {
            sequence = new int[frameCount];
            for (int i = 0; i < frameCount; i++) {
                sequence[i] = i;
            }
        }
        this.sequence = sequence;
        frame = 0;
    }

    public final int getFrame() {
        return frame;
    }

    public void setFrame(int frame) {
        if (frame < 0 || frame >= sequence.length) {
            throw new IndexOutOfBoundsException();
        }
        this.frame = frame;
    }

    public void nextFrame() {
        frame = (frame + 1) % sequence.length;
    }

    public final void paint(Graphics g) {
        if (isVisible()) {
            int shown = sequence[frame];
            g.drawRegion(image, shown % columns * getWidth(), shown / columns * getHeight(), getWidth(),
                    getHeight(), 0, getX(), getY(), Graphics.TOP | Graphics.LEFT);
        }
    }

    /**
     * With pixelLevel, the two collide only where both have a pixel that is not transparent.
     */
    public final boolean collidesWith(Sprite other, boolean pixelLevel) {
        if (!isVisible() || !other.isVisible()) {
            return false;
        }
        int left = Math.max(getX(), other.getX());
        int top = Math.max(getY(), other.getY());
        int right = Math.min(getX() + getWidth(), other.getX() + other.getWidth());
        int bottom = Math.min(getY() + getHeight(), other.getY() + other.getHeight());
        if (left >= right || top >= bottom) {
            return false;
        }
        if (!pixelLevel) {
            return true;
        }
        int[] mine = pixels(), others = other.pixels();
        for (int y = top; y < bottom; y++) {
            for (int x = left; x < right; x++) {
                if (mine[(y - getY()) * getWidth() + x - getX()] >>> 24 != 0
                        && others[(y - other.getY()) * other.getWidth() + x - other.getX()] >>> 24 != 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The current frame's pixels, row by row.
     */
    private int[] pixels() {
        int shown = sequence[frame];
        int[] pixels = new int[getWidth() * getHeight()];
        image.getRGB(pixels, 0, getWidth(), shown % columns * getWidth(), shown / columns * getHeight(),
                getWidth(), getHeight());
        return pixels;
    }
}
