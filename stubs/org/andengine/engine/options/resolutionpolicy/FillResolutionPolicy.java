// Stand-in for AndEngine's FillResolutionPolicy (no registry serves it): fill the screen.
package org.andengine.engine.options.resolutionpolicy;

public class FillResolutionPolicy implements IResolutionPolicy {
}
