/*
 * Checks the sound and music mute switches against the play counts and playing state of the
 * stubbed audio. plays() sums the play counts of all six sounds and playAll() asks for each sound
 * once, so a rise of 6 means every sound played and no rise means all were muted.
 */
package com.welnetia.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.soccerout.activity.GameTestBase;
import com.welnetia.base.GameData;

import org.andengine.audio.music.Music;
import org.andengine.audio.sound.Sound;
import org.junit.Test;

public class SFXManagerTest extends GameTestBase {
	private static int plays() throws Exception {
		int n = 0;
		for (final String s : new String[] { "mClick", "sHitSound", "sStartSound", "sGoalSound", "sHitsideSound", "sBinggoSound" }) {
			n += ((Sound) field(SFXManager.getInstance(), s)).getPlayCount();
		}
		return n;
	}

	private static void playAll() {
		SFXManager.playClick(1, 1);
		SFXManager.playsHitSound(1, 1);
		SFXManager.playsStartSound(1, 1);
		SFXManager.playsGoalSound(1, 1);
		SFXManager.playsHitsideSound(1, 1);
		SFXManager.playsBinggoSound(1, 1);
	}

	@Test
	public void mutedSoundsPlayNothingAndTheSwitchIsSavedInverted() throws Exception {
		final SharedPreferences prefs = activity.getSharedPreferences("gamedata", 0);
		SFXManager.setSoundMuted(true);
		final int before = plays();
		playAll();
		assertEquals(before, plays());
		// Muting saves soundswitch as false, the opposite of the mute flag, and each read defaults
		// to the other value, so the check passes only if the key was written.
		assertFalse(GameData.getInstance().getmSoundSwitch() || prefs.getBoolean("soundswitch", true));
		// The toggle returns the new mute state, here false, and saves soundswitch as true.
		assertFalse(SFXManager.toggleSoundMuted());
		assertTrue(GameData.getInstance().getmSoundSwitch() && prefs.getBoolean("soundswitch", false));
		playAll();
		assertEquals(before + 6, plays());
	}

	@Test
	public void resumeKeepsMutedMusicStopped() throws Exception {
		final Music music = field(SFXManager.getInstance(), "mMusic");
		SFXManager.setMusicMuted(true);
		// Pausing and resuming the activity must not start music that is muted, and must start it
		// again once it is unmuted.
		controller.pause().resume();
		assertFalse(music.isPlaying());
		SFXManager.setMusicMuted(false);
		controller.pause().resume();
		assertTrue(music.isPlaying());
	}
}
