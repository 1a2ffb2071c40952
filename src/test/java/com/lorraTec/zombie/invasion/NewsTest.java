/*
 * Plays two rounds in the first city and reads the news after each. A tap at 0, 0 hits no one, yet
 * the news follows: the day rises from 3 to 4 and the coins stay 500. Retry reopens Cairo, where a
 * tap on a person standing on a walkable tile earns money. The saved coins, the all-time money and
 * the ticker are then checked against earnedMoney.
 */
package com.lorraTec.zombie.invasion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.lorraTec.zombie.invasion.Characters.cZivilPerson;

import org.andengine.entity.sprite.AnimatedSprite;
import org.junit.Test;

/** Job 10: the news after a round, its ticker, Retry and the lab button. */
public class NewsTest extends GameTest {
	@Test
	public void newsCountsTheRoundAndOffersRetryAndLab() {
		prefs().edit().putInt("iMoney", 500).putInt("iDay", 3).commit();
		launch();
		resumeToWorldMap();
		tap(INVADE);
		tapThroughGate(INVADE);
		assertSame(game.GameStadt.getScene(), scene());

		// The tap at the corner touches nobody; the first round still ends in the news.
		tap(0, 0);
		awaitNews();
		assertEquals(4, MyScene.getgameSettings().getiDay());
		assertEquals(4, prefs().getInt("iDay", -1));
		assertEquals(500, prefs().getInt("iMoney", -1));
		assertTicker(0, 0);
		assertTrue(game.News.btnRetry.isVisible());

		tapThroughGate(NEWS_RETRY);
		assertSame(game.GameStadt.getScene(), scene());
		assertEquals("Cairo", game.GameStadt.myCityData.getsCityName());
		// Waits up to 10 virtual seconds for all 8 people to spawn.
		for (int i = 0; i < 100 && game.GameStadt.alZivil.size() < 8; i++) {
			idle(100);
		}
		for (final cZivilPerson person : game.GameStadt.alZivil) {
			final AnimatedSprite sprite = person.getAnimatedSprite();
			final float x = sprite.getX() + sprite.getWidth() / 2, y = sprite.getY() + sprite.getHeight() / 2;
			// The sprite centre's tile, at 32 pixels a tile with y shifted 4 down; only a person
			// on a walkable tile is tapped.
			if (game.GameStadt.canWalk[(int) (x / 32)][(int) ((y + 4) / 32)]) {
				tap(x, y);
				break;
			}
		}
		awaitNews();
		// earnedMoney holds the round's income, which the saved totals below must reflect.
		final int earned = myLevel.earnedMoney;
		assertTrue(earned > 0);
		assertEquals(5, prefs().getInt("iDay", -1));
		// 500 + earned in both preference and settings; iMoneyAllTime was never seeded, so it
		// equals earned alone.
		assertEquals(500 + earned, prefs().getInt("iMoney", -1));
		assertEquals(500 + earned, MyScene.getgameSettings().getiMoney());
		assertEquals(earned, prefs().getInt("iMoneyAllTime", -1));
		assertTicker(game.GameStadt.iKilledPeople, earned);
		// Retry shows only while no true Cairo flag is saved.
		assertEquals(!prefs().getBoolean("Cairo", false), game.News.btnRetry.isVisible());

		tapThroughGate(NEWS_LAB);
		assertSame(game.Laboratory.getScene(), scene());
	}

	/**
	 * Up to 60 virtual seconds of waits, then one gate time, before the scene is checked.
	 */
	private void awaitNews() {
		for (int i = 0; i < 600 && scene() != game.News.getScene(); i++) {
			idle(100);
		}
		idle(GATE_MILLIS);
		assertSame(game.News.getScene(), scene());
	}

	/**
	 * Survivors are 8 - pDead because Cairo has 8 people; the ticker text must hang under the info
	 * bar.
	 */
	private void assertTicker(final int pDead, final int pDamage) {
		assertEquals("+++ The City Cairo was attacked by Zombies. " + pDead + " People died and " + (8 - pDead)
				+ " survived. The damage amounts to " + pDamage + ". +++", game.News.myNewsText.getText().toString());
		assertSame(game.News.myInfoBar, game.News.myNewsText.getParent());
	}
}
