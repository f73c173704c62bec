// Stand-in for AndEngine: makes a font from a font file in the assets, which must be there.
package org.andengine.opengl.font;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.ITexture;

public class FontFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static Font createFromAsset(final FontManager pFontManager, final ITexture pTexture, final AssetManager pAssetManager,
			final String pAssetPath, final float pSize, final boolean pAntiAlias, final int pColor) {
		try (InputStream in = pAssetManager.open(sAssetBasePath + pAssetPath)) {
			// Only checks that the asset opens; the texture, anti-alias and colour are ignored,
			// where AndEngine builds a Typeface from the file.
			return new Font(pSize);
		} catch (final IOException e) {
			throw new IllegalArgumentException("Failed loading the font asset " + pAssetPath, e);
		}
	}
}
