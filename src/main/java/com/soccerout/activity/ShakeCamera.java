/*
 * A camera whose shake call records the resting centre, while onUpdate, run every frame, jitters
 * that centre until the time runs out and then restores it.
 */
package com.soccerout.activity;

import java.util.Random;

import org.andengine.engine.camera.Camera;

/**
 * The game's camera. shake moves its centre at random by up to the given pixels on each frame
 * for the given seconds, then puts it back.
 */
public class ShakeCamera extends Camera {

	private final Random mRandom = new Random();
	private boolean mShaking;
	private float mDuration, mIntensity, mElapsed, mCenterX, mCenterY;

	public ShakeCamera(float pX, float pY, float pWidth, float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}

	public void shake(float pDuration, float pIntensity) {
		// The resting centre is taken only when no shake is running, so a second shake mid-shake
		// restarts the timer without adopting a jittered centre as home.
		if (!mShaking) {
			mCenterX = getCenterX();
			mCenterY = getCenterY();
		}
		mShaking = true;
		mDuration = pDuration;
		mIntensity = pIntensity;
		mElapsed = 0;
	}

	public boolean isShaking() {
		return mShaking;
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		super.onUpdate(pSecondsElapsed);
		if (mShaking) {
			mElapsed += pSecondsElapsed;
			if (mElapsed < mDuration) {
				// Each axis gets an offset in [-intensity, intensity); nextFloat is in [0, 1), so
				// with intensity 10 a draw of 0.25 gives 0.5 - 1 = -0.5, times 10 = -5.
				setCenter(mCenterX + (mRandom.nextFloat() * 2 - 1) * mIntensity,
						mCenterY + (mRandom.nextFloat() * 2 - 1) * mIntensity);
			} else {
				mShaking = false;
				setCenter(mCenterX, mCenterY);
			}
		}
	}
}
