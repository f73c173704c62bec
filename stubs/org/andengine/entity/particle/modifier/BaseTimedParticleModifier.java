// Stand-in for AndEngine: a modifier taking a value from one amount to another between two ages.
package org.andengine.entity.particle.modifier;

/**
 * Only stores the times and values here; AndEngine's modifier applies them to each particle as it
 * ages.
 */
public abstract class BaseTimedParticleModifier<T> implements IParticleModifier<T> {
	private final float mFromTime, mToTime, mFromValue, mToValue;

	protected BaseTimedParticleModifier(final float pFromTime, final float pToTime, final float pFromValue,
			final float pToValue) {
		mFromTime = pFromTime;
		mToTime = pToTime;
		mFromValue = pFromValue;
		mToValue = pToValue;
	}
}
