// Stand-in for libGDX's Vector2, as its Box2D wrapper hands it out.
package com.badlogic.gdx.math;

public class Vector2 {
	public float x;
	public float y;

	public Vector2(final float pX, final float pY) {
		x = pX;
		y = pY;
	}

	public Vector2 sub(final Vector2 pOther) {
		x -= pOther.x;
		y -= pOther.y;
		return this;
	}

	public Vector2 mul(final float pScalar) {
		x *= pScalar;
		y *= pScalar;
		return this;
	}

	public float len() {
		return (float) Math.sqrt(x * x + y * y);
	}
}
