// Stand-in for AndEngine: loads a Tiled .tmx map from the assets.
package org.andengine.extension.tmx;

import java.io.IOException;
import java.io.InputStream;

import android.content.res.AssetManager;

import org.andengine.extension.tmx.util.exception.TMXLoadException;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Reads the map's size, its layers and its object groups (see TMXParser). Tilesets and tiles
 * are not loaded, as nothing is drawn, so the texture manager is not used.
 */
public class TMXLoader {
	private final AssetManager mAssetManager;

	public TMXLoader(final AssetManager pAssetManager, final TextureManager pTextureManager,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		mAssetManager = pAssetManager;
	}

	/** Throws when the asset is missing or cannot be read, or is not a map in Tiled's XML. */
	public TMXTiledMap loadFromAsset(final String pAssetPath) throws TMXLoadException {
		try (final InputStream inputStream = mAssetManager.open(pAssetPath)) {
			return TMXParser.parse(inputStream, pAssetPath);
		} catch (final IOException e) {
			throw new TMXLoadException("Could not read the asset " + pAssetPath + ".", e);
		}
	}
}
