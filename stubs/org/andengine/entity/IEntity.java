// Stand-in for AndEngine: what modifiers and their listeners see of an entity.
package org.andengine.entity;

public interface IEntity {
	float getX();

	float getY();

	void setPosition(float pX, float pY);

	void setX(float pX);

	void setScale(float pScale);

	void setAlpha(float pAlpha);
}
