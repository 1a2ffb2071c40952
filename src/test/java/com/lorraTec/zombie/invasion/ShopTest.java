/*
 * Seeds 700 coins, resumes to the world map, opens the shop through the gate and taps six item
 * positions while a recording IabHelper is installed. The anonymous subclass checks the activity,
 * stores each SKU in order and then runs the real purchase flow. Since nothing is paid, coins,
 * mAdFree, bonusBuy and the three info labels all stay as they were.
 */
package com.lorraTec.zombie.invasion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import com.lorraTec.android.zombie.invasion.util.IabHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.andengine.entity.text.Text;
import org.junit.Test;

/** Job 13: the shop shows coins, ad-free and virus pack; each item starts a purchase, which the unpaid store cancels. */
public class ShopTest extends GameTest {
	@Test
	public void eachItemStartsAPurchaseThatLeavesAllUnchanged() {
		prefs().edit().putInt("iMoney", 700).commit();
		launch();
		resumeToWorldMap();
		tapThroughGate(MENU_SHOP);
		assertSame(game.Statistic.getScene(), scene());
		assertInfo();

		final List<String> skus = new ArrayList<String>();
		// The helper is swapped in after the shop opens and before any tap, so every purchase
		// started by a tap goes through the recording override.
		MainActivity.myMonetize.setmHelper(new IabHelper(activity, "") {
			@Override
			public void launchPurchaseFlow(final Activity pActivity, final String pSku, final int pRequestCode,
					final OnIabPurchaseFinishedListener pListener) {
				assertSame(activity, pActivity);
				skus.add(pSku);
				super.launchPurchaseFlow(pActivity, pSku, pRequestCode, pListener);
			}
		});
		// Screen points of the six items, in the order of the expected SKUs: four coin packs along
		// y 271, then ad-free and the virus pack.
		for (final float[] item : new float[][] { { 290, 271 }, { 535, 271 }, { 780, 271 }, { 1025, 271 }, { 250, 640 }, { 500, 450 } }) {
			tap(item);
		}
		assertEquals(Arrays.asList("money_0", "money_2", "money_3", "money_4", "adfree", "bonusskill"), skus);
		assertInfo();
		assertEquals(700, prefs().getInt("iMoney", -1));
		assertFalse(MainActivity.mAdFree);
		assertFalse(MyScene.getgameSettings().isBonusBuy());
		assertFalse(prefs().getBoolean("bonusBuy", false));
	}

	private void assertInfo() {
		assertEquals("Coins: 700", text("txtCoin"));
		assertEquals("AdFree: ---", text("txtAd"));
		assertEquals("Virus Pack: ---", text("txtVirus"));
	}

	/**
	 * Reads a Text field of game.Statistic, the shop scene.
	 */
	private String text(final String pName) {
		return ((Text) field(game.Statistic, pName)).getText().toString();
	}
}
