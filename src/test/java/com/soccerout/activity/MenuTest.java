/*
 * Tests the main menu of a started activity. The sound button mutes music and sounds, and that
 * state survives an activity rebuild, a pause and a resume. Share sends a chooser carrying the
 * stored best score. The exit button and back both toggle the exit board, and its yes button ends
 * the process. The board's ad opens a store listing chosen by the board's index. Play switches to
 * a game scene at score zero with an interstitial loaded and the banner hidden. restart tears the
 * activity down and builds a new one while the process, and with it the singletons and
 * preferences, carries on.
 */
package com.soccerout.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.welnetia.base.GameData;
import com.welnetia.manager.SFXManager;
import com.welnetia.manager.SceneManager;
import com.welnetia.scene.GameScene;
import com.welnetia.scene.MainMenuScene;

import org.andengine.audio.music.Music;
import org.andengine.entity.Entity;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.robolectric.Robolectric;

public class MenuTest extends GameTestBase {
	private int soundTile() {
		// Tile 0 shows sound on and tile 1 shows muted, as the asserts after each tap expect.
		return ((MainMenuScene) SceneManager.getInstance().getCurrentScene()).soundMenu.getCurrentTileIndex();
	}

	private boolean musicPlaying() throws Exception {
		return ((Music) field(SFXManager.getInstance(), "mMusic")).isPlaying();
	}

	private Entity board() {
		// The exit board is taken to be the HUD's last child.
		return activity.getEngine().getCamera().getHUD().getLastChild();
	}

	private void restart() throws Exception {
		controller.pause().stop().destroy();
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		activity = controller.get();
	}

	@Test
	public void soundButtonMutesAndTheNextStartKeepsIt() throws Exception {
		// The sound button, near the top right corner with y pointing up.
		Host.tap(activity, 560, 960);
		assertTrue(SFXManager.isSoundMuted() && SFXManager.isMusicMuted());
		assertFalse(musicPlaying());
		assertEquals(1, soundTile());
		// The new activity builds everything again, so the muted state has to come back from what
		// was stored.
		restart();
		assertFalse(musicPlaying());
		frames(2.5f);
		assertEquals(1, soundTile());
		assertFalse(musicPlaying());
		// The lifecycle resume calls SFXManager.resumeMusic, which must leave the music stopped
		// while muted.
		controller.pause().resume();
		assertFalse(musicPlaying());
		Host.tap(activity, 560, 960);
		assertFalse(SFXManager.isSoundMuted() || SFXManager.isMusicMuted());
		assertTrue(musicPlaying());
	}

	@Test
	public void shareSendsTheSavedBestScoreAndTheStoreLink() throws Exception {
		// Written straight into the file before the rebuild, so the 37 has to come from the new
		// activity reading storage rather than from memory.
		activity.getSharedPreferences("gamedata", 0).edit().putInt("bestscore", 37).commit();
		restart();
		frames(2.5f);
		Host.tap(activity, 470, 960);
		final Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		final Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		final String text = send.getStringExtra(Intent.EXTRA_TEXT);
		// The space after 37 rules out a longer number such as 370.
		assertTrue(text, text.contains("score is 37 ") && text.contains("https://play.google.com/store/apps/details?id=com.soccerout"));
	}

	@Test
	public void exitAndBackToggleTheBoardAndItsYesExits() throws Exception {
		// Runs the same open-and-close check for the exit button and for back, giving each 1.1 s
		// of frames for the slide.
		for (final Runnable toggle : new Runnable[] { () -> Host.tap(activity, 100, 430), () -> Host.back(activity) }) {
			toggle.run();
			frames(1.1f);
			assertTrue(inView(board().getFirstChild()));
			toggle.run();
			frames(1.1f);
			assertFalse(inView(board().getFirstChild()));
		}
		// Leaves the board open so that its yes button can be tapped.
		Host.back(activity);
		frames(1.1f);
		final int[] status = { -1 };
		final SecurityManager host = System.getSecurityManager();
		// Turns System.exit into a SecurityException after recording the status; the empty
		// checkPermission lets every other check through.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkExit(final int code) {
				status[0] = code;
				throw new SecurityException();
			}

			@Override
			public void checkPermission(final java.security.Permission perm) {
			}
		});
		try {
			// The board's yes button; the expected exception is swallowed, and the previous
			// manager is restored in finally.
			Host.tap(activity, 300, 275);
		} catch (SecurityException exited) {
		} finally {
			System.setSecurityManager(host);
		}
		// Stays -1 if exit was never called.
		assertEquals(0, status[0]);
	}

	@Test
	public void boardAdOpensTheStoreListingOfItsIndex() throws Exception {
		Host.tap(activity, 100, 430);
		frames(1.1f);
		Host.tap(activity, 300, 722);
		// The board's private index decides which listing the intent must name.
		final int index = field(board(), "index");
		final Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("market://details?id=" + (index == 1 ? "jewels.world" : "com.solo10.solo"), view.getDataString());
	}

	@Test
	public void playLoadsTheGameAtScoreZeroWithAnInterstitialAndNoBanner() throws Exception {
		// Set non-zero beforehand, so a zero after Play shows that the game reset it.
		GameData.getInstance().score = 5;
		assertTrue(activity.getAds().isBannerShown());
		Host.tap(activity, PLAY_X, PLAY_Y);
		frames(0.1f);
		final GameScene scene = gameScene();
		assertEquals(scene, activity.getEngine().getScene());
		assertEquals(0, GameData.getInstance().score);
		assertEquals("0", ((Text) field(scene, "mScoreText")).getText().toString());
		assertTrue(activity.getAds().isInterstitialLoaded());
		assertFalse(activity.getAds().isBannerShown());
	}
}
