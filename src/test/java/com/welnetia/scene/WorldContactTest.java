/*
 * Checks two helpers of WorldContact against contacts taken from a real jbox2d world: isTouching,
 * which must match its types in either order and only for a contact whose shapes touch, and
 * findUserData, which looks a key up in the first map before the second.
 */
package com.welnetia.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.physics.box2d.Contact;

import java.util.HashMap;

import org.jbox2d.collision.shapes.CircleShape;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.BodyDef;
import org.jbox2d.dynamics.BodyType;
import org.jbox2d.dynamics.World;
import org.junit.Test;

public class WorldContactTest {
	/**
	 * The rules object is built with null arguments, and these two helpers never need them.
	 */
	private final WorldContact rules = new WorldContact(null, null);

	private static void ball(final World world, final float x) {
		final BodyDef def = new BodyDef();
		def.type = BodyType.DYNAMIC;
		def.position.set(x, 0);
		final CircleShape shape = new CircleShape();
		shape.m_radius = 1;
		world.createBody(def).createFixture(shape, 1);
	}

	@Test
	public void isTouchingMatchesThePairEitherWayOnlyWhenTouching() {
		final World world = new World(new Vec2());
		// Overlapping, and 0.05 apart: near enough for a contact, which does not touch.
		ball(world, 0);
		ball(world, 1.5f);
		ball(world, 10);
		ball(world, 12.05f);
		// One step of 1/60 s finds both pairs as contacts and sets whether each one touches;
		// before a step the contact list is empty.
		world.step(1 / 60f, 8, 3);
		Contact touching = null, apart = null;
		for (org.jbox2d.dynamics.contacts.Contact c = world.getContactList(); c != null; c = c.getNext()) {
			// Fixture A's body tells the two contacts apart: the overlapping pair sits at x 0 and
			// 1.5, the other pair at 10 and 12.05.
			if (c.getFixtureA().getBody().getPosition().x < 5) {
				touching = new Contact(c);
			} else {
				apart = new Contact(c);
			}
		}
		assertTrue(rules.isTouching(touching, "enemy", "enemy", "ball", "ball"));
		assertTrue(rules.isTouching(touching, "ball", "enemy", "enemy", "ball"));
		assertFalse(rules.isTouching(touching, "net", "enemy", "ball", "ball"));
		// A null type never matches, on either side.
		assertFalse(rules.isTouching(touching, null, null, "ball", "ball"));
		assertFalse(rules.isTouching(touching, "ball", "enemy", null, null));
		assertFalse(rules.isTouching(apart, "enemy", "enemy", "ball", "ball"));
	}

	@Test
	public void findUserDataPrefersAThenB() {
		final HashMap<String, String> a = new HashMap<String, String>(), b = new HashMap<String, String>();
		b.put("type", "ball");
		assertEquals("ball", rules.findUserData(a, b, "type"));
		a.put("type", "enemy");
		assertEquals("enemy", rules.findUserData(a, b, "type"));
		// A key found in neither map gives null.
		assertNull(rules.findUserData(a, b, "side"));
	}
}
