// Stand-in for AndEngine's SequenceEntityModifier (no registry serves it): runs modifiers one after another.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class SequenceEntityModifier implements IEntityModifier {
	private final IEntityModifier[] mModifiers;
	private int mCurrent;
	private float mSecondsElapsed;

	/**
	 * An empty list is accepted here and counts as finished at once. AndEngine's SequenceModifier
	 * rejects an empty list with IllegalArgumentException.
	 */
	public SequenceEntityModifier(final IEntityModifier... pModifiers) {
		this.mModifiers = pModifiers;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		float rest = pSecondsElapsed;
		// Time left over when one part finishes goes on to the next part.
		while (this.mCurrent < this.mModifiers.length) {
			final IEntityModifier modifier = this.mModifiers[this.mCurrent];
			rest -= modifier.onUpdate(rest, pItem);
			if (!modifier.isFinished()) {
				break;
			}
			this.mCurrent++;
		}
		final float used = pSecondsElapsed - rest;
		this.mSecondsElapsed += used;
		return used;
	}

	@Override
	public boolean isFinished() {
		return this.mCurrent >= this.mModifiers.length;
	}

	@Override
	public void reset() {
		this.mCurrent = 0;
		this.mSecondsElapsed = 0;
		for (final IEntityModifier modifier : this.mModifiers) {
			modifier.reset();
		}
	}

	@Override
	public float getDuration() {
		float duration = 0;
		for (final IEntityModifier modifier : this.mModifiers) {
			duration += modifier.getDuration();
		}
		return duration;
	}

	@Override
	public float getSecondsElapsed() {
		return this.mSecondsElapsed;
	}
}
