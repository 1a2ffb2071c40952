/*
 * Walks the world map's continent and city panels with taps, reading the map's private texts and
 * sprites by reflection after each step. FirstStart is saved as false before launch. The checks
 * cover several cases in turn: the first continent's open city, then a locked city that Invade
 * cannot enter, then the slide back to the continent list. Last comes a second continent whose
 * Invade fills no city panel.
 */
package com.lorraTec.zombie.invasion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.junit.Test;

/** Job 6: Invade on an open continent lists its cities, Back returns; a locked continent or city does not open. */
public class CityChoiceTest extends GameTest {
	@Test
	public void invadeListsCitiesBackReturnsLockedOnesStayShut() {
		prefs().edit().putBoolean("FirstStart", false).commit();
		launch();
		resumeToWorldMap();
		final TiledSprite picture = field(game.WorldMap, "imgCity");
		final Sprite lock = field(game.WorldMap, "imgSchloss");
		final TiledSprite back = field(game.WorldMap, "btnBack");
		// The sprite of Länder entry 0 tells by its x whether the continent list is on screen.
		final Sprite africa = MyScene.Länder.get(0).getSprite();

		// Invade on a continent slides its city panel in; 600 ms lets the slide finish.
		tap(INVADE);
		idle(600);
		assertCity("Cairo", "population: 8", "Towns to unlock: -");
		assertEquals(0, picture.getCurrentTileIndex());
		assertEquals(250, picture.getY(), 0);
		assertFalse(lock.isVisible());
		assertTrue(back.isVisible());
		// The continent sprite has moved fully off the left edge while the city panel shows.
		assertTrue(africa.getX() + africa.getWidth() <= 0);

		// Inside the city panel this button steps to the next city, here a locked one.
		tap(NEXT_CONTINENT);
		assertCity("Nairobi", "population: 10", "Towns to unlock: 1");
		assertEquals(2, picture.getCurrentTileIndex());
		assertTrue(lock.isVisible());
		// Invade on a locked city starts no gate: after a full gate time the map still shows and
		// GateBewegung is false.
		tap(INVADE);
		idle(GATE_MILLIS);
		assertSame(game.WorldMap.getScene(), scene());
		assertFalse(MyScene.GateBewegung);

		// Back slides the city panel out above the screen, clears the texts and returns the
		// continent sprite to x 249.
		tap(BACK_TO_CONTINENT);
		idle(600);
		assertCity("", "", "");
		assertFalse(back.isVisible());
		assertTrue(picture.getY() + picture.getHeight() <= 0);
		assertEquals(249, africa.getX(), 0);

		tap(NEXT_CONTINENT);
		idle(600);
		assertEquals("Australia", ((Text) field(game.WorldMap, "txtContinentName")).getText().toString());
		// This continent's Invade leaves the panel empty and its sprite at x 249, on the map.
		tap(INVADE);
		idle(GATE_MILLIS);
		assertCity("", "", "");
		assertFalse(back.isVisible());
		assertEquals(249, MyScene.Länder.get(1).getSprite().getX(), 0);
		assertSame(game.WorldMap.getScene(), scene());
	}

	/**
	 * Empty strings for all three mean the city panel holds no city.
	 */
	private void assertCity(final String pName, final String pPopulation, final String pToUnlock) {
		assertEquals(pName, ((Text) field(game.WorldMap, "txtCityName")).getText().toString());
		assertEquals(pPopulation, ((Text) field(game.WorldMap, "txtCityPopulation")).getText().toString());
		assertEquals(pToUnlock, ((Text) field(game.WorldMap, "txtCityToUnlockCity")).getText().toString());
	}
}
