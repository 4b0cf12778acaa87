package syralix;

import java.util.TimerTask;

/**
 * Repaints the game screen on each timer run; each paint advances the game one step.
 */
final class UpdateTask extends TimerTask {

    private final GameScreen screen;

    UpdateTask(GameScreen screen) {
        this.screen = screen;
    }

    public final void run() {
        screen.repaint();
    }
}
