// Stand-in for libGDX's Box2D wrapper, backed by jbox2d.
package com.badlogic.gdx.physics.box2d;

/**
 * Stores itself as the jbox2d fixture's user data, so a contact hands back this same wrapper.
 */
public class Fixture {
	private final org.jbox2d.dynamics.Fixture mFixture;
	private final Body mBody;

	public Fixture(final org.jbox2d.dynamics.Fixture pFixture, final Body pBody) {
		mFixture = pFixture;
		mBody = pBody;
		pFixture.setUserData(this);
	}

	public Body getBody() {
		return mBody;
	}
}
