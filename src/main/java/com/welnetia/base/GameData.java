/*
 * A singleton holding the current round's score and timer fields, plus the best score and two
 * sound switches that persist in a private preferences file. init loads the stored values and the
 * vibrator service. It must run before any setter or saveBestScore, since save writes through the
 * preferences object init sets. Every setter and saveBestScore rewrite all three stored values at
 * once.
 */
package com.welnetia.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Vibrator;

/**
 * The game's state and its saved settings. init must run before the switches or the best score
 * are read or saved; it reloads them from the preferences.
 */
public class GameData {

	private static final GameData INSTANCE = new GameData();

	private static final String PREFERENCES = "gamedata";
	private static final String BEST_SCORE = "bestscore";
	private static final String MUSIC_SWITCH = "musicswitch";
	private static final String SOUND_SWITCH = "soundswitch";

	/**
	 * Written directly from outside, as the tests do; bestscore reaches storage only when save
	 * runs, so a new best stays in memory until saveBestScore or a switch setter follows.
	 */
	public int score;
	public int bestscore;
	// Seconds left, the round's seconds, and the seconds kept while the pause menu shows.
	public int countdown;
	public int starttime;
	public int temstarttime;
	// System.currentTimeMillis() when the countdown (re)started.
	public long mCountTime;
	public Vibrator vibrator;

	private SharedPreferences mPreferences;
	/**
	 * True until init reads storage, and true there as well when nothing was ever saved.
	 */
	private boolean mMusicSwitch = true;
	private boolean mSoundSwitch = true;

	public static GameData getInstance() {
		return INSTANCE;
	}

	public void init(Context context) {
		mPreferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
		bestscore = mPreferences.getInt(BEST_SCORE, 0);
		mMusicSwitch = mPreferences.getBoolean(MUSIC_SWITCH, true);
		mSoundSwitch = mPreferences.getBoolean(SOUND_SWITCH, true);
		vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
	}

	public boolean getmMusicSwitch() {
		return mMusicSwitch;
	}

	public boolean getmSoundSwitch() {
		return mSoundSwitch;
	}

	public void setmMusicSwitch(boolean on) {
		mMusicSwitch = on;
		save();
	}

	public void setmSoundSwitch(boolean on) {
		mSoundSwitch = on;
		save();
	}

	public void saveBestScore() {
		save();
	}

	// The best score and both switches are stored together.
	private void save() {
		// commit writes synchronously, so the tests can read the file back right after a save.
		mPreferences.edit().putInt(BEST_SCORE, bestscore).putBoolean(MUSIC_SWITCH, mMusicSwitch)
				.putBoolean(SOUND_SWITCH, mSoundSwitch).commit();
	}
}
