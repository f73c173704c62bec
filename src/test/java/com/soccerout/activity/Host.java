/*
 * Turns game-coordinate input into real touch and key events on the activity's content view. It
 * also advances the Robolectric main looper in 16 ms steps so that engine frames run. Touches
 * scale x by the view's width over 600 and flip y, since game y points up and screen y points
 * down. passTime can also sleep to keep wall time in step for interactive play.
 */
package com.soccerout.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;

/**
 * The host's part, for the start command and the tests: a player's input to GameActivity's
 * content view, in game coordinates (600 x 1000, y up), and time passing frame by frame.
 */
public final class Host {
	private Host() {
	}

	public static void touch(final GameActivity activity, final int action, final float x, final float y) {
		final View view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		// For example, in a 1200 x 2000 view, game point 300, 250 maps to 300 / 600 * 1200 = 600
		// and (1 - 0.25) * 2000 = 1500.
		final MotionEvent event = MotionEvent.obtain(0, 0, action, x / 600 * view.getWidth(), (1 - y / 1000) * view.getHeight(), 0);
		view.dispatchTouchEvent(event);
		// Handed back to the pool after dispatch, since obtain draws from it.
		event.recycle();
	}

	public static void tap(final GameActivity activity, final float x, final float y) {
		touch(activity, MotionEvent.ACTION_DOWN, x, y);
		touch(activity, MotionEvent.ACTION_UP, x, y);
	}

	/** Down at the first point, moves through the others, up at the last. */
	public static void swipe(final GameActivity activity, final float... points) {
		// Needs at least two points given as x y pairs; with exactly two points no MOVE is sent.
		if (points.length < 4 || points.length % 2 != 0) {
			throw new IllegalArgumentException("a swipe takes two or more points");
		}
		for (int i = 0; i < points.length; i += 2) {
			// The first pair sends DOWN, the last sends UP, and any pair between sends MOVE.
			touch(activity, i == 0 ? MotionEvent.ACTION_DOWN : i == points.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE,
					points[i], points[i + 1]);
		}
	}

	public static void back(final GameActivity activity) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	/**
	 * The main Looper's clock, and so the engine's frames, moves on in 16 ms steps; in real time,
	 * System.currentTimeMillis is kept in step with it.
	 */
	public static void passTime(final float seconds, final boolean realTime) throws InterruptedException {
		final long start = System.currentTimeMillis();
		// The + 15 rounds up to a whole frame: 0.05 s gives steps at 16, 32, 48 and 64 ms, which
		// is four frames, while 1 s gives 63 frames, or 1008 ms.
		for (long passed = 16; passed <= seconds * 1000 + 15; passed += 16) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			// How far the simulated clock has run ahead of wall time; this is positive only when
			// frames ran faster than real time.
			final long ahead = passed - (System.currentTimeMillis() - start);
			if (realTime && ahead > 0) {
				Thread.sleep(ahead);
			}
		}
	}
}
