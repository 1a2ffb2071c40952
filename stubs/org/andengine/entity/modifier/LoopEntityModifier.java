// Stand-in for AndEngine's LoopEntityModifier (no registry serves it): repeats another modifier endlessly.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class LoopEntityModifier implements IEntityModifier {
	private final IEntityModifier mModifier;
	private float mSecondsElapsed;

	public LoopEntityModifier(final IEntityModifier pModifier) {
		this.mModifier = pModifier;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		float rest = pSecondsElapsed;
		while (true) {
			final float used = this.mModifier.onUpdate(rest, pItem);
			rest -= used;
			if (!this.mModifier.isFinished()) {
				break;
			}
			// A new round starts; a round that used no time ends this tick (no endless spinning).
			this.mModifier.reset();
			if (used <= 0 || rest <= 0) {
				break;
			}
		}
		this.mSecondsElapsed += pSecondsElapsed;
		return pSecondsElapsed;
	}

	@Override
	public boolean isFinished() {
		return false;
	}

	@Override
	public void reset() {
		this.mSecondsElapsed = 0;
		this.mModifier.reset();
	}

	@Override
	public float getDuration() {
		return Float.POSITIVE_INFINITY;
	}

	@Override
	public float getSecondsElapsed() {
		return this.mSecondsElapsed;
	}
}
