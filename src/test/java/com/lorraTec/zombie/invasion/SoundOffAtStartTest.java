/*
 * Stores SoundEnable false before launch and checks that the media player starts muted with
 * musicBackground stopped. The music stays off on the world map, where the sound icon shows tile
 * 1. One MENU_SOUND tap unmutes the player, starts the music, saves SoundEnable true and switches
 * the icon to tile 0.
 */
package com.lorraTec.zombie.invasion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.andengine.audio.music.Music;
import org.junit.Test;

/** Job 14: sound turned off before is honoured at the next start, and the menu turns it on again. */
public class SoundOffAtStartTest extends GameTest {
	@Test
	public void savedSoundOffStartsMutedMenuTurnsItOn() {
		prefs().edit().putBoolean("FirstStart", false).putBoolean("SoundEnable", false).commit();
		launch();
		final Music music = field(game.MediaPlayer, "musicBackground");
		assertTrue(game.MediaPlayer.isMuted());
		assertFalse(music.isPlaying());
		resumeToWorldMap();
		assertFalse(music.isPlaying());
		assertEquals(1, WorldMapMenuTest.soundIcon(this).getCurrentTileIndex());

		tap(MENU_SOUND);
		assertFalse(game.MediaPlayer.isMuted());
		assertTrue(music.isPlaying());
		assertTrue(prefs().getBoolean("SoundEnable", false));
		assertEquals(0, WorldMapMenuTest.soundIcon(this).getCurrentTileIndex());
	}
}
