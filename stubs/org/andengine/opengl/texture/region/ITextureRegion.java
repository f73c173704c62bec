// Stand-in for AndEngine: a picture's place in a texture; here only its size counts.
package org.andengine.opengl.texture.region;

public interface ITextureRegion {
	float getWidth();

	float getHeight();
}
