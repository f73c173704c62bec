// Stand-in for AndEngine: the engine's music manager; nothing is played, so nothing is managed.
package org.andengine.audio.music;

public class MusicManager {
}
