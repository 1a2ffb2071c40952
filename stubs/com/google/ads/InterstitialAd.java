// Stand-in for the old AdMob SDK (no registry serves it): a full-screen ad without network.
package com.google.ads;

import android.app.Activity;
import android.util.Log;

public class InterstitialAd implements Ad {
	private final String mAdUnitId;
	private AdListener mListener;
	private boolean mReady = false;

	public InterstitialAd(final Activity pActivity, final String pAdUnitId) {
		mAdUnitId = pAdUnitId;
	}

	public void setAdListener(final AdListener pListener) {
		mListener = pListener;
	}

	/** Readies a blank ad at once and tells the listener. */
	public void loadAd(final AdRequest pRequest) {
		mReady = true;
		if (mListener != null) {
			mListener.onReceiveAd(this);
		}
	}

	/** Presents the ready ad once; does nothing when none is ready. */
	public void show() {
		if (!mReady) {
			return;
		}
		mReady = false;
		Log.i("InterstitialAd", "showing interstitial " + mAdUnitId);
		if (mListener != null) {
			mListener.onPresentScreen(this);
			mListener.onDismissScreen(this);
		}
	}
}
