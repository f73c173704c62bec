// Stand-in for libGDX's Box2D wrapper, backed by jbox2d.
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;

/**
 * A copy taken when asked for, in world metres. Like libGDX, getPoints always has room for two
 * points; the ones past the contact's point count are (0, 0).
 */
public class WorldManifold {
	private final Vector2[] mPoints;
	private final Vector2 mNormal;

	public WorldManifold(final org.jbox2d.collision.WorldManifold pWorldManifold) {
		mPoints = new Vector2[pWorldManifold.points.length];
		for (int i = 0; i < mPoints.length; i++) {
			mPoints[i] = new Vector2(pWorldManifold.points[i].x, pWorldManifold.points[i].y);
		}
		mNormal = new Vector2(pWorldManifold.normal.x, pWorldManifold.normal.y);
	}

	public Vector2[] getPoints() {
		return mPoints;
	}

	/**
	 * Points from fixture A to fixture B.
	 */
	public Vector2 getNormal() {
		return mNormal;
	}
}
