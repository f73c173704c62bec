// Stand-in for AndEngine: the root of an entity tree, with its touch dispatch.
package org.andengine.entity.scene;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
	private final ArrayList<ITouchArea> mTouchAreas = new ArrayList<ITouchArea>();
	private IOnSceneTouchListener mOnSceneTouchListener;
	private IOnAreaTouchListener mOnAreaTouchListener;

	public void registerTouchArea(final ITouchArea pTouchArea) {
		mTouchAreas.add(pTouchArea);
	}

	public void clearTouchAreas() {
		mTouchAreas.clear();
	}

	public void setOnSceneTouchListener(final IOnSceneTouchListener pOnSceneTouchListener) {
		mOnSceneTouchListener = pOnSceneTouchListener;
	}

	public void setOnAreaTouchListener(final IOnAreaTouchListener pOnAreaTouchListener) {
		mOnAreaTouchListener = pOnAreaTouchListener;
	}

	/**
	 * The areas that hold the point, the last registered first, then the scene's touch listener.
	 * Where the scene has an area touch listener, it takes the area's touches instead of the area.
	 * The first that returns true ends the dispatch.
	 */
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		final float x = pSceneTouchEvent.getX(), y = pSceneTouchEvent.getY();
		final ITouchArea[] areas = mTouchAreas.toArray(new ITouchArea[0]);
		for (int i = areas.length - 1; i >= 0; i--) {
			final ITouchArea area = areas[i];
			if (area.contains(x, y)) {
				// Local coordinates are offsets from the corner of the area's scene bounds, so
				// rotation and scale are not undone. AndEngine instead converts the touch through
				// the area's transform.
				final float[] bounds = ((Entity) area).getSceneBounds();
				final boolean handled = mOnAreaTouchListener != null
						? mOnAreaTouchListener.onAreaTouched(pSceneTouchEvent, area, x - bounds[0], y - bounds[1])
						: area.onAreaTouched(pSceneTouchEvent, x - bounds[0], y - bounds[1]);
				if (handled) {
					return true;
				}
			}
		}
		return mOnSceneTouchListener != null && mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
	}
}
