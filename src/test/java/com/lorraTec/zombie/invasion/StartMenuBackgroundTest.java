/*
 * Launches to the start scene and checks that its first child is a TMX layer and that the canWalk
 * grid has the expected size and cells. It also checks that 80 citizens are attached to the scene
 * and animating. Each citizen's move modifier is recorded; after one second every citizen holds a
 * new modifier, and all tile positions stay inside 0 to 39 and 0 to 24.
 */
package com.lorraTec.zombie.invasion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.lorraTec.zombie.invasion.Characters.cZivilPerson;

import org.andengine.entity.modifier.MoveModifier;
import org.andengine.extension.tmx.TMXLayer;
import org.junit.Test;

/** Job 2: the start menu's background is the StartTMX.tmx map with 80 citizens walking on it. */
public class StartMenuBackgroundTest extends GameTest {
	@Test
	public void eightyCitizensWalkOnTheDemoMap() {
		launch();
		final cStartScene start = game.StartScene;
		assertSame(start.getScene(), scene());
		assertTrue(scene().getChildByIndex(0) instanceof TMXLayer);
		// canWalk is 41 by 26, one larger each way than the tile range citizens are held to below;
		// cells [10][10] and [28][14] are blocked, [9][10] is open.
		assertEquals(41, start.canWalk.length);
		assertEquals(26, start.canWalk[0].length);
		assertFalse(start.canWalk[10][10]);
		assertFalse(start.canWalk[28][14]);
		assertTrue(start.canWalk[9][10]);

		assertEquals(80, start.alZivil.size());
		assertEquals(16, myLevel.alTextures.size());
		final MoveModifier[] steps = new MoveModifier[80];
		for (int i = 0; i < 80; i++) {
			final cZivilPerson citizen = start.alZivil.get(i);
			assertSame(scene(), citizen.getAnimatedSprite().getParent());
			assertTrue(citizen.getAnimatedSprite().isAnimationRunning());
			steps[i] = citizen.getMoveModifier();
		}
		idle(1000);
		assertEquals(80, start.alZivil.size());
		for (int i = 0; i < 80; i++) {
			final cZivilPerson citizen = start.alZivil.get(i);
			// A different modifier object after one second shows each citizen finished its step
			// and was given another.
			assertNotSame(steps[i], citizen.getMoveModifier());
			assertTrue(citizen.getXTile() >= 0 && citizen.getXTile() < 40);
			assertTrue(citizen.getYTile() >= 0 && citizen.getYTile() < 25);
		}
	}
}
