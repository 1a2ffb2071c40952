// Stand-in for AndEngine's FontManager (no registry serves it): the engine's font owner, holds nothing.
package org.andengine.opengl.font;

public class FontManager {
}
