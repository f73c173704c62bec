/*
 * An interactive driver. It reads step lines from the file named by the play property, or uses a
 * three-second wait when none is given. It starts GameActivity under Robolectric, runs each step
 * through Host or the activity controller, and then prints one line describing what shows. Steps
 * with bad arguments or unknown words are reported and skipped. System.exit is turned into an
 * exception, so a step that ends the process stops the run with a message instead of ending the
 * JVM. Each printed line covers the scene class, the ball's position, visible texts, sound state,
 * ads, boards, new vibrations and started intents.
 */
package com.soccerout.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.welnetia.base.GameData;
import com.welnetia.manager.SFXManager;
import com.welnetia.scene.GameScene;
import com.welnetia.scene.MainMenuScene;
import com.welnetia.tiledmap.ADboard;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.andengine.audio.music.Music;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The start command: `mvn -q test -Dtest=Play -Dplay=FILE`. It starts GameActivity as the host
 * would, plays FILE's steps (tap X Y, swipe X1 Y1 X2 Y2 ..., back, pause, resume, restart,
 * wait S; game coordinates, 600 x 1000, y up) and prints what shows after each.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
	private ActivityController<GameActivity> controller;
	private long lastVibration;

	@Test
	public void play() throws Exception {
		final String file = System.getProperty("play", "");
		final List<String> steps = file.isEmpty() ? List.of("wait 3") : Files.readAllLines(Paths.get(file));
		// Saved so that the previous manager is put back in finally, however the run ends.
		final SecurityManager host = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}

			@Override
			public void checkPermission(java.security.Permission perm) {
			}
		});
		try {
			controller = Robolectric.buildActivity(GameActivity.class).setup();
			show("start");
			for (final String line : steps) {
				// Blank lines and lines starting with # are neither run nor printed.
				if (line.isBlank() || line.startsWith("#")) {
					continue;
				}
				try {
					// After trimming, words are split on any run of whitespace, so extra spaces
					// create no empty words.
					step(line.trim().split("\\s+"));
				} catch (SecurityException e) {
					System.out.println("[" + line + "] the process ended (" + e.getMessage() + ")");
					return;
				} catch (RuntimeException e) {
					System.out.println("[" + line + "] skipped: " + e);
					continue;
				}
				show(line);
			}
		} finally {
			System.setSecurityManager(host);
		}
	}

	private void step(final String[] words) throws InterruptedException {
		// Every word after the first must parse as a float, so "tap 10 x" fails before any action
		// runs.
		final float[] args = new float[words.length - 1];
		for (int i = 1; i < words.length; i++) {
			args[i - 1] = Float.parseFloat(words[i]);
		}
		switch (words[0]) {
		case "tap":
			Host.tap(controller.get(), args[0], args[1]);
			break;
		case "swipe":
			// The whole argument array goes to swipe, which checks that it holds two or more x y
			// pairs.
			Host.swipe(controller.get(), args);
			break;
		case "back":
			Host.back(controller.get());
			break;
		case "pause":
			controller.pause();
			break;
		case "resume":
			controller.resume();
			break;
		case "restart":
			// The same teardown as MenuTest's restart: statics and preferences carry over to the
			// new activity.
			controller.pause().stop().destroy();
			controller = Robolectric.buildActivity(GameActivity.class).setup();
			break;
		case "wait":
			// True keeps wall time in step, so that the run can be watched as it happens.
			Host.passTime(args[0], true);
			break;
		default:
			throw new IllegalArgumentException("unknown step");
		}
	}

	private void show(final String step) throws Exception {
		final GameActivity activity = controller.get();
		final Scene scene = activity.getEngine().getScene();
		final StringBuilder line = new StringBuilder("[" + step + "] " + scene.getClass().getSimpleName());
		// Skipped while the scene has no ball sprite.
		if (scene instanceof GameScene && ((GameScene) scene).mBallSprite != null) {
			final Sprite ball = ((GameScene) scene).mBallSprite;
			// %.0f rounds the position to whole pixels.
			line.append(String.format(" ball=(%.0f,%.0f)", ball.getX(), ball.getY()));
		}
		final List<String> texts = new ArrayList<String>();
		// The HUD belongs to the camera rather than to the scene's tree, so it is walked
		// separately.
		collectTexts(scene, texts);
		collectTexts(activity.getEngine().getCamera().getHUD(), texts);
		line.append(" texts=").append(texts);
		if (scene instanceof MainMenuScene) {
			line.append(" soundtile=").append(((MainMenuScene) scene).soundMenu.getCurrentTileIndex());
		}
		// mMusic is read as a static field, hence get(null).
		final Field music = SFXManager.class.getDeclaredField("mMusic");
		music.setAccessible(true);
		line.append(" music=").append(((Music) music.get(null)).isPlaying() ? "playing" : "stopped");
		line.append(" sounds=").append(SFXManager.isSoundMuted() ? "muted" : "on");
		line.append(" banner=").append(activity.getAds().isBannerShown() ? "shown" : "hidden");
		line.append(" interstitial=").append(activity.getAds().isInterstitialLoaded() ? "loaded" : "none")
				.append(",shown ").append(activity.getAds().getInterstitialsShown());
		final Entity hud = activity.getEngine().getCamera().getHUD();
		// The board itself is see-through; its ad, its first child, slides in with the exit board.
		line.append(" exitboard=").append(inView(hud, ADboard.class, null) ? "shown" : "hidden");
		if (scene instanceof GameScene) {
			line.append(" pausemenu=").append(inView(hud, Sprite.class, "mBoardMenu") ? "shown" : "hidden");
		}
		// The shadow holds the last vibration's duration; it is printed only when it differs from
		// the previous line, so two vibrations of the same length in a row show once.
		final long vibration = shadowOf(GameData.getInstance().vibrator).getMilliseconds();
		if (vibration != lastVibration) {
			line.append(" vibrated=").append(vibration).append("ms");
			lastVibration = vibration;
		}
		Intent started;
		// Drains every intent started since the last line; a chooser also prints the intent it
		// wraps.
		while ((started = shadowOf(activity).getNextStartedActivity()) != null) {
			final Intent inner = started.getParcelableExtra(Intent.EXTRA_INTENT);
			line.append(" started=").append(describe(started));
			if (inner != null) {
				line.append(" of ").append(describe(inner));
			}
		}
		// Newlines inside texts are escaped, so each step stays on one output line.
		System.out.println(line.toString().replace("\n", "\\n"));
	}

	private static String describe(final Intent intent) {
		return intent.getAction() + " type=" + intent.getType() + " data=" + intent.getData()
				+ (intent.getExtras() == null ? "" : " extras=" + intent.getExtras().keySet().stream()
						.map(key -> key + ":" + intent.getExtras().get(key)).toList());
	}

	private static void collectTexts(final Entity entity, final List<String> texts) {
		// An invisible entity hides its whole subtree, so its children are not searched.
		if (entity == null || !entity.isVisible()) {
			return;
		}
		if (entity instanceof Text) {
			texts.add(((Text) entity).getText().toString());
		}
		for (int i = 0; i < entity.getChildCount(); i++) {
			collectTexts(entity.getChildByIndex(i), texts);
		}
	}

	/** An entity of the type (and, if named, of that ResourcesManager region) overlaps the screen. */
	private static boolean inView(final Entity entity, final Class<?> type, final String region) throws Exception {
		if (entity == null) {
			return false;
		}
		// With a region name given, a sprite matches only if its texture region is the very object
		// held in that public ResourcesManager field.
		if (type.isInstance(entity) && (region == null || ((Sprite) entity).getTextureRegion()
				== com.welnetia.manager.ResourcesManager.class.getField(region).get(com.welnetia.manager.ResourcesManager.getInstance()))) {
			// A match decides at once, and its subtree is not searched any further.
			return GameTestBase.inView(entity instanceof ADboard ? entity.getFirstChild() : entity);
		}
		for (int i = 0; i < entity.getChildCount(); i++) {
			if (inView(entity.getChildByIndex(i), type, region)) {
				return true;
			}
		}
		return false;
	}
}
