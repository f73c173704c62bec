// Stand-in for AndEngine: gives each particle an alpha from a range.
package org.andengine.entity.particle.initializer;

public class AlphaParticleInitializer<T> extends BaseRangeParticleInitializer<T> {
	public AlphaParticleInitializer(final float pMinAlpha, final float pMaxAlpha) {
		super(pMinAlpha, pMaxAlpha);
	}
}
