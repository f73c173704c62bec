// Stand-in for libGDX's Box2D wrapper, backed by jbox2d.
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;

public class BodyDef {
	public enum BodyType {
		StaticBody,
		KinematicBody,
		DynamicBody
	}

	public BodyType type = BodyType.StaticBody;
	public final Vector2 position = new Vector2(0, 0);
	public float angle;
}
