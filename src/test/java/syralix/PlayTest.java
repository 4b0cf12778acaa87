/*
 * Drives play through keys and taps: movement only while a key is held and limited to the edges,
 * firing with its sound, the pause menu and the sound toggle.
 */
package syralix;

import static org.junit.Assert.*;

import java.util.Vector;

import javax.sound.sampled.Clip;
import javax.sound.sampled.LineEvent;

import javax.microedition.lcdui.game.Sprite;

import org.junit.Test;

import unnamed.SoundEffect;

public class PlayTest extends HostTest {

    static final int PAUSE = 0x783CA0;

    @Test
    public void keysAndTapsMoveWhileHeldWithinEdges() throws Exception {
        // A key held and let go during the intro leaves the player standing once play starts.
        midlet.showScreen(1);
        press(-3);
        release(-3);
        newRound();
        int start = player().getX();
        frames(3);
        assertEquals(start, player().getX());
        // The first three codes move left (LEFT, '4', 'f') and the last three move right (RIGHT,
        // '6', 'h'), which matches the i < 3 check below.
        int[] keys = {-3, 52, 102, -4, 54, 104};
        for (int i = 0; i < keys.length; i++) {
            int x = player().getX();
            press(keys[i]);
            frames(3);
            assertTrue(i < 3 ? player().getX() < x : player().getX() > x);
            release(keys[i]);
            x = player().getX();
            frames(3);
            assertEquals(x, player().getX());
        }
        int w = ScreenSize.width, y = ScreenSize.height - 10;
        for (int side = 0; side < 2; side++) {
            // Holding the pointer near the bottom, 2 pixels from the left or right edge, moves the
            // player that way until the pointer is released.
            int x = player().getX(), tapX = side == 0 ? 2 : w - 2;
            access.pointerPressed(tapX, y);
            frames(3);
            assertTrue(side == 0 ? player().getX() < x : player().getX() > x);
            access.pointerReleased(tapX, y);
            settle();
            x = player().getX();
            frames(3);
            assertEquals(x, player().getX());
        }
        press(-3);
        // After 100 frames the player is held at 5*w/320 on the left and 245*w/320 on the right,
        // which is 5 and 245 on a 320-wide screen.
        frames(100);
        assertEquals(5 * w / 320, player().getX());
        release(-3);
        press(-4);
        frames(100);
        assertEquals(245 * w / 320, player().getX());
        release(-4);
    }

    @Test
    public void fireSendsBulletUpAndPlaysSoundOnFrameZero() throws Exception {
        newRound();
        // Reads the Clip inside the SoundEffect's player by reflection so its START events can be
        // heard.
        Clip clip = (Clip) field(field(state("sound"), "player"), "clip");
        final Vector<LineEvent.Type> sounds = new Vector<LineEvent.Type>();
        clip.addLineListener(event -> sounds.add(event.getType()));
        int muzzle = bullet(0).getY();
        press(-5);
        frames(1);
        assertTrue(bullet(0).isVisible());
        assertTrue(bullet(0).getY() < muzzle);
        // Gives the clip time to deliver its START event before the check.
        Thread.sleep(200);
        assertTrue(sounds.contains(LineEvent.Type.START));
        for (int i = 0; i < 2; i++) {
            // A new shot waits until bullet 0 has finished flying; then '5' and a tap on the
            // player each fire again.
            until(() -> !(Boolean) state("bullet0Fired"), 30);
            if (i == 0) {
                press(53);
            } else {
                tap(player().getX() + player().getWidth() / 2, player().getY() + player().getHeight() / 2);
            }
            frames(1);
            assertTrue(bullet(0).getY() < muzzle);
        }
        // With the sound sprite on frame 1 the shot is silent.
        until(() -> !(Boolean) state("bullet0Fired"), 30);
        // '*' flips the sound sprite to frame 1 and also pauses, so the first SELECT resumes and
        // the next one fires with the sound off.
        press(42);
        press(-5);
        Thread.sleep(200);
        sounds.clear();
        press(-5);
        frames(1);
        assertTrue(bullet(0).getY() < muzzle);
        Thread.sleep(200);
        assertFalse(sounds.contains(LineEvent.Type.START));
        // Sound switched on after the effect was built with it off: no player, so nothing plays.
        Midlet.isSoundOn = "false";
        SoundEffect late = new SoundEffect();
        Midlet.isSoundOn = "true";
        // Must not throw: play and stop are called on an effect built while the sound was off.
        late.play(1);
        late.stop(1);
    }

    @Test
    public void pauseAndResume() throws Exception {
        newRound();
        int w = ScreenSize.width, h = ScreenSize.height;
        // DOWN and SELECT, UP and a tap on the pause image, '*' and SELECT, 'u' and a tap
        int[] pauses = {-2, -1, 42, 117};
        for (int i = 0; i < pauses.length; i++) {
            press(pauses[i]);
            frames(1);
            assertTrue((Boolean) state("menuPaused"));
            // Each way in shows the PAUSE colour at the centre of the screen; even entries resume
            // with SELECT and odd ones with a tap there.
            assertEquals(PAUSE, pixel(w / 2, h / 2));
            if (i % 2 == 0) {
                press(-5);
            } else {
                tap(w / 2, h / 2);
            }
            frames(1);
            assertFalse((Boolean) state("menuPaused"));
            assertNotEquals(PAUSE, pixel(w / 2, h / 2));
        }
        tap(2, 2);
        assertTrue((Boolean) state("menuPaused"));
        // A tap at the top-left corner hits the pause toggle, which shows frame 0 while paused and
        // frame 1 during play.
        assertEquals(0, Assets.pauseToggle.getFrame());
        tap(2, 2);
        frames(1);
        assertFalse((Boolean) state("menuPaused"));
        assertEquals(1, Assets.pauseToggle.getFrame());
        screen.hideNotify();
        assertTrue((Boolean) state("menuPaused"));
    }

    @Test
    public void soundSpriteFlipsDuringPlayOnly() throws Exception {
        newRound();
        Sprite sound = (Sprite) state("soundSprite");
        assertEquals(0, sound.getFrame());
        press(42);
        assertEquals(1, sound.getFrame());
        press(42);
        // While paused, '*' leaves the sprite alone; SELECT resumes, and 'u' then flips it back to
        // 0 and pauses again.
        assertEquals("paused: no flip", 1, sound.getFrame());
        press(-5);
        press(117);
        assertEquals(0, sound.getFrame());
        press(-5);
        // A tap 2 pixels inside the sprite's corner also flips it.
        tap(sound.getX() + 2, sound.getY() + 2);
        assertEquals(1, sound.getFrame());
    }
}
