/*
 * Runs under Robolectric without the game engine and drives cGameSettings directly against the
 * SharedPreferences file named MainActivity. The prefs field opens that file so tests can seed it
 * and read it back. Each test gets a fresh cGameSettings built on an activity. The tests write
 * values through saveGameSetting, setTownDestroyed or prefs, then call a load method and read the
 * getters.
 */
package com.lorraTec.zombie.invasion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.lorraTec.zombie.invasion.World.cCityData;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Rule: settings are saved to and loaded from the activity's preferences; a reset clears the progress. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	/**
	 * Mode 0 is Context.MODE_PRIVATE; the name has to be the file cGameSettings writes, or the
	 * direct reads and seeds here would touch another file.
	 */
	private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("MainActivity", 0);
	private cGameSettings settings;

	@Before
	public void createSettings() {
		// buildActivity(...).get() returns the constructed activity without driving it through
		// onCreate or any other lifecycle step.
		settings = new cGameSettings(Robolectric.buildActivity(MainActivity.class).get());
	}

	@Test
	public void savedValuesAreLoadedBackWithDefaultsForTheRest() {
		settings.saveGameSetting("iMoney", 1234);
		settings.saveGameSetting("iLifeSpan", 7);
		settings.saveGameSetting("bonusBuy", true);
		settings.saveGameSetting("SoundEnable", false);
		// loadGameSetting is handed the same object to fill; keys never saved come back as
		// defaults: day 1, speed 0, bonus off, first start on.
		settings.loadGameSetting(settings);
		assertEquals(1234, settings.getiMoney());
		assertEquals(7, settings.getiLifespan());
		assertTrue(settings.isBonusBuy());
		assertFalse(settings.isSoundEnable());
		assertEquals(1, settings.getiDay());
		assertEquals(0, settings.getiSpeed());
		assertFalse(settings.isBonusEnable());
		assertTrue(settings.isFirstStart());
		// The saved money reached the preferences file itself; the default -1 would show if the
		// key were missing.
		assertEquals(1234, prefs.getInt("iMoney", -1));
	}

	@Test
	public void resetClearsProgressButKeepsPurchases() {
		// Every progress key gets a non-default value, and bonusBuy is set true, so the reset must
		// visibly change each stat while keeping the purchase.
		prefs.edit().putInt("iMoney", 900).putInt("iDay", 12).putInt("iLifeSpan", 3).putInt("iSpeed", 4).putInt("iAttack", 5)
				.putInt("iDefense", 6).putInt("iInfectionRate", 7).putInt("iDestroyedTowns", 2).putBoolean("bonusBuy", true).commit();
		settings.resetGameSettings();
		settings.loadGameSetting(settings);
		assertEquals(0, settings.getiMoney());
		assertEquals(1, settings.getiDay());
		assertEquals(Arrays.asList(0, 0, 0, 0, 0), Arrays.asList(settings.getiLifespan(), settings.getiSpeed(),
				settings.getiAttack(), settings.getiDefense(), settings.getiInfectionRate()));
		assertEquals(0, settings.getDestroyedTowns());
		assertTrue(settings.isBonusBuy());
	}

	@Test
	public void destroyedTownsAreSavedRestoredAndReset() {
		final ArrayList<cCityData> cities = new ArrayList<cCityData>();
		for (final String name : new String[] { "Cairo", "Nairobi" }) {
			// The name set below is the key the destroyed flag is stored under, as the direct read
			// of "Nairobi" at the end shows.
			final cCityData city = new cCityData(8);
			city.setsCityName(name);
			cities.add(city);
		}
		settings.setTownDestroyed("Nairobi");
		settings.loadDestroyedTowns(cities, settings);
		assertFalse(cities.get(0).isDestroyed());
		assertTrue(cities.get(1).isDestroyed());

		// getBoolean("Nairobi", true) returning false proves resetPreferences wrote the key as
		// false rather than removing it.
		settings.resetPreferences(cities);
		settings.loadDestroyedTowns(cities, settings);
		assertFalse(cities.get(1).isDestroyed());
		assertFalse(prefs.getBoolean("Nairobi", true));
	}
}
