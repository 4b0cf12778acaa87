package syralix;

import javax.microedition.lcdui.Image;

/**
 * The banners drawn above and below the game and the links they open, filled in by GameWorker.
 */
public final class Buttons {

    public static Image topBanner, bottomBanner;
    public static String linkUrl, moreGamesUrl;
}
