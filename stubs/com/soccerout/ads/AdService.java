// Stand-in for the ad service, which is not rebuilt here: it serves no ad and only records what
// the game asked for - a banner shown or hidden, an interstitial loaded on request and shown
// only once loaded - so that a run can print it.
package com.soccerout.ads;

public class AdService {
	private boolean mBannerShown;
	private boolean mInterstitialLoaded;
	private int mInterstitialsShown;

	public void showBanner() {
		mBannerShown = true;
	}

	public void hideBanner() {
		mBannerShown = false;
	}

	public boolean isBannerShown() {
		return mBannerShown;
	}

	public void loadInterstitial() {
		mInterstitialLoaded = true;
	}

	public boolean isInterstitialLoaded() {
		return mInterstitialLoaded;
	}

	/** Shows the loaded interstitial, which is used up; without one it shows nothing. */
	public void showInterstitial() {
		if (mInterstitialLoaded) {
			mInterstitialLoaded = false;
			mInterstitialsShown++;
		}
	}

	public int getInterstitialsShown() {
		return mInterstitialsShown;
	}
}
