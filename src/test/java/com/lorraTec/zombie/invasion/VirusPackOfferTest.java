/*
 * Opens the lab without bonusBuy and taps the virus pack at (282, 520), which raises an
 * AlertDialog titled Virus Pack. The negative button leaves the lab current. A second tap builds a
 * new dialog, whose positive button moves to the shop scene game.Statistic. The bonus stays off,
 * and BonusEnable is never written.
 */
package com.lorraTec.zombie.invasion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import org.junit.Test;

/** Job 12: the virus pack not bought; a tap offers it in the "Virus Pack" dialog, whose Ok opens the shop. */
public class VirusPackOfferTest extends GameTest {
	@Test
	public void unboughtPackOffersTheShop() {
		launch();
		resumeToWorldMap();
		tapThroughGate(MENU_LAB);

		tap(282, 520);
		final AlertDialog offer = dialog();
		assertEquals("Virus Pack", shadowOf(offer).getTitle());
		click(offer, DialogInterface.BUTTON_NEGATIVE);
		idle(GATE_MILLIS);
		assertSame(game.Laboratory.getScene(), scene());

		tap(282, 520);
		assertNotSame(offer, dialog());
		click(dialog(), DialogInterface.BUTTON_POSITIVE);
		idle(GATE_MILLIS);
		assertSame(game.Statistic.getScene(), scene());
		assertFalse(MyScene.getgameSettings().isBonusEnable());
		assertFalse(prefs().contains("BonusEnable"));
	}
}
