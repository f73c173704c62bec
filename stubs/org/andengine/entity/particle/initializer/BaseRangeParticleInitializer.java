// Stand-in for AndEngine: an initializer that keeps one range, to draw each particle's value from.
package org.andengine.entity.particle.initializer;

public abstract class BaseRangeParticleInitializer<T> implements IParticleInitializer<T> {
	private final float mMin, mMax;

	protected BaseRangeParticleInitializer(final float pMin, final float pMax) {
		mMin = pMin;
		mMax = pMax;
	}
}
