// Stand-in for AndEngine: every ease of this stand-in interpolates linearly.
package org.andengine.util.modifier.ease;

public interface IEaseFunction {
	default float getPercentage(final float pSecondsElapsed, final float pDuration) {
		return pDuration <= 0 ? 1 : Math.min(1, pSecondsElapsed / pDuration);
	}
}
