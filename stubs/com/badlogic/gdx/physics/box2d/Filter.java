// Stand-in for libGDX's Box2D wrapper, backed by jbox2d.
package com.badlogic.gdx.physics.box2d;

/**
 * Two fixtures touch only when each one's category bit is set in the other's mask. A shared
 * positive group always collides and a shared negative group never does.
 */
public class Filter {
	public short categoryBits = 1;
	public short maskBits = -1;
	public short groupIndex = 0;
}
