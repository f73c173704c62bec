/*
 * Called once per map object with its pixel rectangle, type string and layer size. It converts the
 * top-left, y-down rectangle to a centre in y-up scene coordinates. Depending on type, it builds
 * invisible boxes, static or sensor Box2D bodies, the bar sprite or an Enemy, and stores each in
 * the matching GameScene field. Unknown types are ignored. Every body is tagged with a map holding
 * its type so that contact handling can tell bodies apart, and each enemy's kinematic body is
 * moved to its sprite on every update.
 */
package com.welnetia.tiledmap;

import static org.andengine.extension.physics.box2d.util.constants.PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.soccerout.activity.GameActivity;
import com.welnetia.manager.ResourcesManager;
import com.welnetia.scene.GameScene;

import java.util.HashMap;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.shape.IShape;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Turns the level's map objects into the game scene's parts. Map objects are in top-down pixels
 * from the map's top-left corner; the scene places centres, with y up.
 */
public class Entities {

	/**
	 * The net and the enemies only report their contacts with the ball; they don't push it.
	 */
	private static final FixtureDef SENSOR_FIXTURE_DEF = PhysicsFactory.createFixtureDef(1f, 0f, 0f, true);

	/**
	 * Where enemies wait until changeStage brings them onto the field.
	 */
	private static final float OFF_FIELD = -1000;

	public static void addEntity(GameActivity activity, GameScene scene, float x, float y, float width,
			float height, String type, float layerWidth, float layerHeight, HashMap<String, String> properties) {

		final VertexBufferObjectManager vbom = activity.getVertexBufferObjectManager();
		final ResourcesManager resourcesManager = ResourcesManager.getInstance();

		// The object's centre in scene coordinates.
		final float centerX = x + width * 0.5f;
		// Y is flipped against the layer height: in a 1000-high layer, an object at y 100 with
		// height 50 has its centre at 1000 - (100 + 25) = 875.
		final float centerY = layerHeight - (y + height * 0.5f);

		// Types are matched exactly, except for enemies, where only the "enemy" prefix decides.
		if (type.equals("goal")) {
			// The area that counts a goal.
			scene.goalRectangle = createBox(scene, centerX, centerY, width, height, vbom);
		} else if (type.equals("goaltop")) {
			// The bar: its picture, and the body that showBall sets over it now and then.
			scene.goalTop = new Sprite(centerX, centerY, resourcesManager.mGoalTopRegion, vbom);
			scene.getFirstChild().attachChild(scene.goalTop);
			// The bar gets its own invisible box as well as the sprite, so that its body has a
			// shape to take its size and centre from.
			scene.goalTopRectangle = createBox(scene, centerX, centerY, width, height, vbom);
			// Kept on the scene so that the body can be moved later; it carries the "goaltop"
			// type.
			scene.goalTopRectangleBody = createBody(scene, scene.goalTopRectangle, BodyDef.BodyType.StaticBody,
					GameScene.STATIC_FIXTURE_DEF, type);
		} else if (type.equals("lefttop") || type.equals("righttop") || type.equals("leftdown")
				|| type.equals("rightdown")) {
			// The posts. GameScene gives the down ones the "ban" type.
			final Body post = createBody(scene, createBox(scene, centerX, centerY, width, height, vbom),
					BodyDef.BodyType.StaticBody, GameScene.STATIC_FIXTURE_DEF, type);
			if (type.equals("lefttop")) {
				scene.mLeftTopBody = post;
			} else if (type.equals("righttop")) {
				scene.mRightTopBody = post;
			} else if (type.equals("leftdown")) {
				scene.mLeftDownBody = post;
			} else {
				scene.mRightDownBody = post;
			}
		} else if (type.equals("net")) {
			// Inside the net: a ball that reaches it is slowed down.
			createBody(scene, createBox(scene, centerX, centerY, width, height, vbom), BodyDef.BodyType.StaticBody,
					SENSOR_FIXTURE_DEF, type);
		} else if (type.startsWith("enemy")) {
			// Built at OFF_FIELD; the map position goes into initx and inity rather than into the
			// constructor.
			final Enemy enemy = new Enemy(OFF_FIELD, OFF_FIELD, resourcesManager.mKeeperRegion, vbom, scene);
			enemy.initx = centerX;
			enemy.inity = centerY;
			scene.getFirstChild().attachChild(enemy);
			// A body that goes wherever the enemy goes, so that its touch stops the shot's effect.
			final Body body = createBody(scene, enemy, BodyDef.BodyType.KinematicBody, SENSOR_FIXTURE_DEF, "enemy");
			// Runs with the enemy's own updates, so the body follows every move the enemy makes
			// without the physics world driving it.
			enemy.registerUpdateHandler(new IUpdateHandler() {
				@Override
				public void onUpdate(float pSecondsElapsed) {
					// Pixels to metres: with the default ratio of 32, an enemy at x 320 puts its
					// body at 10 m; the angle stays 0.
					body.setTransform(enemy.getX() / PIXEL_TO_METER_RATIO_DEFAULT,
							enemy.getY() / PIXEL_TO_METER_RATIO_DEFAULT, 0);
				}

				@Override
				public void reset() {
				}
			});
			if (type.equals("enemy1")) {
				scene.mEnemy1 = enemy;
			} else if (type.equals("enemy2")) {
				scene.mEnemy2 = enemy;
			} else if (type.equals("enemy3")) {
				scene.mEnemy3 = enemy;
			} else {
				// Every other enemy-prefixed type lands here, so a later one replaces an earlier
				// one in mEnemy4.
				scene.mEnemy4 = enemy;
			}
		}
	}

	/**
	 * An invisible box on the scene's first layer, so its modifiers run with the scene.
	 */
	private static Rectangle createBox(GameScene scene, float centerX, float centerY, float width, float height,
			VertexBufferObjectManager vbom) {
		final Rectangle box = new Rectangle(centerX, centerY, width, height, vbom);
		// Hidden, because the boxes serve only as shapes that size bodies or areas for checks.
		box.setVisible(false);
		scene.getFirstChild().attachChild(box);
		return box;
	}

	/**
	 * Every body carries its own user data map with its type, as WorldContact reads it.
	 */
	private static Body createBody(GameScene scene, IShape shape, BodyDef.BodyType bodyType, FixtureDef fixtureDef,
			String type) {
		// The box body takes the shape's size and centre, converted to metres by the default
		// ratio.
		final Body body = PhysicsFactory.createBoxBody(scene.mPhysicsWorld, shape, bodyType, fixtureDef);
		// A fresh map for each body; sharing one would give every body the last type written.
		final HashMap<String, String> userData = new HashMap<String, String>();
		userData.put("type", type);
		body.setUserData(userData);
		return body;
	}
}
