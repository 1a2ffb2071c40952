package com.lorraTec.zombie.invasion;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.time.Duration;

import org.andengine.entity.scene.Scene;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Base of the tests that play the game as a player does: launched from the launcher intent, driven by
 * taps on the engine's surface at scene positions, the back key, dialogs and the main looper's clock.
 * The game keeps its state in statics, so each test class runs in a JVM of its own and launches once.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
	/** One gate transition: closing 0.6 s, the scene manager's 0.3 s, opening 0.6 s. */
	protected static final long GATE_MILLIS = 1600;

	protected MainActivity activity;
	protected MainActivity.cSceneManager game;

	/** The preferences the game keeps its progress in (Activity.getPreferences). */
	protected static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("MainActivity", 0);
	}

	/** Starts the game and waits until the start menu is open. */
	protected void launch() {
		final Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClassName(RuntimeEnvironment.getApplication(), MainActivity.class.getName());
		activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
		idle(1700 + GATE_MILLIS);
		game = MainActivity.SceneManager;
	}

	protected static void idle(final long pMillis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(pMillis));
	}

	/** A finger down and up at a scene position (the surface has the camera's size). */
	protected void tap(final float pX, final float pY) {
		touch(MotionEvent.ACTION_DOWN, pX, pY);
		touch(MotionEvent.ACTION_UP, pX, pY);
		idle(50);
	}

	protected void touch(final int pAction, final float pX, final float pY) {
		final MotionEvent event = MotionEvent.obtain(0, 0, pAction, pX, pY, 0);
		final View surface = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		surface.dispatchTouchEvent(event);
		event.recycle();
	}

	/** Taps a button that closes the gate and waits until the next scene is open. */
	protected void tapThroughGate(final float pX, final float pY) {
		tap(pX, pY);
		idle(GATE_MILLIS);
	}

	protected Scene scene() {
		return activity.getEngine().getScene();
	}

	protected static AlertDialog dialog() {
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	protected static void click(final AlertDialog pDialog, final int pWhich) {
		pDialog.getButton(pWhich).performClick();
		idle(50);
	}

	/** Reads a field the game keeps private, searching the class and its superclasses. */
	@SuppressWarnings("unchecked")
	protected static <T> T field(final Object pOwner, final String pName) {
		for (Class<?> type = pOwner.getClass(); type != null; type = type.getSuperclass()) {
			try {
				final Field field = type.getDeclaredField(pName);
				field.setAccessible(true);
				return (T) field.get(pOwner);
			} catch (final NoSuchFieldException e) {
				// look in the superclass
			} catch (final IllegalAccessException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("no field " + pName);
	}

	// Scene positions of the controls (centres), from the game's layout.
	protected static final float[] NEW_GAME = { 1030, 525 };
	protected static final float[] RESUME = { 1030, 700 };
	protected static final float[] NEXT_CONTINENT = { 179, 300 };
	protected static final float[] PREVIOUS_CONTINENT = { 179, 500 };
	protected static final float[] INVADE = { 965, 532 };
	protected static final float[] BACK_TO_CONTINENT = { 1195, 532 };
	protected static final float[] MENU_SOUND = { 1096, 709 };
	protected static final float[] MENU_LAB = { 970, 709 };
	protected static final float[] MENU_SHOP = { 844, 709 };
	protected static final float[] MENU_CHECK_IN = { 1222, 709 };
	protected static final float[] PC_EXIT = { 1083, 750 };
	protected static final float[] NEWS_LAB = { 1082, 198 };
	protected static final float[] NEWS_RETRY = { 922, 190 };

	protected void tap(final float[] pAt) {
		tap(pAt[0], pAt[1]);
	}

	protected void tapThroughGate(final float[] pAt) {
		tapThroughGate(pAt[0], pAt[1]);
	}

	/** From the start menu to the world map with the saved progress, its slide menu in place. */
	protected void resumeToWorldMap() {
		tapThroughGate(RESUME);
		idle(500);
	}
}
