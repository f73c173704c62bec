/*
 * Raises the score step by step and checks which parts of the game show with each new ball: the
 * hand hint goes at score 1, enemy3 comes at 2, enemy2 at 8, enemy4 at 16, enemy1 at 30, and the
 * wind board with spawning particles at 60. Each threshold is also checked one point below it.
 */
package com.soccerout.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.welnetia.base.GameData;
import com.welnetia.scene.GameScene;
import com.welnetia.tiledmap.Enemy;

import org.andengine.entity.particle.ParticleSystem;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;

public class StagesTest extends GameTestBase {
	private GameScene s;

	/** What shows: H the hand hint, the enemies by number, W the wind board with rain or snow. */
	private String stage() throws Exception {
		// The letters always come in the order H 3 2 4 1 W, so every expected string must keep
		// that order.
		return (((Sprite) field(s, "mHandSprite")).isVisible() ? "H" : "") + (on(s.mEnemy3) ? "3" : "")
				+ (on(s.mEnemy2) ? "2" : "") + (on(s.mEnemy4) ? "4" : "") + (on(s.mEnemy1) ? "1" : "")
				+ (((Sprite) field(s, "mWindBoard")).isVisible()
						&& ((ParticleSystem<?>) field(s, "rainparticleSystem")).isParticlesSpawnEnabled() ? "W" : "");
	}

	/** Off the field is y -1000. */
	private static boolean on(final Enemy e) {
		return e.getY() >= 0;
	}

	private static void at(final Enemy e, final float x) {
		assertEquals(x, e.getX(), 0);
		assertEquals(e.inity, e.getY(), 0);
	}

	@Test
	public void partsComeAsTheScoreGrows() throws Exception {
		s = playUntilFirstBallStops();
		assertEquals("H", stage());
		final int[] scores = { 1, 2, 7, 8, 15, 16, 29, 30, 59, 60 };
		final String[] stages = { "", "3", "3", "32", "32", "324", "324", "3241", "3241", "3241W" };
		for (int i = 0; i < scores.length; i++) {
			GameData.getInstance().score = scores[i];
			// Far off to the right: the ball leaves the field, and 1.5 s later the next one comes.
			Host.swipe(activity, 50, 300, 550, 300, 550, 301);
			frames(1);
			assertTrue(s.mBallSprite.getX() > 616);
			frames(1.5f);
			assertTrue(s.mBallSprite.getX() <= 600);
			assertEquals("score " + scores[i], stages[i], stage());
			// Enemy2 and 3 sway 30 px about a random x; enemy4 then chases, so it is checked once.
			for (final Enemy e : new Enemy[] { s.mEnemy2, s.mEnemy3 }) {
				if (on(e)) {
					// Clamping the enemy's own x into 140..452 and expecting the same value back
					// checks that it lies in that band, and at also checks that y is still inity.
					at(e, Math.min(Math.max(e.getX(), 140), 452));
				}
			}
			// Enemy4 and enemy1 are checked only on the ball they first appear with, while they
			// are still at their starting x.
			if (scores[i] == 16) {
				at(s.mEnemy4, s.mEnemy4.initx);
			} else if (scores[i] == 30) {
				at(s.mEnemy1, s.mEnemy1.initx);
			}
		}
	}
}
