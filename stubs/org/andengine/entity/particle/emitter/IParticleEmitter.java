// Stand-in for AndEngine: where a particle system would spawn its particles.
package org.andengine.entity.particle.emitter;

public interface IParticleEmitter {
}
