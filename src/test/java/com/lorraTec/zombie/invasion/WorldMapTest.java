/*
 * Drives the world map from a seeded save, stepping through the six continents with the next and
 * previous arrows. After each step, assertInfo checks the four info texts and that the selected
 * continent sprite is on screen. It then checks that each city's spinning citizen sits on its
 * continent at the city's position and changes frame over time.
 */
package com.lorraTec.zombie.invasion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.lorraTec.zombie.invasion.Characters.MyCharBase;
import com.lorraTec.zombie.invasion.World.cCityData;

import java.util.Arrays;
import java.util.List;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.junit.Test;

/** Job 5: the world map's arrows switch continents, the info box follows them and citizens spin on every city. */
public class WorldMapTest extends GameTest {
	@Test
	public void arrowsSwitchContinentsInfoBoxFollowsCitizensSpin() {
		// The save holds two destroyed towns, with the Cairo and Nairobi flags set, which Africa
		// reports below; all keys are written before launch.
		prefs().edit().putInt("iMoney", 250).putInt("iDay", 3).putInt("iDestroyedTowns", 2)
				.putBoolean("Cairo", true).putBoolean("Nairobi", true).putBoolean("FirstStart", false).commit();
		launch();
		resumeToWorldMap();
		assertEquals("Coins: 250", text("txtMoney"));
		assertEquals("Day: 3", text("txtDay"));
		assertInfo(0, "Africa", 2, 2, 0);

		final String[] names = { "Australia", "Asia", "America", "Europe", "Greenland" };
		for (int k = 1; k <= 5; k++) {
			tap(NEXT_CONTINENT);
			idle(600);
			// Cities to unlock is max(0, k-2): 0 for Australia and Asia, then 1, 2 and 3 for
			// America, Europe and Greenland.
			assertInfo(k, names[k - 1], 1, 0, Math.max(0, k - 2));
			// Moving forward pushes the continent just left down to y 800 or below.
			assertTrue(continent(k - 1).getY() >= 800);
		}
		// Next on the last continent keeps Greenland selected.
		tap(NEXT_CONTINENT);
		idle(600);
		assertInfo(5, "Greenland", 1, 0, 3);
		tap(PREVIOUS_CONTINENT);
		idle(600);
		assertInfo(4, "Europe", 1, 0, 2);
		// Going back instead moves Greenland wholly above the top edge.
		assertTrue(continent(5).getY() + continent(5).getHeight() <= 0);
		assertEquals("Coins: 250", text("txtMoney"));

		// The citizen for continent i, city j is in slot i*11+j.
		final MyCharBase[] spinning = field(game.WorldMap, "mSpiningChar");
		final List<Object> special = Arrays.asList((Object[]) game.StartScene.SpecialLevelZivilSprite);
		final int[] tiles = new int[56];
		for (int i = 0; i < 6; i++) {
			for (int j = 0; j < MyScene.Länder.get(i).getCityData().size(); j++) {
				final cCityData city = MyScene.Länder.get(i).getCityData().get(j);
				final AnimatedSprite citizen = spinning[i * 11 + j].getAnimatedSprite();
				assertSame(continent(i), citizen.getParent());
				assertEquals(city.getiPosition().x, citizen.getX(), 0);
				assertEquals(city.getiPosition().y, citizen.getY(), 0);
				assertTrue(citizen.isAnimationRunning());
				// Greenland's citizens use special-level textures and continents 1 to 4 use the
				// level's textures; Africa's texture is not checked.
				if (i == 5) {
					assertTrue(special.contains(citizen.getTextureRegion()));
				} else if (i > 0) {
					assertTrue(myLevel.alTextures.contains(citizen.getTextureRegion()));
				}
				tiles[i * 11 + j] = citizen.getCurrentTileIndex();
			}
		}
		// After 300 ms every citizen must show a different frame from the one recorded.
		idle(300);
		for (int i = 0; i < 6; i++) {
			for (int j = 0; j < MyScene.Länder.get(i).getCityData().size(); j++) {
				assertNotEquals(tiles[i * 11 + j], spinning[i * 11 + j].getAnimatedSprite().getCurrentTileIndex());
			}
		}
	}

	private void assertInfo(final int pIndex, final String pName, final int pCities, final int pDestroyed, final int pToUnlock) {
		assertEquals(pName, text("txtContinentName"));
		assertEquals("Citys: " + pCities, text("txtTowns"));
		assertEquals("Destroyed Citys: " + pDestroyed, text("txtDestroyedTowns"));
		assertEquals("Citys to unlock: " + pToUnlock, text("txtCityToUnlock"));
		// The selected continent sits at x 249, wholly inside y 0 to 800.
		assertEquals(249, continent(pIndex).getX(), 0);
		assertTrue(continent(pIndex).getY() >= 0 && continent(pIndex).getY() + continent(pIndex).getHeight() <= 800);
	}

	private static Sprite continent(final int pIndex) {
		return MyScene.Länder.get(pIndex).getSprite();
	}

	private String text(final String pName) {
		return ((Text) field(game.WorldMap, pName)).getText().toString();
	}
}
