/*
 * Seeds saved progress into the preferences before launch, resumes to the world map and checks
 * that the labels show it: money, day, continent and destroyed-town count. It then checks the two
 * characters in mSpiningChar. The first one hangs on Africa's sprite, uses the start scene's
 * zombie texture and is animating. The second uses a different texture. Two INVADE taps follow:
 * the first shows Cairo on tile 1 of imgCity, and the second runs the gate and ends back on the
 * world map.
 */
package com.lorraTec.zombie.invasion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.lorraTec.zombie.invasion.Characters.MyCharBase;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.junit.Test;

/** Job 4: Resume opens the world map with the progress saved before the start; destroyed towns show zombies. */
public class ResumeTest extends GameTest {
	@Test
	public void resumeShowsSavedProgressAndZombiesOnDestroyedTowns() {
		// commit writes synchronously, so launch already sees 120 coins, day 5, one destroyed
		// town, the Cairo flag and FirstStart false.
		prefs().edit().putInt("iMoney", 120).putInt("iDay", 5).putInt("iDestroyedTowns", 1)
				.putBoolean("Cairo", true).putBoolean("FirstStart", false).commit();
		launch();
		resumeToWorldMap();
		assertSame(game.WorldMap.getScene(), scene());
		assertEquals("Coins: 120", text("txtMoney"));
		assertEquals("Day: 5", text("txtDay"));
		assertEquals("Africa", text("txtContinentName"));
		assertEquals("Destroyed Citys: 1", text("txtDestroyedTowns"));

		final MyCharBase[] spinning = field(game.WorldMap, "mSpiningChar");
		final Sprite africa = MyScene.Länder.get(0).getSprite();
		// Africa is continent index 0 and carries two children, one of which is the first spinning
		// character.
		assertEquals(2, africa.getChildCount());
		assertSame(africa, spinning[0].getSprite().getParent());
		assertSame(game.StartScene.getZombieTexture(), spinning[0].getSprite().getTextureRegion());
		assertTrue(spinning[0].getAnimatedSprite().isAnimationRunning());
		assertNotSame(game.StartScene.getZombieTexture(), spinning[1].getSprite().getTextureRegion());

		tap(INVADE);
		idle(600);
		assertEquals("Cairo", text("txtCityName"));
		assertEquals(1, ((TiledSprite) field(game.WorldMap, "imgCity")).getCurrentTileIndex());
		tap(INVADE);
		idle(GATE_MILLIS);
		// After GATE_MILLIS the world map is still the current scene and GateBewegung is cleared
		// again.
		assertSame(game.WorldMap.getScene(), scene());
		assertFalse(MyScene.GateBewegung);
	}

	/**
	 * Fetches the named Text field of the world map and turns its CharSequence into a String, so
	 * labels compare with assertEquals.
	 */
	private String text(final String pName) {
		return ((Text) field(game.WorldMap, pName)).getText().toString();
	}
}
