// Stand-in for libGDX's Box2D wrapper, backed by jbox2d.
package com.badlogic.gdx.physics.box2d;

/**
 * jbox2d reuses its contacts, so this wrapper is only good during the callback it is handed to.
 */
public class Contact {
	private final org.jbox2d.dynamics.contacts.Contact mContact;

	public Contact(final org.jbox2d.dynamics.contacts.Contact pContact) {
		mContact = pContact;
	}

	public Fixture getFixtureA() {
		return (Fixture) mContact.getFixtureA().getUserData();
	}

	public Fixture getFixtureB() {
		return (Fixture) mContact.getFixtureB().getUserData();
	}

	public boolean isTouching() {
		return mContact.isTouching();
	}

	public WorldManifold getWorldManifold() {
		// A new manifold is made on each call, while libGDX refills one that the contact keeps.
		final org.jbox2d.collision.WorldManifold worldManifold = new org.jbox2d.collision.WorldManifold();
		mContact.getWorldManifold(worldManifold);
		return new WorldManifold(worldManifold);
	}
}
