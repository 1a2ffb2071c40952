package com.lorraTec.zombie.invasion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/** Job 10: every fourth news shows an interstitial unless ad-free; Exit leaves the news to the world map. */
public class NewsAdTest extends GameTest {
	@Test
	public void everyFourthNewsShowsAnAdUnlessAdFree() {
		prefs().edit().putBoolean("SoundEnable", false).commit();
		launch();
		resumeToWorldMap();
		for (int news = 1; news <= 8; news++) {
			game.changeScene(7);
			idle(GATE_MILLIS);
			assertSame(game.News.getScene(), scene());
			assertEquals(news < 4 ? 0 : 1, ads());
			tapThroughGate(PC_EXIT);
			assertSame(game.WorldMap.getScene(), scene());
			MainActivity.mAdFree = news >= 4;
		}
	}

	private static long ads() {
		return ShadowLog.getLogs().stream().filter(log -> "InterstitialAd".equals(log.tag)).count();
	}
}
