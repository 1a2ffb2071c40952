// Stand-in for AndEngine's IUpdateHandler (no registry serves it): something run once per engine tick.
package org.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);

	void reset();
}
