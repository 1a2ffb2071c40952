// Stand-in for AndEngine's Font (no registry serves it): monospace metrics from the font size, no glyphs drawn.
package org.andengine.opengl.font;

public class Font {
	/** Advance of one character in sizes, as in the monospace font asset. */
	private static final float ADVANCE = 0.6f;

	private final float mSize;

	Font(final float pSize) {
		this.mSize = pSize;
	}

	public void load() {
		// Nothing to upload: no GL here.
	}

	public float getLineHeight() {
		return this.mSize;
	}

	/** Width of one line (no '\n'). */
	public float getStringWidth(final String pLine) {
		return pLine.length() * ADVANCE * this.mSize;
	}
}
