// Stand-in for AndEngine: gives each particle a velocity from an x range and a y range.
package org.andengine.entity.particle.initializer;

public class VelocityParticleInitializer<T> extends BaseXYRangeParticleInitializer<T> {
	public VelocityParticleInitializer(final float pMinX, final float pMaxX, final float pMinY, final float pMaxY) {
		super(pMinX, pMaxX, pMinY, pMaxY);
	}

	public void setVelocityX(final float pMinX, final float pMaxX) {
		setRangeX(pMinX, pMaxX);
	}

	public void setVelocityY(final float pMinY, final float pMaxY) {
		setRangeY(pMinY, pMaxY);
	}
}
