/*
 * Checks, over a file record store, that the first lost round requests Rate-URL and that a later
 * round after a restart asks for nothing.
 */
package syralix;

import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

public class RateMeTest extends HostTest {

    @BeforeClass
    public static void startGame() throws Exception {
        startWithFileStore();
    }

    @Test
    public void firstRoundEndAsksForRatingOnce() throws Exception {
        newRound();
        loseRound();
        assertEquals(midlet.getAppProperty("Rate-URL"), request());
        restart();
        newRound();
        loseRound();
        assertNull(request());
    }
}
