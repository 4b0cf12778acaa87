/*
 * Holds one bullet image, picked by number and scaled to the canvas, as a single-frame sprite that
 * the caller moves, hides and paints. loadBullet must run before createSprite, and createSprite
 * before any other call.
 */
package unnamed;

import syralix.Assets;
import syralix.GameScreen;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class Bullet {

	private GameScreen canvas;
	private Image bulletImage;
	private Sprite bulletSprite;
	
	private int screenWidth;
	private int screenHeight;
	
	public Bullet(GameScreen canvas1,int numBullets) {
		canvas= canvas1;
	}
	
	public final void loadBullet(int bullet)
	{
		screenWidth = canvas.getWidth();
		screenHeight = canvas.getHeight();
		try {
			// Loads bullet-<n>.png for the given number; on 320x240 it is scaled to (int)4.4 = 4
			// by (int)8.8 = 8 pixels.
			bulletImage = Assets.scaleImage(Image.createImage("/res/items/bullet/bullet-"+bullet+".png"), (int)(0.01375 * screenWidth), (int)(0.03666666666666666 * screenHeight));
		} catch (Exception e) {
			System.out.println("Exception while loading bullet:  "+e);
		}
			
	}
	
	public final void createSprite()
	{
		// The frame is the whole image, so the sprite has one frame; unlike loading, a null image
		// here is not caught.
		bulletSprite = new Sprite(bulletImage, bulletImage.getWidth(), bulletImage.getHeight());
	}
	
	public final Sprite getSprite()
	{
		return bulletSprite;
	}
	
	public final void moveBullet(int x , int y)
	{
		// Moves relative to the current position, not to an absolute point.
		bulletSprite.move(x, y);
	}
	
	public final void setBulletVisible(boolean state)
	{
		bulletSprite.setVisible(state);
	}
	
	public final void drawBullet(Graphics g)
	{
		bulletSprite.paint(g);
	}
	
}
