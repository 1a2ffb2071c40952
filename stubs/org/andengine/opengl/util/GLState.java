// Stand-in for AndEngine's GLState (no registry serves it): GL switches with no GL behind them.
package org.andengine.opengl.util;

public class GLState {
	public void enableDither() {
		// Nothing is drawn.
	}
}
