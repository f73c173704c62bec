/*
 * Checks how a round opens: a swipe made during the first frames(1.5f) after the tap on play is
 * ignored, and two seconds later the round has begun with the hand hint shown, the first ball
 * rolling in and the clock at 90. The scene counts moving GameData's mCountTime back by 2000 ms as
 * two seconds of play.
 */
package com.soccerout.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.physics.box2d.Body;
import com.welnetia.base.GameData;
import com.welnetia.scene.GameScene;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.junit.Test;

public class RoundStartTest extends GameTestBase {
	@Test
	public void goStartsClockBallAndHandAndSwipesBeforeGoAreIgnored() throws Exception {
		Host.tap(activity, PLAY_X, PLAY_Y);
		final GameScene s = gameScene();
		final Body ball = field(s, "mBallBody");
		frames(1.5f);
		Host.swipe(activity, 174, 300, 174, 500, 174, 700);
		assertFalse((Boolean) field(s, "isgamestarting"));
		assertEquals(0, (int) (Integer) field(s, "hitcount"));
		// Delta 0 means exactly still, so the early swipe set no velocity at all.
		assertEquals(0, ball.getLinearVelocity().len(), 0);

		frames(2);
		assertTrue((Boolean) field(s, "isgamestarting"));
		assertTrue(((Sprite) field(s, "mHandSprite")).isVisible());
		// The first ball rolls in from the left edge at y 400.
		assertTrue(ball.getLinearVelocity().x > 0);
		assertTrue(s.mBallSprite.getX() < FIRST_BALL_X);
		assertEquals(400, s.mBallSprite.getY(), 1);
		assertEquals(90, GameData.getInstance().countdown);

		// Two seconds of the clock pass, as the game's own pause code moves mCountTime.
		GameData.getInstance().mCountTime -= 2000;
		frames(0.05f);
		// 90 minus the 2 s taken off gives 88, and the label must show the same number.
		assertEquals(88, GameData.getInstance().countdown);
		assertEquals("88", ((Text) field(s, "mTimeText")).getText().toString());
		assertEquals(0, GameData.getInstance().score);
	}
}
