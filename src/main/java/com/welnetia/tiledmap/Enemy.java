/*
 * Draws an animated opponent whose clips are tile ranges of one sprite sheet, and detects when the
 * ball reaches it. A hidden child rectangle serves as the hit box and is tested against the
 * scene's ball sprite on every update. The first overlap asks the scene to rebound the ball and
 * sets touchedball so this fires only once.
 */
package com.welnetia.tiledmap;

import com.welnetia.scene.GameScene;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Enemy extends AnimatedSprite {
	private VertexBufferObjectManager mVertexBufferObjectManager;
	private Rectangle boxRectangle;
	private GameScene mScene;

	/**
	 * Each array has one duration per tile in the range it is played with. For example, catch runs
	 * tiles 4 to 17, which is 14 tiles and 14 entries, so changing a range means resizing its
	 * array.
	 */
	private static final long[] ANIMATION_STAND = new long[] { 400, 400, 400 };
	private static final long[] ANIMATION_CATCH = new long[] { 100, 100, 100,
			100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100 };
	private static final long[] ANIMATION_JUMP = new long[] { 100, 100, 100,
			100, 100, 100, 100, 100, 100, 100, 100, 100 };
	private static final long[] ANIMATION_NORMAL = new long[] { 100, 100, 100,
			100, 100, 100 };

	public Enemy(float px, float py, ITiledTextureRegion textureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager, GameScene pScene) {
		super(px, py, textureRegion, pVertexBufferObjectManager);
		mScene = pScene;
		mVertexBufferObjectManager = pVertexBufferObjectManager;
		
		// invisible hit box used to detect the ball
		boxRectangle = new Rectangle(this.getWidth()*0.5f,this.getHeight()*0.3f,32,this.getHeight()*0.4f,pVertexBufferObjectManager);
		this.attachChild(boxRectangle);
		boxRectangle.setVisible(false);
	}
	
	public void showStand(){
		this.setFlippedHorizontal(false);
		this.animate(ANIMATION_STAND, 1, 3, true);
	}

	public void showCatchLeft(){
		this.setFlippedHorizontal(false);
		this.animate(ANIMATION_CATCH, 4, 17, false);
	}
	
	public void showCatchRight(){
		// Plays the same frames as the left catch, mirrored horizontally.
		this.setFlippedHorizontal(true);
		this.animate(ANIMATION_CATCH, 4, 17, false);
	}
	public void showCatchJump(){
		this.setFlippedHorizontal(false);
		this.animate(ANIMATION_JUMP, 24, 35, false);
	}
	public void showNormal(){
		this.setFlippedHorizontal(false);
		this.animate(ANIMATION_NORMAL, 18, 23, true);
	}

	public float initx;
	public float inity;
	/**
	 * Set on first contact and never cleared in this class, so reBounceBall runs once per enemy
	 * unless other code resets this public field.
	 */
	public boolean touchedball = false;
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		if (boxRectangle.collidesWith(mScene.mBallSprite) && !touchedball) {
			touchedball = true;
			mScene.reBounceBall();
		}
		super.onManagedUpdate(pSecondsElapsed);
	}

}
