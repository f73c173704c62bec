/*
 * Checks GameData's fresh-install values, best score 0 with both switches on, and what reaches the
 * "gamedata" preferences: the best score once saveBestScore runs, and the music switch as soon as
 * it is set, with the other keys left as they were.
 */
package com.welnetia.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.soccerout.activity.GameTestBase;

import org.junit.Test;

public class GameDataTest extends GameTestBase {
	@Test
	public void freshInstallDefaultsAndWhatIsSaved() {
		final GameData data = GameData.getInstance();
		assertEquals(0, data.bestscore);
		assertTrue(data.getmMusicSwitch() && data.getmSoundSwitch());
		final SharedPreferences prefs = activity.getSharedPreferences("gamedata", 0);
		data.bestscore = 12;
		data.saveBestScore();
		assertEquals(12, prefs.getInt("bestscore", 0));
		data.setmMusicSwitch(false);
		assertFalse(prefs.getBoolean("musicswitch", true));
		assertTrue(prefs.getBoolean("soundswitch", false));
		assertEquals(12, prefs.getInt("bestscore", 0));
	}
}
