// Stand-in for Google Mobile Ads' OnInitializationCompleteListener (play-services-ads cannot be had here).
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
