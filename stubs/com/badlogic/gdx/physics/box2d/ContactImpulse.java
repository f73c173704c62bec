// Stand-in for libGDX's Box2D wrapper, backed by jbox2d.
package com.badlogic.gdx.physics.box2d;

/**
 * Handed to postSolve. The game reads nothing from it.
 */
public class ContactImpulse {
	private final org.jbox2d.callbacks.ContactImpulse mContactImpulse;

	public ContactImpulse(final org.jbox2d.callbacks.ContactImpulse pContactImpulse) {
		mContactImpulse = pContactImpulse;
	}
}
