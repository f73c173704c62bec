/*
 * Sets up the engine with a fixed-portrait ShakeCamera and hands the engine, camera and context to
 * ResourcesManager. It then returns the splash scene while a one-shot timer moves to the main menu
 * after two seconds. The engine calls onCreateEngineOptions, onCreateResources and onCreateScene
 * in that order, so the camera exists before ResourcesManager is prepared, and resources exist
 * before any scene. The back key goes to whichever scene SceneManager holds, and music follows the
 * activity's pause and resume. The ad methods pass straight through to the one AdService the
 * activity owns.
 */
package com.soccerout.activity;

import android.view.KeyEvent;

import com.soccerout.ads.AdService;
import com.welnetia.base.GameData;
import com.welnetia.manager.ResourcesManager;
import com.welnetia.manager.SFXManager;
import com.welnetia.manager.SceneManager;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.SimpleBaseGameActivity;

/**
 * The launcher activity: builds the engine and its camera, prepares ResourcesManager, shows the
 * splash and then the main menu, and drives the ads.
 */
public class GameActivity extends SimpleBaseGameActivity {

	// Draws the physics bodies over the game scene when on.
	public static final boolean DEBUG = false;

	// Seconds the splash shows before the main menu.
	private static final float SPLASH_SECONDS = 2f;

	/**
	 * A field, so the same instance goes both into the engine options and to ResourcesManager; the
	 * tests cast the engine's camera back to ShakeCamera to ask whether it is shaking.
	 */
	private ShakeCamera camera;
	private final AdService ads = new AdService();

	@Override
	public EngineOptions onCreateEngineOptions() {
		// Origin at 0, 0 spanning the fixed game size, which is the coordinate space every scene
		// places its entities in.
		camera = new ShakeCamera(0, 0, ResourcesManager.CAMERA_WIDTH, ResourcesManager.CAMERA_HEIGHT);
		return new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED, camera);
	}

	@Override
	protected void onCreateResources() {
		// Before any scene or SFXManager is built: both read what this sets.
		ResourcesManager.prepareManager(mEngine, this, camera, getApplicationContext(), getVertexBufferObjectManager());
		showBannerAds();
	}

	@Override
	protected Scene onCreateScene() {
		// Music plays from the splash on, unless the saved switch has muted it (as in onResume).
		SFXManager.resumeMusic();
		mEngine.registerUpdateHandler(new TimerHandler(SPLASH_SECONDS, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				// Removed so that the spent handler is no longer updated each frame once the menu
				// is built.
				mEngine.unregisterUpdateHandler(pTimerHandler);
				SceneManager.getInstance().createMenuScene(mEngine);
			}
		}));
		return SceneManager.getInstance().createSplashScene();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Always consumed, so the system never sees back and the activity never finishes from
			// it; each scene decides what back does, and the splash ignores it.
			SceneManager.getInstance().getCurrentScene().onBackKeyPressed();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		SFXManager.pauseMusic();
	}

	@Override
	protected void onResume() {
		super.onResume();
		SFXManager.resumeMusic();
	}

	/**
	 * Stores the best score and the music and sound switches.
	 */
	public void savePreferences() {
		GameData.getInstance().saveBestScore();
	}

	public AdService getAds() {
		return ads;
	}

	public void loadInterstitialAds() {
		ads.loadInterstitial();
	}

	public void showInterstitialAds() {
		ads.showInterstitial();
	}

	public void showBannerAds() {
		ads.showBanner();
	}

	public void hideBannerAds() {
		ads.hideBanner();
	}
}
