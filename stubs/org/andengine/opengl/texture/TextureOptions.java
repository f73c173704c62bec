// Stand-in for AndEngine: how a texture would be filtered; kept, not used.
package org.andengine.opengl.texture;

public class TextureOptions {
	/**
	 * Both carry no filter settings here, unlike AndEngine's.
	 */
	public static final TextureOptions BILINEAR = new TextureOptions();
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();
}
