// Stand-in for the in-app billing helper (no registry serves it): the purchases a player owns.
package com.lorraTec.android.zombie.invasion.util;

import java.util.HashMap;
import java.util.Map;

public class Inventory {
	private final Map<String, Purchase> mPurchases = new HashMap<String, Purchase>();

	/** Null when the sku is not owned. */
	public Purchase getPurchase(final String pSku) {
		return mPurchases.get(pSku);
	}

	/** Used by a paying test store; the unpaid helper never adds anything. */
	public void addPurchase(final Purchase pPurchase) {
		mPurchases.put(pPurchase.getSku(), pPurchase);
	}
}
