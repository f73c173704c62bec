// Stand-in for AndEngine: gives each particle an acceleration from an x range and a y range.
package org.andengine.entity.particle.initializer;

public class AccelerationParticleInitializer<T> extends BaseXYRangeParticleInitializer<T> {
	public AccelerationParticleInitializer(final float pMinX, final float pMaxX, final float pMinY, final float pMaxY) {
		super(pMinX, pMaxX, pMinY, pMaxY);
	}

	public void setAccelerationX(final float pMinX, final float pMaxX) {
		setRangeX(pMinX, pMaxX);
	}
}
