// Stand-in for AndEngine: an acceleration of the earth's gravity, downward (y grows upward).
package org.andengine.entity.particle.initializer;

public class GravityParticleInitializer<T> extends AccelerationParticleInitializer<T> {
	private static final float GRAVITY_EARTH = 9.80665f;

	public GravityParticleInitializer() {
		super(0, 0, -GRAVITY_EARTH, -GRAVITY_EARTH);
	}
}
