/*
 * Thin wrappers over GlideApp that substitute the application from BHCAppHolder when a Context is
 * null. They give no request manager for an activity or fragment that is gone. The Activity,
 * FragmentActivity, Fragment and View overloads can therefore return null, and callers must check
 * the result before loading. The init and tearDown methods pass straight through for tests.
 */
package com.ixverel.bhc.base.glide;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.ixverel.bhc.base.utils.BHCAppHolder;

import java.io.File;

public class GlideCompat {

    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context) {
        if (context == null) return null;
        return GlideApp.getPhotoCacheDir(context);
    }

    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context, @NonNull String cacheName) {
        if (context == null) return null;
        return GlideApp.getPhotoCacheDir(context, cacheName);
    }

    /**
     * Falls back to the application context when {@code context} is null.
     */
    @NonNull
    public static Glide get(@NonNull Context context) {
        if (context == null) return GlideApp.get(BHCAppHolder.getApp());
        return GlideApp.get(context);
    }

    /**
     * Installs a prebuilt Glide instance in place of the one Glide would otherwise create on first
     * use. Like the other init and tearDown methods, it is meant for tests.
     */
    @VisibleForTesting
    @SuppressLint("VisibleForTests")
    public static void init(@NonNull Glide glide) {
        GlideApp.init(glide);
    }

    @VisibleForTesting
    @SuppressLint("VisibleForTests")
    public static void init(@NonNull Context context, @NonNull GlideBuilder builder) {
        if (context == null) GlideApp.init(BHCAppHolder.getApp(), builder);
        else GlideApp.init(context, builder);
    }

    @VisibleForTesting
    @SuppressLint("VisibleForTests")
    public static void tearDown() {
        GlideApp.tearDown();
    }

    @NonNull
    public static GlideRequests with(@NonNull Context context) {
        if (context == null) return GlideApp.with(BHCAppHolder.getApp());
        return GlideApp.with(context);
    }

    /**
     * Returns null if the activity is null, finishing or destroyed.
     */
    @NonNull
    public static GlideRequests with(@NonNull Activity activity) {
        // Glide throws when a load starts for a destroyed activity. A finishing or destroyed
        // activity therefore gets null here, and the caller skips the load.
        if (activity == null
                || activity.isFinishing()
                || activity.isDestroyed()) {
            return null;
        }
        return GlideApp.with(activity);
    }

    /**
     * Returns null if the activity is null, finishing or destroyed.
     */
    @NonNull
    public static GlideRequests with(@NonNull FragmentActivity activity) {
        // Java picks this overload over the Activity one at compile time whenever the static type
        // is FragmentActivity, so both apply the same checks.
        if (activity == null
                || activity.isFinishing()
                || activity.isDestroyed()) {
            return null;
        }
        return GlideApp.with(activity);
    }

    /**
     * Returns null if the fragment or its activity is null, finishing or destroyed.
     */
    @NonNull
    public static GlideRequests with(@NonNull Fragment fragment) {
        // For an androidx Fragment the state of its host activity decides, and a fragment not yet
        // attached has no activity and gets null.
        if (fragment == null
                || fragment.getActivity() == null
                || fragment.getActivity().isFinishing()
                || fragment.getActivity().isDestroyed()) {
            return null;
        }
        return GlideApp.with(fragment);
    }

    /**
     * Returns null if the fragment or its activity is null, finishing or destroyed.
     */
    @NonNull
    public static GlideRequests with(@NonNull android.app.Fragment fragment) {
        // The same rule applies to the platform android.app.Fragment.
        if (fragment == null
                || fragment.getActivity() == null
                || fragment.getActivity().isFinishing()
                || fragment.getActivity().isDestroyed()) {
            return null;
        }
        return GlideApp.with(fragment);
    }

    /**
     * Uses the view's hosting activity, or the application when none is found.
     */
    @NonNull
    public static GlideRequests with(@NonNull View view) {
        if (view == null
                || view.getContext() == null) {
            return null;
        }
        // A view inflated with a ContextThemeWrapper around an activity is unwrapped back to that
        // activity, so the request follows that activity's lifecycle.
        Activity activity = findActivity(view.getContext());
        if (activity == null) {
            return GlideApp.with(BHCAppHolder.getApp());
        }
        return GlideApp.with(activity);
    }

    // Unwraps ContextWrappers until an Activity is found
    private static Activity findActivity(@NonNull Context context) {
        // Recursion ends at the first Activity, or at a context that is not a ContextWrapper,
        // which yields null.
        if (context instanceof Activity) {
            return (Activity) context;
        }
        if (context instanceof ContextWrapper) {
            return findActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

}
