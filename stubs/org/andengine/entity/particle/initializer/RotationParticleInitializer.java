// Stand-in for AndEngine: gives each particle a rotation in degrees, fixed or from a range.
package org.andengine.entity.particle.initializer;

public class RotationParticleInitializer<T> extends BaseRangeParticleInitializer<T> {
	public RotationParticleInitializer(final float pRotation) {
		this(pRotation, pRotation);
	}

	public RotationParticleInitializer(final float pMinRotation, final float pMaxRotation) {
		super(pMinRotation, pMaxRotation);
	}
}
