// Stand-in for AndEngine: a change a particle system would make to each particle over its life.
package org.andengine.entity.particle.modifier;

/**
 * Declares nothing here; AndEngine's extends IParticleInitializer and adds onUpdateParticle.
 */
public interface IParticleModifier<T> {
}
