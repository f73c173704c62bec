/*
 * The base for the Robolectric game tests. Each test gets a fresh GameActivity built through the
 * full lifecycle, with sounds unmuted and 2.5 s of frames so the 2 s splash timer has passed. The
 * helpers advance time through Host, reach the game scene by tapping Play, check on-screen
 * overlap, and read private fields by reflection.
 */
package com.soccerout.activity;

import com.welnetia.manager.SFXManager;
import com.welnetia.manager.SceneManager;
import com.welnetia.scene.GameScene;
import com.welnetia.tiledmap.ADboard;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts GameActivity as the host does and lets the splash pass, so each test begins on the main
 * menu. Time passes frame by frame, without waiting in real time.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
	/**
	 * Game coordinates of the menu's Play button, with y pointing up.
	 */
	protected static final float PLAY_X = 100, PLAY_Y = 550;
	// Where the first ball stops after rolling in from the left.
	protected static final float FIRST_BALL_X = 174, FIRST_BALL_Y = 400;

	protected ActivityController<GameActivity> controller;
	protected GameActivity activity;

	@Before
	public void startGame() throws Exception {
		// These outlive an activity, as in a process that goes on; each test starts them afresh.
		ADboard.isexitmenushowed = false;
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		activity = controller.get();
		// Set after setup, so these values override whatever the activity read while starting.
		SFXManager.getInstance().mSoundsMuted = false;
		SFXManager.getInstance().mMusicMuted = false;
		// Longer than the 2 s SPLASH_SECONDS, so the main menu is current when the test body
		// starts.
		frames(2.5f);
	}

	protected void frames(final float seconds) throws InterruptedException {
		Host.passTime(seconds, false);
	}

	protected GameScene gameScene() {
		return (GameScene) SceneManager.getInstance().getCurrentScene();
	}

	/** Play, then Ready and Go, until the first ball has stopped. */
	protected GameScene playUntilFirstBallStops() throws InterruptedException {
		Host.tap(activity, PLAY_X, PLAY_Y);
		// Ten seconds covers Ready, Go and the first ball rolling in to FIRST_BALL_X,
		// FIRST_BALL_Y.
		frames(10);
		return gameScene();
	}

	/** The entity overlaps the 600 x 1000 screen. */
	protected static boolean inView(final Object entity) {
		final float[] b = ((org.andengine.entity.Entity) entity).getSceneBounds();
		// Indices 0 and 2 are taken as the x extent and 1 and 3 as the y extent; the entity must
		// overlap 0..600 and 0..1000, and merely touching an edge does not count.
		return b[0] < 600 && b[2] > 0 && b[1] < 1000 && b[3] > 0;
	}

	@SuppressWarnings("unchecked")
	protected static <T> T field(final Object owner, final String name) throws Exception {
		// getDeclaredField looks only in the owner's exact class, so a field declared in a
		// superclass is not found.
		final Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return (T) field.get(owner);
	}
}
