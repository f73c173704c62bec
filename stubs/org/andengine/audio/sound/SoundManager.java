// Stand-in for AndEngine: a sound manager; nothing is played, so nothing is managed.
package org.andengine.audio.sound;

public class SoundManager {
}
