/*
 * Loads a full-screen backdrop and nine scenery images, each scaled to a fraction of the canvas
 * size. It wraps the nine images in sprites, places them, and paints each one on request. The
 * calls must run in the order loadLayers, createSprites, positionSprites: the second needs the
 * loaded images, and the third needs the sprites, the screen size and the ninth image width saved
 * by the first. Every public method catches and prints its own exceptions, so a failure leaves
 * later fields null and the caller keeps running.
 */
package unnamed;

import syralix.Assets;
import syralix.GameScreen;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class Background {

	private GameScreen canvas;
	/**
	 * Scaled to exactly the canvas size and painted by drawBackground.
	 */
	private Image backgroundImage;
	
	private Image layerImage1;
	private Image layerImage2;
	private Image layerImage3;
	private Image layerImage4;
	private Image layerImage5;
	private Image layerImage6;
	private Image layerImage7;
	private Image layerImage8;
	private Image layerImage9;
	
	private Sprite layerSprite1;
	private Sprite layerSprite2;
	private Sprite layerSprite3;
	private Sprite layerSprite4;
	private Sprite layerSprite5;
	private Sprite layerSprite6;
	private Sprite layerSprite7;
	private Sprite layerSprite8;
	private Sprite layerSprite9;
	
	/**
	 * Canvas size captured by loadLayers and reused by positionSprites, so a resize after loading
	 * is not seen until loadLayers runs again.
	 */
	private int screenWidth;
	private int screenHeight;
	
	public Background(GameScreen screen) {
		canvas = screen;
	}
	
	public  final void loadLayers()
	{
		screenWidth = canvas.getWidth();
		screenHeight = canvas.getHeight();
		
		try {
			backgroundImage = Assets.scaleImage(Image.createImage("/res/items/backgrounds/BG.png"), screenWidth, screenHeight);
			
			// Each size is a fixed fraction of the canvas, truncated to int; on 320x240, layer 1
			// becomes (int)59.6 = 59 by (int)30.4 = 30 pixels.
			layerImage1 = Assets.scaleImage(Image.createImage("/res/items/back/1.png"), (int)(0.18625 * screenWidth), (int)(0.12666666666666665 * screenHeight));
			layerImage2 = Assets.scaleImage(Image.createImage("/res/items/back/2.png"), (int)(0.175625 * screenWidth), (int)(0.07083333333333333 * screenHeight));
			layerImage3 = Assets.scaleImage(Image.createImage("/res/items/back/3.png"), (int)(0.160625 * screenWidth), (int)(0.08333333333333331 * screenHeight));
			layerImage4 = Assets.scaleImage(Image.createImage("/res/items/back/4.png"), (int)(0.145625 * screenWidth), (int)(0.07083333333333333 * screenHeight));
			layerImage5 = Assets.scaleImage(Image.createImage("/res/items/back/5.png"), (int)(0.25875 * screenWidth), (int)(0.1 * screenHeight));
			layerImage6 = Assets.scaleImage(Image.createImage("/res/items/back/6.png"), (int)(0.159375 * screenWidth), (int)(0.2041666666666667 * screenHeight));
			layerImage7 = Assets.scaleImage(Image.createImage("/res/items/back/7.png"), (int)(0.306875 * screenWidth), (int)(0.10416666666666669 * screenHeight));
			layerImage8 = Assets.scaleImage(Image.createImage("/res/items/back/8.png"), (int)(0.159375 * screenWidth), (int)(0.2041666666666667 * screenHeight));
			layerImage9 = Assets.scaleImage(Image.createImage("/res/items/back/9.png"), (int)(0.179375 * screenWidth), (int)(0.10916666666666668 * screenHeight));
		} catch (Exception e) {
			// One failed image skips the remaining loads in this try, so the later layer images
			// stay null.
			System.out.println("Exception in loading Background   "+e);
		}
	}
	
	public final void drawBackground(Graphics g)
	{
		try
		{
			// An anchor of 0 is treated as TOP|LEFT, so the scaled backdrop covers the canvas from
			// its origin.
			g.drawImage(backgroundImage, 0, 0, 0);
		} catch (Exception e)
		{
			System.out.println("Exception while loading BackGround:  "+e);
		}
	}
	
	public final void createSprites()
	{
		try
		{
			// A Sprite cannot be built from a null image, so an image that failed in loadLayers
			// stops the loop here and leaves this sprite and all later sprites null.
			layerSprite1 = new Sprite(layerImage1);
			layerSprite2 = new Sprite(layerImage2);
			layerSprite3 = new Sprite(layerImage3);
			layerSprite4 = new Sprite(layerImage4);
			layerSprite5 = new Sprite(layerImage5);
			layerSprite6 = new Sprite(layerImage6);
			layerSprite7 = new Sprite(layerImage7);
			layerSprite8 = new Sprite(layerImage8);
			layerSprite9 = new Sprite(layerImage9);
		}
		catch (Exception e) {
			System.out.println("in createSprite: "+e);
		}
	}
	
	public final void positionSprites()
	{
		try
		{
			// positions are laid out for a 320x240 screen and scaled
			layerSprite1.setPosition(0, 107 * screenHeight/240);
			// Multiplying before dividing keeps integer precision; on 640x480, layer 2 lands at
			// 60*640/320 = 120 and 135*480/240 = 270.
			layerSprite2.setPosition(60 * screenWidth/320, 135 * screenHeight/240);
			layerSprite3.setPosition(140 * screenWidth/320, 115 * screenHeight/240);
			layerSprite4.setPosition(220 * screenWidth/320, 135 * screenHeight/240);
			layerSprite5.setPosition(80 * screenWidth/320, 170 * screenHeight/240);
			layerSprite6.setPosition(10 * screenWidth/320, 182 * screenHeight/240);
			layerSprite7.setPosition(110 * screenWidth/320, 206 * screenHeight/240);
			layerSprite8.setPosition(245 * screenWidth/320, 182 * screenHeight/240);
			// Right-aligns layer 9 and then shifts it right by 10 design pixels; on 320x240 with
			// the image 57 wide, x = 320 - 57 + 10 = 273, so it runs 10 pixels past the right
			// edge.
			layerSprite9.setPosition((screenWidth - layerImage9.getWidth())+10*screenWidth/320,144 * screenHeight/240);
		}
		catch (Exception e) {
			// A sprite that is still null makes a call above throw, and the placements after it
			// are skipped.
			System.out.println("in setPosition: "+e);
		}
	}
	
	/**
	 * Each layer has its own draw method, so the caller decides where each layer falls in the
	 * paint order; a null sprite is caught and printed.
	 */
	public final void drawLayer1(Graphics g)
	{
		try
		{
			layerSprite1.paint(g);
		}
		catch (Exception e) {
			System.out.println("in drawBack1: "+e);
		}
	}
	public final void drawLayer2(Graphics g) {
		try
		{
			layerSprite2.paint(g);	
		}
	catch (Exception e) {
			System.out.println("in drawBack2: "+e);
		}
	}
	public final void drawLayer3(Graphics g) {
		try
		{
			layerSprite3.paint(g);	
		}
	catch (Exception e) {
			System.out.println("in drawBack3: "+e);
		}
	}
	public final void drawLayer4(Graphics g) {
		try
		{
			layerSprite4.paint(g);	
		}
	catch (Exception e) {
			System.out.println("in drawBack4: "+e);
		}
	}
	public final void drawLayer5(Graphics g) {
		try
		{
			layerSprite5.paint(g);	
		}
	catch (Exception e) {
			System.out.println("in drawBack5: "+e);
		}
	}
	public final void drawLayer6(Graphics g) {
		try
		{
			layerSprite6.paint(g);	
		}
	catch (Exception e) {
			System.out.println("in drawBack6: "+e);
		}
	}
	public final void drawLayer7(Graphics g) {
		try
		{
			layerSprite7.paint(g);	
		}
	catch (Exception e) {
			System.out.println("in drawBack7: "+e);
		}
	}
	public final void drawLayer8(Graphics g) {
		try
		{
			layerSprite8.paint(g);	
		}
	catch (Exception e) {
			System.out.println("in drawBack8: "+e);
		}
	}
	public final void drawLayer9(Graphics g) {
		try
		{
			layerSprite9.paint(g);	
		}
	catch (Exception e) {
			System.out.println("in drawBack9: "+e);
		}
	}
}
