// Stand-in for Google Mobile Ads' InitializationStatus (play-services-ads cannot be had here): the
// value handed to OnInitializationCompleteListener; it carries nothing.
package com.google.android.gms.ads.initialization;

public final class InitializationStatus {
}
