// Stand-in for AndEngine: gives each particle a lifetime in seconds, fixed or from a range.
package org.andengine.entity.particle.initializer;

public class ExpireParticleInitializer<T> extends BaseRangeParticleInitializer<T> {
	public ExpireParticleInitializer(final float pLifeTime) {
		this(pLifeTime, pLifeTime);
	}

	public ExpireParticleInitializer(final float pMinLifeTime, final float pMaxLifeTime) {
		super(pMinLifeTime, pMaxLifeTime);
	}
}
