package syralix;

import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.game.Sprite;

import org.junit.BeforeClass;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.launcher.Launcher;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;
import org.microemu.device.DeviceFactory;
import org.microemu.device.j2se.J2SEMutableImage;

import unnamed.Bullet;
import unnamed.Enemy;
import unnamed.PlayerSprite;

/**
 * Starts the game the way the host does, in MicroEmulator's headless host, and drives the
 * GameScreen that the Midlet built through the host's own input and repaint paths. Each test class
 * runs in a JVM of its own.
 */
abstract class HostTest {

    static Midlet midlet;
    static GameScreen screen;
    static DisplayAccess access;
    /**
     * The URLs the game handed to platformRequest, in order.
     */
    static final Vector<String> requests = new Vector<String>();
    private static final String REQUEST = "MIDlet requests that the device handle the following URL: ";

    /**
     * Exceptions that escaped to the top of any thread, the host's event thread among them.
     */
    static final Vector<Throwable> uncaught = new Vector<Throwable>();

    static {
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> uncaught.add(e));
        Message.addListener(new MessageListener() {
            public void showMessage(int level, String title, String text, Throwable throwable) {
                if (text.startsWith(REQUEST)) {
                    requests.addElement(text.substring(REQUEST.length()));
                }
            }
        });
    }

    @BeforeClass
    public static void startGame() throws Exception {
        start("memory");
    }

    /**
     * Starts the game in a new host; with rms "file" the record store is kept in files under
     * user.home, so it outlives the host.
     */
    static void start(String rms) throws Exception {
        Headless.main(new String[]{"--rms", rms, "--propertiesjad", "target/classes/META-INF/MANIFEST.MF",
                "--appclassloader", "system", "syralix.Midlet"});
        midlet = (Midlet) MIDletBridge.getCurrentMIDlet();
        access = MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
        for (int i = 0; i < 100 && !(access.getCurrent() instanceof GameScreen); i++) {
            Thread.sleep(50);
        }
        screen = (GameScreen) access.getCurrent();
    }

    /**
     * A record store of files in a new folder, for tests that restart the game.
     */
    static void startWithFileStore() throws Exception {
        System.setProperty("user.home", Files.createTempDirectory("home").toString());
        start("file");
    }

    /**
     * Leaves the game with the back key and starts it again over the same file record store.
     */
    static void restart() throws Exception {
        access.keyPressed(-7);
        if (!ended()) {
            throw new AssertionError("the game did not end");
        }
        start("file");
    }

    /**
     * True once the MIDlet has ended and the host is back at its launcher.
     */
    static boolean ended() throws InterruptedException {
        for (int i = 0; i < 100 && MIDletBridge.getCurrentMIDlet() == midlet; i++) {
            Thread.sleep(20);
        }
        return MIDletBridge.getCurrentMIDlet() instanceof Launcher;
    }

    /**
     * Waits for the next URL handed to platformRequest; null when none comes.
     */
    static String request() throws InterruptedException {
        for (int i = 0; i < 50 && requests.isEmpty(); i++) {
            Thread.sleep(20);
        }
        return requests.isEmpty() ? null : requests.remove(0);
    }

    /**
     * Paints n frames; each paint advances the game one step, as the game's own timer does.
     */
    static void frames(int n) {
        for (int i = 0; i < n; i++) {
            screen.repaint();
            screen.serviceRepaints();
        }
    }

    /**
     * Runs the task on the host's event thread, between two paints, once every event queued so
     * far is handled.
     */
    static void onEventThread(Runnable task) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        Display.getDisplay(midlet).callSerially(() -> {
            task.run();
            done.countDown();
        });
        done.await(5, TimeUnit.SECONDS);
    }

    static void settle() throws InterruptedException {
        onEventThread(() -> {
        });
    }

    static void press(int key) throws InterruptedException {
        access.keyPressed(key);
        settle();
    }

    static void release(int key) throws InterruptedException {
        access.keyReleased(key);
        settle();
    }

    static void tap(int x, int y) throws InterruptedException {
        access.pointerPressed(x, y);
        access.pointerReleased(x, y);
        settle();
    }

    /**
     * The colour shown at x, y on the phone's screen, without alpha.
     */
    static int pixel(int x, int y) throws InterruptedException {
        J2SEMutableImage image = (J2SEMutableImage) DeviceFactory.getDevice().getDeviceDisplay().getDisplayImage();
        int[] colour = new int[1];
        onEventThread(() -> colour[0] = ((BufferedImage) image.getImage()).getRGB(x, y));
        return colour[0] & 0xFFFFFF;
    }

    /**
     * Reads one of the game's own fields, for state the screen does not show.
     */
    static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    static Object state(String name) throws Exception {
        return field(screen, name);
    }

    static Sprite player() throws Exception {
        return ((PlayerSprite) state("player")).getPlayerSprite();
    }

    static Sprite enemy(int index, int row) throws Exception {
        Enemy enemy = ((Enemy[]) state("enemies"))[index];
        return row == 1 ? enemy.getEnemySprite1() : row == 2 ? enemy.getEnemySprite2() : enemy.getEnemySprite3();
    }

    static Sprite bullet(int index) throws Exception {
        return ((Bullet[]) state("bullets"))[index].getSprite();
    }

    interface Condition {
        boolean holds() throws Exception;
    }

    /**
     * Paints frames until the condition holds, failing after max frames.
     */
    static void until(Condition condition, int max) throws Exception {
        for (int i = 0; !condition.holds(); i++) {
            if (i == max) {
                throw new AssertionError("not reached in " + max + " frames");
            }
            frames(1);
        }
    }

    /**
     * A new round, through the intro to play.
     */
    static void newRound() throws Exception {
        midlet.showScreen(1);
        until(() -> !(Boolean) state("canIntro"), 40);
        frames(1);
    }

    /**
     * Holds LEFT or RIGHT until the player's left edge passes x.
     */
    static void moveTo(int x) throws Exception {
        int key = player().getX() > x ? -3 : -4;
        press(key);
        until(() -> key == -3 ? player().getX() <= x : player().getX() >= x, 200);
        release(key);
    }

    /**
     * Stands under the nearest posts and lets the enemies shoot until the round ends.
     */
    static void loseRound() throws Exception {
        moveTo(60);
        until(() -> (Boolean) state("isGameOver"), 4000);
    }

    /**
     * Stands under the post of the lowest row's enemy from the left and shoots it three times.
     */
    static void killOne() throws Exception {
        int w = ScreenSize.width, post = 100 * w / 320;
        moveTo(post + enemy(1, 1).getWidth() / 2 - player().getWidth() / 2 - 6 * w / 320);
        until(() -> enemy(1, 1).getX() == post, 400);
        for (int shot = 0; shot < 3; shot++) {
            press(-5);
            frames(1);
            until(() -> !(Boolean) state("bullet0Fired"), 30);
        }
    }
}
