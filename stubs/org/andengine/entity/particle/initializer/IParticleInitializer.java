// Stand-in for AndEngine: a setting a particle system would give each particle it spawns.
package org.andengine.entity.particle.initializer;

/**
 * Declares no methods here; AndEngine's interface has onInitializeParticle.
 */
public interface IParticleInitializer<T> {
}
