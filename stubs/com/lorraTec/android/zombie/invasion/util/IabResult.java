// Stand-in for the in-app billing helper (no registry serves it): the outcome of a store call.
package com.lorraTec.android.zombie.invasion.util;

public class IabResult {
	private final int mResponse;

	/** pMessage is the store's text for the response; nothing reads it here. */
	public IabResult(final int pResponse, final String pMessage) {
		mResponse = pResponse;
	}

	public boolean isSuccess() {
		return mResponse == IabHelper.BILLING_RESPONSE_RESULT_OK;
	}

	public boolean isFailure() {
		return !isSuccess();
	}
}
