// Stand-in for AndEngine: the engine's font manager; no glyphs are managed, as nothing is drawn.
package org.andengine.opengl.font;

/**
 * Empty here; AndEngine's FontManager loads and updates fonts.
 */
public class FontManager {
}
