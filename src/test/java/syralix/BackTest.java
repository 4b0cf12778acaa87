/*
 * Checks that the back key and a tap on the top-right corner both end the MIDlet, both during play
 * and after a lost round, starting the game in a new memory host before each case.
 */
package syralix;

import static org.junit.Assert.*;

import org.junit.Test;

public class BackTest extends HostTest {

    @Test
    public void backKeyEndsGameDuringPlayAndOnEndScreen() throws Exception {
        start("memory");
        newRound();
        access.keyPressed(-7);
        assertTrue(ended());
        start("memory");
        newRound();
        loseRound();
        access.keyPressed(-7);
        assertTrue(ended());
        // No exception reached the top of any thread during these starts.
        assertEquals("[]", uncaught.toString());
    }

    @Test
    public void backButtonTapEndsGameDuringPlayAndOnEndScreen() throws Exception {
        start("memory");
        newRound();
        access.pointerPressed(ScreenSize.width - 2, 2);
        assertTrue(ended());
        start("memory");
        newRound();
        loseRound();
        access.pointerPressed(ScreenSize.width - 2, 2);
        assertTrue(ended());
        assertEquals("[]", uncaught.toString());
    }
}
