/*
 * Runs a fixed-screen shooting game on a MIDP Canvas in which the player slides horizontally,
 * fires upward and is shot at by six enemy sprites that walk in from both sides. A java.util.Timer
 * started in the constructor drives UpdateTask, and paint both draws a frame and, while play is
 * active, advances the whole simulation: player movement, enemy walking, stopping and firing,
 * bullet motion, scoring, collisions and game over. Key and pointer handlers only change shared
 * flags such as canMoveLeft, bullet0Fired, menuPaused, canShoot and selectedOption, which the next
 * paint reads. The constructor must load images before creating sprites and create sprites before
 * calling setInitials, which resets one round. Several of these flags and the score are static, so
 * every instance shares them.
 */
package syralix;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import unnamed.Background;
import unnamed.Bullet;
import unnamed.Enemy;
import unnamed.KeyValueStore;
import unnamed.PlayerSprite;
import unnamed.SoundEffect;

public final class GameScreen extends Canvas {

    private Timer myTimer;
    /**
     * Value of selectedOption that stands for the game itself; drawHud and the handlers treat 0 as
     * the top banner link and playOption + 1 as the bottom banner entry.
     */
    private int playOption = 1;
    /**
     * life is half the filled height of the life bar in pixels and starts at screenHeight / 4, so
     * a full bar fills the screenHeight / 2 outline; each enemy hit removes lifeStep / 4. With
     * screenHeight 320, life starts at 80, lifeStep is 16 and every hit costs 4, so 20 hits end
     * the game.
     */
    private int life, lifeStep;
    /**
     * Enemy frame indices for walking, dying and shooting. Sprite.getFrame returns the position
     * within the current sequence, so the checks for frame 2 in paint detect the last entry of the
     * three-entry death sequence.
     */
    private int[] enemyWalkSequence = new int[]{0, 1, 2, 3, 4};
    private int[] enemyDeathSequence = new int[]{5, 6, 7};
    private int[] enemyShootSequence = new int[]{8};
    /**
     * Player frame sequences chosen by moveLeft, moveRight, fire, stopMoving and gameOverSequence;
     * setInitials also sets idleSequence.
     */
    private int[] leftSequence = new int[]{2, 3};
    private int[] rightSequence = new int[]{4, 5};
    private int[] fireSequence = new int[]{0, 1};
    private int[] deadSequence = new int[]{6};
    private int[] idleSequence = new int[]{0};
    /**
     * Slot 0 belongs to the player and slots 1 to 6 to the enemies, which is why the enemy-bullet
     * loops start at 1.
     */
    private int numBullets = 7;
    /**
     * Each Enemy owns three sprites, so two Enemy objects give six walkers: enemies[0] enters from
     * the right and enemies[1] from the left.
     */
    private int numEnemies = 2;
    private int screenHeight = ScreenSize.height;
    private int screenWidth = ScreenSize.width;
    private int selectedOption = 1;
    /**
     * Bounds for cycling selectedOption with the menu keys, set once in the constructor from
     * optionsEnabled.
     */
    private int minOption, maxOption;
    private static boolean[] optionsEnabled = new boolean[]{true, true};
    /**
     * False while the canvas size differs from ScreenSize; paint then shows only a notice, and
     * keyPressed, keyReleased and most of pointerReleased do nothing.
     */
    private boolean orientationOk = true;
    /**
     * hitCount is one counter for all six enemy sprites, so the third hit of the player's bullet
     * kills whichever sprite takes it, even if the first two landed on others. bulletX and bulletY
     * hold the player's muzzle point, refreshed by updateBullets on each play frame.
     */
    private int hitCount = 0, centerX, centerY, bulletX, bulletY;
    private Midlet midlet;
    /**
     * Score is shown truncated to int and each kill adds 10; setScore copies it into highScore and
     * persistent storage once it reaches the stored record.
     */
    private static double score;
    private static double highScore = 0.0;
    /**
     * isGameOver marks the final results screen, menuPaused freezes the simulation, and canShoot
     * gates play; paint runs its simulation step only when canShoot is true and the other flags
     * allow it.
     */
    private static boolean isGameOver;
    private static boolean menuPaused;
    private static boolean canShoot;
    /**
     * canIntro holds the ready screen and showGameOver the short game-over picture shown before
     * isGameOver; the fired flags mark bullets that updateBullets should make visible.
     */
    private boolean canMoveLeft, canMoveRight,
            bullet0Fired, showGameOver, canIntro;
    private final Font font;
    private Background background;
    private PlayerSprite player;
    private Enemy[] enemies;
    private Bullet[] bullets;
    private SoundEffect sound;
    /**
     * Counters that gate when each enemy starts walking and when they fire. frameTimer also times
     * the intro and the game-over picture and is reset on those transitions and whenever enemy 0's
     * second sprite steps through its death. index is a field reused as the loop counter by every
     * loop in the class.
     */
    private int frameTimer, enemyTimerA, index, enemyTimerB, enemyTimerC, enemyTimerD;
    private boolean bullet1Fired, bullet2Fired, bullet3Fired, bullet4Fired,
            bullet5Fired, bullet6Fired;
    /**
     * True while the matching enemy sprite plays its death sequence; its walk step is skipped and
     * its shooting sequence is not reapplied until paint respawns it.
     */
    private boolean enemy0Sprite1Hit, enemy1Sprite1Hit, enemy0Sprite2Hit,
            enemy1Sprite2Hit, enemy0Sprite3Hit, enemy1Sprite3Hit;
    /**
     * Scaled to the full screen in loadImages and drawn centred during the intro.
     */
    public static Image readyImage;
    private Image pauseImage, gameOverImage, exitImage, soundImage;
    private Sprite textSprite, soundSprite;


    GameScreen(Midlet midlet) {
        Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
        enemies = new Enemy[numEnemies];
        bullets = new Bullet[numBullets];
        setFullScreenMode(true);
        this.midlet = midlet;
        // Screens up to 240 pixels tall use the medium system font for score text, taller ones the
        // large one.
        if (screenHeight <= 240) {
            font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
        } else {
            font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE);
        }

        // The helpers exist before loadImages and createSprites, which then call loadLayers,
        // loadPlayer, loadEnemy, loadBullet and the createSprite methods on them.
        background = new Background(this);
        player = new PlayerSprite(this);
        for (index = 0; index < numEnemies; index++) {
            enemies[index] = new Enemy(this, numEnemies);
        }
        for (index = 0; index < numBullets; index++) {
            bullets[index] = new Bullet(this, numBullets);
        }
        sound = new SoundEffect();

        // range of selectable menu entries (top banner, game, bottom banner)
        if (optionsEnabled[0]) {
            minOption = 0;
        } else {
            minOption = 1;
        }
        // With both entries enabled and playOption 1, the menu keys cycle selectedOption over 0, 1
        // and 2.
        if (optionsEnabled[1]) {
            maxOption = playOption + 1;
        } else {
            maxOption = playOption;
        }

