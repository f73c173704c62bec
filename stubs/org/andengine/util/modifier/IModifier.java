// Stand-in for AndEngine: a change that runs over a duration.
package org.andengine.util.modifier;

public interface IModifier<T> {
	float getDuration();

	boolean isFinished();

	/** Runs for up to the given seconds and returns the seconds it used. */
	float onUpdate(float pSecondsElapsed, T pItem);

	void reset();
}
