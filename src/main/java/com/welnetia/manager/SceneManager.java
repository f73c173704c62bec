/*
 * A singleton that keeps the one current BaseScene, so GameActivity can route the back key to it.
 * It performs each transition in a fixed order: load what the next scene needs, build it and set
 * it on the engine, then dispose of the old scene and drop the textures only that scene used.
 * createSplashScene alone does not set the engine's scene, because the activity returns it from
 * onCreateScene.
 */
package com.welnetia.manager;

import com.welnetia.base.BaseScene;
import com.welnetia.scene.GameScene;
import com.welnetia.scene.MainMenuScene;
import com.welnetia.scene.SplashScene;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;

/**
 * Holds the current scene and moves between the splash, the menu and the game, loading and
 * unloading their textures on the way.
 */
public class SceneManager {

	private static final SceneManager INSTANCE = new SceneManager();

	public enum SceneType {
		SCENE_SPLASH, SCENE_MENU
	}

	private BaseScene currentScene;

	public static SceneManager getInstance() {
		return INSTANCE;
	}

	public BaseScene getCurrentScene() {
		return currentScene;
	}

	/**
	 * Both must change together: the activity's back key reads currentScene, while the engine
	 * draws the scene it was given.
	 */
	private void setScene(Engine engine, BaseScene scene) {
		currentScene = scene;
		engine.setScene(scene);
	}

	/**
	 * The first scene, returned to the activity, which sets it.
	 */
	public Scene createSplashScene() {
		ResourcesManager.getInstance().loadSplashScreen();
		currentScene = new SplashScene();
		return currentScene;
	}

	/**
	 * Leaves the splash for the menu. The menu's ball uses the game's ball region, so the game
	 * resources load before the menu is built.
	 */
	public void createMenuScene(Engine engine) {
		// Held before setScene replaces currentScene, so the splash can still be disposed of after
		// the menu is live.
		BaseScene splash = currentScene;
		ResourcesManager.getInstance().loadMenuResources();
		ResourcesManager.getInstance().loadGameResources();
		setScene(engine, new MainMenuScene());
		splash.disposeScene();
		ResourcesManager.getInstance().unloadSplashScreen();
	}

	/**
	 * Play and Restart: a new game scene with freshly loaded game textures (a new background).
	 */
	public void loadGameScene(Engine engine) {
		ResourcesManager resourcesManager = ResourcesManager.getInstance();
		// The old scene goes first; when it is a previous GameScene (Restart), only the game
		// textures need dropping, and those are reloaded next.
		currentScene.disposeScene();
		if (currentScene.getSceneType() == SceneType.SCENE_MENU) {
			resourcesManager.unloadMenuTextures();
		}
		// Game textures are dropped and loaded again even when coming from the menu, which had
		// loaded them in createMenuScene.
		resourcesManager.unloadGameTextures();
		resourcesManager.loadGameResources();
		setScene(engine, new GameScene());
	}

	/**
	 * The pause menu's Exit: back to a new main menu.
	 */
	public void createMenuFromGameScene(Engine engine) {
		currentScene.disposeScene();
		ResourcesManager.getInstance().loadMenuTextures();
		setScene(engine, new MainMenuScene());
	}
}
