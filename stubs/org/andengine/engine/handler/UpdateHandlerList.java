// Stand-in for AndEngine's UpdateHandlerList (no registry serves it): update handlers that may come and go while they run.
package org.andengine.engine.handler;

import java.util.ArrayList;

public class UpdateHandlerList extends ArrayList<IUpdateHandler> {
	/** Runs each handler over a snapshot, skipping those removed meanwhile, by others or by themselves. */
	public void onUpdate(final float pSecondsElapsed) {
		for (final IUpdateHandler handler : new ArrayList<IUpdateHandler>(this)) {
			if (this.contains(handler)) {
				handler.onUpdate(pSecondsElapsed);
			}
		}
	}
}
