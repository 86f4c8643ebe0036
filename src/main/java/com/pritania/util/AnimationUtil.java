/*
 * Builds view animations that callers attach and start.
 */
package com.pritania.util;

import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

public class AnimationUtil {
    /**
     * A small endless left-right shake about the view's centre.
     */
    public static Animation shakeAnimation() {
        // Swings from -4 to 4 degrees about the centre (0.5 of width and height); REVERSE swings
        // back, so one full wobble takes 200 ms.
        RotateAnimation animation = new RotateAnimation(-4f, 4f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(100);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        return animation;
    }
}
