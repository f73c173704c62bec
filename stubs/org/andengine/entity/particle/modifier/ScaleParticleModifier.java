// Stand-in for AndEngine: scales each particle between two of its ages, in seconds.
package org.andengine.entity.particle.modifier;

public class ScaleParticleModifier<T> extends BaseTimedParticleModifier<T> {
	public ScaleParticleModifier(final float pFromTime, final float pToTime, final float pFromScale, final float pToScale) {
		super(pFromTime, pToTime, pFromScale, pToScale);
	}
}
