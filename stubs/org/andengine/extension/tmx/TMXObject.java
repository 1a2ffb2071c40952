// Stand-in for AndEngine's TMX extension (no registry serves it): one object of an object group.
package org.andengine.extension.tmx;

public class TMXObject {
	private final int mX;
	private final int mY;

	TMXObject(final int pX, final int pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public int getX() {
		return this.mX;
	}

	public int getY() {
		return this.mY;
	}
}
