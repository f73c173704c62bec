// Stand-in for AndEngine: an entity with a box that can be touched and can collide. The blend
// function is kept, not used: nothing is drawn.
package org.andengine.entity.shape;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.input.touch.TouchEvent;

public abstract class Shape extends Entity implements IShape, ITouchArea {
	private int mBlendFunctionSource, mBlendFunctionDestination;

	public Shape(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}

	public void setBlendFunction(final int pBlendFunctionSource, final int pBlendFunctionDestination) {
		mBlendFunctionSource = pBlendFunctionSource;
		mBlendFunctionDestination = pBlendFunctionDestination;
	}

	/** The two boxes, in scene coordinates, overlap. */
	@Override
	public boolean collidesWith(final IShape pOtherShape) {
		final float[] a = getSceneBounds(), b = ((Entity) pOtherShape).getSceneBounds();
		// Only the axis-aligned scene bounds are compared, so rotation is ignored. AndEngine's
		// checker tests the transformed corners.
		return a[0] < b[2] && b[0] < a[2] && a[1] < b[3] && b[1] < a[3];
	}

	@Override
	public boolean contains(final float pX, final float pY) {
		final float[] bounds = getSceneBounds();
		// This is also an axis-aligned test with inclusive edges, unlike AndEngine's transformed
		// check.
		return pX >= bounds[0] && pX <= bounds[2] && pY >= bounds[1] && pY <= bounds[3];
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}
}
