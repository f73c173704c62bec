/*
 * Builds the main menu scene and wires up its buttons: a sound toggle and a share button in the
 * top-right corner, a logo carrying an animated ball, and play and exit buttons along the left
 * edge. Player settings are loaded first so the sound toggle can start in the saved state. The
 * exit panel lives on a camera HUD that is created last, and both the exit button and the back key
 * slide it in and out. Each button grows to 110% when pressed, acts only when the finger lifts,
 * and returns true so the touch is consumed.
 */
package com.welnetia.scene;

import android.content.Intent;

import com.welnetia.base.BaseScene;
import com.welnetia.base.GameData;
import com.welnetia.manager.ResourcesManager;
import com.welnetia.manager.SFXManager;
import com.welnetia.manager.SceneManager;
import com.welnetia.tiledmap.ADboard;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

public class MainMenuScene extends BaseScene implements IOnSceneTouchListener {

	public Sprite logo;
	public Sprite playbutton;
	public Sprite exitbutton;
	public Sprite sharebutton;
	private AnimatedSprite ball;
	public AnimatedSprite soundMenu;

	private HUD hud;
	private ADboard mADboard;
	
	@Override
	public void createScene() {
		// GameData must be initialised before the music switch is read further down.
		GameData.getInstance().init(resourcesManager.context);
		
		// Attached first so every later child draws on top of it.
		createBackground();

		soundMenu = new AnimatedSprite(0, 0, resourcesManager.soundMenuRegion,
				vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Tile 0 shows sound on and tile 1 shows muted. Each release flips between them
				// and mutes or unmutes sound effects and music together.
				if (pSceneTouchEvent.isActionUp()) {
					if (getCurrentTileIndex() == 0) {
						setCurrentTileIndex(1);
						SFXManager.pauseMusic();					
						SFXManager.setSoundMuted(true);
						SFXManager.setMusicMuted(true);
					} else {
						setCurrentTileIndex(0);
						SFXManager.setSoundMuted(false);
						SFXManager.setMusicMuted(false);
						SFXManager.playMusic();		
					}
				}
				return true;
			}
		};
		
		// Sprites are positioned by their centre, so subtracting half the size places the toggle
		// flush against the right and top edges of the camera.
		soundMenu.setPosition(ResourcesManager.CAMERA_WIDTH
				- soundMenu.getWidth() * 0.5f, ResourcesManager.CAMERA_HEIGHT
				- soundMenu.getHeight() * 0.5f);
		registerTouchArea(soundMenu);
		attachChild(soundMenu);
		
		// Sets the toggle's starting tile from the saved music setting, and pauses the music when
		// that setting is off.
		if (!GameData.getInstance().getmMusicSwitch()) {
			soundMenu.setCurrentTileIndex(1);
			SFXManager.pauseMusic();
		} else {
			soundMenu.setCurrentTileIndex(0);
		}
		
		 // Placed one toggle-width plus 10 px to the left of the sound toggle, at the same height.
		 sharebutton = new Sprite(soundMenu.getX()-soundMenu.getWidth()-10,ResourcesManager.CAMERA_HEIGHT
					- soundMenu.getHeight() * 0.5f,resourcesManager.mShareButtonRegion,vbom) {
			 
			 @Override
				public boolean onAreaTouched(TouchEvent pTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {

					if (pTouchEvent.isActionDown()) {
						this.setScale(1.1f);
					}
					if (pTouchEvent.isActionUp()) {
						this.setScale(1.0f);

						// Sends the best score and a store link built from this app's package name
						// as plain text. It goes through the system chooser, whose title is the
						// activity title followed by SHARE.
						Intent sendIntent = new Intent(Intent.ACTION_SEND);
				        sendIntent.setType("text/plain");
				        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "SHARE FUNNY GAME");
				        sendIntent.putExtra(Intent.EXTRA_TEXT, "My best score is "+String.valueOf(GameData.getInstance().bestscore)+" #Stickman Free Kick# \n" +
				        		"Coming to challenge me!\n" +
				        		"https://play.google.com/store/apps/details?id="+resourcesManager.activity.getApplicationContext().getPackageName());
				        sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				        resourcesManager.activity.startActivity(Intent.createChooser(sendIntent, resourcesManager.activity.getTitle()+" SHARE"));
					}
					return true;
				}
		 };
		registerTouchArea(sharebutton);
		attachChild(sharebutton);
		

		logo = new Sprite(300, 750,resourcesManager.mLogoRegion, vbom);
		attachChild(logo);

		sortChildren();

		// Attached to the logo, so 233, 34 are in the logo's own coordinates and the ball moves
		// with it. Each frame lasts 100 ms and the animation loops.
		ball = new AnimatedSprite(233, 34, resourcesManager.mBallRegion, vbom);
		logo.attachChild(ball);
		ball.animate(100, true);

		playbutton = new Sprite(0, 0, resourcesManager.mPlayButtonRegion, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (pTouchEvent.isActionDown()) {
					this.setScale(1.1f);
				}
				if (pTouchEvent.isActionUp()) {
					this.setScale(1.0f);
					// Ads are prepared and the banner is hidden before the game scene is
					// requested.
					resourcesManager.activity.loadInterstitialAds();
					resourcesManager.activity.hideBannerAds();
					SceneManager.getInstance().loadGameScene(engine);
				}
				return true;
			}
		};
		// An x of half the width puts the button's left edge on the screen's left edge.
		playbutton.setPosition(playbutton.getWidth() * 0.5f, 550);
		registerTouchArea(playbutton);
		attachChild(playbutton);

		exitbutton = new Sprite(0, 0, resourcesManager.mExitButtonRegion, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (pTouchEvent.isActionDown()) {
					this.setScale(1.1f);
				}
				if (pTouchEvent.isActionUp()) {
					this.setScale(1.0f);
					// Toggles the exit panel. mADboard is only assigned in createHUD, which
					// createScene calls last.
					mADboard.show();
				}
				return true;
			}
		};
		exitbutton.setPosition(exitbutton.getWidth() * 0.5f, 430);
		registerTouchArea(exitbutton);
		attachChild(exitbutton);
		
		createHUD();
	}
	
	/**
	 * The ad rectangle spans the camera width and is 128 px tall. It starts centred half its
	 * height below y 0, so it lies just off the bottom of the screen. init attaches the panel's
	 * sprites and touch areas to the HUD, and setting the HUD on the camera draws it above the
	 * scene.
	 */
	private void createHUD() {
		hud = new HUD();
		mADboard = new ADboard(0, 0, ResourcesManager.CAMERA_WIDTH, 128,vbom);
		mADboard.setPosition(300,-mADboard.getHeight()*0.5f);
		mADboard.init(hud);
		hud.attachChild(mADboard);
		resourcesManager.camera.setHUD(hud);
	}

	/**
	 * Returning false leaves scene touches unconsumed.
	 */
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		return false;
	}

	@Override
	public void onBackKeyPressed() {
		// Calls the same toggle as the exit button, so a second back press hides the panel again.
		mADboard.show();
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_MENU;
	}

	@Override
	public void disposeScene() {
		// Children, modifiers, update handlers and touch areas are all released before the scene
		// itself is disposed.
		detachChildren();
		clearEntityModifiers();
		clearUpdateHandlers();
		clearTouchAreas();
		this.dispose();
		System.gc();
	}

	private void createBackground() {
		attachChild(new Sprite(300, 500,
				resourcesManager.menu_background_region, vbom));
	}
}
