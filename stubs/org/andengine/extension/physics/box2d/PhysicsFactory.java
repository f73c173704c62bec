// Stand-in for AndEngine's Box2D extension, backed by jbox2d.
package org.andengine.extension.physics.box2d;

import static org.andengine.extension.physics.box2d.util.constants.PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.andengine.entity.shape.IShape;
import org.jbox2d.collision.shapes.CircleShape;
import org.jbox2d.collision.shapes.PolygonShape;

/**
 * Bodies are placed at the shape's scene centre, in metres, with angle 0. The fixture def is read,
 * not kept, so one def can serve many bodies.
 */
public final class PhysicsFactory {
	private PhysicsFactory() {
	}

	public static FixtureDef createFixtureDef(final float pDensity, final float pElasticity, final float pFriction, final boolean pSensor) {
		final FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.density = pDensity;
		fixtureDef.restitution = pElasticity;
		fixtureDef.friction = pFriction;
		fixtureDef.isSensor = pSensor;
		return fixtureDef;
	}

	public static FixtureDef createFixtureDef(final float pDensity, final float pElasticity, final float pFriction, final boolean pSensor, final short pCategoryBits, final short pMaskBits, final short pGroupIndex) {
		final FixtureDef fixtureDef = createFixtureDef(pDensity, pElasticity, pFriction, pSensor);
		fixtureDef.filter.categoryBits = pCategoryBits;
		fixtureDef.filter.maskBits = pMaskBits;
		fixtureDef.filter.groupIndex = pGroupIndex;
		return fixtureDef;
	}

	/**
	 * The radius is half the shape's width.
	 */
	public static Body createCircleBody(final PhysicsWorld pPhysicsWorld, final IShape pShape, final BodyType pBodyType, final FixtureDef pFixtureDef) {
		final Body body = createBodyAtCenter(pPhysicsWorld, pShape, pBodyType);
		final CircleShape circle = new CircleShape();
		// This uses the unscaled width at the default ratio. AndEngine's factory uses the scaled
		// width and has overloads that take a ratio.
		circle.setRadius(pShape.getWidth() * 0.5f / PIXEL_TO_METER_RATIO_DEFAULT);
		body.createFixture(pFixtureDef, circle);
		return body;
	}

	public static Body createBoxBody(final PhysicsWorld pPhysicsWorld, final IShape pShape, final BodyType pBodyType, final FixtureDef pFixtureDef) {
		final Body body = createBodyAtCenter(pPhysicsWorld, pShape, pBodyType);
		final PolygonShape box = new PolygonShape();
		// The unscaled width and height are used, as in the circle case. AndEngine's factory uses
		// the scaled size.
		box.setAsBox(pShape.getWidth() * 0.5f / PIXEL_TO_METER_RATIO_DEFAULT, pShape.getHeight() * 0.5f / PIXEL_TO_METER_RATIO_DEFAULT);
		body.createFixture(pFixtureDef, box);
		return body;
	}

	/**
	 * The body always starts at angle 0, whereas AndEngine's factory turns it to the shape's
	 * rotation.
	 */
	private static Body createBodyAtCenter(final PhysicsWorld pPhysicsWorld, final IShape pShape, final BodyType pBodyType) {
		final float[] center = pShape.getSceneCenterCoordinates();
		final BodyDef bodyDef = new BodyDef();
		bodyDef.type = pBodyType;
		bodyDef.position.x = center[0] / PIXEL_TO_METER_RATIO_DEFAULT;
		bodyDef.position.y = center[1] / PIXEL_TO_METER_RATIO_DEFAULT;
		return pPhysicsWorld.createBody(bodyDef);
	}
}
