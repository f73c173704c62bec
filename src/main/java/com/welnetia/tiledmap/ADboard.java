/*
 * Provides an exit dialog with an advertisement strip, kept on a camera HUD. The rectangle itself
 * is invisible and only carries a randomly chosen ad image. init loads every texture into one
 * atlas and places the board, a background sprite and a yes button on the HUD, all off screen.
 * Each call to show flips a shared static flag. It then slides the board and ad strip on or off
 * screen over one second, while the background jumps in or out at once. Yes ends the process, and
 * tapping the ad opens a store page chosen by the random index.
 */
package com.welnetia.tiledmap;

import android.content.Intent;
import android.net.Uri;

import com.welnetia.manager.ResourcesManager;

import java.util.Random;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.debug.Debug;
import org.andengine.util.modifier.ease.EaseStrongOut;

public class ADboard extends Rectangle {
	/**
	 * Static, so the open or closed state is shared by every instance and outlives any one scene.
	 */
	public static boolean isexitmenushowed = false;

	private HUD hud;
	private Random mRandom;
	private int index;
	private Sprite menuBKSprite;
	private Sprite menuBoardSprite;
	private Sprite menuYesSprite;
	private Sprite menuNoSprite;
	private ITextureRegion mADRegion;
	private ITextureRegion mStoreRegion;
	
	private ITextureRegion mBKMenu;
	private ITextureRegion mExitBoardMenu;
	private ITextureRegion mYesMenu;
	private ITextureRegion mNoMenu;
	private BuildableBitmapTextureAtlas GamesTextureAtlas;
	private Intent intent;
	
	private int PADDING = 16;
	private VertexBufferObjectManager mVertexBufferObjectManager;

