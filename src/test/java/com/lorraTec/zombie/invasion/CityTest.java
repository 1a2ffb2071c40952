/*
 * Shared steps for tests that play inside a city: entering one from the world map, tapping a
 * person's sprite centre, damaging people directly and waiting for the news scene. invade stores
 * the city's owner in city for subclasses to use afterwards.
 */
package com.lorraTec.zombie.invasion;

import static org.junit.Assert.assertSame;

import com.lorraTec.zombie.invasion.Characters.MyCharBase;
import com.lorraTec.zombie.invasion.Characters.cZivilPerson;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.sprite.Sprite;

/** Base of the tests that play a city: invading, tapping people, biting them, waiting for the news. */
public abstract class CityTest extends GameTest {
	protected cCity city;

	protected void invade(final boolean pNext) {
		// If the map's city panel is already open, the first Invade tap is skipped, so exactly one
		// Invade tap enters the city.
		if (!(Boolean) field(game.WorldMap, "isInvadeCity")) {
			tap(INVADE);
		}
		if (pNext) {
			tap(NEXT_CONTINENT);
		}
		tapThroughGate(INVADE);
		city = game.GameStadt;
		assertSame(city.getScene(), scene());
	}

	/**
	 * Returns x, y of the sprite's midpoint in scene coordinates, in the form tap takes.
	 */
	protected static float[] centre(final Sprite pSprite) {
		return new float[] { pSprite.getX() + pSprite.getWidth() / 2, pSprite.getY() + pSprite.getHeight() / 2 };
	}

	protected void tapOn(final MyCharBase pPerson) {
		tap(centre(pPerson.getAnimatedSprite()));
	}

	protected void bite(final List<cZivilPerson> pPeople) {
		for (final cZivilPerson person : pPeople) {
			// Calls the game's damage method with 100 and 0 for each person; the 200 ms that
			// follow let the engine react.
			person.berechneSchaden(100, 0);
		}
		idle(200);
	}

	protected void waitForNews() {
		// At most 900 waits of 100 ms, 90 virtual seconds, before the assertion fails; one more
		// gate time lets the news open fully.
		for (int i = 0; i < 900 && scene() != game.News.getScene(); i++) {
			idle(100);
		}
		assertSame(game.News.getScene(), scene());
		idle(GATE_MILLIS);
	}
}
