/*
 * Checks the in-app billing handling by giving Monetize a store stub whose listeners fire
 * synchronously inside each call, so every assertion can follow its call directly. Each test
 * starts from settings loaded afresh with 100 coins in memory. Saved values are read back from the
 * same preferences file the game uses. The first test shows that item 0 adds 95000 coins, item 3
 * adds 380000, item 4 turns on ad-free and item 5 sets the bonus flag.
 */
package com.lorraTec.zombie.invasion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import InfoPackage.Monetize;

import android.app.Activity;
import android.content.SharedPreferences;

import com.lorraTec.android.zombie.invasion.util.IabHelper;
import com.lorraTec.android.zombie.invasion.util.IabResult;
import com.lorraTec.android.zombie.invasion.util.Inventory;
import com.lorraTec.android.zombie.invasion.util.Purchase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Rule of job 13: a paying store's results add coins, ad-free or the virus pack; owned items are restored; failures change nothing. */
@RunWith(RobolectricTestRunner.class)
public class BillingTest {
	/**
	 * Mode 0 is the private mode, matching the file name the game saves under, so saved values can
	 * be checked from here.
	 */
	private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("MainActivity", 0);
	private final PayingStore store = new PayingStore();
	private Activity activity;
	private cGameSettings settings;
	private Monetize monetize;

	/** Answers every call at once with its response code; a purchase is of the sku asked for. */
	private static class PayingStore extends IabHelper {
		/**
		 * Response code that every result carries; a test sets a non-OK code to make every call
		 * fail.
		 */
		int response = BILLING_RESPONSE_RESULT_OK;
		/**
		 * Purchases reported by queryInventoryAsync; empty until a test adds to it.
		 */
		final Inventory owned = new Inventory();

		PayingStore() {
			// Null arguments are passed to the parent; the overridden methods below never call it.
			super(null, null);
		}

		@Override
		public void queryInventoryAsync(final QueryInventoryFinishedListener pListener) {
			pListener.onQueryInventoryFinished(new IabResult(response, ""), owned);
		}

		@Override
		public void launchPurchaseFlow(final Activity pActivity, final String pSku, final int pRequestCode, final OnIabPurchaseFinishedListener pListener) {
			// The purchase carries the sku Monetize asked for, so what gets credited depends on
			// Monetize's own mapping from index to sku.
			pListener.onIabPurchaseFinished(new IabResult(response, ""), new Purchase(pSku));
		}

		@Override
		public void consumeAsync(final Purchase pPurchase, final OnConsumeFinishedListener pListener) {
			pListener.onConsumeFinished(pPurchase, new IabResult(response, ""));
		}
	}

	@Before
	public void openShop() {
		// The activity is built but not created, so the game does not start; only the activity
		// object is passed on.
		activity = Robolectric.buildActivity(MainActivity.class).get();
		settings = new cGameSettings((MainActivity) activity);
		settings.loadGameSetting(settings);
		// setiMoney alone writes no preference, which failedResultsChangeNothing relies on when it
		// asserts that iMoney is absent.
		settings.setiMoney(100);
		monetize = new Monetize(activity, settings);
		// Swaps in the stub before any purchase call, so every flow below reaches it.
		monetize.setmHelper(store);
	}

	@After
	public void leaveShop() {
		// mAdFree is static and outlives the test, so it is reset for the next one.
		MainActivity.mAdFree = false;
	}

	@Test
	public void completedPurchasesAddCoinsAdFreeAndThePack() {
		// Item 0: 100 + 95000 = 95100.
		monetize.launchPurchaseFlow(activity, 0);
		assertEquals(95100, settings.getiMoney());
		// Item 3 adds 380000: 95100 + 380000 = 475100, and the total is saved as well.
		monetize.launchPurchaseFlow(activity, 3);
		assertEquals(475100, settings.getiMoney());
		assertEquals(475100, prefs.getInt("iMoney", -1));
		monetize.launchPurchaseFlow(activity, 4);
		assertTrue(MainActivity.mAdFree);
		monetize.launchPurchaseFlow(activity, 5);
		assertTrue(settings.isBonusBuy());
		assertTrue(prefs.getBoolean("bonusBuy", false));
	}

	@Test
	public void failedResultsChangeNothing() {
		// With a non-OK code, every purchase for items 0 to 5 and the inventory query below fail.
		store.response = 6;
		for (int item = 0; item < 6; item++) {
			monetize.launchPurchaseFlow(activity, item);
		}
		store.owned.addPurchase(new Purchase("money_2"));
		store.owned.addPurchase(new Purchase("adfree"));
		store.owned.addPurchase(new Purchase("bonusskill"));
		// Invokes the inventory listener that Monetize keeps privately, as a start-up query would,
		// but with the failing result.
		store.queryInventoryAsync(GameTest.<IabHelper.QueryInventoryFinishedListener>field(monetize, "mGotInventoryListener"));
		// Nothing changed in memory, and neither key was written to the preferences.
		assertEquals(100, settings.getiMoney());
		assertFalse(prefs.contains("iMoney"));
		assertFalse(MainActivity.mAdFree);
		assertFalse(settings.isBonusBuy());
		assertFalse(prefs.contains("bonusBuy"));
	}

	@Test
	public void ownedItemsAreRestoredAtStart() {
		// Restoring money_2 adds 90000: 100 + 90000 = 190100; adfree and bonusskill restore the
		// two flags.
		store.owned.addPurchase(new Purchase("money_2"));
		store.owned.addPurchase(new Purchase("adfree"));
		store.owned.addPurchase(new Purchase("bonusskill"));
		store.queryInventoryAsync(GameTest.<IabHelper.QueryInventoryFinishedListener>field(monetize, "mGotInventoryListener"));
		assertEquals(190100, settings.getiMoney());
		assertEquals(190100, prefs.getInt("iMoney", -1));
		assertTrue(MainActivity.mAdFree);
		assertTrue(settings.isBonusBuy());
		assertTrue(prefs.getBoolean("bonusBuy", false));
	}
}
