/*
 * Tests the end of a round. timeUp replaces the scene's Random, sets the best score to 6 and the
 * round time to zero, so that one short wait ends the round: the scene freezes, the board shows,
 * and 6 is found in storage. The replacement Random makes every bounded nextInt return rannum;
 * with 2 an interstitial follows a moment later, while with 3 the banner shows instead and back is
 * ignored.
 */
package com.soccerout.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.welnetia.base.GameData;
import com.welnetia.scene.GameScene;

import java.lang.reflect.Field;
import java.util.Random;

import org.junit.Test;

public class GameOverTest extends GameTestBase {
	/** Runs the clock out with GameScene's draw for the ad fixed at rannum. */
	private GameScene timeUp(final int rannum) throws Exception {
		final GameScene scene = playUntilFirstBallStops();
		final Field random = GameScene.class.getDeclaredField("mRandom");
		random.setAccessible(true);
		// An anonymous subclass set into the private field by reflection, so every bounded draw
		// gives rannum whatever the bound.
		random.set(scene, new Random() {
			@Override
			public int nextInt(final int bound) {
				return rannum;
			}
		});
		GameData.getInstance().bestscore = 6;
		// With starttime 0 the round has no seconds left, so 0.7 s of frames is enough to reach
		// game over.
		GameData.getInstance().starttime = 0;
		frames(0.7f);
		assertTrue(scene.isIgnoreUpdate());
		assertTrue(inView(field(scene, "boardMenu")));
		// Read back from the file, so game over saved the best score.
		assertEquals(6, activity.getSharedPreferences("gamedata", 0).getInt("bestscore", 0));
		return scene;
	}

	@Test
	public void timeUpShowsAnInterstitialAfterAMoment() throws Exception {
		timeUp(2);
		assertEquals(0, activity.getAds().getInterstitialsShown());
		frames(0.2f);
		assertEquals(1, activity.getAds().getInterstitialsShown());
		assertFalse(activity.getAds().isBannerShown());
	}

	@Test
	public void timeUpOtherwiseShowsTheBannerAndBackIsIgnored() throws Exception {
		final GameScene scene = timeUp(3);
		assertTrue(activity.getAds().isBannerShown());
		Host.back(activity);
		frames(1.1f);
		assertTrue(scene.isIgnoreUpdate());
		assertTrue(inView(field(scene, "boardMenu")));
		assertEquals(0, activity.getAds().getInterstitialsShown());
	}
}
