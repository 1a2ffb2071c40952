/*
 * Opens the lab with 160 coins and buys lifetime levels until the coins run out. After each tap it
 * checks the settings, the saved preferences and the lab's texts. Level 0 costs 50, level 1 costs
 * 100 and level 2 costs 250: 160 - 50 = 110, then 110 - 100 = 10. The third tap then buys nothing,
 * since 10 is less than 250.
 */
package com.lorraTec.zombie.invasion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.andengine.entity.text.Text;
import org.junit.Test;

/** Job 11: the lab shows a skill's price and description; Upgrade buys while the coins suffice. */
public class LabUpgradeTest extends GameTest {
	@Test
	public void upgradeBuysTheNextLevelWhileCoinsSuffice() {
		prefs().edit().putInt("iMoney", 160).commit();
		launch();
		resumeToWorldMap();
		tapThroughGate(MENU_LAB);
		assertSame(game.Laboratory.getScene(), scene());
		assertEquals("Coins: 160", text("txtMoney"));

		// The first skill row, whose level text is entry 0 of txtSkillHoehe.
		tap(700, 165);
		assertEquals("Price: 50", text("txtPrice"));
		assertEquals("\nLifetime:\nIncreases lifetime \nof your zombie by 0.5\nseconds.", text("txtInfoText"));
		tap(865, 624);
		assertLifespanAndCoins(1, 110);
		assertEquals("Price: 100", text("txtPrice"));
		tap(865, 624);
		assertLifespanAndCoins(2, 10);
		assertEquals("Price: 250", text("txtPrice"));
		// 10 coins are short of 250, so level and coins stay unchanged.
		tap(865, 624);
		assertLifespanAndCoins(2, 10);

		tap(700, 215);
		assertEquals("Price: 50", text("txtPrice"));
		assertEquals("\nSpeed:\nIncreases speed \nof your zombie by 10.", text("txtInfoText"));
		// Speed costs 50 while only 10 coins remain, so no speed level is saved and the default 0
		// is read.
		tap(865, 624);
		assertEquals(0, prefs().getInt("iSpeed", 0));
		assertLifespanAndCoins(2, 10);
	}

	/**
	 * Checks each value in three places: the settings object, the saved preference and the text on
	 * screen.
	 */
	private void assertLifespanAndCoins(final int pLevel, final int pCoins) {
		assertEquals(pLevel, MyScene.getgameSettings().getiLifespan());
		assertEquals(pLevel, prefs().getInt("iLifeSpan", -1));
		assertEquals(":" + pLevel, ((Text[]) field(game.Laboratory, "txtSkillHoehe"))[0].getText().toString());
		assertEquals(pCoins, MyScene.getgameSettings().getiMoney());
		assertEquals(pCoins, prefs().getInt("iMoney", -1));
		assertEquals("Coins: " + pCoins, text("txtMoney"));
	}

	private String text(final String pName) {
		return ((Text) field(game.Laboratory, pName)).getText().toString();
	}
}
