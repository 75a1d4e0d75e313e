/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), a chart library no registry serves:
 * the easing curves of the chart animations.
 */
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

public class Easing {
    public enum EasingOption {
        Linear, EaseInQuad, EaseOutQuad, EaseInOutQuad, EaseInCubic, EaseOutCubic, EaseInOutCubic,
        EaseInSine, EaseOutSine, EaseInOutSine
    }

    public static TimeInterpolator getEasingFunctionFromOption(EasingOption option) {
        if (option == null) {
            return t -> t;
        }
        switch (option) {
            case EaseInQuad:
                return t -> t * t;
            case EaseOutQuad:
                return t -> -t * (t - 2f);
            case EaseInOutQuad:
                return t -> t < 0.5f ? 2f * t * t : -2f * t * t + 4f * t - 1f;
            case EaseInCubic:
                return t -> t * t * t;
            case EaseOutCubic:
                return t -> (t - 1f) * (t - 1f) * (t - 1f) + 1f;
            case EaseInOutCubic:
                return t -> t < 0.5f ? 4f * t * t * t : (t - 1f) * (2f * t - 2f) * (2f * t - 2f) + 1f;
            case EaseInSine:
                return t -> 1f - (float) Math.cos(t * Math.PI / 2.0);
            case EaseOutSine:
                return t -> (float) Math.sin(t * Math.PI / 2.0);
            case EaseInOutSine:
                return t -> -0.5f * ((float) Math.cos(Math.PI * t) - 1f);
            case Linear:
            default:
                return t -> t;
        }
    }
}
