// Stand-in for AndEngine's IResolutionPolicy (no registry serves it): how the surface is sized; nothing is measured.
package org.andengine.engine.options.resolutionpolicy;

public interface IResolutionPolicy {
}
