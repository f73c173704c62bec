// Stand-in for AndEngine: a map object's box, in the file's own pixels (y grows downward).
package org.andengine.extension.tmx;

import java.util.ArrayList;

public class TMXObject {
	private final int mX, mY, mWidth, mHeight;
	private final ArrayList<TMXProperty> mTMXObjectProperties = new ArrayList<TMXProperty>();

	TMXObject(final int pX, final int pY, final int pWidth, final int pHeight) {
		mX = pX;
		mY = pY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	/** From the left of the map: a box's left edge. */
	public int getX() {
		return mX;
	}

	/** From the top of the map: a box's top edge (a tile object's is its bottom edge). */
	public int getY() {
		return mY;
	}

	public int getWidth() {
		return mWidth;
	}

	public int getHeight() {
		return mHeight;
	}

	/** In file order. */
	public ArrayList<TMXProperty> getTMXObjectProperties() {
		return mTMXObjectProperties;
	}
}
