package com.soltanex;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.soltanex.activity.BookmarkActivity;

/**
 * Turns a horizontal fling on the bookmark screen into a tab switch: a fling to the left shows
 * the chapter bookmarks, a fling to the right the verse bookmarks.
 */
public class DetectSwipeGestureListener extends GestureDetector.SimpleOnGestureListener {

    private static final int MIN_DISTANCE = 100;
    private static final int MIN_VELOCITY = 100;

    private BookmarkActivity activity;

    public void setActivity(BookmarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (e1 == null)
            return false;
        float dx = e2.getX() - e1.getX();
        float dy = e2.getY() - e1.getY();
        if (Math.abs(dx) > Math.abs(dy) && Math.abs(dx) > MIN_DISTANCE && Math.abs(velocityX) > MIN_VELOCITY) {
            if (dx < 0)
                activity.showbmchapter();
            else
                activity.showbmverse();
            return true;
        }
        return false;
    }
}
