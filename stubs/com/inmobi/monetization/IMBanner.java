// Stand-in for the legacy InMobi SDK's IMBanner (the InMobi SDK cannot be had here): a View that
// loads nothing and shows nothing; loadBanner tells a set listener the request failed (NO_FILL).
package com.inmobi.monetization;

import android.app.Activity;
import android.view.View;

public class IMBanner extends View {
    private IMBannerListener listener;

    public IMBanner(Activity activity, String appId) {
        super(activity);
    }

    public void setAppId(String appId) {
    }

    public void setIMBannerListener(IMBannerListener listener) {
        this.listener = listener;
    }

    public void loadBanner() {
        if (listener != null) {
            listener.onBannerRequestFailed(this, IMErrorCode.NO_FILL);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }
}
