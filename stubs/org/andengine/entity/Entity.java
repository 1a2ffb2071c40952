// Stand-in for AndEngine's Entity (no registry serves it): a positioned node with children, modifiers and update handlers.
package org.andengine.entity;

import java.util.ArrayList;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.UpdateHandlerList;
import org.andengine.entity.modifier.IEntityModifier;

/**
 * Keeps a tree of entities with parent links: attachChild refuses an entity that already has a
 * parent, and detachChild succeeds only for a current child. Each onUpdate, unless ignored, runs
 * modifiers (dropping finished ones), then update handlers, then children, each over a copy so
 * that anything removed during the pass is skipped. Position is the top-left corner in the parent
 * and scaling is about the centre, so a local-to-scene conversion walks up through each parent.
 * Reset restores visibility, scale and colour and resets modifiers, handlers and child entities.
 */
public class Entity implements IEntity {
	private IEntity mParent;
	private final ArrayList<IEntity> mChildren = new ArrayList<IEntity>();
	private final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();
	private final UpdateHandlerList mUpdateHandlers = new UpdateHandlerList();

	protected float mX, mY;
	/** Size of the entity; shapes set it. Scaling is about its centre. */
	protected float mWidth, mHeight;
	private float mScaleX = 1, mScaleY = 1;
	private float mRed = 1, mGreen = 1, mBlue = 1, mAlpha = 1;
	private boolean mVisible = true;
	private boolean mIgnoreUpdate;
	private int mZIndex;

	public Entity() {
	}

	public Entity(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	@Override
	public float getX() {
		return this.mX;
	}

	@Override
	public float getY() {
		return this.mY;
	}

	public void setX(final float pX) {
		this.mX = pX;
	}

	public void setY(final float pY) {
		this.mY = pY;
	}

	@Override
	public void setPosition(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public float getScaleX() {
		return this.mScaleX;
	}

	@Override
	public void setScale(final float pScale) {
		this.mScaleX = pScale;
		this.mScaleY = pScale;
	}

	public float getAlpha() {
		return this.mAlpha;
	}

	@Override
	public void setAlpha(final float pAlpha) {
		this.mAlpha = pAlpha;
	}

	public void setColor(final float pRed, final float pGreen, final float pBlue) {
		this.mRed = pRed;
		this.mGreen = pGreen;
		this.mBlue = pBlue;
	}

	public boolean isVisible() {
		return this.mVisible;
	}

	public void setVisible(final boolean pVisible) {
		this.mVisible = pVisible;
	}

	public void setZIndex(final int pZIndex) {
		this.mZIndex = pZIndex;
	}

	public void setIgnoreUpdate(final boolean pIgnoreUpdate) {
		this.mIgnoreUpdate = pIgnoreUpdate;
	}

	// Child tree -------------------------------------------------------------------------------

	@Override
	public IEntity getParent() {
		return this.mParent;
	}

	@Override
	public void setParent(final IEntity pParent) {
		this.mParent = pParent;
	}

	public void attachChild(final IEntity pEntity) {
		if (pEntity.getParent() != null) {
			throw new IllegalStateException("Entity already has a parent: " + pEntity);
		}
		this.mChildren.add(pEntity);
		pEntity.setParent(this);
	}

	public boolean detachChild(final IEntity pEntity) {
		if (pEntity == null || pEntity.getParent() != this || !this.mChildren.remove(pEntity)) {
			return false;
		}
		pEntity.setParent(null);
		return true;
	}

	public void detachChildren() {
		for (final IEntity child : this.mChildren) {
			child.setParent(null);
		}
		this.mChildren.clear();
	}

	public int getChildCount() {
		return this.mChildren.size();
	}

	public IEntity getChildByIndex(final int pIndex) {
		return this.mChildren.get(pIndex);
	}

	/** Stable sort of the children by z-index. */
	public void sortChildren() {
		this.mChildren.sort((a, b) -> Integer.compare(zIndexOf(a), zIndexOf(b)));
	}

	private static int zIndexOf(final IEntity pEntity) {
		return pEntity instanceof Entity ? ((Entity) pEntity).mZIndex : 0;
	}

	// Modifiers and update handlers --------------------------------------------------------------

	public void registerEntityModifier(final IEntityModifier pEntityModifier) {
		this.mEntityModifiers.add(pEntityModifier);
	}

	public boolean unregisterEntityModifier(final IEntityModifier pEntityModifier) {
		return this.mEntityModifiers.remove(pEntityModifier);
	}

	public void clearEntityModifiers() {
		this.mEntityModifiers.clear();
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	public boolean unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
		return this.mUpdateHandlers.remove(pUpdateHandler);
	}

	public void clearUpdateHandlers() {
		this.mUpdateHandlers.clear();
	}

	/** Back to visible, unscaled, opaque and white; registered modifiers and handlers start over. */
	public void reset() {
		this.mVisible = true;
		this.mIgnoreUpdate = false;
		this.mScaleX = 1;
		this.mScaleY = 1;
		this.mRed = 1;
		this.mGreen = 1;
		this.mBlue = 1;
		this.mAlpha = 1;
		for (final IEntityModifier modifier : this.mEntityModifiers) {
			modifier.reset();
		}
		for (final IUpdateHandler handler : this.mUpdateHandlers) {
			handler.reset();
		}
		for (final IEntity child : this.mChildren) {
			if (child instanceof Entity) {
				((Entity) child).reset();
			}
		}
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		if (!this.mIgnoreUpdate) {
			this.onManagedUpdate(pSecondsElapsed);
		}
	}

	/** Modifiers, then update handlers, then children; each over a snapshot, skipping what was removed meanwhile. */
	protected void onManagedUpdate(final float pSecondsElapsed) {
		if (!this.mEntityModifiers.isEmpty()) {
			for (final IEntityModifier modifier : new ArrayList<IEntityModifier>(this.mEntityModifiers)) {
				if (this.mEntityModifiers.contains(modifier)) {
					modifier.onUpdate(pSecondsElapsed, this);
					if (modifier.isFinished()) {
						this.mEntityModifiers.remove(modifier);
					}
				}
			}
		}
		this.mUpdateHandlers.onUpdate(pSecondsElapsed);
		if (!this.mChildren.isEmpty()) {
			for (final IEntity child : new ArrayList<IEntity>(this.mChildren)) {
				if (child.getParent() == this) {
					child.onUpdate(pSecondsElapsed);
				}
			}
		}
	}

	// Coordinates: position is the top-left corner in the parent; scale is about the centre ----

	@Override
	public float[] convertLocalToSceneCoordinates(final float pX, final float pY) {
		final float cx = this.mWidth * 0.5f, cy = this.mHeight * 0.5f;
		final float px = this.mX + cx + (pX - cx) * this.mScaleX;
		final float py = this.mY + cy + (pY - cy) * this.mScaleY;
		return this.mParent == null ? new float[] { px, py } : this.mParent.convertLocalToSceneCoordinates(px, py);
	}

	@Override
	public float[] convertSceneToLocalCoordinates(final float pX, final float pY) {
		final float[] p = this.mParent == null ? new float[] { pX, pY } : this.mParent.convertSceneToLocalCoordinates(pX, pY);
		final float cx = this.mWidth * 0.5f, cy = this.mHeight * 0.5f;
		p[0] = cx + (p[0] - this.mX - cx) / this.mScaleX;
		p[1] = cy + (p[1] - this.mY - cy) / this.mScaleY;
		return p;
	}
}
