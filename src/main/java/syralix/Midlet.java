package syralix;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.GameWorker;
import unnamed.KeyValueStore;

/**
 * Starts the banner worker and the game screen, and takes the game's requests to switch screens,
 * leave and ask for a rating.
 */
public final class Midlet extends MIDlet {

    /**
     * The sound setting read by SoundEffect; on only when it is exactly "true".
     */
    public static String isSoundOn = "true";
    /**
     * Kept from the first start: after notifyDestroyed the emulator no longer hands it out.
     */
    private Display display;
    private GameScreen gameScreen;

    /**
     * The first start builds the game; a resume shows the same screen without a new round.
     */
    protected final void startApp() {
        if (gameScreen == null) {
            display = Display.getDisplay(this);
            new GameWorker(this);
            gameScreen = new GameScreen(this);
        }
        display.setCurrent(gameScreen);
    }

    protected final void pauseApp() {
    }

    protected final void destroyApp(boolean unconditional) {
    }

    /**
     * Screen 1 is the game, shown with a new round. Showing the screen that is already current
     * would have the emulator hide it first, and hiding pauses the game.
     */
    final void showScreen(int screen) {
        if (screen == 1) {
            gameScreen.setInitials();
            if (display.getCurrent() != gameScreen) {
                display.setCurrent(gameScreen);
            }
        }
    }

    final void goBack() {
        notifyDestroyed();
    }

    /**
     * Asks for a rating once: the first call stores RateMe and opens Rate-URL, later calls do
     * nothing.
     */
    final void checkRateMe() {
        if (KeyValueStore.getValue("RateMe").length() == 0) {
            KeyValueStore.setValue("RateMe", "asked");
            try {
                platformRequest(getAppProperty("Rate-URL"));
            } catch (ConnectionNotFoundException e) {
                System.out.println("in checkRateMe(): " + e);
            }
        }
    }
}
