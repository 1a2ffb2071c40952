// Stand-in for the old AdMob SDK (no registry serves it): the callbacks of an ad.
package com.google.ads;

public interface AdListener {
	void onReceiveAd(Ad pAd);

	void onFailedToReceiveAd(Ad pAd, AdRequest.ErrorCode pErrorCode);

	void onPresentScreen(Ad pAd);

	void onDismissScreen(Ad pAd);

	void onLeaveApplication(Ad pAd);
}
