// Stand-in for AndEngine: an initializer that keeps an x range and a y range, which can be changed.
package org.andengine.entity.particle.initializer;

public abstract class BaseXYRangeParticleInitializer<T> implements IParticleInitializer<T> {
	private float mMinX, mMaxX, mMinY, mMaxY;

	protected BaseXYRangeParticleInitializer(final float pMinX, final float pMaxX, final float pMinY, final float pMaxY) {
		mMinX = pMinX;
		mMaxX = pMaxX;
		mMinY = pMinY;
		mMaxY = pMaxY;
	}

	protected void setRangeX(final float pMinX, final float pMaxX) {
		mMinX = pMinX;
		mMaxX = pMaxX;
	}

	protected void setRangeY(final float pMinY, final float pMaxY) {
		mMinY = pMinY;
		mMaxY = pMaxY;
	}

}
