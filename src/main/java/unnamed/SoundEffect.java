package unnamed;

import syralix.Midlet;

import java.io.IOException;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

/**
 * Plays a single gun sound. The sound setting is read at construction and again on every call.
 */
public final class SoundEffect {
	
	private Player player;

	public SoundEffect() {
		// The setting is a string, and only the exact text "true" counts as on. Otherwise, or when
		// creating it fails, no player is created and the effect stays silent.
		if(Midlet.isSoundOn.equals("true"))
		{
			try {

				player = Manager.createPlayer(getClass().getResourceAsStream("/res/sound/gun.wav"),"audio/x-wav");

				System.out.println("Sound Loaded ");

			} catch (IOException ex) {

				ex.printStackTrace();
				return;
			} catch (MediaException ex) {

				ex.printStackTrace();
				return;
			}
		
			try {

				// Realizing and prefetching here moves resource loading out of play(), so start()
				// begins sooner.
				player.realize();

			} catch (MediaException ex) {

				ex.printStackTrace();
			}
			try {

				player.prefetch();

			} catch (MediaException ex) {

				ex.printStackTrace();
			}
		}
	}

	public final void play(int i) {
		if(Midlet.isSoundOn.equals("true") && player != null)
		{
			try {

				player.start();

			} catch (MediaException ex) {

				ex.printStackTrace();
			}
		}
	}
	
	public final void stop(int i) {
		if(Midlet.isSoundOn.equals("true") && player != null)
		{
			try {

				player.stop();

			} catch (MediaException ex) {

				ex.printStackTrace();
			}
		}
	}

}
