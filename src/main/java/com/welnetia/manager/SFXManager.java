/*
 * Plays the game's looping music and short sound effects, and keeps their mute flags in step with
 * the switches stored in GameData. The constructor of the eagerly created singleton loads the
 * clips from "sfx/" and reads the saved switches, so ResourcesManager.prepareManager must have run
 * before this class is first used. The static set and toggle methods change sound volume or pause
 * and play the music, then write the inverse of the mute flag back to GameData as the on/off
 * switch.
 */
package com.welnetia.manager;

import com.welnetia.base.GameData;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.audio.sound.SoundManager;
import org.andengine.util.debug.Debug;

public class SFXManager {
	
	/**
	 * The instance is built during class initialisation, which runs the constructor and reads
	 * ResourcesManager and GameData at that moment.
	 */
	private static final SFXManager INSTANCE = new SFXManager();
    
    /**
     * The constructor replaces these defaults from GameData, where a switch of true means not
     * muted.
     */
    public boolean mSoundsMuted = true;
    public boolean mMusicMuted = true;
    
    // Main Menu Sounds
    private static Sound sStartSound;

    
    // Game Sounds
    private static Sound mClick;
    private static Sound sHitSound;
    private static Sound sGoalSound;
    private static Sound sHitsideSound;
    private static Sound sBinggoSound;
    private static Music mMusic;
    public static SFXManager getInstance() {
        return INSTANCE;
    }

    public SFXManager() {
    	// Music
    	MusicFactory.setAssetBasePath("sfx/");
    	try {
			// The music is loaded here but not started, at half volume. playMusic or
			// setMusicMuted(false) starts it.
			mMusic = MusicFactory.createMusicFromAsset(ResourcesManager.getInstance().engine.getMusicManager(), ResourcesManager.getInstance().activity, "music.mp3");
			mMusic.setLooping(true);
			mMusic.setVolume(0.5f);
		} catch (final IOException e) {
			Debug.e(e);
		}
    	
    	SoundManager soundManager = ResourcesManager.getInstance().engine.getSoundManager();
    	SoundFactory.setAssetBasePath("sfx/");
        // Sounds load in order. If one asset fails, the remaining fields stay null, and their play
        // methods throw NullPointerException while sounds are unmuted.
        try {
            mClick = SoundFactory.createSoundFromAsset(soundManager, ResourcesManager.getInstance().activity, "click.ogg");
            sHitSound = SoundFactory.createSoundFromAsset(soundManager, ResourcesManager.getInstance().activity, "hit.ogg");
            sStartSound = SoundFactory.createSoundFromAsset(soundManager, ResourcesManager.getInstance().activity, "start.ogg");
            sGoalSound = SoundFactory.createSoundFromAsset(soundManager, ResourcesManager.getInstance().activity, "goal.ogg");
            sHitsideSound = SoundFactory.createSoundFromAsset(soundManager, ResourcesManager.getInstance().activity, "hitside.ogg");
            sBinggoSound = SoundFactory.createSoundFromAsset(soundManager, ResourcesManager.getInstance().activity, "binggo.ogg");
        } catch (IOException e) {
            Debug.e(e);
        }
        // Init game data
	    	GameData.getInstance().init(ResourcesManager.getInstance().context);
	    	// Set switch from game data
	    	if (GameData.getInstance().getmMusicSwitch() == true){
	    		mMusicMuted  = false;
	    	} else {
	    		mMusicMuted = true;
	    	}
	    	if (GameData.getInstance().getmSoundSwitch() == true){
	    		mSoundsMuted = false;
	    	} else {
	    		mSoundsMuted = true;
	    	}
    }

    private static void setVolumeForAllSounds(float pVolume) {
    	// This covers the click, hit, goal and start sounds. playSound sets the volume again
    	// before each play, so this value lasts only until the next play.
    	mClick.setVolume(pVolume);
    	sHitSound.setVolume(pVolume);
    	sGoalSound.setVolume(pVolume);
    	sStartSound.setVolume(pVolume);
    }

    public static boolean isSoundMuted() {
        return getInstance().mSoundsMuted;
    }

    public static void setSoundMuted(boolean pMuted) {
        getInstance().mSoundsMuted = pMuted;
        // Muted gives volume 0.0 and unmuted gives 1.0. The saved switch is !pMuted.
        setVolumeForAllSounds( (getInstance().mSoundsMuted) ? 0.0f : 1.0f );
        GameData.getInstance().setmSoundSwitch(!pMuted);
    }

    public static boolean toggleSoundMuted() {
        // Example: with sounds on (false), this sets the flag to true, sets the four volumes to
        // 0.0, saves the switch as false and returns true.
        getInstance().mSoundsMuted = !getInstance().mSoundsMuted;
        setVolumeForAllSounds( (getInstance().mSoundsMuted) ? 0.0f : 1.0f );
        GameData.getInstance().setmSoundSwitch(!getInstance().mSoundsMuted);
        return getInstance().mSoundsMuted;
    }

    public static boolean isMusicMuted() {
        return getInstance().mMusicMuted;
    }

    public static void setMusicMuted(boolean pMuted) {
        getInstance().mMusicMuted = pMuted;
        // The music follows the flag at once: it pauses when muted and plays when not.
        if (getInstance().mMusicMuted) mMusic.pause();
        else mMusic.play();
        GameData.getInstance().setmMusicSwitch(!pMuted);
    }

    public static boolean toggleMusicMuted() {
        getInstance().mMusicMuted = !getInstance().mMusicMuted;
        if (getInstance().mMusicMuted) mMusic.pause();
        else mMusic.play();
        GameData.getInstance().setmMusicSwitch(!getInstance().mMusicMuted);
        return getInstance().mMusicMuted;
    }

    public static void playMusic() {
        // Unlike resumeMusic, this ignores the mute flag.
        mMusic.play();
    }

    public static void pauseMusic() {
        mMusic.pause();
    }

    public static void resumeMusic() {
        // A muted track stays paused, because resume is skipped.
        if(!isMusicMuted()) mMusic.resume();
    }

    public static float getMusicVolume() {
        return mMusic.getVolume();
    }

    public static void setMusicVolume(float pVolume) {
        mMusic.setVolume(pVolume);
    }

    public static void playClick(float pRate, float pVolume) {
        playSound(mClick, pRate, pVolume);
    }
    public static void playsHitSound(float pRate, float pVolume) {
        playSound(sHitSound, pRate, pVolume);
    }
    public static void playsStartSound(float pRate, float pVolume) {
        playSound(sStartSound, pRate, pVolume);
    }
    public static void playsGoalSound(float pRate, float pVolume) {
        playSound(sGoalSound, pRate, pVolume);
    }
    public static void playsHitsideSound(float pRate, float pVolume) {
        playSound(sHitsideSound, pRate, pVolume);
    }
    public static void playsBinggoSound(float pRate, float pVolume) {
        playSound(sBinggoSound, pRate, pVolume);
    }

    private static void playSound(Sound pSound, float pRate, float pVolume) {
        // Rate and volume are set on the shared Sound object, so they persist for later plays of
        // that clip until changed.
        if (!isSoundMuted()) {
            pSound.setRate(pRate);
            pSound.setVolume(pVolume);
            pSound.play();
        }
    }

}
