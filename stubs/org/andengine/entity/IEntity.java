// Stand-in for AndEngine's IEntity (no registry serves it): what modifiers and the child tree need of an entity.
package org.andengine.entity;

public interface IEntity {
	float getX();

	float getY();

	void setPosition(float pX, float pY);

	void setScale(float pScale);

	void setAlpha(float pAlpha);

	IEntity getParent();

	void setParent(IEntity pParent);

	void onUpdate(float pSecondsElapsed);

	/** Local point (0,0 = top-left corner) to scene coordinates. */
	float[] convertLocalToSceneCoordinates(float pX, float pY);

	float[] convertSceneToLocalCoordinates(float pX, float pY);
}
