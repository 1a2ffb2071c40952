// Stand-in for AndEngine's AlphaModifier (no registry serves it): fades an entity's alpha over time.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class AlphaModifier extends EntityModifier {
	private final float mFrom, mTo;

	public AlphaModifier(final float pDuration, final float pFrom, final float pTo) {
		super(pDuration, null);
		this.mFrom = pFrom;
		this.mTo = pTo;
	}

	@Override
	protected void onSetValues(final IEntity pItem, final float pPercentage, final boolean pExact) {
		pItem.setAlpha(value(this.mFrom, this.mTo, pPercentage, pExact));
	}
}
