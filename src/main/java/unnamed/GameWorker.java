package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import syralix.Buttons;

/**
 * Stands in for the ads server client: no ads server is contacted. The banners are placeholders
 * shipped with the game and the links are the MIDlet's Link-URL and More-Games-URL properties.
 * Each half is loaded on its own thread, started by the constructor.
 */
public final class GameWorker {
	private final MIDlet midlet;

	public GameWorker(MIDlet midlet) {
		this.midlet = midlet;
		new FirstTaskThread(this).start();
		new SecondTaskThread(this).start();
	}

	static void runFirstTask(GameWorker owner) throws IOException {
		Buttons.linkUrl = owner.midlet.getAppProperty("Link-URL");
		Buttons.topBanner = Image.createImage("/res/items/banner/top.png");
	}

	static void runSecondTask(GameWorker owner) throws IOException {
		Buttons.moreGamesUrl = owner.midlet.getAppProperty("More-Games-URL");
		Buttons.bottomBanner = Image.createImage("/res/items/banner/bottom.png");
	}
}
