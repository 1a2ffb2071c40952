/*
 * Enters Cairo, infects one person and checks each new move of a person or zombie from an engine
 * update handler. No step may end on a wall. A zombie must step toward the nearest person when
 * that step is free and nobody was bitten at the previous update. Next come the virus pieces and
 * the zombie's lifetime. In Nairobi, two armed people lose their shot after a tap, and a walled-in
 * person stays in place. The watch shares faults, steps and chaseSteps with the test, which
 * asserts them after unregistering it.
 */
package com.lorraTec.zombie.invasion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;
import android.view.MotionEvent;

import com.lorraTec.zombie.invasion.Characters.MyCharBase;
import com.lorraTec.zombie.invasion.Characters.cVirus;
import com.lorraTec.zombie.invasion.Characters.cZivilPerson;
import com.lorraTec.zombie.invasion.Characters.cZombie;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.junit.Test;

/** Job 8: the virus, zombies that chase and die, walls for people, armed people shooting (Cairo, then Nairobi). */
public class PlayCityTest extends CityTest {
	/**
	 * Messages from the watch; the test expects the list empty.
	 */
	private final List<String> faults = new ArrayList<String>();
	/**
	 * Number of moves checked, and number of zombie moves that had a free chase step.
	 */
	private int steps, chaseSteps;

	private final IUpdateHandler watch = new IUpdateHandler() {
		// Last move modifier seen for each character, so each move is checked only once.
		private final Map<MyCharBase, MoveModifier> moves = new HashMap<MyCharBase, MoveModifier>();
		// Tiles from the previous update, against which a newly started move is compared.
		private final Map<MyCharBase, Point> zombieTiles = new HashMap<MyCharBase, Point>();
		private final List<Point> peopleTiles = new ArrayList<Point>();
		// Set when anyone was dead or killed by a zombie at the previous update; the chase check
		// is skipped then.
		private boolean bitten;

		@Override
		public void onUpdate(final float pSecondsElapsed) {
			final List<MyCharBase> all = new ArrayList<MyCharBase>(city.alZivil);
			all.addAll(city.alZombies);
			for (final MyCharBase person : all) {
				final MoveModifier move = person.getMoveModifier();
				// put returns the previous modifier, so the same instance means this move was
				// already checked; null means the character has no move.
				if (move == null || move == moves.put(person, move)) {
					continue;
				}
				// Target tile: x less 4 and y plus 4, cast to int, then divided by 32; a target of
				// 164, 156 gives 160 / 32 = 5 and 160 / 32 = 5, tile (5, 5).
				final Point to = new Point((int) (move.getToValueA() - 4) / 32, (int) (move.getToValueB() + 4) / 32);
				steps++;
				if (!city.canWalk[to.x][to.y]) {
					faults.add("step onto a wall " + to);
				}
				final Point from = zombieTiles.get(person);
				// Only zombies have a previous tile stored, so moves of people skip the chase
				// check.
				if (from != null && !bitten && !peopleTiles.isEmpty()) {
					Point target = null;
					for (final Point p : peopleTiles) {
						// Nearest by squared distance; on a tie the earlier person in the list
						// wins.
						if (target == null || dist(from, p) < dist(from, target)) {
							target = p;
						}
					}
					// One tile toward the target on each axis, diagonal when both differ: from (5,
					// 5) toward (8, 4) the next tile is (6, 4).
					final Point next = new Point(from.x + Integer.signum(target.x - from.x), from.y + Integer.signum(target.y - from.y));
					// When that tile is blocked the zombie may step anywhere; only a free chase
					// step must match.
					if (city.canWalk[next.x][next.y]) {
						chaseSteps++;
						if (!next.equals(to)) {
							faults.add("zombie at " + from + " chasing " + target + " steps to " + to);
						}
					}
				}
			}
			// Refreshed after the checks, so the next update compares against this frame's
			// positions.
			zombieTiles.clear();
			for (final cZombie zombie : city.alZombies) {
				zombieTiles.put(zombie, zombie.getCurrentTile());
			}
			peopleTiles.clear();
			bitten = false;
			for (final cZivilPerson person : city.alZivil) {
				peopleTiles.add(person.getCurrentTile());
				bitten |= person.isDeathByZombie() || person.isDeath();
			}
		}

		@Override
		public void reset() {
		}
	};

	/**
	 * Squared distance, which is enough to compare distances.
	 */
	private static int dist(final Point a, final Point b) {
		return (a.x - b.x) * (a.x - b.x) + (a.y - b.y) * (a.y - b.y);
	}

