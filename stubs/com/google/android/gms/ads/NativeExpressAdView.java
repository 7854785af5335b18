// Stand-in for Google Mobile Ads' NativeExpressAdView (play-services-ads cannot be had here): like the
// AdView stand-in, a View that loads nothing and shows nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class NativeExpressAdView extends AdView {

    public NativeExpressAdView(Context context) {
        super(context);
    }
}
