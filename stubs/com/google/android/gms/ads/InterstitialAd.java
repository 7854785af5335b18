// Stand-in for Google Mobile Ads' legacy InterstitialAd (play-services-ads cannot be had here):
// it never loads, so isLoaded() is false and show() does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