	@Test
	public void theVirusMakesZombiesThatChaseAndDieAndArmedPeopleShoot() throws InterruptedException {
		// One destroyed town is saved, the number the next city listed as needed in
		// CityChoiceTest, so the second round can enter it.
		prefs().edit().putBoolean("FirstStart", false).putInt("iDestroyedTowns", 1).commit();
		launch();
		resumeToWorldMap();
		invade(false);
		idle(500);
		// The watch runs on every engine update from here until it is unregistered.
		activity.getEngine().registerUpdateHandler(watch);

		final cZivilPerson hit = city.alZivil.get(0);
		final float[] at = centre(hit.getAnimatedSprite());
		// Down and up without tap's idle, so the virus pieces are read at their start positions.
		touch(MotionEvent.ACTION_DOWN, at[0], at[1]);
		touch(MotionEvent.ACTION_UP, at[0], at[1]);
		final cVirus[] virus = city.VirusSpread.clone();
		// The four pieces start 8 pixels off the tap, first along x either way, then along y
		// either way.
		final float[][] start = { { at[0] + 8, at[1] }, { at[0] - 8, at[1] }, { at[0], at[1] + 8 }, { at[0], at[1] - 8 } };
		for (int i = 0; i < 4; i++) {
			assertEquals(start[i][0], virus[i].getSprite().getX(), 0);
			assertEquals(start[i][1], virus[i].getSprite().getY(), 0);
		}
		idle(50);
		assertFalse(city.alZivil.contains(hit));
		assertNull(hit.getAnimatedSprite());
		assertFalse(city.alZombies.isEmpty());
		final cZombie zombie = city.alZombies.get(0);
		// Pieces still attached must have moved this way: the first two along their offset, the
		// last two against it.
		final int[][] direction = { { 1, 0 }, { -1, 0 }, { 0, -1 }, { 0, 1 } };
		for (int i = 0; i < 4; i++) {
			if (virus[i].getSprite().getParent() != null) {
				assertTrue(Math.signum(virus[i].getSprite().getX() - start[i][0]) == direction[i][0]);
				assertTrue(Math.signum(virus[i].getSprite().getY() - start[i][1]) == direction[i][1]);
			}
		}

		final cVirus[] before = city.VirusSpread.clone();
		// A tap near the bottom edge creates no virus pieces now: each of the 8 slots is empty or
		// unchanged.
		tap(640, 790);
		for (int i = 0; i < 8; i++) {
			assertTrue(city.VirusSpread[i] == null || city.VirusSpread[i] == before[i]);
		}

		// Counting from the touch, the zombie is alive at 5.5 s (50 + 50 + 5400 ms) and dead and
		// removed by 6.2 s.
		idle(5400);
		assertTrue(city.alZombies.contains(zombie));
		idle(700);
		assertFalse(city.alZombies.contains(zombie));
		assertTrue(zombie.isDeath());
		activity.getEngine().unregisterUpdateHandler(watch);
		assertEquals(new ArrayList<String>(), faults);
		// At least 3 chase steps and 20 moves, so the checks in the watch really ran.
		assertTrue(chaseSteps >= 3);
		assertTrue(steps >= 20);

		waitForNews();
		tapThroughGate(PC_EXIT);
		idle(500);
		// The next city holds 10 people, 2 of them armed.
		invade(true);
		idle(500);
		final List<cZivilPerson> armed = new ArrayList<cZivilPerson>();
		for (final cZivilPerson person : city.alZivil) {
			if (person.canAttack()) {
				armed.add(person);
			}
		}
		assertEquals(10, city.alZivil.size());
		assertEquals(2, armed.size());
		cZivilPerson target = null;
		// Waits up to 10 s for an unarmed person 64 pixels from both shooters; the last such
		// person in the list is taken.
		for (int i = 0; i < 100 && target == null; i++) {
			idle(100);
			for (final cZivilPerson person : city.alZivil) {
				if (!person.canAttack() && far(person, armed.get(0)) && far(person, armed.get(1))) {
					target = person;
				}
			}
		}
		assertNotNull(target);
		for (final cZivilPerson shooter : armed) {
			assertTrue((Boolean) field(shooter, "_canShoot"));
		}
		// The tap makes a zombie, after which both shooters have _canShoot false.
		tapOn(target);
		assertFalse(city.alZombies.isEmpty());
		for (final cZivilPerson shooter : armed) {
			assertFalse((Boolean) field(shooter, "_canShoot"));
		}

		// Walled in on every side, a person stays on its tile.
		final cZivilPerson boxed = new cZivilPerson(new AnimatedSprite(164, 156, city.getZombieTexture(),
				activity.getEngine().getVertexBufferObjectManager()), new Scene());
		// An all-false grid walls every tile; MoveMe runs on a daemon thread joined for 5 s, so a
		// loop that never ends fails the test instead of hanging it, and the target x must stay
		// 164.
		final Thread step = new Thread(() -> boxed.MoveMe(new boolean[41][26]));
		step.setDaemon(true);
		step.start();
		step.join(5000);
		assertFalse(step.isAlive());
		assertEquals(164, boxed.getMoveModifier().getToValueA(), 0);
	}

	/**
	 * True when the two differ by at least 64 pixels on x or on y.
	 */
	private static boolean far(final cZivilPerson a, final cZivilPerson b) {
		return Math.abs(a.getX() - b.getX()) >= 64 || Math.abs(a.getY() - b.getY()) >= 64;
	}
}
