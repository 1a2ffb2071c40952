/*
 * Seeds saved coins and day, then presses New game three times. The first press opens the map with
 * 0 coins and day 1 and shows no dialog. With the coins then set to 300, No keeps them. Yes resets
 * them to 0 in both the settings and the preferences.
 */
package com.lorraTec.zombie.invasion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;

import org.junit.Test;

/** Job 3: New game; the first start needs no confirmation, later ones ask. */
public class NewGameTest extends GameTest {
	@Test
	public void firstStartGoesStraightToTheMapLaterStartsAsk() {
		// Only coins and day are seeded; the first New game still asks nothing and resets both.
		prefs().edit().putInt("iMoney", 500).putInt("iDay", 7).commit();
		launch();

		tapThroughGate(NEW_GAME);
		assertNull(dialog());
		assertSame(game.WorldMap.getScene(), scene());
		assertEquals(0, MyScene.getgameSettings().getiMoney());
		assertEquals(1, MyScene.getgameSettings().getiDay());

		// Both the in-memory settings and the preference are set, so the later reset can be seen
		// in both.
		MyScene.getgameSettings().setiMoney(300);
		MyScene.getgameSettings().saveGameSetting("iMoney", 300);
		activity.onBackPressed();
		idle(GATE_MILLIS);
		assertSame(game.StartScene.getScene(), scene());

		// A plain tap is enough here: the dialog opens without a gate, so no gate time is needed.
		tap(NEW_GAME);
		assertEquals("Confirm New Game", shadowOf(dialog()).getTitle());
		click(dialog(), DialogInterface.BUTTON_NEGATIVE);
		idle(GATE_MILLIS);
		assertSame(game.StartScene.getScene(), scene());
		assertEquals(300, MyScene.getgameSettings().getiMoney());

		tap(NEW_GAME);
		click(dialog(), DialogInterface.BUTTON_POSITIVE);
		idle(GATE_MILLIS);
		assertSame(game.WorldMap.getScene(), scene());
		assertEquals(0, MyScene.getgameSettings().getiMoney());
		assertEquals(0, prefs().getInt("iMoney", -1));
	}
}
