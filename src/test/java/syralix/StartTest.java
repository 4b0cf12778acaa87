/*
 * Checks the start: the ready image during the intro, then play with its sound sprite, pause
 * toggle and score, both banners once loaded, and a notice when the canvas size changes.
 */
package syralix;

import static org.junit.Assert.*;

import org.junit.Test;

public class StartTest extends HostTest {

    static final int READY = 0x14783C, TOGGLE = 0xFAA000, SOUND = 0x00C8C8, TOP_BANNER = 0x005AB4,
            BOTTOM_BANNER = 0x009678, NOTICE = 0x191919;

    @Test
    public void startShowsReadyImageThenPlay() throws Exception {
        midlet.showScreen(1);
        frames(1);
        int w = ScreenSize.width, h = ScreenSize.height;
        assertEquals(READY, pixel(w / 2, h / 2));
        assertFalse(Assets.pauseToggle.isVisible());
        // Within 30 more frames the intro is over.
        frames(30);
        assertNotEquals(READY, pixel(w / 2, h / 2));
        assertEquals(SOUND, pixel(w - 5, 40 * h / 240 + 2));
        assertEquals(TOGGLE, pixel(5, 5));
        assertEquals(1, Assets.pauseToggle.getFrame());
        boolean score = false;
        // The test does not know the score's x, so it scans the whole row 30*h/240 + 8 for any
        // 0xFFFF00 pixel.
        for (int x = 0; x < w; x++) {
            score |= pixel(x, 30 * h / 240 + 8) == 0xFFFF00;
        }
        assertTrue("score drawn", score);
    }

    @Test
    public void bannersDrawnOnceLoaded() throws Exception {
        // The banners load on GameWorker's threads, so the test paints frames until both are set.
        until(() -> Buttons.topBanner != null && Buttons.bottomBanner != null, 100);
        midlet.showScreen(1);
        frames(1);
        assertEquals(TOP_BANNER, pixel(ScreenSize.width / 2, 15));
        assertEquals(BOTTOM_BANNER, pixel(ScreenSize.width / 2, ScreenSize.height - 15));
    }

    @Test
    public void otherSizeShowsNoticeAndIgnoresKeys() throws Exception {
        newRound();
        int x = player().getX(), w = ScreenSize.width, h = ScreenSize.height;
        // Any size other than ScreenSize counts as a changed orientation: the notice shows and
        // LEFT is ignored, so x stays the same.
        screen.sizeChanged(h, w);
        frames(1);
        assertEquals(NOTICE, pixel(w / 2, h - 5));
        press(-3);
        frames(5);
        screen.sizeChanged(w, h);
        frames(5);
        assertNotEquals(NOTICE, pixel(w / 2, h - 5));
        assertEquals(x, player().getX());
    }
}
