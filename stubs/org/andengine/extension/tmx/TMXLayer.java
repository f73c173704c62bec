// Stand-in for AndEngine: a map layer; its tiles are not kept, as nothing is drawn.
package org.andengine.extension.tmx;

import org.andengine.entity.Entity;

/**
 * Its size is its columns and rows times the map's tile size, and it is placed at its own centre,
 * so that its lower-left corner is at its parent's origin, where its children are placed from.
 */
public class TMXLayer extends Entity {
	TMXLayer(final int pTileColumns, final int pTileRows, final int pTileWidth, final int pTileHeight) {
		super(pTileColumns * pTileWidth * 0.5f, pTileRows * pTileHeight * 0.5f, pTileColumns * pTileWidth,
				pTileRows * pTileHeight);
	}
}
