// Stand-in for Google Mobile Ads' AdSize (play-services-ads cannot be had here): the banner sizes
// the app names; the stand-in AdView takes no room, so a size carries nothing.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    public static final AdSize BANNER = new AdSize();
    public static final AdSize MEDIUM_RECTANGLE = new AdSize();

    private AdSize() {
    }

    public static AdSize getCurrentOrientationBannerAdSizeWithWidth(Context context, int width) {
        return new AdSize();
    }
}
