// Stand-in for AndEngine's ITexture (no registry serves it): a texture that can be loaded.
package org.andengine.opengl.texture;

public interface ITexture {
	void load();
}
