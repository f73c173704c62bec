// Stand-in for AndEngine: a PNG in the assets; only its size is read, from the file's header.
package org.andengine.opengl.texture.atlas.bitmap.source;

import android.content.res.AssetManager;

import java.io.DataInputStream;
import java.io.IOException;

public class AssetBitmapTextureAtlasSource implements IBitmapTextureAtlasSource {
	private final int mWidth, mHeight;

	private AssetBitmapTextureAtlasSource(final int pWidth, final int pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	/** Fails with an IllegalArgumentException where the asset is missing or is no PNG. */
	public static AssetBitmapTextureAtlasSource create(final AssetManager pAssetManager, final String pAssetPath) {
		try (DataInputStream in = new DataInputStream(pAssetManager.open(pAssetPath))) {
			final byte[] header = new byte[16];
			in.readFully(header);
			// Takes PNG only and throws on failure, whereas AndEngine decodes any bitmap format
			// and logs a failure instead of throwing.
			if (header[1] != 'P' || header[2] != 'N' || header[3] != 'G') {
				throw new IllegalArgumentException("Not a PNG: " + pAssetPath);
			}
			return new AssetBitmapTextureAtlasSource(in.readInt(), in.readInt());
		} catch (final IOException e) {
			throw new IllegalArgumentException("Failed loading the image asset " + pAssetPath, e);
		}
	}

	@Override
	public int getTextureWidth() {
		return mWidth;
	}

	@Override
	public int getTextureHeight() {
		return mHeight;
	}
}
