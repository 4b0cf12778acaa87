/*
 * Loads the player image as a seven-frame strip scaled to the canvas and wraps it in an animated
 * sprite that the caller places, slides horizontally and paints. loadPlayer must run before
 * createSprite, and createSprite before the other methods.
 */
package unnamed;

import syralix.Assets;
import syralix.GameScreen;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class PlayerSprite {
	private GameScreen screen;
	
	private Image playerImage;
	private Sprite playerSprite;
	
	private int screenWidth;
	private int screenHeight;
	
	public PlayerSprite(GameScreen canvas) {
		screen = canvas;
	}
	
	public final void loadPlayer()
	{
		try
		{
			screenWidth = screen.getWidth();
			screenHeight = screen.getHeight();
			
			// the image is a strip of 7 frames
			playerImage = Assets.scaleImage(Image.createImage("/res/items/player/player.png"), 7 * (int)(0.2075 * screenWidth), (int)(0.22833333333333336 * screenHeight));
		}
		catch (Exception e) {
			System.out.println("Exception while load player:  "+e);
		}
	}
	
	public final void createSprite()
	{
		// Dividing by 7 recovers the frame width used in loadPlayer; a null image from a failed
		// load is not caught here.
		playerSprite = new Sprite(playerImage, playerImage.getWidth()/7, playerImage.getHeight());
	}
	
	public final Sprite getPlayerSprite()
	{
		return playerSprite;
	}
	
	public final void setAnimationPosition(int x , int y)
	{
		playerSprite.setPosition(x, y);
	}
	
	/**
	 * Moves only along x. The y set by setAnimationPosition is kept.
	 */
	public final void moveAnimation(int horizontally,int vertically)
	{
		playerSprite.move(horizontally, 0);
	}
	
	public  final void drawPlayer(Graphics g)
	{
		playerSprite.paint(g);
	}
	
}
