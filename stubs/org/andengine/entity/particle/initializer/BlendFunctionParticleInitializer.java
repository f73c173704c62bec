// Stand-in for AndEngine: gives each particle a GL blend function (source and destination factors).
package org.andengine.entity.particle.initializer;

/**
 * Only keeps the two factors here; AndEngine's initializer sets them on each spawned particle's
 * entity.
 */
public class BlendFunctionParticleInitializer<T> implements IParticleInitializer<T> {
	private final int mBlendFunctionSource, mBlendFunctionDestination;

	public BlendFunctionParticleInitializer(final int pBlendFunctionSource, final int pBlendFunctionDestination) {
		mBlendFunctionSource = pBlendFunctionSource;
		mBlendFunctionDestination = pBlendFunctionDestination;
	}
}
