/*
 * Eagerly created singleton that holds the engine handles and the texture regions, font and
 * atlases the scenes draw with. prepareManager stores the engine, activity, camera, context and
 * vertex buffer manager, and must run before any load method, since each one reads the activity's
 * texture or font manager. Splash, menu and game resources load separately. For the buildable
 * atlases, regions are first registered from assets, then each atlas is built to pack them, and
 * finally it is loaded to the GPU. Other classes read the public region fields directly after the
 * matching load call.
 */
package com.welnetia.manager;

import android.content.Context;
import android.graphics.Color;

import com.soccerout.activity.GameActivity;
import com.soccerout.activity.ShakeCamera;

import java.util.Random;

import org.andengine.engine.Engine;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.debug.Debug;

public class ResourcesManager {

	// ---------------------------------------------
	// VARIABLES
	// ---------------------------------------------

	private static final ResourcesManager INSTANCE = new ResourcesManager();

	/**
	 * These stay null until prepareManager assigns them, and BaseScene copies them in its
	 * constructor.
	 */
	public Engine engine;
	public GameActivity activity;
	public ShakeCamera camera;
	public VertexBufferObjectManager vbom;
	/**
	 * Compile-time constants, so other classes can read them before prepareManager runs.
	 */
	public static final int CAMERA_WIDTH = 600;
	public static final int CAMERA_HEIGHT = 1000;
	public ITextureRegion mGameBackgroundRegion;
	/**
	 * Every loadNewGameGraphics call recreates these, and unloadGameTextures releases them.
	 */
	public BuildableBitmapTextureAtlas GameBackgroundTextureAtlas,
			EnemyTextureAtlas, GameMenuTextureAtlas, NetTextureAtlas;
	// Textures

	public ITextureRegion menu_background_region;
	public ITextureRegion splash_region;

	public ITextureRegion mLogoRegion;
	public ITextureRegion mPlayButtonRegion;
	public ITextureRegion mExitButtonRegion;
	public ITextureRegion mShareButtonRegion;
	public ITextureRegion mParticleRainRegion;
	public ITextureRegion mParticleSnowRegion;
	public ITextureRegion mParticleStarRegion;
	public ITextureRegion mBallShadowRegion;
	public ITextureRegion mTailRegion;
	public ITextureRegion mWindRegion;
	public ITextureRegion mHandRegion;
	public ITextureRegion mGoalTopRegion;
	public ITextureRegion mGoalRegion;

	public ITextureRegion mBoardMenu;
	public ITextureRegion mExitMenu;
	public ITextureRegion mRestartMenu;
	public ITextureRegion mReadyRegion;
	public ITextureRegion mGoRegion;
	public ITextureRegion mWindBoardRegion;
	public ITextureRegion mScoreBoard;
	public ITextureRegion mADBoard;
	public Font font;
	/**
	 * Each tiled region splits one image into a grid of frames, with the column and row counts
	 * fixed where it is created below.
	 */
	public ITiledTextureRegion mBallRegion;
	public ITiledTextureRegion mKeeperRegion;
	public ITiledTextureRegion soundMenuRegion;
	public ITiledTextureRegion mWBoardRegion;
	public ITiledTextureRegion mNetRegion;

	private BuildableBitmapTextureAtlas menuTextureAtlas;
	private BuildableBitmapTextureAtlas menuOtherAtlas;
	private BitmapTextureAtlas splashTextureAtlas;
	private Random mRandom;
	public Context context;

	// ---------------------------------------------
	// CLASS LOGIC
	// ---------------------------------------------

	public void loadMenuResources() {
		// Graphics come before fonts, and each step reads activity.
		loadMenuGraphics();
		loadMenuAudio();
		loadMenuFonts();
	}

	public void loadGameResources() {
		// Each call picks a background at random, so repeated calls can show a different
		// background.
		loadNewGameGraphics();
		loadGameFonts();
	}

