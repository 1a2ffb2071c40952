/*
 * Starts with no destroyed towns and rewrites iDestroyedTowns in the preferences between taps,
 * expecting the world map to pick the new count up at the next tap. Nairobi needs one town, so
 * with zero the second INVADE stays on the map. For continents 1 to 5 the count is set one below
 * the threshold, where the city name is empty. It is then set to the threshold, where the first
 * city appears and the lock sprite hides.
 */
package com.lorraTec.zombie.invasion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.junit.Test;

/** Rule: a continent or city opens exactly when the destroyed towns reach its threshold; "cities to unlock" stops at 0. */
public class UnlockThresholdTest extends GameTest {
	@Test
	public void continentsAndCitiesOpenExactlyAtTheirThreshold() {
		prefs().edit().putBoolean("FirstStart", false).commit();
		launch();
		resumeToWorldMap();
		final Sprite lock = field(game.WorldMap, "imgSchloss");

		tap(INVADE);
		idle(600);
		tap(NEXT_CONTINENT);
		assertEquals("Nairobi", text("txtCityName"));
		assertEquals("Towns to unlock: 1", text("txtCityToUnlockCity"));
		tap(INVADE);
		idle(GATE_MILLIS);
		assertFalse(MyScene.GateBewegung);
		tap(BACK_TO_CONTINENT);
		idle(600);

		// Example k = 2: with 1 destroyed town the continent reports one city to unlock and shows
		// no city; with 2 its first city's name appears.
		for (int k = 1; k <= 5; k++) {
			destroyed(k - 1);
			tap(NEXT_CONTINENT);
			idle(600);
			assertEquals("Citys to unlock: 1", text("txtCityToUnlock"));
			tap(INVADE);
			idle(600);
			assertEquals("", text("txtCityName"));
			destroyed(k);
			tap(INVADE);
			idle(600);
			assertEquals(MyScene.Länder.get(k).getCityData().get(0).getsCityName(), text("txtCityName"));
			assertEquals("Towns to unlock: -", text("txtCityToUnlockCity"));
			assertFalse(lock.isVisible());
			tap(BACK_TO_CONTINENT);
			idle(600);
		}
		// Nine destroyed towns is far above Europe's need, and the count to unlock stops at 0
		// instead of going negative.
		destroyed(9);
		tap(PREVIOUS_CONTINENT);
		idle(600);
		assertEquals("Europe", text("txtContinentName"));
		assertEquals("Citys to unlock: 0", text("txtCityToUnlock"));

		for (int k = 4; k > 0; k--) {
			tap(PREVIOUS_CONTINENT);
			idle(600);
		}
		// Back on Africa with one town destroyed, Nairobi opens and INVADE now leads into
		// game.GameStadt.
		destroyed(1);
		tap(INVADE);
		idle(600);
		tap(NEXT_CONTINENT);
		assertEquals("Towns to unlock: -", text("txtCityToUnlockCity"));
		tap(INVADE);
		idle(GATE_MILLIS);
		assertSame(game.GameStadt.getScene(), scene());
	}

	/**
	 * Commits the count straight to the preferences file, not through the game's settings object.
	 */
	private static void destroyed(final int pTowns) {
		prefs().edit().putInt("iDestroyedTowns", pTowns).commit();
	}

	private String text(final String pName) {
		return ((Text) field(game.WorldMap, pName)).getText().toString();
	}
}
