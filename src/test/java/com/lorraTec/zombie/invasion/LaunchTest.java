/*
 * Launches from the launcher intent and steps the main looper's clock past the splash. At 1.5 s a
 * splash scene shows and no scene manager exists yet. By 3.5 s the start menu's scene has replaced
 * the splash, and the gate uses the region GateRegion holds.
 */
package com.lorraTec.zombie.invasion;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.lang.reflect.Field;
import java.time.Duration;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 1: the splash shows for 1.7 s, then the start menu opens behind the gate. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	@Test
	public void splashThenStartMenuBehindGate() throws ReflectiveOperationException {
		final Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClassName("com.lorraTec.zombie.invasion", MainActivity.class.getName());
		// setup runs the activity through create, start and resume, so the engine runs before the
		// clock is advanced.
		final Engine engine = Robolectric.buildActivity(MainActivity.class, launcher).setup().get().getEngine();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		final Scene splash = engine.getScene();
		assertNotNull(splash);
		// SceneManager is still null while the splash shows.
		assertNull(MainActivity.SceneManager);

		// 2000 ms more put the clock at 3.5 s.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
		assertNotSame(splash, engine.getScene());
		assertSame(MainActivity.SceneManager.StartScene.getScene(), engine.getScene());
		assertNotNull(MyScene.myGate);
		// GateRegion is a private static field, hence get(null); the upper gate sprite must use
		// that very region object.
		final Field gate = MyScene.class.getDeclaredField("GateRegion");
		gate.setAccessible(true);
		assertSame(gate.get(null), MyScene.GateOben.getTextureRegion());
	}
}
