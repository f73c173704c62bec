/*
 * Robolectric tests that drive a GameScene with swipes once the first ball has stopped. One forces
 * the bar body over the goal and checks the bar hit: an 80 ms vibration, a camera shake, and the
 * next ball coming in without a point. The other places an enemy in the ball's path and checks
 * that the contact zeroes the curve force and that the net leaves the ball with a linear damping
 * of 20.
 */
package com.soccerout.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.welnetia.base.GameData;
import com.welnetia.scene.GameScene;

import org.junit.Test;

public class BallEventsTest extends GameTestBase {
	@Test
	public void barHitVibratesShakesAndBringsTheNextBallWithoutScoring() throws Exception {
		final GameScene s = playUntilFirstBallStops();
		// As showBall does one ball in twelve: the bar body over the goal top.
		s.goalTopRectangleBody.setTransform(s.goalTop.getX() / 32, (s.goalTop.getY() + s.goalTop.getHeight() * 0.25f) / 32, 0);
		Host.swipe(activity, FIRST_BALL_X, 300, FIRST_BALL_X, 500, FIRST_BALL_X, 700);
		// Steps 16 ms frames until the vibrator reports a duration, giving up after 60 frames,
		// about one second.
		for (int i = 0; i < 60 && shadowOf(GameData.getInstance().vibrator).getMilliseconds() == 0; i++) {
			frames(0.016f);
		}
		assertEquals(80, shadowOf(GameData.getInstance().vibrator).getMilliseconds());
		assertTrue(((ShakeCamera) activity.getEngine().getCamera()).isShaking());
		frames(1);
		assertTrue(s.mBallSprite.getY() < 880);
		frames(1);
		assertTrue(s.mBallSprite.getY() < 350 && (s.mBallSprite.getX() < 200 || s.mBallSprite.getX() > 400));
		assertEquals(0, GameData.getInstance().score);
	}

	@Test
	public void enemyAndNetContactsStopTheCurveAndSlowTheBall() throws Exception {
		final GameScene s = playUntilFirstBallStops();
		// Up, reaching 20 right: the curve force is -40 and would lose only 4 a frame on its own.
		Host.swipe(activity, FIRST_BALL_X, 300, FIRST_BALL_X + 20, 500, FIRST_BALL_X, 700);
		// Only the bodies' contacts act: the enemy's box check and the goal area's are kept out.
		s.mEnemy4.touchedball = true;
		s.isballoutside = true;
		// Forty pixels above the ball, in the path of the upward swipe.
		s.mEnemy4.setPosition(s.mBallSprite.getX(), s.mBallSprite.getY() + 40);
		frames(0.05f);
		assertEquals(0, (Float) field(s, "ballforcex"), 0);
		frames(1);
		final org.jbox2d.dynamics.Body ball = field(field(s, "mBallBody"), "mBody");
		assertEquals(20, ball.getLinearDamping(), 0);
	}
}
