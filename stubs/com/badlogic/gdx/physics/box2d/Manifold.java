// Stand-in for libGDX's Box2D wrapper, backed by jbox2d.
package com.badlogic.gdx.physics.box2d;

/**
 * Handed to preSolve. The game reads nothing from it.
 */
public class Manifold {
	private final org.jbox2d.collision.Manifold mManifold;

	public Manifold(final org.jbox2d.collision.Manifold pManifold) {
		mManifold = pManifold;
	}
}
