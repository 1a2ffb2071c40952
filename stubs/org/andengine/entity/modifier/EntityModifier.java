// Stand-in for AndEngine's EntityModifier (no registry serves it): shared timing of the single-duration modifiers.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.EaseLinear;
import org.andengine.util.modifier.ease.IEaseFunction;

public abstract class EntityModifier implements IEntityModifier {
	protected final float mDuration;
	protected final IEaseFunction mEaseFunction;
	protected float mSecondsElapsed;
	protected boolean mFinished;
	private boolean mStarted;

	protected EntityModifier(final float pDuration, final IEaseFunction pEaseFunction) {
		this.mDuration = pDuration;
		this.mEaseFunction = pEaseFunction == null ? EaseLinear.getInstance() : pEaseFunction;
	}

	@Override
	public final float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		if (this.mFinished) {
			return 0;
		}
		if (!this.mStarted) {
			this.mStarted = true;
			this.onSetValues(pItem, 0, true);
		}
		final float used = Math.max(0, Math.min(pSecondsElapsed, this.mDuration - this.mSecondsElapsed));
		this.mSecondsElapsed += used;
		if (this.mSecondsElapsed >= this.mDuration) {
			this.mSecondsElapsed = Math.max(0, this.mDuration);
			this.onSetValues(pItem, 1, true);
			// Marked finished before the hook, so overrides without super still finish; a reset() inside restarts it.
			this.mFinished = true;
			this.onModifierFinished(pItem);
		} else {
			this.onSetValues(pItem, this.mEaseFunction.getPercentage(this.mSecondsElapsed, this.mDuration), false);
		}
		return used;
	}

	/** Applies the values at pPercentage; pExact means 0 or 1 exactly (the from- or to-values). */
	protected abstract void onSetValues(IEntity pItem, float pPercentage, boolean pExact);

	protected void onModifierFinished(final IEntity pItem) {
	}

	protected static float value(final float pFrom, final float pTo, final float pPercentage, final boolean pExact) {
		if (pExact) {
			return pPercentage == 0 ? pFrom : pTo;
		}
		return pFrom + (pTo - pFrom) * pPercentage;
	}

	@Override
	public boolean isFinished() {
		return this.mFinished;
	}

	@Override
	public void reset() {
		this.mFinished = false;
		this.mStarted = false;
		this.mSecondsElapsed = 0;
	}

	@Override
	public float getDuration() {
		return this.mDuration;
	}

	@Override
	public float getSecondsElapsed() {
		return this.mSecondsElapsed;
	}
}
