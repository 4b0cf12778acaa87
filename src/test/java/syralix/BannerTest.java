/*
 * Checks that both banners, reached by keys or by a tap, hand their links to platformRequest, and
 * that the top one pauses the game.
 */
package syralix;

import static org.junit.Assert.*;

import org.junit.Test;

public class BannerTest extends HostTest {

    static final int HIGHLIGHT = 0xF6C832;

    @Test
    public void topBannerOpensLinkByKeysOrTap() throws Exception {
        newRound();
        int w = ScreenSize.width, h = ScreenSize.height;
        press(-1);
        frames(1);
        // UP and then one frame put the HIGHLIGHT colour at mid-width, 32 rows down, so focus is
        // on the top banner.
        assertEquals(HIGHLIGHT, pixel(w / 2, 32));
        press(-5);
        assertEquals(midlet.getAppProperty("Link-URL"), request());
        assertTrue((Boolean) state("menuPaused"));
        // A tap in the middle of the screen resumes play before the banner is tapped.
        tap(w / 2, h / 2);
        assertFalse((Boolean) state("menuPaused"));
        tap(w / 2, 10);
        assertEquals(midlet.getAppProperty("Link-URL"), request());
        assertTrue((Boolean) state("menuPaused"));
    }

    @Test
    public void bottomBannerOpensLinksDuringIntroAndOnEndScreen() throws Exception {
        midlet.showScreen(1);
        int w = ScreenSize.width, h = ScreenSize.height;
        tap(w - 2, h - 10);
        assertEquals(midlet.getAppProperty("More-Games-URL"), request());
        assertTrue((Boolean) state("menuPaused"));
        newRound();
        loseRound();
        // The first lost round also requests Rate-URL; reading that request here keeps it from
        // being taken as the Link-URL below.
        assertEquals(midlet.getAppProperty("Rate-URL"), request());
        press(-2);
        frames(1);
        assertEquals(HIGHLIGHT, pixel(w / 2, h - 35));
        press(-5);
        assertEquals(midlet.getAppProperty("Link-URL"), request());
        tap(w - 2, h - 10);
        assertEquals(midlet.getAppProperty("More-Games-URL"), request());
    }
}
