// Stand-in for the legacy InMobi SDK's InMobi class (the InMobi SDK cannot be had here):
// initializing contacts nobody.
package com.inmobi.commons;

import android.app.Activity;

public final class InMobi {
    private InMobi() {
    }

    public static void initialize(Activity activity, String appId) {
    }
}
