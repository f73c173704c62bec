// Stand-in for libGDX's Box2D wrapper, backed by jbox2d.
package com.badlogic.gdx.physics.box2d;

public class FixtureDef {
	public float density = 0;
	public float friction = 0.2f;
	public float restitution = 0;
	public boolean isSensor = false;
	public final Filter filter = new Filter();
}
