/*
 * Adapts Android's animation callbacks to WYAnimationUtils.AnimationListener, passing on only the
 * end event.
 */
package com.talriro.android.utils;

import android.view.animation.Animation;

/**
 * Animation适配器
 */
final class WYAnimationListenerAdapter implements Animation.AnimationListener {
    WYAnimationUtils.AnimationListener animationListener;

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The listener may be unset, and then the end event is dropped.
        if (animationListener != null) {
            animationListener.onAnimationComplete();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
