package com.lorraTec.zombie.invasion;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.andengine.entity.scene.Scene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Not a test: starts the game as the launcher would, lets 5 virtual seconds pass and prints what it shows. */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	public void launch() {
		final Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClassName("com.lorraTec.zombie.invasion", MainActivity.class.getName());
		final MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		for (final ShadowLog.LogItem item : ShadowLog.getLogs()) {
			System.out.println(item.tag + ": " + item.msg);
		}
		System.out.println("screen: " + screen(activity.getEngine().getScene()) + ", gate HUD: " + (MyScene.myGate != null));
	}

	/** The simple class name of the scene manager's scene owner that shows the scene. */
	static String screen(final Scene pScene) {
		final MainActivity.cSceneManager manager = MainActivity.SceneManager;
		if (manager == null) {
			return "splash";
		}
		for (final MyScene owner : new MyScene[] { manager.StartScene, manager.WorldMap, manager.Laboratory, manager.Statistic, manager.News, manager.GameStadt }) {
			if (owner.getScene() == pScene) {
				return owner.getClass().getSimpleName();
			}
		}
		return "unknown";
	}
}
