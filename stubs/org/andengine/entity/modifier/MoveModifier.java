// Stand-in for AndEngine's MoveModifier (no registry serves it): moves an entity from one position to another.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public class MoveModifier extends EntityModifier {
	private final float mFromX, mToX, mFromY, mToY;

	public MoveModifier(final float pDuration, final float pFromX, final float pToX, final float pFromY, final float pToY) {
		this(pDuration, pFromX, pToX, pFromY, pToY, null);
	}

	public MoveModifier(final float pDuration, final float pFromX, final float pToX, final float pFromY, final float pToY, final IEaseFunction pEaseFunction) {
		super(pDuration, pEaseFunction);
		this.mFromX = pFromX;
		this.mToX = pToX;
		this.mFromY = pFromY;
		this.mToY = pToY;
	}

	@Override
	protected void onSetValues(final IEntity pItem, final float pPercentage, final boolean pExact) {
		pItem.setPosition(value(this.mFromX, this.mToX, pPercentage, pExact), value(this.mFromY, this.mToY, pPercentage, pExact));
	}

	public float getToValueA() {
		return this.mToX;
	}

	public float getToValueB() {
		return this.mToY;
	}
}