        // Order matters: createSprites needs pauseImage and soundImage from loadImages, and
        // setInitials positions textSprite and soundSprite made by createSprites.
        loadImages();
        createSprites();
        setInitials();

        // myTimer is always null on this path, so every new GameScreen starts its own timer;
        // UpdateTask first runs after 100 ms and then every 50 ms.
        if (myTimer == null) {
            myTimer = new Timer();
            myTimer.schedule(new UpdateTask(this), 100, 50);
        }
    }

    /**
     * Resets one round: intro mode on, pause, game-over, death and player-fire flags off, counters
     * back to 1, player centred and idle, enemies back at their off-screen starts walking, every
     * bullet hidden, life full and score zero. Any exception is printed and the rest of the reset
     * is skipped.
     */
    public final void setInitials() {
        try {
            canIntro = true;
            canShoot = false;
            isGameOver = false;
            menuPaused = false;
            showGameOver = false;
            selectedOption = 1;
            enemy0Sprite1Hit = false;
            enemy1Sprite1Hit = false;
            enemy0Sprite2Hit = false;
            enemy1Sprite2Hit = false;
            enemy0Sprite3Hit = false;
            enemy1Sprite3Hit = false;
            background.positionSprites();
            frameTimer = 1;
            enemyTimerB = 1;
            enemyTimerC = 1;
            enemyTimerD = 1;
            enemyTimerA = 1;
            bullet0Fired = false;
            // With a 240 by 320 screen the player starts at (115, 245), three quarters of the way
            // down.
            centerX = screenWidth / 2 - 5;
            centerY = 3 * screenHeight / 4 + 5;
            player.setAnimationPosition(centerX, centerY);
            player.getPlayerSprite().setFrameSequence(idleSequence);

            for (index = 0; index < numEnemies; index++) {
                enemies[index].getEnemySprite1().setFrameSequence(enemyWalkSequence);
                enemies[index].getEnemySprite2().setFrameSequence(enemyWalkSequence);
                enemies[index].getEnemySprite3().setFrameSequence(enemyWalkSequence);
            }

            // Rows scale from a 240-pixel-high layout: with screenHeight 320, sprite 1 sits at y
            // 213, sprite 2 at 173 and sprite 3 at 139. Enemy 0's sprites start past the right
            // edge and enemy 1's past the left.
            enemies[0].getEnemySprite1().setPosition(screenWidth + 30, 40 * screenHeight / 240 + screenHeight / 2);
            enemies[1].getEnemySprite1().setPosition(-50, 40 * screenHeight / 240 + screenHeight / 2);
            enemies[0].getEnemySprite2().setPosition(screenWidth + 50, 10 * screenHeight / 240 + screenHeight / 2);
            enemies[1].getEnemySprite2().setPosition(-30, 10 * screenHeight / 240 + screenHeight / 2);
            enemies[0].getEnemySprite3().setPosition(screenWidth + 10, screenHeight / 2 - 16 * screenHeight / 240);
            enemies[1].getEnemySprite3().setPosition(-10, screenHeight / 2 - 16 * screenHeight / 240);

            for (index = 0; index < numBullets; index++) {
                bullets[index].setBulletVisible(false);
            }

            life = screenHeight / 4;
            lifeStep = screenHeight / 20;
            score = 0.0;
            // The pause picture is centred; paint shows it only while paused, and a tap inside it
            // in pointerReleased resumes play.
            textSprite.setPosition(screenWidth / 2 - textSprite.getWidth() / 2, screenHeight / 2 - textSprite.getHeight() / 2);
            // Frame 0 of soundSprite means sound on, since updateBullets plays the shot sound only
            // then; each new round starts with sound on.
            soundSprite.setPosition(screenWidth - soundSprite.getWidth(), 40 * screenHeight / 240);
            soundSprite.setFrame(0);

        } catch (Exception ex) {
            System.out.println("in setInitials():  " + ex);
        }
    }

    /**
     * Called on every play frame and acts once life is used up: it shows the dead frame, blocks
     * play through canShoot, stops the sound and restarts the counters so paint times the
     * game-over picture from frameTimer 1. Because canShoot becomes false, paint stops calling it
     * afterwards.
     */
    private void gameOverSequence() {
        try {
            if (life <= 0) {
                player.getPlayerSprite().setFrameSequence(deadSequence);
                canShoot = false;
                showGameOver = true;
                sound.stop(1);
                enemyTimerB = 1;
                enemyTimerA = 1;
                enemyTimerD = 1;
                enemyTimerC = 1;
                frameTimer = 1;
                midlet.checkRateMe();
            }

        } catch (Exception ex) {
            System.out.println("in gameOver(): " + ex);
        }
    }

    protected final void sizeChanged(int w, int h) {
        // Only the exact size recorded in ScreenSize counts as a supported orientation; any other
        // width or height switches paint to the notice screen.
        if (w == ScreenSize.width && h == ScreenSize.height) {
            orientationOk = true;
        } else {
            orientationOk = false;
        }
    }

    protected final void paint(Graphics g) {
        try {
            // Draws only the notice and returns, so no game state advances until the size matches
            // again.
            if (!orientationOk) {
                int width = getWidth();
                int height = getHeight();
                g.setColor(0x191919);
                g.fillRect(0, 0, width, height);
                g.setColor(0xFFFFFF);
                g.drawString("screen orientation change", width / 2, 55, Graphics.HCENTER | Graphics.TOP);
                g.drawString("is not supported", width / 2, 75, Graphics.HCENTER | Graphics.TOP);
                g.drawString("Please switch back to", width / 2, 95, Graphics.HCENTER | Graphics.TOP);
                g.drawString("previous screen orientation", width / 2, 115, Graphics.HCENTER | Graphics.TOP);
                return;
            }

            g.setColor(0x191919);
            g.fillRect(0, 0, screenWidth, screenHeight);
            g.setClip(0, 0, screenWidth, screenHeight);
            g.setColor(0xFFFFFF);

            try {
                // Drawing order sets depth: enemy sprite 3 goes behind layers 2, 4, 5, 1 and 3,
                // sprite 2 behind layer 9, sprite 1 behind layers 6, 7 and 8, and bullets and the
                // player are drawn over every layer.
                background.drawBackground(g);

                for (index = 0; index < numEnemies; index++) {
                    enemies[index].drawEnemy3(g);
                }

                background.drawLayer2(g);
                background.drawLayer4(g);
                background.drawLayer5(g);
                background.drawLayer1(g);
                background.drawLayer3(g);

                for (index = 0; index < numEnemies; index++) {
                    enemies[index].drawEnemy2(g);

                }

                background.drawLayer9(g);

                for (index = 0; index < numEnemies; index++) {
                    enemies[index].drawEnemy1(g);
                }

                background.drawLayer6(g);
                background.drawLayer7(g);
                background.drawLayer8(g);

                for (index = 0; index < numBullets; ++index) {
                    bullets[index].drawBullet(g);
                }
                player.drawPlayer(g);

                // life bar
                g.setColor(255, 255, 0);
                // The bar is drawn downward from y = screenHeight / 4 with height life * 2 inside
                // an outline screenHeight / 2 high. On a 240 by 320 screen it sits at x 6, is 5
                // wide and starts full at 160 pixels.
                g.fillRect(8 * screenWidth / 320, screenHeight / 4, screenWidth / 48, life << 1);
                g.setColor(255, 255, 0);
                g.drawRect(8 * screenWidth / 320, screenHeight / 4, screenWidth / 48, screenHeight / 2);
                g.setColor(0, 0, 0);

                // During the game-over picture the pause text is shown only if paused, and the
                // toggle is held on its playing frame.
                if (showGameOver) {
                    if (menuPaused) {
                        textSprite.paint(g);
                    }
                    Assets.pauseToggle.setFrame(1);
                }

                // While paused the shot sound is stopped on each frame, the pause picture is shown
                // and the toggle is put on its paused frame.
                if (menuPaused && !showGameOver) {
                    sound.stop(1);
                    textSprite.paint(g);
                    Assets.pauseToggle.setFrame(0);
                }

                // After the intro the sound toggle and score are drawn; the score's y is 30 *
                // screenHeight / 240 for screens up to 320 pixels tall (40 at 320) and 2 *
                // screenHeight / 320 above that (4 at 640).
                if (!canIntro) {
                    soundSprite.paint(g);
                    g.setFont(font);
                    g.setColor(255, 255, 0);

                    if (screenHeight <= 320) {
                        g.drawString("SCORE: " + ((int) score), screenWidth / 2 - 10 * screenWidth / 320, 30 * screenHeight / 240, Graphics.HCENTER | Graphics.TOP);
                    } else if (screenHeight > 320) {
                        g.drawString("SCORE: " + ((int) score), screenWidth / 2 - 10 * screenWidth / 320, 2 * screenHeight / 320, Graphics.HCENTER | Graphics.TOP);
                    }
                }

                // The ready picture stays until frameTimer passes 25, which is 26 paints from its
                // reset to 1; then the pause toggle appears, play is enabled and frameTimer
                // restarts from 0, which the increment below makes 1.
                if (canIntro) {
                    g.drawImage(readyImage, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
                    Assets.pauseToggle.setVisible(false);

                    if (frameTimer > 25) {
                        canIntro = false;
                        Assets.pauseToggle.setVisible(true);
                        canShoot = true;
                        frameTimer = 0;
                    }
                    frameTimer++;
                }

                // All movement, animation, firing, scoring and collision happen here, once per
                // paint and only during active play; while paused, in the intro or after game
                // over, nothing in this block advances.
                if (canShoot && !showGameOver && !canIntro && !menuPaused && !isGameOver) {
                    // Movement is 4 * screenWidth / 320 pixels per paint, clamped between 5 *
                    // screenWidth / 320 and 245 * screenWidth / 320; on a 240-wide screen that is
                    // 3 pixels a step between x 3 and 183. Right wins if both flags are set.
                    if (canMoveRight) {
                        player.moveAnimation(4 * screenWidth / 320, 0);
                        if (player.getPlayerSprite().getX() >= 245 * screenWidth / 320) {
                            player.setAnimationPosition(245 * screenWidth / 320, player.getPlayerSprite().getY());
                        }
                    } else if (canMoveLeft) {
                        player.moveAnimation(-4 * screenWidth / 320, 0);
                        if (player.getPlayerSprite().getX() <= 5 * screenWidth / 320) {
                            player.setAnimationPosition(5 * screenWidth / 320, player.getPlayerSprite().getY());
                        }
                    }

                    if (frameTimer % 3 == 0) {
                        player.getPlayerSprite().nextFrame();
                    }
                    // updateBullets runs before the enemy step so bulletX and bulletY are current
                    // when checkBullets returns a spent player bullet at the end of this block.
                    updateBullets();

                    // enemy 0, sprite 1 movement

                    if (score < 150 && enemyTimerD > 750 && !enemy0Sprite1Hit) {
                        if (frameTimer % 3 == 0) {
                            enemies[0].getEnemySprite1().nextFrame();
                        }
                        // Enemy 0's sprite 1 waits until enemyTimerD passes 750 and then walks
                        // left 2 * screenWidth / 320 per paint; enemyTimerD is reset to 1 on each
                        // death step of enemy 1's sprite 3, which restarts this wait.
                        enemies[0].getEnemySprite1().move(-2 * screenWidth / 320, 0);
                    }
                    // From a score of 150 the wait shortens to 600 and the animation steps on
                    // every fifth enemyTimerD value instead of every third frameTimer value.
                    if (score >= 150 && enemyTimerD > 600 && !enemy0Sprite1Hit) {
                        if (enemyTimerD % 5 == 0) {
                            enemies[0].getEnemySprite1().nextFrame();
                        }
                        enemies[0].getEnemySprite1().move(-2 * screenWidth / 320, 0);
                    }
                    // Death advances one step on every fourth frameTimer value; when the sequence
                    // reaches its third entry the sprite is moved back past the right edge with
                    // the walk sequence, and the nextFrame that follows advances that walk
                    // sequence by one.
                    if (enemy0Sprite1Hit && frameTimer % 4 == 0) {
                        if (enemies[0].getEnemySprite1().getFrame() == 2) {
                            enemy0Sprite1Hit = false;
                            enemies[0].getEnemySprite1().setPosition(screenWidth + 20, 40 * screenHeight / 240 + screenHeight / 2);
                            enemies[0].getEnemySprite1().setFrameSequence(enemyWalkSequence);
                        }
                        enemies[0].getEnemySprite1().nextFrame();
                    }
                    // enemy 1, sprite 1 movement

                    if (score < 150 && enemyTimerA > 100 && !enemy1Sprite1Hit) {
                        if (frameTimer % 3 == 0) {
                            enemies[1].getEnemySprite1().nextFrame();
                        }
                        enemies[1].getEnemySprite1().move(2 * screenWidth / 320, 0);
                    }
                    // Enemy 1's sprite 1 walks right after enemyTimerA passes 100, or at once from
                    // a score of 150; enemyTimerA is reset to 1 on every death step of this
                    // sprite, so the wait restarts after each kill.
                    if (score >= 150 && !enemy1Sprite1Hit) {
                        if (frameTimer % 3 == 0) {
                            enemies[1].getEnemySprite1().nextFrame();
                        }
                        enemies[1].getEnemySprite1().move(2 * screenWidth / 320, 0);
                    }
                    if (enemy1Sprite1Hit && frameTimer % 4 == 0) {
                        if (enemies[1].getEnemySprite1().getFrame() == 2) {
                            enemy1Sprite1Hit = false;
                            enemies[1].getEnemySprite1().setPosition(-50, 40 * screenHeight / 240 + screenHeight / 2);
                            enemies[1].getEnemySprite1().setFrameSequence(enemyWalkSequence);
                        }
                        enemies[1].getEnemySprite1().nextFrame();
                        enemyTimerA = 1;
                    } // enemy 0, sprite 2 movement

                    // Enemy 0's sprite 2 waits on frameTimer itself: 300 below a score of 150 and
                    // 200 from there on.
                    if (score < 150 && frameTimer > 300 && !enemy0Sprite2Hit) {
                        if (frameTimer % 4 == 0) {
                            enemies[0].getEnemySprite2().nextFrame();
                        }
                        enemies[0].getEnemySprite2().move(-2 * screenWidth / 320, 0);
                    }
                    if (score >= 150 && frameTimer > 200 && !enemy0Sprite2Hit) {
                        if (frameTimer % 4 == 0) {
                            enemies[0].getEnemySprite2().nextFrame();
                        }
                        enemies[0].getEnemySprite2().move(-2 * screenWidth / 320, 0);
                    }
                    if (enemy0Sprite2Hit && frameTimer % 4 == 0) {
                        if (enemies[0].getEnemySprite2().getFrame() == 2) {
                            enemy0Sprite2Hit = false;
                            enemies[0].getEnemySprite2().setPosition(screenWidth + 50, 10 * screenHeight / 240 + screenHeight / 2);
                            enemies[0].getEnemySprite2().setFrameSequence(enemyWalkSequence);
                        }
                        enemies[0].getEnemySprite2().nextFrame();
                        // Resetting frameTimer here also restarts the count used by every modulo
                        // firing check and by the player animation, not only this sprite's wait.
                        frameTimer = 1;
                    } // enemy 1, sprite 2 movement

                    // Enemy 1's sprite 2 uses enemyTimerB, waiting past 200 below 150 points and
                    // past 100 from there; its death steps are timed on enemyTimerB as well and
                    // reset it.
                    if (score < 150 && enemyTimerB > 200 && !enemy1Sprite2Hit) {
                        if (frameTimer % 4 == 0) {
                            enemies[1].getEnemySprite2().nextFrame();
                        }
                        enemies[1].getEnemySprite2().move(2 * screenWidth / 320, 0);
                    }
                    if (score >= 150 && enemyTimerB > 100 && !enemy1Sprite2Hit) {
                        if (frameTimer % 4 == 0) {
                            enemies[1].getEnemySprite2().nextFrame();
                        }
                        enemies[1].getEnemySprite2().move(2 * screenWidth / 320, 0);
                    }
                    if (enemy1Sprite2Hit && enemyTimerB % 4 == 0) {
                        if (enemies[1].getEnemySprite2().getFrame() == 2) {
                            enemy1Sprite2Hit = false;
                            enemies[1].getEnemySprite2().setPosition(-30, 10 * screenHeight / 240 + screenHeight / 2);
                            enemies[1].getEnemySprite2().setFrameSequence(enemyWalkSequence);
                        }
                        enemies[1].getEnemySprite2().nextFrame();
                        enemyTimerB = 1;
                    } // enemy 0 and enemy 1, sprite 3 movement

                    // Below 150 points enemy 0's sprite 3 creeps left: on a 240-wide screen
                    // screenWidth / 320 is 0, and Math.max keeps the step at 1 so it still moves.
                    // From 150 points it moves 2 * screenWidth / 320, also 1 on that screen.
                    if (score < 150 && enemyTimerC > 600 && !enemy0Sprite3Hit) {
                        if (enemyTimerC % 5 == 0) {
                            enemies[0].getEnemySprite3().nextFrame();
                        }
                        enemies[0].getEnemySprite3().move(-Math.max(1, screenWidth / 320), 0);
                    }
                    if (score >= 150 && enemyTimerC > 400 && !enemy0Sprite3Hit) {
                        if (enemyTimerC % 5 == 0) {
                            enemies[0].getEnemySprite3().nextFrame();
                        }
                        enemies[0].getEnemySprite3().move(-2 * screenWidth / 320, 0);
                    }
                    if (enemy0Sprite3Hit && enemyTimerC % 4 == 0) {
                        if (enemies[0].getEnemySprite3().getFrame() == 2) {
                            enemy0Sprite3Hit = false;
                            enemies[0].getEnemySprite3().setPosition(screenWidth + 10, screenHeight / 2 - 16 * screenHeight / 240);
                            enemies[0].getEnemySprite3().setFrameSequence(enemyWalkSequence);
                        }
                        enemies[0].getEnemySprite3().nextFrame();
                        enemyTimerC = 1;
                    }
                    // Enemy 1's sprite 3 has no start delay and walks right whenever it is not
                    // dying, animated on enemyTimerD.
                    if (!enemy1Sprite3Hit) {
                        if (enemyTimerD % 5 == 0) {
                            enemies[1].getEnemySprite3().nextFrame();
                        }
                        enemies[1].getEnemySprite3().move(Math.max(1, screenWidth / 320), 0);
                    }
                    if (enemy1Sprite3Hit && enemyTimerD % 4 == 0) {
                        if (enemies[1].getEnemySprite3().getFrame() == 2) {
                            enemy1Sprite3Hit = false;
                            enemies[1].getEnemySprite3().setPosition(-10, screenHeight / 2 - 16 * screenHeight / 240);
                            enemies[1].getEnemySprite3().setFrameSequence(enemyWalkSequence);
                        }
                        enemies[1].getEnemySprite3().nextFrame();
                        enemyTimerD = 1;
                    } // enemies stop at their post and fire

                    // Each sprite that reaches its post is pinned there and switched to the
                    // shooting frame unless dying, and it fires when frameTimer reaches a multiple
                    // of its own interval. The pinning does not check the death flag, so a sprite
                    // killed at its post dies in place.
                    if (enemies[0].getEnemySprite1().getX() <= screenWidth / 2) {
                        if (!enemy0Sprite1Hit) {
                            enemies[0].getEnemySprite1().setFrameSequence(enemyShootSequence);
                        }
                        enemies[0].getEnemySprite1().setPosition(screenWidth / 2, enemies[0].getEnemySprite1().getY());

                        // Enemy 0's sprite 1 stops at the screen centre and fires on every 75th
                        // frameTimer value.
                        if (frameTimer % 75 == 0) {
                            // Enemy bullets start at the centre of the shooting sprite. Bullet
                            // slots are fixed: bullets[1] and [4] for sprite 1, [2] and [3] for
                            // sprite 2, [5] and [6] for sprite 3. bullets[0] is the player's.
                            bullets[1].getSprite().setPosition(enemies[0].getEnemySprite1().getX() + enemies[0].getEnemySprite1().getWidth() / 2,
                                    enemies[0].getEnemySprite1().getY() + enemies[0].getEnemySprite1().getHeight() / 2);
                            bullet1Fired = true;
                        }
                    }
                    // Enemy 1's sprite 1 stops at 100 * screenWidth / 320 (75 on a 240-wide
                    // screen) and fires on every 45th frameTimer value.
                    if (enemies[1].getEnemySprite1().getX() >= 100 * screenWidth / 320) {
                        if (!enemy1Sprite1Hit) {
                            enemies[1].getEnemySprite1().setFrameSequence(enemyShootSequence);
                        }
                        enemies[1].getEnemySprite1().setPosition(100 * screenWidth / 320, enemies[1].getEnemySprite1().getY());

                        if (frameTimer % 45 == 0) {
                            bullets[4].getSprite().setPosition(enemies[1].getEnemySprite1().getX() + enemies[1].getEnemySprite1().getWidth() / 2,
                                    enemies[1].getEnemySprite1().getY() + enemies[1].getEnemySprite1().getHeight() / 2);
                            bullet4Fired = true;
                        }
                    }
                    // Enemy 0's sprite 2 stops at screenWidth / 2 + 50 * screenWidth / 320 (157 on
                    // a 240-wide screen) and fires on every 55th value.
                    if (enemies[0].getEnemySprite2().getX() <= screenWidth / 2 + 50 * screenWidth / 320) {
                        if (!enemy0Sprite2Hit) {
                            enemies[0].getEnemySprite2().setFrameSequence(enemyShootSequence);
                        }
                        enemies[0].getEnemySprite2().setPosition(screenWidth / 2 + 50 * screenWidth / 320, enemies[0].getEnemySprite2().getY());

                        if (frameTimer % 55 == 0) {
                            bullets[2].getSprite().setPosition(enemies[0].getEnemySprite2().getX() + enemies[0].getEnemySprite2().getWidth() / 2,
                                    enemies[0].getEnemySprite2().getY() + enemies[0].getEnemySprite2().getHeight() / 2);
                            bullet2Fired = true;
                        }
                    }
                    // Enemy 1's sprite 2 stops at screenWidth / 2 - 30 * screenWidth / 320 (98 on
                    // a 240-wide screen) and fires on every 60th value.
                    if (enemies[1].getEnemySprite2().getX() >= screenWidth / 2 - 30 * screenWidth / 320) {
                        if (!enemy1Sprite2Hit) {
                            enemies[1].getEnemySprite2().setFrameSequence(enemyShootSequence);
                        }
                        enemies[1].getEnemySprite2().setPosition(screenWidth / 2 - 30 * screenWidth / 320, enemies[1].getEnemySprite2().getY());

                        if (frameTimer % 60 == 0) {
                            bullets[3].getSprite().setPosition(enemies[1].getEnemySprite2().getX() + enemies[1].getEnemySprite2().getWidth() / 2,
                                    enemies[1].getEnemySprite2().getY() + enemies[1].getEnemySprite2().getHeight() / 2);
                            bullet3Fired = true;
                        }
                    }
                    // Enemy 0's sprite 3 stops at 75 * screenWidth / 320 (56 on a 240-wide screen)
                    // and fires on every 70th value.
                    if (enemies[0].getEnemySprite3().getX() <= 75 * screenWidth / 320) {
                        if (!enemy0Sprite3Hit) {
                            enemies[0].getEnemySprite3().setFrameSequence(enemyShootSequence);
                        }
                        enemies[0].getEnemySprite3().setPosition(75 * screenWidth / 320, enemies[0].getEnemySprite3().getY());

                        if (frameTimer % 70 == 0) {
                            bullets[5].getSprite().setPosition(enemies[0].getEnemySprite3().getX() + enemies[0].getEnemySprite3().getWidth() / 2,
                                    enemies[0].getEnemySprite3().getY() + enemies[0].getEnemySprite3().getHeight() / 2);
                            bullet5Fired = true;
                        }
                    }
                    // Enemy 1's sprite 3 stops at 250 * screenWidth / 320 (187 on a 240-wide
                    // screen).
                    if (enemies[1].getEnemySprite3().getX() >= 250 * screenWidth / 320) {
                        if (!enemy1Sprite3Hit) {
                            enemies[1].getEnemySprite3().setFrameSequence(enemyShootSequence);
                        }
                        enemies[1].getEnemySprite3().setPosition(250 * screenWidth / 320, enemies[1].getEnemySprite3().getY());

                        // fires again only once the previous bullet has left the screen
                        if (bullets[6].getSprite().getY() > screenHeight) {
                            bullets[6].getSprite().setPosition(enemies[1].getEnemySprite3().getX() + enemies[1].getEnemySprite3().getWidth() / 2,
                                    enemies[1].getEnemySprite3().getY() + enemies[1].getEnemySprite3().getHeight() / 2);
                            bullet6Fired = true;
                        }
                    }
                    // Counters advance only in active play; then the score is recorded, game over
                    // is checked and collisions are resolved. Since checkBullets runs last, a hit
                    // that empties the life bar is seen by gameOverSequence on the next paint.
                    frameTimer++;
                    enemyTimerB++;
                    enemyTimerC++;
                    enemyTimerD++;
                    enemyTimerA++;
                    setScore();
                    gameOverSequence();
                    checkBullets();
                    Assets.pauseToggle.setFrame(1);
                }
                if (showGameOver) {
                    try {
                        // gameOverSequence left frameTimer at 1, so the game-over picture is drawn
                        // on 59 paints, frameTimer 1 to 59, and the switch to the results screen
                        // happens when it reaches 60.
                        if (frameTimer % 60 == 0) {
                            frameTimer = 0;
                            showGameOver = false;
                            isGameOver = true;
                        } else {
                            g.drawImage(gameOverImage, screenWidth / 2 - gameOverImage.getWidth() / 2, screenHeight / 2 - gameOverImage.getHeight() / 2, 0);
                            frameTimer++;
                        }
                    } catch (Exception exception1) {
                        System.out.println("exception:  " + exception1);
                    }
                }
                // The results screen redraws the background, the full-screen exit picture and the
                // best and current scores at positions scaled from a 240 by 240 layout; on a 240
                // by 320 screen both sit at x 150, at y 109 and 165.
                if (isGameOver) {
                    g.setColor(0, 0, 0);
                    background.drawBackground(g);
                    g.drawImage(exitImage, 0, 0, 0);
                    g.setFont(font);
                    g.drawString(((int) highScore) + "", 150 * screenWidth / 240, 82 * screenHeight / 240, Graphics.HCENTER | Graphics.TOP);
                    g.drawString(((int) score) + "", 150 * screenWidth / 240, 124 * screenHeight / 240, Graphics.HCENTER | Graphics.TOP);
                }
                // The HUD and back button are drawn last so they sit above the game, and the back
                // button's spot matches the area pointerPressed tests; the pause toggle is not
                // drawn on the results screen.
                drawHud(g);
                g.drawImage(Assets.backButton, screenWidth - Assets.backButton.getWidth(),
                        0, Graphics.LEFT | Graphics.TOP);

                if (!isGameOver) {
                    Assets.pauseToggle.paint(g);
                }
            } catch (Exception e4) {
                System.out.println("in gameDrawSection:   " + e4);
            }
        } catch (Exception e4) {
            System.out.println("in paint(g):    " + e4);
        }
    }

    /**
     * Reads the stored best score on every play frame, replaces it with the current score when
     * that is at least as high or the record is zero, and writes it back as text. A record of
     * length zero counts as 0; if it cannot be parsed, highScore keeps its previous value. For a
     * stored 120.0 and a score of 130, highScore becomes 130.0 and the text 130.0 is saved.
     */
    private static void setScore() {
        String record = KeyValueStore.getValue("AMC_HighScore");

        if (record.length() == 0) {
            highScore = 0.0;
        } else {
            try {
                highScore = Double.parseDouble(record);
            } catch (NumberFormatException e) {
                System.out.println("in setScore():  " + e);
            }
        }

        if (highScore <= score || highScore == 0.0) {
            highScore = score;
            record = "" + highScore;
            KeyValueStore.setValue("AMC_HighScore", record);
        }
    }

    /**
     * Loads and scales the screen pictures, then has the background, player, enemies and bullets
     * load theirs. Everything shares one try block, so the first failure leaves every later image
     * unloaded.
     */
    private void loadImages() {
        try {
            Image image = Image.createImage("/res/items/score/ready.png");
            readyImage = Assets.scaleImage(image, screenWidth, screenHeight);

            image = Image.createImage("/res/items/score/gameover.png");
            // The game-over and pause pictures take 0.46875 of the width and 0.175 of the height,
            // 150 by 42 on a 320 by 240 screen.
            gameOverImage = Assets.scaleImage(image, (int) (screenWidth * 0.46875),
                    (int) (screenHeight * 0.175));

            image = Image.createImage("/res/items/score/exit.png");
            exitImage = Assets.scaleImage(image, screenWidth, screenHeight);
            image = Image.createImage("/res/items/score/pause.png");
            pauseImage = Assets.scaleImage(image, (int) (screenWidth * 0.46875),
                    (int) (screenHeight * 0.175));
            image = Image.createImage("/res/items/score/sound.png");
            // The sound picture holds two frames side by side, so its width is doubled and
            // createSprites splits it in halves; on a 240 by 320 screen each frame is 21 by 25
            // pixels.
            soundImage = Assets.scaleImage(image, 2 * (int) (screenWidth * 0.08833333333333333),
                    (int) (screenHeight * 0.078125));

            background.loadLayers();
            player.loadPlayer();

            for (index = 0; index < numEnemies; index++) {
                enemies[index].loadEnemy(index);
            }

            for (index = 0; index < numBullets; index++) {
                bullets[index].loadBullet(index);
            }
        } catch (Exception e) {
            System.out.println("in loadImage():   " + e);
        }
    }

    /**
     * Creates every sprite once loadImages has run; the sound sprite and pause toggle use frames
     * half the picture width, giving each of them two frames.
     */
    private void createSprites() {
        try {
            player.createSprite();
            background.createSprites();

            for (index = 0; index < numEnemies; index++) {
                enemies[index].createSprites();
            }

            for (index = 0; index < numBullets; ++index) {
                bullets[index].createSprite();
            }

            // textSprite shows the pause picture; soundSprite frame 0 means sound on and frame 1
            // silent.
            textSprite = new Sprite(pauseImage);
            soundSprite = new Sprite(soundImage, soundImage.getWidth() / 2, soundImage.getHeight());
            // pauseToggle shows frame 1 while play runs and frame 0 while paused. Tapping it in
            // pointerReleased switches between the two states.
            Assets.pauseToggle = new Sprite(Assets.toggleImage, Assets.toggleImage.getWidth() / 2,
                    Assets.toggleImage.getHeight());

        } catch (Exception ex) {
            System.out.println("in createSprite():   " + ex);
        }
    }

    /**
     * Handles keys only in a supported orientation, changes flags that the next paint acts on, and
     * repaints. Codes -4 and -3, along with the number keys 6 and 4 and their extra codes, steer;
     * -2 and -1 step selectedOption; -5 activates; -7 leaves; KEY_NUM5 fires.
     */
    protected final void keyPressed(int keyCode) {
        if (orientationOk) {
            switch (keyCode) {
                case -7:
                    // Leaving from the results screen also asks the midlet to show screen 1;
                    // otherwise it only goes back.
                    if (isGameOver) {
                        midlet.goBack();
                        midlet.showScreen(1);
                        break;
                    }
                    midlet.goBack();
                    break;
                case -5:
                    // The activate key opens the link when the top entry is selected, or on the
                    // results screen when the bottom entry is. Otherwise it fires if canShoot is
                    // set and resumes play if paused.
                    if (selectedOption == 0) {
                        openLink();
                        break;
                    }
                    if (isGameOver && selectedOption == playOption + 1) {
                        openLink();
                        break;
                    }
                    if (canShoot) {
                        fire();
                    }
                    if (menuPaused) {
                        menuPaused = false;
                        selectedOption = 1;
                        canShoot = true;
                    }
                    break;
                case -4:
                case KEY_NUM6:
                case 104:
                    moveRight();
                    break;
                case -3:
                case KEY_NUM4:
                case 102:
                    moveLeft();
                    break;

                // Each press pauses, moves the selection down one and wraps past maxOption to
                // minOption; canShoot follows whether the game entry is selected, but play stays
                // paused until the activate key or a tap resumes it. With options 0 to 2, presses
                // starting from 1 go 2, 0, 1.
                case -2:
                    if (!menuPaused) {
                        menuPaused = true;
                    }
                    selectedOption++;
                    if (selectedOption != playOption) {
                        canShoot = false;
                    }
                    if (selectedOption == playOption) {
                        canShoot = true;
                    }
                    if (selectedOption > maxOption) {
                        selectedOption = minOption;
                    }
                    if (selectedOption == 1 && !menuPaused && !canIntro) {
                        menuPaused = true;
                    }
                    break;

                // Mirrors the previous case, stepping up and wrapping below minOption to
                // maxOption; with options 0 to 2, presses starting from 1 go 0, 2, 1.
                case -1:
                    if (!menuPaused) {
                        menuPaused = true;
                    }
                    selectedOption--;
                    if (selectedOption != playOption) {
                        canShoot = false;
                    }
                    if (selectedOption == playOption) {
                        canShoot = true;
                    }

                    if (selectedOption < minOption) {
                        selectedOption = maxOption;
                    }
                    if (selectedOption == 1 && !menuPaused) {
                        menuPaused = true;
                    }
                    break;
                // Toggles the sound frame only while canShoot is set, then always pauses and stops
                // the shot sound.
                case KEY_STAR:
                case 117:
                    if (canShoot) {
                        soundSprite.nextFrame();
                    }
                    menuPaused = true;
                    canShoot = false;
                    sound.stop(1);
                    break;
                // Sets the fire flag without checking canShoot; the shot launches only when
                // updateBullets next runs in active play.
                case KEY_NUM5:
                    fire();
                    break;
                default:
                    break;
            }
            repaint();
        }
    }

    /**
     * Releasing any key stops both directions, because moveLeft and moveRight stay in effect until
     * then.
     */
    protected final void keyReleased(int keyCode) {
        if (orientationOk) {
            stopMoving();
        }
    }

    /**
     * A press in the top-right back-button area leaves the game, a press on the sound sprite
     * toggles it while canShoot is set, and a press in the lower two thirds steers toward the
     * touch or fires when it lands on the player. Movement continues until pointerReleased calls
     * stopMoving.
     */
    public final void pointerPressed(int pointerX, int pointerY) {
        if (pointerX > screenWidth - Assets.backButton.getWidth() && pointerY < Assets.backButton.getHeight()) {
            sound.stop(1);
            if (isGameOver) {
                midlet.goBack();
                midlet.showScreen(1);
            } else {
                midlet.goBack();
            }
        }
        if (pointerX >= soundSprite.getX() && pointerX <= screenWidth
                && pointerY >= soundSprite.getY() && pointerY <= soundSprite.getY()
                + soundSprite.getHeight()) {
            if (canShoot) {
                soundSprite.nextFrame();
            }
        }

        if (pointerY > screenHeight / 3) {
            int playerX = player.getPlayerSprite().getX();
            // Left of the player's x moves left and right of its right edge moves right; a touch
            // inside the player sprite's box fires.
            if (pointerX > 0 && pointerX < playerX) {
                moveLeft();
            } else if (pointerX > playerX + player.getPlayerSprite().getWidth()) {
                moveRight();
            } else if (pointerX > playerX && pointerX < playerX
                    + player.getPlayerSprite().getWidth() && pointerY > player.getPlayerSprite().getY()
                    && pointerY < player.getPlayerSprite().getY()
                    + player.getPlayerSprite().getHeight()) {
                fire();
            }
        }
    }

    /**
     * Guarded so repeated calls while already moving keep the running animation, since
     * setFrameSequence restarts a sequence at its first entry.
     */
    private void moveLeft() {
        if (!canMoveLeft) {
            canMoveLeft = true;
            player.getPlayerSprite().setFrameSequence(leftSequence);
        }
    }

    private void moveRight() {
        if (!canMoveRight) {
            canMoveRight = true;
            player.getPlayerSprite().setFrameSequence(rightSequence);
        }
    }

    /**
     * Only raises the flag and shows the firing animation; updateBullets launches the bullet on
     * the next play frame, and a call while the bullet is in flight has no further effect.
     */
    private void fire() {
        bullet0Fired = true;
        player.getPlayerSprite().setFrameSequence(fireSequence);
    }

    /**
     * Clears both directions; the idle sequence is skipped during the game-over picture so the
     * dead frame stays visible.
     */
    private void stopMoving() {
        canMoveLeft = false;
        canMoveRight = false;
        if (!showGameOver) {
            player.getPlayerSprite().setFrameSequence(idleSequence);
        }
    }

    /**
     * Releases always stop movement, even in an unsupported orientation. After that, a tap on the
     * pause toggle flips between playing (frame 1) and paused (frame 0), a tap on the top banner
     * right of the toggle opens the link, a tap on the bottom band during the intro or results
     * screen pauses and requests the more-games address, and a tap inside the pause picture while
     * paused resumes.
     */
    public final void pointerReleased(int pointerX, int pointerY) {
        stopMoving();
        if (orientationOk) {
            // The toggle's hit area uses its x and width, but vertically it runs from the top of
            // the screen down to the toggle's height.
            if (pointerX > Assets.pauseToggle.getX() && pointerX
                    < Assets.pauseToggle.getX()
                    + Assets.pauseToggle.getWidth() && pointerY
                    <= Assets.pauseToggle.getHeight()) {
                try {
                    if (Assets.pauseToggle.getFrame() == 1) {
                        Assets.pauseToggle.setFrame(0);
                        menuPaused = true;
                        canShoot = false;
                    } else if (Assets.pauseToggle.getFrame() == 0) {
                        Assets.pauseToggle.setFrame(1);
                        menuPaused = false;
                        canShoot = true;
                        selectedOption = 1;
                    }
                } catch (Exception exception) {
                    System.out.println("in gamestatecontrol():   " + exception);
                }
            } else if (pointerY < Buttons.topBanner.getHeight() && pointerX > Assets.pauseToggle.getX()
                    + Assets.pauseToggle.getWidth()) {
                selectedOption = 0;
                openLink();
            } else if (pointerY >= screenHeight - Buttons.topBanner.getHeight()
                    && (canIntro || isGameOver)) {
                selectedOption = playOption + 1;
                menuPaused = true;
                canShoot = false;
                Assets.pauseToggle.setFrame(0);
                try {
                    midlet.platformRequest(Buttons.moreGamesUrl);
                } catch (Exception exception2) {
                }
            }
            if (pointerX > textSprite.getX()
                    && pointerX < textSprite.getX() + textSprite.getWidth()
                    && pointerY > textSprite.getY()
                    && pointerY < textSprite.getY() + textSprite.getHeight()
                    && !canIntro
                    && menuPaused) {
                menuPaused = false;
                canShoot = true;
                selectedOption = 1;
            }
            this.repaint();
        }
    }

    /**
     * Resolves collisions with pixel-level tests: first the player's bullet against the six enemy
     * sprites, then each enemy bullet against the player.
     */
    private void checkBullets() {

        // player's bullet (bullets[0]) against the enemies; three hits kill one
        for (index = 0; index < numEnemies; index++) {
            // A hit hides the player's bullet at the muzzle, clears its fired flag and counts
            // toward hitCount; a kill also clears that enemy's bullet flag, so updateBullets no
            // longer forces that bullet visible.
            if (bullets[0].getSprite().collidesWith(enemies[index].getEnemySprite1(), true)) {
                bullet0Fired = false;
                bullets[0].getSprite().setVisible(false);
                // The player's bullet goes back to the muzzle point computed in updateBullets
                // on this frame, ready to be fired again.
                bullets[0].getSprite().setPosition(bulletX, bulletY);
                hitCount++;
                if (index == 0 && hitCount == 3) {
                    enemies[0].getEnemySprite1().setFrameSequence(enemyDeathSequence);
                    enemy0Sprite1Hit = true;
                    bullet1Fired = false;
                    hitCount = 0;
                    score += 10;
                } else if (index == 1 && hitCount == 3) {
                    enemies[1].getEnemySprite1().setFrameSequence(enemyDeathSequence);
                    enemy1Sprite1Hit = true;
                    bullet4Fired = false;
                    hitCount = 0;
                    score += 10;
                }

            }
            if (bullets[0].getSprite().collidesWith(enemies[index].getEnemySprite2(), true)) {
                bullet0Fired = false;
                bullets[0].getSprite().setVisible(false);
                bullets[0].getSprite().setPosition(bulletX, bulletY);
                hitCount++;
                if (index == 0 && hitCount == 3) {
                    enemies[0].getEnemySprite2().setFrameSequence(enemyDeathSequence);
                    enemy0Sprite2Hit = true;
                    bullet2Fired = false;
                    hitCount = 0;
                    score += 10;
                }
                if (index == 1 && hitCount == 3) {
                    enemies[1].getEnemySprite2().setFrameSequence(enemyDeathSequence);
                    enemy1Sprite2Hit = true;
                    bullet3Fired = false;
                    hitCount = 0;
                    score += 10;
                }

            }
            if (bullets[0].getSprite().collidesWith(enemies[index].getEnemySprite3(), true)) {
                bullet0Fired = false;
                bullets[0].getSprite().setVisible(false);
                bullets[0].getSprite().setPosition(bulletX, bulletY);
                hitCount++;
                if (index == 0 && hitCount == 3) {
                    enemies[0].getEnemySprite3().setFrameSequence(enemyDeathSequence);
                    enemy0Sprite3Hit = true;
                    bullet5Fired = false;
                    hitCount = 0;
                    score += 10;
                }
                if (index == 1 && hitCount == 3) {
                    enemies[1].getEnemySprite3().setFrameSequence(enemyDeathSequence);
                    enemy1Sprite3Hit = true;
                    bullet6Fired = false;
                    hitCount = 0;
                    score += 10;
                }
            }
        }

        // Each enemy hit costs lifeStep / 4 while life is positive, so life can end below zero,
        // which gameOverSequence treats the same as zero.
        for (index = 1; index < numBullets; index++) {
            if (bullets[index].getSprite().collidesWith(player.getPlayerSprite(), true)) {
                // The bullet is parked below the screen so it cannot hit twice. For bullets[6] this
                // also allows the next shot.
                bullets[index].getSprite().setPosition(bullets[index].getSprite().getX(), screenHeight + 20);
                bullets[index].setBulletVisible(false);
                if (life > 0) {// MANAGE LIFE
                    life -= lifeStep / 4;
                }
            }
        }
    }

    /**
     * Advances every bullet one step per play frame: enemy bullets fall 7 * screenHeight / 320 (7
     * at 320) and the player's rises 25 * screenHeight / 320 (25 at 320), while an unfired player
     * bullet is kept on the muzzle point.
     */
    private void updateBullets() {
        // The muzzle sits right of the player's centre by 6 * screenWidth / 320; with the sprite
        // at x 115 and 20 wide on a 240-wide screen, bulletX is 115 + 10 + 4 = 129.
        bulletX = player.getPlayerSprite().getX()
                + player.getPlayerSprite().getWidth() / 2 + 6 * screenWidth / 320;
        bulletY = player.getPlayerSprite().getY()
                + player.getPlayerSprite().getHeight() / 2;

        for (index = 1; index < numBullets; index++) {
            bullets[index].moveBullet(0, 7 * screenHeight / 320);
        }

        if (!bullet0Fired) {
            bullets[0].getSprite().setPosition(bulletX, bulletY);
        }
        if (bullet0Fired) {
            bullets[0].setBulletVisible(true);
            // The shot sound is requested on each frame the bullet is in flight, but only with
            // sound on and play active.
            if (soundSprite.getFrame() == 0 && canShoot && !menuPaused) {
                sound.play(1);
            }
            bullets[0].moveBullet(0, -25 * screenHeight / 320);
        }
        // The player's bullet is spent once it climbs to screenHeight / 2 - 20 * screenHeight /
        // 240, y 134 on a 320-high screen, and it then returns hidden to the muzzle.
        if (bullets[0].getSprite().getY() <= screenHeight / 2 - 20 * screenHeight / 240) {
            bullets[0].setBulletVisible(false);
            bullets[0].getSprite().setPosition(bulletX, bulletY);
            bullet0Fired = false;
        }
        // These flags only make bullets visible. They are hidden again in checkBullets or
        // setInitials.
        if (bullet1Fired) {
            bullets[1].setBulletVisible(true);
        }

        if (bullet2Fired) {
            bullets[2].setBulletVisible(true);
        }

        if (bullet3Fired) {
            bullets[3].setBulletVisible(true);
        }
        if (bullet4Fired) {
            bullets[4].setBulletVisible(true);
        }
        if (bullet5Fired) {
            bullets[5].setBulletVisible(true);
        }
        if (bullet6Fired) {
            bullets[6].setBulletVisible(true);
        }
    }

    /**
     * Losing visibility pauses the game and stops the sound; showNotify does nothing, so play
     * continues only after the player resumes it.
     */
    protected final void hideNotify() {
        menuPaused = true;
        canShoot = false;
        sound.stop(1);
    }

    protected final void showNotify() {
    }

    /**
     * Draws a 2-pixel selection bar just under the top banner when the top entry is selected and
     * one just above the bottom banner when the bottom entry is. The bottom banner appears only
     * during the intro or results screen, while the top banner is always drawn with its bottom
     * edge at y 31. Drawing errors are ignored.
     */
    private void drawHud(Graphics g) {
        try {
            if (selectedOption == 0) {
                g.setColor(246, 200, 50);
                g.fillRect(0, 32, screenWidth, 2);
            }
            if (selectedOption == playOption + 1) {
                g.setColor(246, 200, 50);
                g.fillRect(0, screenHeight - 2 - 33, screenWidth, 2);
            }
            if (canIntro || isGameOver) {
                g.drawImage(Buttons.bottomBanner, screenWidth / 2, screenHeight - 31, Graphics.TOP | Graphics.HCENTER);
            }
            g.drawImage(Buttons.topBanner, screenWidth / 2, 31, Graphics.BOTTOM | Graphics.HCENTER);

        } catch (Exception ex) {
        }

    }

    /**
     * Pauses play and puts the toggle on its paused frame before asking the platform to open
     * Buttons.linkUrl; a failed request is ignored and the game stays paused.
     */
    private void openLink() {
        menuPaused = true;
        canShoot = false;
        Assets.pauseToggle.setFrame(0);
        try {
            midlet.platformRequest(Buttons.linkUrl);
        } catch (Exception exception) {
        }
    }
}
