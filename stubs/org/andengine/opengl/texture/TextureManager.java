// Stand-in for AndEngine's TextureManager (no registry serves it): the engine's texture owner, holds nothing.
package org.andengine.opengl.texture;

public class TextureManager {
}
