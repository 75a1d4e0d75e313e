/*
 * Stand-in for uCrop (com.yalantis.ucrop), which no registry serves: builds the Intent that
 * starts UCropActivity with the source and destination pictures, the aspect ratio and the largest
 * result size. Only the members the app calls.
 */
package com.yalantis.ucrop;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class UCrop {
    public static final String EXTRA_INPUT_URI = "com.yalantis.ucrop.InputUri";
    public static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
    public static final String EXTRA_ASPECT_RATIO_X = "com.yalantis.ucrop.AspectRatioX";
    public static final String EXTRA_ASPECT_RATIO_Y = "com.yalantis.ucrop.AspectRatioY";
    public static final String EXTRA_MAX_SIZE_X = "com.yalantis.ucrop.MaxSizeX";
    public static final String EXTRA_MAX_SIZE_Y = "com.yalantis.ucrop.MaxSizeY";

    private final Bundle mExtras = new Bundle();

    private UCrop(Uri source, Uri destination) {
        mExtras.putParcelable(EXTRA_INPUT_URI, source);
        mExtras.putParcelable(EXTRA_OUTPUT_URI, destination);
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    public UCrop withAspectRatio(float x, float y) {
        mExtras.putFloat(EXTRA_ASPECT_RATIO_X, x);
        mExtras.putFloat(EXTRA_ASPECT_RATIO_Y, y);
        return this;
    }

    public UCrop withOptions(Options options) {
        mExtras.putAll(options.getOptionBundle());
        return this;
    }

    public Intent getIntent(Context context) {
        Intent intent = new Intent(context, UCropActivity.class);
        intent.putExtras(mExtras);
        return intent;
    }

    public static Uri getOutput(Intent intent) {
        return intent.getParcelableExtra(EXTRA_OUTPUT_URI);
    }

    public static class Options {
        private final Bundle mOptionBundle = new Bundle();

        public Bundle getOptionBundle() {
            return mOptionBundle;
        }

        public void setHideBottomControls(boolean hide) {
            mOptionBundle.putBoolean("com.yalantis.ucrop.HideBottomControls", hide);
        }

        public void setCircleDimmedLayer(boolean circle) {
            mOptionBundle.putBoolean("com.yalantis.ucrop.CircleDimmedLayer", circle);
        }

        public void setToolbarColor(int color) {
            mOptionBundle.putInt("com.yalantis.ucrop.ToolbarColor", color);
        }

        public void setStatusBarColor(int color) {
            mOptionBundle.putInt("com.yalantis.ucrop.StatusBarColor", color);
        }

        public void withMaxResultSize(int width, int height) {
            mOptionBundle.putInt(EXTRA_MAX_SIZE_X, width);
            mOptionBundle.putInt(EXTRA_MAX_SIZE_Y, height);
        }
    }
}
