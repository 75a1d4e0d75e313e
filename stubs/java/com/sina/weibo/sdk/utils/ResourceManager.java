/*
 * Stand-in for the Weibo SDK's ResourceManager (com.sina.weibo.sdk.utils): dp to pixels.
 */
package com.sina.weibo.sdk.utils;

import android.content.Context;

public class ResourceManager {
    public static int dp2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
