/*
 * Starts a new game, enters the first city and inspects its scene. It checks the number of TMX
 * layers, the walkability grid and the camera size. It also checks the spawned people and which of
 * the music tracks plays.
 */
package com.lorraTec.zombie.invasion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.lorraTec.zombie.invasion.Characters.cZivilPerson;

import org.andengine.audio.music.Music;
import org.andengine.extension.tmx.TMXLayer;
import org.junit.Test;

/** Job 7: invading Cairo opens its map, spawns its 8 citizens and plays Africa's track. */
public class InvadeCityTest extends CityTest {
	@Test
	public void invadingCairoOpensItsMapWithItsPeopleAndMusic() {
		launch();
		tapThroughGate(NEW_GAME);
		idle(500);
		invade(false);
		assertSame(city.getScene(), game.getAktuelleScene());

		// Exactly one child of the city scene must be a TMXLayer.
		int layers = 0;
		for (int i = 0; i < scene().getChildCount(); i++) {
			layers += scene().getChildByIndex(i) instanceof TMXLayer ? 1 : 0;
		}
		assertEquals(1, layers);
		// The grid has 41 columns, but only the 40 by 25 tiles below are counted: 4 are blocked,
		// all in row 10 at x 10 to 13.
		assertEquals(41, city.canWalk.length);
		int walls = 0;
		for (int x = 0; x < 40; x++) {
			for (int y = 0; y < 25; y++) {
				walls += city.canWalk[x][y] ? 0 : 1;
			}
		}
		assertEquals(4, walls);
		for (int x = 10; x <= 13; x++) {
			assertFalse(city.canWalk[x][10]);
		}
		assertEquals(1280, MainActivity.myCamera.getWidth(), 0);
		assertEquals(800, MainActivity.myCamera.getHeight(), 0);

		// After one more second all 8 people exist, and createPeople is no longer registered,
		// since unregistering it again returns false.
		idle(1000);
		assertEquals(8, city.alZivil.size());
		assertFalse(scene().unregisterUpdateHandler(city.createPeople));
		for (final cZivilPerson person : city.alZivil) {
			assertSame(scene(), person.getAnimatedSprite().getParent());
			// Nobody in this city can attack.
			assertFalse(person.canAttack());
		}

		// Track 0 of the continent tracks plays and the menu track is stopped.
		final Music[] tracks = field(game.MediaPlayer, "musicContinents");
		assertTrue(tracks[0].isPlaying());
		assertFalse(((Music) field(game.MediaPlayer, "musicBackground")).isPlaying());
	}
}
