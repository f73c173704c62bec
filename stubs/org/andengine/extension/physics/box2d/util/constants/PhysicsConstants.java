// Stand-in for AndEngine's Box2D extension, backed by jbox2d.
package org.andengine.extension.physics.box2d.util.constants;

public final class PhysicsConstants {
	public static final float PIXEL_TO_METER_RATIO_DEFAULT = 32f;

	private PhysicsConstants() {
	}
}
