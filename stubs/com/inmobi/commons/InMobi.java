// Stand-in for the legacy InMobi SDK's InMobi class (the InMobi SDK cannot be had here):
// initializing keeps the app id and contacts nobody.
package com.inmobi.commons;

import android.app.Activity;

public final class InMobi {
    private static String appId;

    private InMobi() {
    }

    public static void initialize(Activity activity, String appId) {
        InMobi.appId = appId;
    }
}
