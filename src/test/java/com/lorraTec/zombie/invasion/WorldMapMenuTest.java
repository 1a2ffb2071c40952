/*
 * Resumes to the world map with the music playing and the sound icon on tile 0, then works through
 * the menu. MENU_SOUND mutes the player, stops the music, saves SoundEnable false and flips the
 * icon to tile 1. The lab and the shop are each opened through the gate and left with the back
 * button, and the music stays off. The check-in item adds one log entry with the message check-in
 * and leaves the world map current.
 */
package com.lorraTec.zombie.invasion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.andengine.audio.music.Music;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/** Job 14: the world map menu turns the sound off (saved), opens lab and shop, and checks in with the social service. */
public class WorldMapMenuTest extends GameTest {
	@Test
	public void soundOffIsSavedLabAndShopOpenCornerChecksIn() {
		prefs().edit().putBoolean("FirstStart", false).commit();
		launch();
		resumeToWorldMap();
		final Music music = field(game.MediaPlayer, "musicBackground");
		assertTrue(music.isPlaying());
		assertEquals(0, soundIcon(this).getCurrentTileIndex());

		tap(MENU_SOUND);
		assertTrue(game.MediaPlayer.isMuted());
		assertFalse(music.isPlaying());
		assertFalse(prefs().getBoolean("SoundEnable", true));
		assertEquals(1, soundIcon(this).getCurrentTileIndex());

		tapThroughGate(MENU_LAB);
		assertSame(game.Laboratory.getScene(), scene());
		activity.onBackPressed();
		idle(GATE_MILLIS);
		tapThroughGate(MENU_SHOP);
		assertSame(game.Statistic.getScene(), scene());
		activity.onBackPressed();
		idle(GATE_MILLIS);
		assertSame(game.WorldMap.getScene(), scene());
		assertFalse(music.isPlaying());

		// No entry exists under the tag before the tap, so the single entry afterwards comes from
		// this one tap.
		assertTrue(ShadowLog.getLogsForTag("HeyzapLib").isEmpty());
		tap(MENU_CHECK_IN);
		assertEquals(1, ShadowLog.getLogsForTag("HeyzapLib").size());
		assertEquals("check-in", ShadowLog.getLogsForTag("HeyzapLib").get(0).msg);
		assertSame(game.WorldMap.getScene(), scene());
	}

	/** The sound on/off picture that rides on the first slide menu item. */
	static TiledSprite soundIcon(final GameTest pTest) {
		// Matches by texture region identity. It scans two levels, the world map scene's children
		// and their children, and returns the first sprite using imgSoundOnOffRegion. It is static
		// and package-visible so SoundOffAtStartTest can reuse it.
		final Object region = field(pTest.game.WorldMap, "imgSoundOnOffRegion");
		final Entity map = pTest.game.WorldMap.getScene();
		for (int i = 0; i < map.getChildCount(); i++) {
			final Entity item = (Entity) map.getChildByIndex(i);
			for (int j = 0; j < item.getChildCount(); j++) {
				final IEntity child = item.getChildByIndex(j);
				if (child instanceof Sprite && ((Sprite) child).getTextureRegion() == region) {
					return (TiledSprite) child;
				}
			}
		}
		throw new AssertionError("no sound icon");
	}
}
