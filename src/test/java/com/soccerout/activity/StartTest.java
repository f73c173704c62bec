/*
 * Checks the state right after launch: the main menu is both the scene manager's current scene and
 * the engine's scene, its sound button shows tile 0, and the menu music is playing.
 */
package com.soccerout.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.welnetia.manager.SceneManager;
import com.welnetia.scene.MainMenuScene;

import org.andengine.audio.music.Music;
import org.junit.Test;

public class StartTest extends GameTestBase {
	@Test
	public void startShowsTheMenuWithMusicPlaying() throws Exception {
		assertTrue(SceneManager.getInstance().getCurrentScene() instanceof MainMenuScene);
		assertEquals(activity.getEngine().getScene(), SceneManager.getInstance().getCurrentScene());
		assertEquals(0, ((MainMenuScene) SceneManager.getInstance().getCurrentScene()).soundMenu.getCurrentTileIndex());
		final Music music = field(com.welnetia.manager.SFXManager.getInstance(), "mMusic");
		assertTrue(music.isPlaying());
	}
}
