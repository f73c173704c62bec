// Stand-in for AndEngine: fades each particle between two of its ages, in seconds.
package org.andengine.entity.particle.modifier;

public class AlphaParticleModifier<T> extends BaseTimedParticleModifier<T> {
	public AlphaParticleModifier(final float pFromTime, final float pToTime, final float pFromAlpha, final float pToAlpha) {
		super(pFromTime, pToTime, pFromAlpha, pToAlpha);
	}
}
