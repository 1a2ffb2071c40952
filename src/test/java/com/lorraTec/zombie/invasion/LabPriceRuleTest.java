/*
 * Seeds coins and three skill levels, opens the lab and buys upgrades, checking the price text,
 * the saved levels and the coins. Defense at 3 costs 500, then 1000 at 4. Speed at 19 costs 8500
 * and reaches 20. From then on the price reads a dash, and Upgrade changes neither the level nor
 * the coins.
 */
package com.lorraTec.zombie.invasion;

import static org.junit.Assert.assertEquals;

import org.andengine.entity.text.Text;
import org.junit.Test;

/** Rule of job 11: the price of the next level is the price list entry at the current level; level 20 is the cap. */
public class LabPriceRuleTest extends GameTest {
	/**
	 * Scene positions of three skill rows and of the Upgrade button.
	 */
	private static final float[] SPEED = { 700, 215 }, ATTACK = { 700, 265 }, DEFENSE = { 700, 315 }, UPGRADE = { 865, 624 };

	@Test
	public void priceFollowsTheLevelUpToTheCap() {
		prefs().edit().putInt("iMoney", 10000).putInt("iSpeed", 19).putInt("iAttack", 20).putInt("iDefense", 3).commit();
		launch();
		resumeToWorldMap();
		tapThroughGate(MENU_LAB);

		tap(DEFENSE);
		assertEquals("Price: 500", price());
		tap(UPGRADE);
		assertEquals(4, prefs().getInt("iDefense", -1));
		// 10000 - 500 = 9500.
		assertEquals(9500, prefs().getInt("iMoney", -1));
		assertEquals("Price: 1000", price());

		tap(SPEED);
		assertEquals("Price: 8500", price());
		tap(UPGRADE);
		assertEquals(20, prefs().getInt("iSpeed", -1));
		// 9500 - 8500 = 1000.
		assertEquals(1000, prefs().getInt("iMoney", -1));
		assertEquals("Price: -", price());
		tap(UPGRADE);
		assertEquals(20, MyScene.getgameSettings().getiSpeed());
		assertEquals(1000, MyScene.getgameSettings().getiMoney());

		tap(ATTACK);
		// Attack was seeded at 20, so its price is a dash from the start and Upgrade keeps its
		// level and the saved coins.
		assertEquals("Price: -", price());
		tap(UPGRADE);
		assertEquals(20, MyScene.getgameSettings().getiAttack());
		assertEquals(20, prefs().getInt("iAttack", -1));
		assertEquals(1000, prefs().getInt("iMoney", -1));
	}

	private String price() {
		return ((Text) field(game.Laboratory, "txtPrice")).getText().toString();
	}
}
