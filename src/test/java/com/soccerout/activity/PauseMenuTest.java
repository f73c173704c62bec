/*
 * Tests the pause menu that back opens during a game. The scene stops updating and the ball stands
 * still, and a second back resumes with the countdown it had, even though the clock moved on. Back
 * during Ready keeps the full 90-second round. Restart builds a new game scene at score zero, and
 * Exit returns to the main menu with the best score stored.
 */
package com.soccerout.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.welnetia.base.GameData;
import com.welnetia.manager.SceneManager;
import com.welnetia.scene.GameScene;
import com.welnetia.scene.MainMenuScene;

import org.junit.Test;

public class PauseMenuTest extends GameTestBase {
	@Test
	public void backFreezesTheGameAndResumesWithTheTimeLeft() throws Exception {
		Host.tap(activity, PLAY_X, PLAY_Y);
		frames(3.8f);
		final GameScene scene = gameScene();
		Host.back(activity);
		final float x = scene.mBallSprite.getX();
		final int left = GameData.getInstance().countdown;
		frames(0.9f);
		assertTrue(scene.isIgnoreUpdate());
		assertEquals(x, scene.mBallSprite.getX(), 0);
		assertTrue(inView(field(scene, "boardMenu")));
		// Moves the recorded start 5 s earlier, as if time had passed during the pause; the
		// countdown must still read what it had before pausing.
		GameData.getInstance().mCountTime -= 5000;
		Host.back(activity);
		frames(0.05f);
		assertEquals(left, GameData.getInstance().countdown);
		frames(1.05f);
		assertFalse(inView(field(scene, "boardMenu")));
		// The ball moved by more than half a pixel, so play really resumed.
		assertNotEquals(x, scene.mBallSprite.getX(), 0.5);
	}

	@Test
	public void backDuringReadyKeepsTheWholeRound() throws Exception {
		// As the last round left it at game over.
		GameData.getInstance().countdown = 0;
		Host.tap(activity, PLAY_X, PLAY_Y);
		frames(1);
		Host.back(activity);
		frames(0.9f);
		Host.back(activity);
		frames(3);
		assertFalse(gameScene().isIgnoreUpdate());
		// The round starts at 90 here, so no seconds were spent during Ready or the pause.
		assertEquals(90, GameData.getInstance().countdown);
	}

	@Test
	public void restartStartsAtZeroAndExitSavesTheBest() throws Exception {
		Host.tap(activity, PLAY_X, PLAY_Y);
		frames(1);
		final GameScene first = gameScene();
		GameData.getInstance().score = 3;
		Host.back(activity);
		frames(0.9f);
		// The pause menu's Restart button.
		Host.tap(activity, 401, 902);
		assertNotSame(first, gameScene());
		assertSame(gameScene(), activity.getEngine().getScene());
		assertEquals(0, GameData.getInstance().score);
		Host.back(activity);
		frames(0.9f);
		GameData.getInstance().bestscore = 4;
		// The pause menu's Exit; bestscore was changed just before, so finding 4 in storage shows
		// that Exit saved it.
		Host.tap(activity, 184, 902);
		assertTrue(SceneManager.getInstance().getCurrentScene() instanceof MainMenuScene);
		assertEquals(4, activity.getSharedPreferences("gamedata", 0).getInt("bestscore", 0));
	}
}
