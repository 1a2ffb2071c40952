// Stand-in for the in-app billing helper (no registry serves it): one bought item.
package com.lorraTec.android.zombie.invasion.util;

public class Purchase {
	private final String mSku;

	public Purchase(final String pSku) {
		mSku = pSku;
	}

	public String getSku() {
		return mSku;
	}
}
