package com.lorraTec.zombie.invasion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** Job 9 and its rule: the round ends when the virus and all zombies are gone, or everybody is dead (town destroyed). */
public class RoundEndTest extends CityTest {
	@Test
	public void newsFollowsThreeSecondsAfterTheEndOnlyADeadTownIsSaved() {
		launch();
		tapThroughGate(NEW_GAME);
		idle(500);
		invade(false);
		idle(500);
		tapOn(city.alZivil.get(0));
		for (int i = 0; i < 4000 && !(city.alZombies.isEmpty() && city._canGameEnd); i++) {
			idle(16);
		}
		assertTrue(city.alZombies.isEmpty() && city._canGameEnd);
		idle(2900);
		assertSame(city.getScene(), scene());
		assertFalse(MyScene.GateBewegung);
		idle(300);
		assertTrue(MyScene.GateBewegung);
		idle(1000);
		assertSame(game.News.getScene(), scene());
		assertFalse(prefs().getBoolean("Cairo", false));
		assertEquals(0, prefs().getInt("iDestroyedTowns", 0));

		idle(GATE_MILLIS);
		tapThroughGate(NEWS_RETRY);
		assertSame(city.getScene(), scene());
		idle(500);
		tap(4, 8);
		bite(city.alZivil);
		assertEquals(8, city.iKilledPeople);
		assertTrue(prefs().getBoolean("Cairo", false));
		assertEquals(1, prefs().getInt("iDestroyedTowns", 0));
		idle(2700);
		assertSame(city.getScene(), scene());
		waitForNews();
		// The virus released in the corner was still flying when the round ended.
		for (final Object handler : (List<?>) field(city.getScene(), "mUpdateHandlers")) {
			final Method maker = handler.getClass().getEnclosingMethod();
			assertFalse(maker != null && Arrays.asList("createVirusSpread", "startUpdateHandlerZLayer").contains(maker.getName()));
		}
	}
}
