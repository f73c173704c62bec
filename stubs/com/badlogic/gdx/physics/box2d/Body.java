// Stand-in for libGDX's Box2D wrapper, backed by jbox2d.
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;

import org.jbox2d.collision.shapes.Shape;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.BodyType;

/**
 * Stores itself as the jbox2d body's user data, so a contact hands back this same wrapper. Vectors
 * returned are fresh copies. Like Box2D, jbox2d ignores setType and setTransform while the world
 * steps, that is, inside contact callbacks.
 */
public class Body {
	private final org.jbox2d.dynamics.Body mBody;
	private Object mUserData;

	public Body(final org.jbox2d.dynamics.Body pBody) {
		mBody = pBody;
		pBody.setUserData(this);
	}

	public Fixture createFixture(final FixtureDef pFixtureDef, final Shape pShape) {
		final org.jbox2d.dynamics.FixtureDef fixtureDef = new org.jbox2d.dynamics.FixtureDef();
		fixtureDef.shape = pShape;
		fixtureDef.density = pFixtureDef.density;
		fixtureDef.friction = pFixtureDef.friction;
		fixtureDef.restitution = pFixtureDef.restitution;
		fixtureDef.isSensor = pFixtureDef.isSensor;
		// The bits are unsigned 16-bit masks; the group keeps its sign.
		fixtureDef.filter.categoryBits = pFixtureDef.filter.categoryBits & 0xFFFF;
		fixtureDef.filter.maskBits = pFixtureDef.filter.maskBits & 0xFFFF;
		fixtureDef.filter.groupIndex = pFixtureDef.filter.groupIndex;
		return new Fixture(mBody.createFixture(fixtureDef), this);
	}

	// Motion

	public void applyForce(final float pForceX, final float pForceY, final float pPointX, final float pPointY) {
		mBody.applyForce(new Vec2(pForceX, pForceY), new Vec2(pPointX, pPointY));
	}

	public void applyLinearImpulse(final float pImpulseX, final float pImpulseY, final float pPointX, final float pPointY) {
		mBody.applyLinearImpulse(new Vec2(pImpulseX, pImpulseY), new Vec2(pPointX, pPointY));
	}

	public void applyAngularImpulse(final float pImpulse) {
		mBody.applyAngularImpulse(pImpulse);
	}

	public void setLinearVelocity(final float pX, final float pY) {
		mBody.setLinearVelocity(new Vec2(pX, pY));
	}

	/**
	 * libGDX instead returns one Vector2 that the body reuses and overwrites on each call, so a
	 * result kept from it changes later; a copy returned here never does.
	 */
	public Vector2 getLinearVelocity() {
		final Vec2 velocity = mBody.getLinearVelocity();
		return new Vector2(velocity.x, velocity.y);
	}

	public Vector2 getLinearVelocityFromWorldPoint(final Vector2 pWorldPoint) {
		final Vec2 velocity = mBody.getLinearVelocityFromWorldPoint(new Vec2(pWorldPoint.x, pWorldPoint.y));
		return new Vector2(velocity.x, velocity.y);
	}

	public void setLinearDamping(final float pLinearDamping) {
		mBody.setLinearDamping(pLinearDamping);
	}

	public void setAngularDamping(final float pAngularDamping) {
		mBody.setAngularDamping(pAngularDamping);
	}

	public void setBullet(final boolean pBullet) {
		mBody.setBullet(pBullet);
	}

	// Placement

	public Vector2 getPosition() {
		// libGDX reuses a single vector here as well, just as it does for velocity.
		final Vec2 position = mBody.getPosition();
		return new Vector2(position.x, position.y);
	}

	public Vector2 getWorldCenter() {
		final Vec2 center = mBody.getWorldCenter();
		return new Vector2(center.x, center.y);
	}

	public float getAngle() {
		return mBody.getAngle();
	}

	public void setTransform(final float pX, final float pY, final float pAngle) {
		mBody.setTransform(new Vec2(pX, pY), pAngle);
	}

	// Type

	public void setType(final BodyDef.BodyType pType) {
		switch (pType) {
			case StaticBody:
				mBody.setType(BodyType.STATIC);
				break;
			case KinematicBody:
				mBody.setType(BodyType.KINEMATIC);
				break;
			default:
				mBody.setType(BodyType.DYNAMIC);
				break;
		}
	}

	public BodyDef.BodyType getType() {
		switch (mBody.getType()) {
			case STATIC:
				return BodyDef.BodyType.StaticBody;
			case KINEMATIC:
				return BodyDef.BodyType.KinematicBody;
			default:
				return BodyDef.BodyType.DynamicBody;
		}
	}

	// User data

	public void setUserData(final Object pUserData) {
		mUserData = pUserData;
	}

	public Object getUserData() {
		return mUserData;
	}
}
