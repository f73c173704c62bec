/*
 * Reacts to Box2D collisions involving the ball by calling into the game scene. Each body's user
 * data is read as a string map, and its "type" entry names what the body is. beginContact checks
 * the pair against enemy, net and ban in either fixture order and triggers the matching scene
 * effect. For ban hits it also moves the scene's particle emitter to the contact point and sets
 * the particles' starting velocity from the collision.
 */
package com.welnetia.scene;

import static org.andengine.extension.physics.box2d.util.constants.PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.soccerout.activity.GameActivity;

import java.util.HashMap;

public class WorldContact implements ContactListener {
	/**
	 * These hold the contact point and then the relative velocity during a ban collision; they are
	 * only used inside beginContact.
	 */
	private Vector2 mScratchVector1;
	private Vector2 mScratchVector2;
	
	protected final GameActivity mParent;
	protected final GameScene mGame;	

	public WorldContact(final GameActivity pParent,final GameScene game) {
		mParent = pParent;
		mGame = game;
	}

	/**
	 * Matches the two types whichever fixture is A or B. For example, A "ball" and B "net" match
	 * expected "net" and "ball". Returns false when either type is null; otherwise it reports
	 * whether the contact is actually touching.
	 */
	public boolean isTouching(Contact pContact, String pActualA,
			String pExpectedA, String pActualB, String pExpectedB) {
		if (pActualA != null
				&& pActualB != null
				&& ((pActualB.equals(pExpectedA) && pActualA.equals(pExpectedB)) || (pActualA
						.equals(pExpectedA) && pActualB.equals(pExpectedB)))) {
			return pContact.isTouching();
		}
		return false;
	}
	
	/**
	 * A's map is checked first, so A wins when both maps have the key. Returns null when neither
	 * has it.
	 */
	public String findUserData(HashMap<String, String> pA,
			HashMap<String, String> pB, String pKey) {
		if (pA.containsKey(pKey)) {
			return pA.get(pKey);
		}
		if (pB.containsKey(pKey)) {
			return pB.get(pKey);
		}
		return null;
	}

	@Override
	public void beginContact(Contact contact) {
		// Both bodies must carry a string HashMap as user data, or this cast fails.
		HashMap<String, String> dataA = (HashMap<String, String>) contact
				.getFixtureA().getBody().getUserData();
		HashMap<String, String> dataB = (HashMap<String, String>) contact
				.getFixtureB().getBody().getUserData();

		if (isTouching(contact, dataA.get("type"), "enemy", dataB.get("type"),
				"ball")) {
			mGame.stopEffect();
		}
		
		if (isTouching(contact, dataA.get("type"), "net", dataB.get("type"),
				"ball")) {
			mGame.slowBall();
		}
		
		if (isTouching(contact, dataA.get("type"), "ban", dataB.get("type"),
				"ball")) {
			// Contact point of the collision
			mScratchVector1 = contact.getWorldManifold().getPoints()[0];

			// velocity of the body at the collision point
			mScratchVector2 = contact.getFixtureA().getBody()
					.getLinearVelocityFromWorldPoint(mScratchVector1);

			// the relative velocity between A and B at the contact point
			mScratchVector2.sub(contact.getFixtureB().getBody()
					.getLinearVelocityFromWorldPoint(mScratchVector1));

			// magnitude of the relative velocity
			float force = mScratchVector2.len();

			// normal vector
			Vector2 contactNormal = contact.getWorldManifold().getNormal();

			if(mGame.particleSystem != null&&mGame.ppe!=null){
			mGame.mudTime = 0.1f; // reset mud time
			mGame.particleSystem.setParticlesSpawnEnabled(true);
			// Box2D works in metres, so the contact point is scaled into scene pixels.
			mGame.ppe.setCenter(mScratchVector1.x * PIXEL_TO_METER_RATIO_DEFAULT,
					mScratchVector1.y * PIXEL_TO_METER_RATIO_DEFAULT);

			// subtract the scaled normal from the relative velocity
			contactNormal.mul(force);
			// Subtracting the normal scaled by the speed, then multiplying by 16, gives the base
			// particle velocity. Example: relative velocity (1, 0) has length 1; with normal (1,
			// 0) the result is (0, 0), so particles get X speeds from -32 to 32 and Y speeds from
			// 0 to -32.
			mScratchVector2.sub(contactNormal);

			// scale the particle velocity
			mScratchVector2.mul(16);
			// Set the particle velocity
			mGame.initialv.setVelocityX(-mScratchVector2.x - 32, -mScratchVector2.x
					+ 32);
			mGame.initialv.setVelocityY(-mScratchVector2.y, -mScratchVector2.y - 32);
			}
			// Called on every ban hit, even when the scene has no particle system or emitter.
			mGame.hittheSide();
		}

	}

	@Override
	public void endContact(Contact contact) {

	}

	@Override
	public void preSolve(Contact contact, Manifold oldManifold) {

	}

	@Override
	public void postSolve(Contact contact, ContactImpulse impulse) {

	}

}