	private void loadMenuGraphics() {
		// The base path is a static factory setting shared by every caller, so it is set again
		// before each group. Here "logo.png" resolves to "gfx/menu/logo.png".
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/menu/");
		// This 1024 by 1024 atlas holds only the menu background. The logo and buttons go in a
		// second atlas of the same size.
		menuTextureAtlas = new BuildableBitmapTextureAtlas(
				activity.getTextureManager(), 1024, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		menu_background_region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(menuTextureAtlas, activity,
						"menu_background.png");

		menuOtherAtlas = new BuildableBitmapTextureAtlas(
				activity.getTextureManager(), 1024, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mLogoRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(menuOtherAtlas, activity, "logo.png");
		mPlayButtonRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(menuOtherAtlas, activity, "play.png");
		// Two columns and one row give tile indices 0 and 1.
		soundMenuRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(menuOtherAtlas, activity,
						"menu_sound.png", 2, 1);
		mExitButtonRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(menuOtherAtlas, activity, "exit.png");
		mShareButtonRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(menuOtherAtlas, activity, "share.png");

		// Build packs the registered sources and fixes their texture coordinates, so it must come
		// before load. The arguments (0, 0, 1) mean no border spacing, no source spacing and one
		// pixel of padding per source.
		try {
			this.menuTextureAtlas
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 0, 1));
			this.menuTextureAtlas.load();
			// If building the first atlas throws, this second atlas is neither built nor loaded,
			// and the exception is only logged.
			this.menuOtherAtlas
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 0, 1));
			this.menuOtherAtlas.load();
		} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}
	}

	private void loadMenuAudio() {

	}

	private void loadMenuFonts() {
		// With this base path the font below resolves to "font/font.ttf".
		FontFactory.setAssetBasePath("font/");
		// This texture holds the rendered glyphs of the size 28, antialiased, white font.
		// font.load uploads it.
		final ITexture mainFontTexture = new BitmapTextureAtlas(
				activity.getTextureManager(), 1024, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		font = FontFactory.createFromAsset(activity.getFontManager(),
				mainFontTexture, activity.getAssets(), "font.ttf", 28, true,
				Color.WHITE);
		font.load();
	}

	private void loadNewGameGraphics() {
		mRandom = new Random();
		// nextInt(3) returns 0 to 2, so t runs from 1 to 3 and the default branch is never taken.
		// For example, a draw of 1 gives t = 2 and loads back2.png.
		int t = mRandom.nextInt(3) + 1;
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/main/");
		GameBackgroundTextureAtlas = new BuildableBitmapTextureAtlas(
				activity.getTextureManager(), 1024, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		switch (t) {
		case 1:
			mGameBackgroundRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
					GameBackgroundTextureAtlas, activity, "back1.png");
			break;
		case 2:
			mGameBackgroundRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
					GameBackgroundTextureAtlas, activity, "back2.png");
			break;
		case 3:
			mGameBackgroundRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
					GameBackgroundTextureAtlas, activity, "back3.png");
			break;
		default:
			break;
		}

		// The regions down to the menu group share this atlas. If they cannot all be packed into
		// 1024 by 1024, build throws and no game atlas is loaded.
		EnemyTextureAtlas = new BuildableBitmapTextureAtlas(
				activity.getTextureManager(), 1024, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Five columns by three rows give 15 ball frames, indices 0 to 14.
		mBallRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(EnemyTextureAtlas, activity, "balls.png",
						5, 3);
		mBallShadowRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(EnemyTextureAtlas, activity, "shadow.png");
		mTailRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				EnemyTextureAtlas, activity, "tail.png");
		mGoalTopRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				EnemyTextureAtlas, activity, "goaltop.png");
		mGoalRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				EnemyTextureAtlas, activity, "goal.png");
		// A 6 by 6 grid gives 36 keeper frames.
		mKeeperRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(EnemyTextureAtlas, activity,
						"keeper.png", 6, 6);
		mParticleRainRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(EnemyTextureAtlas, activity, "rain.png");
		mParticleSnowRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(EnemyTextureAtlas, activity, "snow.png");
		mParticleStarRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(EnemyTextureAtlas, activity, "star.png");
		mWindRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				EnemyTextureAtlas, activity, "wind.png");
		mWindBoardRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(EnemyTextureAtlas, activity, "windboard.png");
		mHandRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				EnemyTextureAtlas, activity, "hand.png");
		mWBoardRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(EnemyTextureAtlas, activity,
						"wboard.png", 3, 1);
		// Menu
		GameMenuTextureAtlas = new BuildableBitmapTextureAtlas(
				activity.getTextureManager(), 1024, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mBoardMenu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				GameMenuTextureAtlas, activity, "menuboard.png");
		mExitMenu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				GameMenuTextureAtlas, activity, "menu_exit.png");
		mRestartMenu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				GameMenuTextureAtlas, activity, "menu_reset.png");
		mReadyRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				GameMenuTextureAtlas, activity, "ready.png");
		mGoRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				GameMenuTextureAtlas, activity, "go.png");
		mScoreBoard = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				GameMenuTextureAtlas, activity, "scoreboard.png");
		mADBoard = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				GameMenuTextureAtlas, activity, "adboard.png");
		// Net
		NetTextureAtlas = new BuildableBitmapTextureAtlas(
				activity.getTextureManager(), 1024, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Four columns by two rows give 8 net frames, in an atlas of their own.
		mNetRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(NetTextureAtlas, activity, "net.png", 4,
						2);
		// All four atlases are built before any is loaded. A build failure in any of them
		// therefore leaves every game atlas unloaded, while the region fields stay assigned and
		// the exception is only logged.
		try {
			// The background atlas uses zero padding, unlike the other three.
			this.GameBackgroundTextureAtlas
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 0, 0));
			this.EnemyTextureAtlas
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 0, 1));
			this.GameMenuTextureAtlas
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 0, 1));
			this.NetTextureAtlas
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 0, 1));

			this.GameBackgroundTextureAtlas.load();
			this.EnemyTextureAtlas.load();
			this.GameMenuTextureAtlas.load();
			this.NetTextureAtlas.load();
		} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}

	}

	private void loadGameFonts() {

	}

	public void loadSplashScreen() {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		// This plain atlas is not buildable, so the splash is placed explicitly at (0, 0). It uses
		// BILINEAR without premultiplied alpha, unlike the other atlases.
		splashTextureAtlas = new BitmapTextureAtlas(
				activity.getTextureManager(), 256, 256,
				TextureOptions.BILINEAR);
		splash_region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(splashTextureAtlas, activity, "splash.png", 0,
						0);
		splashTextureAtlas.load();
	}

	public void unloadSplashScreen() {
		// This throws NullPointerException if loadSplashScreen has not run. The region is cleared
		// after unloading.
		splashTextureAtlas.unload();
		splash_region = null;
	}

	/**
	 * loadGameResources must have run first. Each call to it creates new atlases, so unloading
	 * here lets the previous ones release their GPU memory.
	 */
	public void unloadGameTextures() {
		GameBackgroundTextureAtlas.unload();
		EnemyTextureAtlas.unload();
		GameMenuTextureAtlas.unload();
		NetTextureAtlas.unload();
		// System.gc only asks the VM to collect the dropped objects.
		System.gc();
	}

	public void unloadMenuTextures() {
		// Only the atlas holding the menu background is unloaded, and menuOtherAtlas stays loaded.
		// loadMenuTextures reloads this same atlas, so the pair needs loadMenuResources to have
		// run first.
		menuTextureAtlas.unload();
	}

	public void loadMenuTextures() {
		menuTextureAtlas.load();
	}

	/**
	 * @param engine
	 * @param activity
	 * @param camera
	 * @param context
	 * @param vbom
	 * 
	 *            <br>
	 *            <br>
	 *            We use this method at beginning of game loading, to prepare
	 *            Resources Manager properly, setting all needed parameters, so
	 *            we can latter access them from different classes (eg.
	 *            scenes)
	 */
	public static void prepareManager(Engine engine, GameActivity activity,
			ShakeCamera camera, Context context,
			VertexBufferObjectManager vbom) {
		// Nothing is loaded here. The values are only stored on the shared instance.
		getInstance().engine = engine;
		getInstance().activity = activity;
		getInstance().camera = camera;
		getInstance().vbom = vbom;
		getInstance().context = context;
	}

	// ---------------------------------------------
	// GETTERS AND SETTERS
	// ---------------------------------------------

	public static ResourcesManager getInstance() {
		return INSTANCE;
	}

}
