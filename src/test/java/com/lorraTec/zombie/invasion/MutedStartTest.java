package com.lorraTec.zombie.invasion;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.andengine.audio.music.Music;
import org.junit.Test;

/** Job 16: a game started muted plays no continent track in a city and no menu music after the round. */
public class MutedStartTest extends CityTest {
	@Test
	public void aMutedGameStaysSilentThroughACityRound() {
		prefs().edit().putBoolean("SoundEnable", false).commit();
		launch();
		tapThroughGate(NEW_GAME);
		idle(500);
		invade(false);
		final Music africa = ((Music[]) field(game.MediaPlayer, "musicContinents"))[0];
		assertTrue(africa == null || !africa.isPlaying());
		idle(500);
		tapOn(city.alZivil.get(0));
		waitForNews();
		assertFalse(((Music) field(game.MediaPlayer, "musicBackground")).isPlaying());
	}
}
