// Stand-in for Google Mobile Ads' AdListener (play-services-ads cannot be had here): callbacks of an
// ad load, empty until overridden.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }
}
