// Stand-in for AndEngine's VertexBufferObjectManager (no registry serves it): the engine's buffer owner, holds nothing.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