	public ADboard(float pX, float pY, float pWidth, float pHeight,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pVertexBufferObjectManager);
		// Alpha 0 hides the rectangle itself, so only its child sprites show.
		this.setAlpha(0);
		mVertexBufferObjectManager = pVertexBufferObjectManager;
	}
	
	public void init(HUD phud) {
		hud = phud;

		// nextInt(6) yields 0 to 5, so index runs from 1 to 6 inclusive. It selects both the ad
		// image file and the store page opened on a tap.
		mRandom = new Random(System.currentTimeMillis());
		index = mRandom.nextInt(6)+1;

		// The base path is a static setting of the factory, so it also applies to later asset
		// loads elsewhere that do not set their own.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("ads/");
		GamesTextureAtlas = new BuildableBitmapTextureAtlas(
				ResourcesManager.getInstance().activity.getTextureManager(),
				1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		 mADRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
		 GamesTextureAtlas,
		 ResourcesManager.getInstance().activity,"ad"+index+".png");
		 
		 mStoreRegion = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(GamesTextureAtlas,
					ResourcesManager.getInstance().activity, "store.png");
		 
		 mExitBoardMenu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				 GamesTextureAtlas,
				 ResourcesManager.getInstance().activity,"menuboard.png");
		 
		 mYesMenu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				 GamesTextureAtlas,
				 ResourcesManager.getInstance().activity,"menuyes.png");
		 
		 mNoMenu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				 GamesTextureAtlas,
				 ResourcesManager.getInstance().activity,"menuno.png");
		 
		 mBKMenu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				 GamesTextureAtlas,
		 ResourcesManager.getInstance().activity,"menubk.png");

		// Regions must be created before build packs them, and the third builder argument gives
		// each source 1 px of padding. If building fails, the error is only logged and the sprites
		// below are still created.
		try {
			GamesTextureAtlas.build(new BlackPawnTextureAtlasBuilder<>(
					0, 0, 1));
			GamesTextureAtlas.load();
		} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}
		
		menuBKSprite = new Sprite(0,0,mBKMenu,mVertexBufferObjectManager);
		// Parked far off screen until show moves it into view.
		menuBKSprite.setPosition(-1000,-1000);
		hud.attachChild(menuBKSprite);
		
		menuBoardSprite = new Sprite(0,0,mExitBoardMenu,mVertexBufferObjectManager);
		// Centred half its height below y 0, so its top edge sits on the bottom edge of the
		// screen.
		menuBoardSprite.setPosition(300,-menuBoardSprite.getHeight()*0.5f);
		hud.attachChild(menuBoardSprite);
		
		menuYesSprite = new Sprite(0,0,mYesMenu,mVertexBufferObjectManager) {
			 @Override
             public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
                             final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

                     if(pSceneTouchEvent.isActionDown()) {
                             this.setScale(1.1f);
                     }
                     if(pSceneTouchEvent.isActionUp()) {
                             this.setScale(1f);
                             // Ends the whole process as soon as the finger lifts.
                             System.exit(0);
                     }
                     return true;
             }
		};
		// Centred on the board in the board's local coordinates, so it travels with the board.
		menuYesSprite.setPosition(menuBoardSprite.getWidth()*0.5f,menuBoardSprite.getHeight()*0.5f);
		hud.registerTouchArea(menuYesSprite);
		menuBoardSprite.attachChild(menuYesSprite);
		
		Sprite mAD = new Sprite(0,0,mADRegion,mVertexBufferObjectManager) {
			 @Override
             public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
                             final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

                     if(pSceneTouchEvent.isActionDown()) {
                             this.setScale(1.1f);
                     }
                     if(pSceneTouchEvent.isActionUp()) {
                             this.setScale(1f);
                           clickAD(index);
                     }
                     return true;
             }
		};
		// Placed below this rectangle's bottom edge in local coordinates, so it comes into view
		// only as the rectangle slides up.
		mAD.setPosition(this.getWidth()*0.5f,-mAD.getHeight()*0.5f);
		hud.registerTouchArea(mAD);
		this.attachChild(mAD);
		
		Sprite mstoreSprite =new Sprite(0,0,mStoreRegion,mVertexBufferObjectManager);
		// Pins the store badge inside the ad, 10 px in from its right and bottom edges.
		mstoreSprite.setPosition(mAD.getWidth()-mstoreSprite.getWidth()*0.5f-10,mstoreSprite.getHeight()*0.5f+10);
		mAD.attachChild(mstoreSprite);
	}
	
	/**
	 * Index values 2 to 6 all open one store page through a market URI with ACTION_VIEW. Any other
	 * value, which in practice is 1, opens a different page.
	 */
	private void clickAD(int index){
		switch(index){
		case 2: {
			intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("market://details?id=" + "com.solo10.solo"));
			ResourcesManager.getInstance().activity.startActivity(intent);
			break;
		}
		case 3:{
			intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("market://details?id=" + "com.solo10.solo"));
			ResourcesManager.getInstance().activity.startActivity(intent);
			break;
		}
		case 4:{
			intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("market://details?id=" + "com.solo10.solo"));
			ResourcesManager.getInstance().activity.startActivity(intent);
			break;
		}
		case 5:{
			intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("market://details?id=" + "com.solo10.solo"));
			ResourcesManager.getInstance().activity.startActivity(intent);
			break;
		}
		case 6:{
			intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("market://details?id=" + "com.solo10.solo"));
			ResourcesManager.getInstance().activity.startActivity(intent);
			break;
		}
		default:{
			intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("market://details?id=" + "jewels.world"));
			ResourcesManager.getInstance().activity.startActivity(intent);
			break;
		}
		}
	}
	
	private void showADBoard(){
		this.clearEntityModifiers();
		// Running moves are cleared first so a half-finished hide does not also act. The slide
		// always starts from y 0 rather than the current height and ends at 850 with a strong
		// ease-out.
		this.registerEntityModifier(new MoveModifier(1.0f,this.getX(),0,this.getX(),850,EaseStrongOut.getInstance()));
	}
	
	private void hideADBoard(){
		this.clearEntityModifiers();
		// The reverse of showADBoard: it always starts at y 850 and ends at 0.
		this.registerEntityModifier(new MoveModifier(1.0f,this.getX(),850,this.getX(),0,EaseStrongOut.getInstance()));
	}

	public void show() {
		// The flag decides the direction, so show works as a toggle: the first call opens the
		// panel and the next one closes it.
		if (!isexitmenushowed) {
			isexitmenushowed = true;
			menuBKSprite.setPosition(300, 500);
			// Scales the background to about 610 by 1010 px whatever its texture size. For
			// example, a 10 by 10 texture gets scales of 61 and 101.
			menuBKSprite.setScale(610 / menuBKSprite.getWidth(), 1010 / menuBKSprite.getHeight());
			menuBoardSprite.clearEntityModifiers();
			// The board slides from just below the screen up to 0.7 of its height plus 100. For a
			// 400 px tall board, that is from -200 up to 380.
			menuBoardSprite.registerEntityModifier(new MoveModifier(1.0f, menuBoardSprite.getX(), -menuBoardSprite.getHeight() * 0.5f,
							menuBoardSprite.getX(), menuBoardSprite.getHeight() * 0.7f+100, EaseStrongOut.getInstance()));
			showADBoard();
		} else {
			// The scale is reset before the background is parked back off screen, so the next open
			// recomputes it from the texture size.
			menuBKSprite.setScale(1);
			menuBKSprite.setPosition(-1000,-1000);
			menuBoardSprite.clearEntityModifiers();
			menuBoardSprite.registerEntityModifier(new MoveModifier(1.0f,menuBoardSprite.getX(),menuBoardSprite.getHeight()*0.7f+100,
					menuBoardSprite.getX(), -menuBoardSprite.getHeight() * 0.5f, EaseStrongOut.getInstance()));
			hideADBoard();
			isexitmenushowed = false;
		}
	}
}
