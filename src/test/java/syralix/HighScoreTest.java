/*
 * Checks that a 10-point kill is stored as AMC_HighScore in a file record store and read back as
 * highScore in a later round and after a restart.
 */
package syralix;

import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.KeyValueStore;

public class HighScoreTest extends HostTest {

    @BeforeClass
    public static void startGame() throws Exception {
        startWithFileStore();
    }

    @Test
    public void bestScoreIsKeptAndReadBackInLaterRoundsAndAfterRestart() throws Exception {
        newRound();
        killOne();
        loseRound();
        assertEquals("10.0", KeyValueStore.getValue("AMC_HighScore"));
        newRound();
        loseRound();
        // A second round with no kills leaves the best score at 10.
        assertEquals(10.0, (Double) state("highScore"), 0);
        restart();
        newRound();
        loseRound();
        assertEquals(10.0, (Double) state("highScore"), 0);
        assertEquals("10.0", KeyValueStore.getValue("AMC_HighScore"));
    }
}
