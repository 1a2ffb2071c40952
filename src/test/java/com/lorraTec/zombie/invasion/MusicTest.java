/*
 * Builds the activity through its controller instead of launch, so the app can be paused and
 * resumed. It checks which of two tracks plays at the menu, in Cairo and on the news after a tap
 * ends the round. assertPlaying requires the given track on and the other one off.
 */
package com.lorraTec.zombie.invasion;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.andengine.audio.music.Music;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Job 16: menu music, Africa's track in Cairo, menu music after the round; pausing the app pauses the music. */
public class MusicTest extends CityTest {
	private Music menu, africa;

	@Test
	public void menuMusicThenContinentMusicThenMenuMusicPausedWithTheApp() {
		final ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)
				.addCategory(Intent.CATEGORY_LAUNCHER).setClassName(RuntimeEnvironment.getApplication(), MainActivity.class.getName())).setup();
		activity = app.get();
		idle(1700 + GATE_MILLIS);
		game = MainActivity.SceneManager;
		menu = field(game.MediaPlayer, "musicBackground");
		assertTrue(menu.isPlaying());
		// Pausing the app stops the menu track; resuming starts it again.
		app.pause();
		assertFalse(menu.isPlaying());
		app.resume();
		assertTrue(menu.isPlaying());

		tapThroughGate(NEW_GAME);
		idle(500);
		invade(false);
		africa = ((Music[]) field(game.MediaPlayer, "musicContinents"))[0];
		assertPlaying(africa);
		app.pause();
		assertFalse(africa.isPlaying() || menu.isPlaying());
		app.resume();
		assertPlaying(africa);
		// The first muteAll silences both tracks; the second turns sound back on, as the menu
		// track plays again after the round.
		game.MediaPlayer.muteAll();
		assertFalse(africa.isPlaying() || menu.isPlaying());
		game.MediaPlayer.muteAll();

		idle(500);
		// A tap on the first person starts the round whose end opens the news.
		tapOn(city.alZivil.get(0));
		waitForNews();
		assertPlaying(menu);
		// Asking again for the menu track keeps it the only one playing.
		game.MediaPlayer.playBackgroundMusic();
		assertPlaying(menu);
		app.pause();
		// After the app pauses, pauseMusic leaves both tracks silent.
		game.MediaPlayer.pauseMusic();
		assertFalse(africa.isPlaying() || menu.isPlaying());
	}

	private void assertPlaying(final Music pMusic) {
		assertTrue(pMusic.isPlaying());
		assertFalse((pMusic == menu ? africa : menu).isPlaying());
	}
}
