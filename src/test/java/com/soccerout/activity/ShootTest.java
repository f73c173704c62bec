/*
 * Drives shots with swipes and checks how the scene responds: the launch velocity and curve force
 * taken from the swipe's shape, what a goal changes, the time bonus for a goal made with a ball's
 * first swipe, and where level objects sit in scene coordinates. Private scene state is read by
 * field name, so these names must match GameScene's fields.
 */
package com.soccerout.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.physics.box2d.Body;
import com.welnetia.base.GameData;
import com.welnetia.scene.GameScene;

import java.lang.reflect.Field;
import java.util.Random;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.junit.Test;

public class ShootTest extends GameTestBase {
	/**
	 * Reads the string shown by the scene's Text field of that name.
	 */
	private static String text(final GameScene s, final String name) throws Exception {
		return ((Text) field(s, name)).getText().toString();
	}

	/** Straight up; only the swipe's deltas count, not where on the screen it is. */
	private void shootUp() {
		Host.swipe(activity, 300, 200, 300, 400, 300, 600);
	}

	@Test
	public void straightShotScoresAndTheNextBallComes() throws Exception {
		final GameScene s = playUntilFirstBallStops();
		Host.swipe(activity, FIRST_BALL_X, 300, FIRST_BALL_X, 500, FIRST_BALL_X, 700);
		// Every expected speed in this file follows 0.12 per pixel of reach: 400 px up gives 48,
		// 200 px gives 24, 100 px sideways gives 12 and 150 px gives 18.
		assertEquals(48, ((Body) field(s, "mBallBody")).getLinearVelocity().y, 1e-3);
		frames(1);
		assertEquals(1, GameData.getInstance().score);
		assertEquals("1", text(s, "mScoreText"));
		assertEquals("1", text(s, "mHighScoreText"));
		assertTrue(((AnimatedSprite) field(s, "mNet")).isAnimationRunning());
		final float banner = ((Sprite) field(s, "mBingoSprite")).getX();
		assertTrue(banner > 0 && banner < 600);
		// The ball is past y 800 and still heading toward the goal rectangle, which spans y
		// 894..990.
		assertTrue(s.mBallSprite.getY() > 800);
		// 1.5 s after the goal a new ball rolls in from a side at y 200..349.
		frames(1);
		assertTrue(s.mBallSprite.getY() < 350 && (s.mBallSprite.getX() < 200 || s.mBallSprite.getX() > 400));
	}

	@Test
	public void fartherReachSetsTheSideAndTheCurveRunsBack() throws Exception {
		final GameScene s = playUntilFirstBallStops();
		final Body ball = field(s, "mBallBody");
		// Left reach 100 beats right reach 50: velocity (-12, 48), curve force +200.
		Host.swipe(activity, 300, 200, 200, 250, 350, 300, 300, 600);
		assertEquals(-12, ball.getLinearVelocity().x, 1e-3);
		assertEquals(48, ball.getLinearVelocity().y, 1e-3);
		// In both shots the curve force has the sign opposite to the sideways velocity, so the
		// curve pulls the ball back.
		assertEquals(200, (Float) field(s, "ballforcex"), 1e-2);
		// Right reach 150 beats left reach 50: velocity (18, 24), curve force -150.
		Host.swipe(activity, 300, 200, 250, 250, 450, 300, 300, 400);
		assertEquals(18, ball.getLinearVelocity().x, 1e-3);
		assertEquals(24, ball.getLinearVelocity().y, 1e-3);
		assertEquals(-150, (Float) field(s, "ballforcex"), 1e-2);
	}

	@Test
	public void firstSwipeGoalAddsTheStageTimeBonus() throws Exception {
		final GameScene s = playUntilFirstBallStops();
		// Every new ball then rolls in from the left like the first, stops at (174, 349), no bar.
		final Field random = GameScene.class.getDeclaredField("mRandom");
		random.setAccessible(true);
		random.set(s, new Random() {
			@Override
			public int nextInt(final int bound) {
				// Bound 170 gives 48, bound 12 gives 0, and any other bound gets its largest
				// value, bound - 1.
				return bound == 170 ? 48 : bound == 12 ? 0 : bound - 1;
			}

			@Override
			public boolean nextBoolean() {
				return true;
			}
		});
		// Goal 1 takes the hand away, goal 2 brings enemy3 and a bonus of 2; no bonus before.
		for (int goal = 1; goal <= 2; goal++) {
			shootUp();
			frames(5.5f);
		}
		assertEquals(2, GameData.getInstance().score);
		assertEquals(90, GameData.getInstance().starttime);
		shootUp();
		frames(1);
		assertEquals(3, GameData.getInstance().score);
		// The third goal, made with the ball's first swipe, raises starttime from 90 to 92 and
		// names the bonus in the goal label.
		assertEquals(92, GameData.getInstance().starttime);
		assertEquals("Time Bonus 2", text(s, "mGoalScoreText"));
		frames(4.5f);
		// A goal on the second swipe earns none.
		Host.swipe(activity, 300, 200, 300, 210);
		frames(0.2f);
		shootUp();
		frames(1);
		assertEquals(4, GameData.getInstance().score);
		assertEquals(92, GameData.getInstance().starttime);
	}

	@Test
	public void levelObjectsArePlacedInSceneCoordinates() throws Exception {
		Host.tap(activity, PLAY_X, PLAY_Y);
		final GameScene s = gameScene();
		// Map y runs down from the top of the 1000-high layer; the scene places centres, y up.
		assertEquals(300, s.goalRectangle.getX(), 0);
		assertEquals(942, s.goalRectangle.getY(), 0);
		assertEquals(300, s.goalRectangle.getWidth(), 0);
		assertEquals(96, s.goalRectangle.getHeight(), 0);
		assertEquals(300, s.mEnemy4.initx, 0);
		assertEquals(560, s.mEnemy4.inity, 0);
		// Body positions are in metres, and multiplying by 32 gives mLeftDownBody's centre in
		// scene pixels.
		assertEquals(145, s.mLeftDownBody.getPosition().x * 32, 1e-3);
		assertEquals(880, s.mLeftDownBody.getPosition().y * 32, 1e-3);
	}
}
