// Stand-in for AndEngine: a shape with a box, as the physics and the collision checks see it.
package org.andengine.entity.shape;

public interface IShape {
	float getX();

	float getY();

	float getWidth();

	float getHeight();

	void setPosition(float pX, float pY);

	void setRotation(float pRotation);

	float[] getSceneCenterCoordinates();

	boolean collidesWith(IShape pOtherShape);
}
