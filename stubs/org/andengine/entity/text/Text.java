// Stand-in for AndEngine: a line of text in a font; it keeps its text and sizes its box by the
// font's size.
package org.andengine.entity.text;

import org.andengine.entity.shape.Shape;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Text extends Shape {
	private final Font mFont;
	private CharSequence mText;

	public Text(final float pX, final float pY, final Font pFont, final CharSequence pText, final int pCharactersMaximum,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, 0, 0);
		mFont = pFont;
		setText(pText);
	}

	public CharSequence getText() {
		return mText;
	}

	public void setText(final CharSequence pText) {
		mText = pText;
		// The width is guessed at 0.6 of the font size per character. AndEngine measures the
		// glyphs and enforces pCharactersMaximum.
		setSize(pText.length() * mFont.getSize() * 0.6f, mFont.getSize());
	}
}
