/*
 * Follows the enemies through a round: they enter from off-screen on three rows at fixed heights,
 * stop at posts scaled from a 320-wide layout, shoot the player, and die after three hits.
 */
package syralix;

import static org.junit.Assert.*;

import org.junit.Test;

public class EnemyTest extends HostTest {

    @Test
    public void enemiesWalkInOnThreeRowsStopAndShootThePlayer() throws Exception {
        newRound();
        int w = ScreenSize.width, h = ScreenSize.height;
        assertTrue(enemy(1, 1).getX() < 0);
        assertTrue(enemy(0, 1).getX() > w);
        // Row heights scale from a 240-high layout around mid-screen; on a 320x240 screen rows 1
        // to 3 sit at y 160, 130 and 104.
        assertEquals(40 * h / 240 + h / 2, enemy(1, 1).getY());
        assertEquals(10 * h / 240 + h / 2, enemy(1, 2).getY());
        assertEquals(h / 2 - 16 * h / 240, enemy(1, 3).getY());
        moveTo(100 * w / 320 - player().getWidth() / 2);
        until(() -> enemy(1, 1).getX() == 100 * w / 320, 400);
        frames(10);
        assertEquals(100 * w / 320, enemy(1, 1).getX());
        // The life bar's lowest lit pixel is at h/4 + 2*life - 1 in column 8*w/320 + 1, so when it
        // stops being 0xFFFF00, life has dropped.
        int life = (Integer) state("life"), barX = 8 * w / 320 + 1, barEnd = h / 4 + 2 * life - 1;
        assertEquals(0xFFFF00, pixel(barX, barEnd));
        until(() -> pixel(barX, barEnd) != 0xFFFF00, 300);
        assertTrue((Integer) state("life") < life);
    }

    @Test
    public void thirdRowWalksInFromBothSidesToItsPosts() throws Exception {
        newRound();
        int w = ScreenSize.width;
        moveTo(5 * w / 320);
        until(() -> enemy(1, 3).getX() == 250 * w / 320, 300);
        until(() -> enemy(0, 3).getX() == 75 * w / 320, 900);
    }

    @Test
    public void threeHitsKillAnEnemyForTenPoints() throws Exception {
        newRound();
        killOne();
        assertTrue((Boolean) state("enemy1Sprite1Hit"));
        assertEquals(10.0, (Double) state("score"), 0);
        until(() -> enemy(1, 1).getX() < 0, 100);
        assertFalse((Boolean) state("enemy1Sprite1Hit"));
    }
}
