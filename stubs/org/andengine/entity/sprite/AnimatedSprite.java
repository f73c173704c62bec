// Stand-in for AndEngine: a tiled sprite that shows one tile at a time and can step through a
// range of tiles, each for its own duration, once, a given number of times or for ever.
package org.andengine.entity.sprite;

import java.util.Arrays;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends Sprite {
	public static final int LOOP_CONTINUOUS = -1;

	private final int mTileCount;
	private int mCurrentTileIndex;
	private boolean mFlippedHorizontal;

	private boolean mAnimationRunning;
	private long[] mFrameDurations;
	private int mFirstTileIndex, mLoopCount;
	private float mAnimationSeconds;

	public AnimatedSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
		mTileCount = pTiledTextureRegion.getTileCount();
	}

	public int getCurrentTileIndex() {
		return mCurrentTileIndex;
	}

	public void setCurrentTileIndex(final int pCurrentTileIndex) {
		mCurrentTileIndex = pCurrentTileIndex;
	}

	public int getTileCount() {
		return mTileCount;
	}

	/**
	 * The flag is only stored, since nothing here draws. AndEngine mirrors the drawn tile with it.
	 */
	public void setFlippedHorizontal(final boolean pFlippedHorizontal) {
		mFlippedHorizontal = pFlippedHorizontal;
	}

	public boolean isAnimationRunning() {
		return mAnimationRunning;
	}

	public void animate(final long pFrameDurationEach, final boolean pLoop) {
		animate(pFrameDurationEach, pLoop ? LOOP_CONTINUOUS : 0);
	}

	/** Plays every tile once, then loops the given count more times (-1: for ever). */
	public void animate(final long pFrameDurationEach, final int pLoopCount) {
		final long[] durations = new long[mTileCount];
		Arrays.fill(durations, pFrameDurationEach);
		start(durations, 0, pLoopCount);
	}

	public void animate(final long[] pFrameDurations, final int pFirstTileIndex, final int pLastTileIndex, final boolean pLoop) {
		if (pFrameDurations.length != pLastTileIndex - pFirstTileIndex + 1) {
			throw new IllegalArgumentException("There must be one frame duration per tile of the range.");
		}
		start(pFrameDurations, pFirstTileIndex, pLoop ? LOOP_CONTINUOUS : 0);
	}

	private void start(final long[] pFrameDurations, final int pFirstTileIndex, final int pLoopCount) {
		mFrameDurations = pFrameDurations;
		mFirstTileIndex = pFirstTileIndex;
		mLoopCount = pLoopCount;
		mAnimationSeconds = 0;
		mAnimationRunning = true;
		mCurrentTileIndex = pFirstTileIndex;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (!mAnimationRunning) {
			return;
		}
		mAnimationSeconds += pSecondsElapsed;
		long cycle = 0;
		for (final long duration : mFrameDurations) {
			cycle += duration;
		}
		long millis = (long) (mAnimationSeconds * 1000);
		if (mLoopCount != LOOP_CONTINUOUS && millis >= cycle * (mLoopCount + 1)) {
			mAnimationRunning = false;
			mCurrentTileIndex = mFirstTileIndex + mFrameDurations.length - 1;
			return;
		}
		millis %= Math.max(1, cycle);
		int frame = 0;
		while (frame < mFrameDurations.length - 1 && millis >= mFrameDurations[frame]) {
			millis -= mFrameDurations[frame++];
		}
		mCurrentTileIndex = mFirstTileIndex + frame;
	}
}
