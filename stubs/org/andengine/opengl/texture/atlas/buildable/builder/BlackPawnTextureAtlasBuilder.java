// Stand-in for AndEngine: checks that an atlas's images fit it, each with its padding, by
// placing them in rows, the tallest first. It places nothing, as nothing is drawn.
package org.andengine.opengl.texture.atlas.buildable.builder;

import java.util.ArrayList;
import java.util.List;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

public class BlackPawnTextureAtlasBuilder<S extends IBitmapTextureAtlasSource, T extends BitmapTextureAtlas> implements ITextureAtlasBuilder<S, T> {
	private final int mBorder, mSpacing, mPadding;

	public BlackPawnTextureAtlasBuilder(final int pBorder, final int pSpacing, final int pPadding) {
		mBorder = pBorder;
		mSpacing = pSpacing;
		mPadding = pPadding;
	}

	@Override
	public void build(final T pTextureAtlas, final List<S> pSources) throws TextureAtlasBuilderException {
		final List<S> sources = new ArrayList<S>(pSources);
		// Packs in rows, the tallest first, so its verdict on whether the images fit can differ
		// from AndEngine's binary-tree packing.
		sources.sort((a, b) -> Integer.compare(b.getTextureHeight(), a.getTextureHeight()));
		final int width = pTextureAtlas.getWidth() - 2 * mBorder, height = pTextureAtlas.getHeight() - 2 * mBorder;
		int x = 0, y = 0, rowHeight = 0;
		for (final S source : sources) {
			final int w = source.getTextureWidth() + 2 * mPadding, h = source.getTextureHeight() + 2 * mPadding;
			if (x > 0 && x + w > width) {
				x = 0;
				y += rowHeight + mSpacing;
				rowHeight = 0;
			}
			if (x + w > width || y + h > height) {
				throw new TextureAtlasBuilderException("The images do not fit the " + pTextureAtlas.getWidth() + "x" + pTextureAtlas.getHeight() + " atlas.");
			}
			x += w + mSpacing;
			rowHeight = Math.max(rowHeight, h);
		}
	}
}
