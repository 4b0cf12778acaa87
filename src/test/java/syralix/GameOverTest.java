/*
 * Loses a round by standing at x 60, then checks the game-over image and then the end screen with
 * the best and last scores.
 */
package syralix;

import static org.junit.Assert.*;

import org.junit.Test;

public class GameOverTest extends HostTest {

    static final int GAME_OVER = 0x960000, EXIT = 0xE6E6D2;

    @Test
    public void emptyLifeShowsGameOverThenBothScores() throws Exception {
        newRound();
        int w = ScreenSize.width, h = ScreenSize.height;
        moveTo(60);
        until(() -> (Boolean) state("showGameOver"), 4000);
        assertTrue((Integer) state("life") <= 0);
        assertEquals(GAME_OVER, pixel(w / 2, h / 2));
        // showGameOver is set first, and isGameOver follows within 60 frames.
        until(() -> (Boolean) state("isGameOver"), 60);
        frames(1);
        assertEquals(EXIT, pixel(2, h / 2));
        assertTrue("best score", drawn(150 * w / 240, 82 * h / 240));
        assertTrue("last score", drawn(150 * w / 240, 124 * h / 240));
    }

    /**
     * Whether black text is drawn just below x, y.
     */
    static boolean drawn(int x, int y) throws InterruptedException {
        // Scans a 12 by 14 box, x-6 to x+5 and y to y+13, for any pure black pixel.
        for (int dx = -6; dx < 6; dx++) {
            for (int dy = 0; dy < 14; dy++) {
                if (pixel(x + dx, y + dy) == 0) {
                    return true;
                }
            }
        }
        return false;
    }
}
