/*
 * Seeds bonusBuy true, opens the lab and taps the pack at (282, 520) twice. With the pack bought
 * no dialog appears. The first tap turns BonusEnable on in the settings and the preferences and
 * starts the pulse on imgVirusPackAnimation. The second tap turns it off, and the pulse returns to
 * rest.
 */
package com.lorraTec.zombie.invasion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;

/** Job 12: the virus pack bought; a tap toggles the bonus, saves it and pulses the pack while it is on. */
public class VirusPackToggleTest extends GameTest {
	@Test
	public void boughtPackTogglesTheSavedBonusWithItsPulse() {
		prefs().edit().putBoolean("bonusBuy", true).commit();
		launch();
		resumeToWorldMap();
		tapThroughGate(MENU_LAB);
		final Sprite pulse = game.Laboratory.imgVirusPackAnimation;
		assertResting(pulse);

		tap(282, 520);
		assertNull(dialog());
		assertTrue(MyScene.getgameSettings().isBonusEnable());
		assertTrue(prefs().getBoolean("BonusEnable", false));
		idle(250);
		assertTrue(pulse.getScaleX() > 0.85f && pulse.getAlpha() < 0.75f);

		tap(282, 520);
		assertEquals(false, MyScene.getgameSettings().isBonusEnable());
		assertEquals(false, prefs().getBoolean("BonusEnable", true));
		assertResting(pulse);
	}

	/**
	 * Rest means scale 0.8 and full alpha after 250 ms; a running pulse shows instead as scale
	 * above 0.85 with alpha below 0.75.
	 */
	private static void assertResting(final Sprite pPulse) {
		idle(250);
		assertEquals(0.8f, pPulse.getScaleX(), 0.001f);
		assertEquals(1f, pPulse.getAlpha(), 0.001f);
	}
}
