// Stand-in for AndEngine: a font of a given size; no glyphs are made, as nothing is drawn.
package org.andengine.opengl.font;

public class Font {
	private final float mSize;
	private boolean mLoaded;

	public Font(final float pSize) {
		mSize = pSize;
	}

	public float getSize() {
		return mSize;
	}

	public void load() {
		// Only sets a flag here, while AndEngine's Font.load also loads the font's texture.
		mLoaded = true;
	}
}
