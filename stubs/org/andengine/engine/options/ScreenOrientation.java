// Stand-in for AndEngine: the orientation the game's activity is held in.
package org.andengine.engine.options;

public enum ScreenOrientation {
	/**
	 * AndEngine also has LANDSCAPE_SENSOR and PORTRAIT_SENSOR.
	 */
	LANDSCAPE_FIXED, PORTRAIT_FIXED
}
