// Stand-in for Facebook Audience Network's AdView (audience-network-sdk cannot be had here; the
// real Facebook core/share/login SDK is on the class path, only com.facebook.ads is stood in for):
// a View that loads nothing and shows nothing.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }
}
