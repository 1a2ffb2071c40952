/*
 * Plays a city twice, first without and then with the virus pack, and checks how a released virus
 * meets walls and how coins are collected. The helpers share state. dropCoins bites citizens that
 * stand apart and stores earnedMoney and iKilledPeople in earned and killed. assertPaid then
 * measures the money gained since then, minus 5 per extra kill, and moves both baselines forward.
 * A virus is released by a down and up touch and read from VirusSpread slot 2.
 */
package com.lorraTec.zombie.invasion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.lorraTec.zombie.invasion.Characters.cCoin;
import com.lorraTec.zombie.invasion.Characters.cVirus;
import com.lorraTec.zombie.invasion.Characters.cZivilPerson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** Rules of the virus pack: walls stop the virus only without it; with it any tap collects all coins, without it only a touch on a coin. */
public class VirusPackTest extends CityTest {
	/**
	 * Baselines taken after each bite, so assertPaid counts only coin income.
	 */
	private int earned, killed;

	@Test
	public void wallsAndCoinsWithoutAndWithThePack() {
		prefs().edit().putBoolean("FirstStart", false).putInt("iDestroyedTowns", 1).commit();
		launch();
		resumeToWorldMap();
		invade(false);
		// Waits up to 300 idle steps of 100 ms until no citizen is inside the box x 320 to 432, y
		// 255 to 456, which holds the release point (384, 400).
		for (int i = 0; i < 300 && !pathClear(); i++) {
			idle(100);
		}
		assertTrue(pathClear());
		cVirus virus = release(384, 400);
		idle(400);
		// Without the pack the virus stops: slot 2 is cleared, its sprite is detached, and it
		// rests on tile 12, 10.
		assertNull(city.VirusSpread[2]);
		assertNull(virus.getSprite().getParent());
		assertEquals(12, virus.getXTile());
		assertEquals(10, virus.getYTile());

		List<cCoin> coins = dropCoins(2);
		// Touching the first coin's centre collects only that coin; the second stays on the scene.
		tap(centre(coins.get(0).getAnimatedSprite()));
		assertPaid(1);
		assertTrue(coins.get(0).isCollected);
		assertNull(coins.get(0).getAnimatedSprite().getParent());
		assertFalse(coins.get(1).isCollected);
		assertSame(scene(), coins.get(1).getAnimatedSprite().getParent());

		waitForNews();
		tapThroughGate(PC_EXIT);
		idle(500);
		// The bonus is switched on through the settings object before the second invasion starts.
		MyScene.getgameSettings().setBonusEnable(true);
		invade(true);
		idle(500);
		virus = release(320, 300);
		idle(500);
		assertSame(virus, city.VirusSpread[2]);
		assertSame(scene(), virus.getSprite().getParent());
		// With the pack the same kind of release keeps its virus in slot 2 and moving until its y
		// is below 188.
		assertTrue(virus.getY() < 188);

		coins = dropCoins(2);
		// apart picks a corner away from both coins, so this tap touches no coin yet collects both
		// and empties alCoin.
		tap(apart(coins));
		assertPaid(2);
		assertTrue(city.alCoin.isEmpty());
		for (final cCoin coin : coins) {
			assertTrue(coin.isCollected);
			assertNull(coin.getAnimatedSprite().getParent());
		}
		// A coin touched directly still pays while the pack is on.
		coins = dropCoins(1);
		tap(centre(coins.get(0).getAnimatedSprite()));
		assertPaid(1);
	}

	private boolean pathClear() {
		for (final cZivilPerson person : city.alZivil) {
			if (person.getX() >= 320 && person.getX() <= 432 && person.getY() >= 255 && person.getY() <= 456) {
				return false;
			}
		}
		return true;
	}

	private cVirus release(final float pX, final float pY) {
		touch(MotionEvent.ACTION_DOWN, pX, pY);
		touch(MotionEvent.ACTION_UP, pX, pY);
		return city.VirusSpread[2];
	}

	/**
	 * Polls up to 100 times, waiting 100 ms after any pass that found someone, for pCount citizens
	 * pairwise more than 100 px apart on x or y. The list is rebuilt greedily from alZivil on each
	 * pass. The new coins are the last pCount entries of alCoin, copied into a new list.
	 */
	private List<cCoin> dropCoins(final int pCount) {
		final List<cZivilPerson> people = new ArrayList<cZivilPerson>();
		for (int i = 0; i < 100 && people.size() < pCount; i++) {
			idle(people.isEmpty() ? 0 : 100);
			people.clear();
			for (final cZivilPerson person : city.alZivil) {
				// A person joins only while fewer than pCount are chosen and it is far from every
				// one already chosen.
				boolean far = people.size() < pCount;
				for (final cZivilPerson other : people) {
					far &= Math.abs(person.getX() - other.getX()) > 100 || Math.abs(person.getY() - other.getY()) > 100;
				}
				if (far) {
					people.add(person);
				}
			}
		}
		assertEquals(pCount, people.size());
		final int before = city.alCoin.size();
		bite(people);
		earned = myLevel.earnedMoney;
		killed = city.iKilledPeople;
		return new ArrayList<cCoin>(city.alCoin.subList(before, before + pCount));
	}

	private void assertPaid(final int pCoins) {
		// Example: earnedMoney up by 13 with 2 extra kills gives 13 - 10 = 3, which passes for one
		// coin, since the range is 3 to 5.
		final int paid = myLevel.earnedMoney - earned - 5 * (city.iKilledPeople - killed);
		assertTrue("paid " + paid + " for " + pCoins, paid >= 3 * pCoins && paid <= 5 * pCoins);
		earned = myLevel.earnedMoney;
		killed = city.iKilledPeople;
	}

	/**
	 * Returns the first of the four corners lying more than 100 px on x or y from every coin; if
	 * each corner is near a coin the test fails.
	 */
	private float[] apart(final List<cCoin> pCoins) {
		for (final float[] corner : Arrays.asList(new float[] { 20, 20 }, new float[] { 1260, 20 }, new float[] { 20, 780 }, new float[] { 1260, 780 })) {
			boolean free = true;
			for (final cCoin coin : pCoins) {
				free &= Math.abs(coin.getAnimatedSprite().getX() - corner[0]) > 100 || Math.abs(coin.getAnimatedSprite().getY() - corner[1]) > 100;
			}
			if (free) {
				return corner;
			}
		}
		throw new AssertionError("no free corner");
	}
}
