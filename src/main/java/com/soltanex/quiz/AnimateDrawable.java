/*
 * Wraps another drawable and, on every draw, applies the animation's matrix for the current time
 * to the canvas before drawing the wrapped drawable. Alpha, colour filter and opacity are passed
 * straight through to the wrapped drawable.
 */
package com.soltanex.quiz;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;

/** Draws a wrapped drawable moved by an Animation's transformation at the current time (snowfall flakes). */
public class AnimateDrawable extends Drawable {

    private final Drawable proxy;
    private final Animation animation;
    private final Transformation transformation = new Transformation();

    public AnimateDrawable(Drawable target, Animation animation) {
        this.proxy = target;
        this.animation = animation;
    }

    @Override
    public void draw(Canvas canvas) {
        // Restoring to the saved count undoes the concatenated matrix, so the canvas is handed
        // back unchanged for whatever draws next.
        int saved = canvas.save();
        if (animation != null) {
            // Without an animation the drawable is drawn in place. The time comes from
            // AnimationUtils so the flakes follow the same clock as view animations.
            animation.getTransformation(AnimationUtils.currentAnimationTimeMillis(), transformation);
            canvas.concat(transformation.getMatrix());
        }
        proxy.draw(canvas);
        canvas.restoreToCount(saved);
    }

    @Override
    public void setAlpha(int alpha) {
        proxy.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        proxy.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return proxy.getOpacity();
    }
}
