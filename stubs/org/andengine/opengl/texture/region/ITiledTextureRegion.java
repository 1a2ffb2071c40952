// Stand-in for AndEngine's ITiledTextureRegion (no registry serves it): a region cut into equal tiles.
package org.andengine.opengl.texture.region;

public interface ITiledTextureRegion extends ITextureRegion {
	/** Width and height are one tile's. */
	int getTileCount();

	@Override
	ITiledTextureRegion deepCopy();
}
