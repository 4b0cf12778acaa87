/*
 * Loads one enemy sheet, chosen by number, three times at two scales and cuts each copy into a
 * nine-frame animated sprite for the caller to fetch and paint. loadEnemy must run before
 * createSprites, and createSprites before the getters and draw methods. The draw methods do not
 * catch exceptions.
 */
package unnamed;

import syralix.Assets;
import syralix.GameScreen;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class Enemy {
	
	private GameScreen canvas;
	private Image enemyImage1;
	private Image enemyImage2;
	private Image enemyImage3;
	
	private Sprite enemySprite1;
	private Sprite enemySprite2;
	private Sprite enemySprite3;
	
	private int screenWidth;
	private int screenHeight;
	
	public Enemy(GameScreen screen, int numEnemies) {
		canvas = screen;
	}
	
	public  final void loadEnemy(int enemy)
	{
		try
		{
			screenWidth = canvas.getWidth();
			screenHeight = canvas.getHeight();
			
			// each image is a strip of 9 frames
			enemyImage1 = Assets.scaleImage(Image.createImage("/res/items/enemy/enemy-"+enemy+".png"), 9*(int)(0.10312500000000002 * screenWidth), (int)(0.14053333333333337 * screenHeight));
			enemyImage2 = Assets.scaleImage(Image.createImage("/res/items/enemy/enemy-"+enemy+".png"), 9*(int)(0.10312500000000002 * screenWidth), (int)(0.14053333333333337 * screenHeight));
			// Same sheet as sprites 1 and 2, but with a smaller frame size.
			enemyImage3 = Assets.scaleImage(Image.createImage("/res/items/enemy/enemy-"+enemy+".png"), 9*(int)(0.0875 * screenWidth), (int)(0.11666666666666668 * screenHeight));
		} catch (Exception e) {
			System.out.println("exception while loading enemy: "+e);
		}
	}
	
	public  final void createSprites()
	{
		try
		{
			// Sprite needs the image width to be a whole multiple of the frame width; 297 / 9 = 33
			// fits exactly, provided the scaled image has the requested width.
			enemySprite1 = new Sprite(enemyImage1,enemyImage1.getWidth()/9,enemyImage1.getHeight());
			enemySprite2 = new Sprite(enemyImage2,enemyImage2.getWidth()/9,enemyImage2.getHeight());
			enemySprite3 = new Sprite(enemyImage3,enemyImage3.getWidth()/9,enemyImage3.getHeight());
		} catch (Exception e)
		{
			System.out.println("in enemy.java   "+e);
		}
	}
	
	public  final Sprite getEnemySprite1()
	{
		return enemySprite1;
	}
	
	public  final Sprite getEnemySprite2()
	{
		return enemySprite2;
	}
	
	public  final Sprite getEnemySprite3()
	{
		return enemySprite3;
	}
	
	public  final void drawEnemy1(Graphics g)
	{
		enemySprite1.paint(g);
	}
	
	public  final void drawEnemy2(Graphics g)
	{
		enemySprite2.paint(g);
	}
	
	public  final void drawEnemy3(Graphics g)
	{
		enemySprite3.paint(g);
	}
	
}
