/*
 * Drives the back key through the game's screens from a single launch. After each press it waits
 * one gate time, then checks which scene the engine shows. Where a press should ask nothing, it
 * checks that the latest dialog is still the first exit dialog.
 */
package com.lorraTec.zombie.invasion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import org.andengine.entity.scene.Scene;
import org.junit.Test;

/** Job 15: the back key goes one level up, asks before exit and is ignored in a city and while a gate moves. */
public class BackKeyTest extends GameTest {
	@Test
	public void backGoesUpAsksBeforeExitAndWaitsForTheGate() {
		// Sound is disabled in the saved preferences before launch, which reads them.
		prefs().edit().putBoolean("SoundEnable", false).commit();
		launch();

		// On the start menu the back key opens the exit confirmation; declining leaves the start
		// menu in place.
		activity.onBackPressed();
		idle(50);
		final AlertDialog exit = dialog();
		assertEquals("Confirm Exit", shadowOf(exit).getTitle());
		click(exit, DialogInterface.BUTTON_NEGATIVE);
		idle(GATE_MILLIS);
		assertSame(game.StartScene.getScene(), scene());

		tap(RESUME);
		back(game.WorldMap.getScene());
		// The latest dialog is still the first one, so back on the world map opened no new
		// confirmation.
		assertSame(exit, dialog());
		idle(500);
		back(game.StartScene.getScene());
		assertSame(exit, dialog());

		resumeToWorldMap();
		tap(MENU_LAB);
		back(game.Laboratory.getScene());
		back(game.WorldMap.getScene());
		tapThroughGate(MENU_SHOP);
		back(game.WorldMap.getScene());
		// changeScene(7) opens a scene without any tap; back from it also returns to the world
		// map.
		game.changeScene(7);
		idle(GATE_MILLIS);
		back(game.WorldMap.getScene());

		tap(INVADE);
		tapThroughGate(INVADE);
		// Inside a city the back key keeps the city scene and opens no dialog.
		back(game.GameStadt.getScene());
		assertSame(exit, dialog());
	}

	/**
	 * Presses back, waits one gate time and then compares scenes, so the assertion sees the
	 * finished transition.
	 */
	private void back(final Scene pExpected) {
		activity.onBackPressed();
		idle(GATE_MILLIS);
		assertSame(pExpected, scene());
	}
}
