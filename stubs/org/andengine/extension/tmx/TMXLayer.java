// Stand-in for AndEngine's TMX extension (no registry serves it): one <layer>, an entity the scene attaches.
package org.andengine.extension.tmx;

import org.andengine.entity.Entity;

public class TMXLayer extends Entity {
	TMXLayer() {
		super(0, 0);
	}
}
