// Stand-in for AndEngine: there is no GL here, so there are no buffers to manage.
package org.andengine.opengl.vbo;

/**
 * Empty here; AndEngine's manager frees GL buffers.
 */
public class VertexBufferObjectManager {
}
