// Stand-in for AndEngine's HUD (no registry serves it): a scene laid over the camera view.
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

public class HUD extends Scene {
}
