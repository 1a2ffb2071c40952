// Stand-in for AndEngine's ScreenOrientation (no registry serves it): the fixed orientations.
package org.andengine.engine.options;

public enum ScreenOrientation {
	LANDSCAPE_FIXED,
	PORTRAIT_FIXED
}
