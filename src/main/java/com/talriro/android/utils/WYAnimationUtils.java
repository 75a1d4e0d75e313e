/*
 * Declares a callback that reports an animation has finished.
 */
package com.talriro.android.utils;

public class WYAnimationUtils {
    public interface AnimationListener {
        void onAnimationComplete();
    }
}
