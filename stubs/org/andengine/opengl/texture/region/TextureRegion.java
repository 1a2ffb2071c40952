// Stand-in for AndEngine's TextureRegion (no registry serves it): the size of one image in an atlas.
package org.andengine.opengl.texture.region;

public class TextureRegion implements ITextureRegion {
	private float mWidth;
	private float mHeight;

	public TextureRegion(final float pWidth, final float pHeight) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	@Override
	public float getWidth() {
		return this.mWidth;
	}

	@Override
	public float getHeight() {
		return this.mHeight;
	}

	@Override
	public void setTextureWidth(final float pTextureWidth) {
		this.mWidth = pTextureWidth;
	}

	@Override
	public void setTextureHeight(final float pTextureHeight) {
		this.mHeight = pTextureHeight;
	}

	@Override
	public TextureRegion deepCopy() {
		return new TextureRegion(this.mWidth, this.mHeight);
	}
}
