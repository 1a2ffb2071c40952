// Stand-in for AndEngine's IEntityModifier (no registry serves it): a timed change applied to an entity each tick.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public interface IEntityModifier {
	/** Advances by up to pSecondsElapsed and returns the seconds actually used. */
	float onUpdate(float pSecondsElapsed, IEntity pItem);

	boolean isFinished();

	void reset();

	float getDuration();

	float getSecondsElapsed();
}
