// Stand-in for AndEngine's Box2D extension, backed by jbox2d.
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;

/**
 * Steps by a fixed 1 / stepsPerSecond for each whole step of elapsed time, carrying the rest to
 * the next update. At most MAXIMUM_STEPS_PER_UPDATE steps run per update; time beyond that is
 * dropped, so a long pause does not have to be caught up.
 */
public class FixedStepPhysicsWorld extends PhysicsWorld {
	private static final int MAXIMUM_STEPS_PER_UPDATE = 4;

	private final float mStepLength;
	private float mSecondsElapsedAccumulator;

	public FixedStepPhysicsWorld(final int pStepsPerSecond, final Vector2 pGravity, final boolean pAllowSleep, final int pVelocityIterations, final int pPositionIterations) {
		super(pGravity, pAllowSleep, pVelocityIterations, pPositionIterations);
		mStepLength = 1f / pStepsPerSecond;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		mSecondsElapsedAccumulator += pSecondsElapsed;
		int steps = 0;
		while (mSecondsElapsedAccumulator >= mStepLength && steps < MAXIMUM_STEPS_PER_UPDATE) {
			step(mStepLength);
			mSecondsElapsedAccumulator -= mStepLength;
			steps++;
		}
		if (mSecondsElapsedAccumulator >= mStepLength) {
			mSecondsElapsedAccumulator = 0;
		}
		updatePhysicsConnectors();
	}

	@Override
	public void reset() {
		mSecondsElapsedAccumulator = 0;
	}
}
