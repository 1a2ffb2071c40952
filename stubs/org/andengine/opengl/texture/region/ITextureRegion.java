// Stand-in for AndEngine's ITextureRegion (no registry serves it): a sized part of a texture.
package org.andengine.opengl.texture.region;

public interface ITextureRegion {
	float getWidth();

	float getHeight();

	void setTextureWidth(float pTextureWidth);

	void setTextureHeight(float pTextureHeight);

	ITextureRegion deepCopy();
}
