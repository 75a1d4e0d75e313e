/*
 * Static facade that forwards each call to the Glide singleton. It covers cache directory lookups,
 * singleton access, test-only init and tear-down, and with() overloads for each kind of lifecycle
 * owner. Each with() casts Glide's request manager to GlideRequests. That cast only succeeds when
 * Glide is set up to hand out GlideRequests; otherwise it throws ClassCastException.
 */
package com.ixverel.bhc.base.glide;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

import java.io.File;

public final class GlideApp {
    /**
     * The private constructor prevents instances; the class only holds static forwarding methods.
     */
    private GlideApp() { }

    /**
     * 获取glide缓存目录
     */
    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context) {
        // Callers must handle a null result, as the annotation allows.
        return Glide.getPhotoCacheDir(context);
    }

    /**
     * 获取名为cacheName的缓存子目录
     */
    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context, @NonNull String cacheName) {
        return Glide.getPhotoCacheDir(context, cacheName);
    }

    /**
     * 获取Glide单例对象
     */
    @NonNull
    public static Glide get(@NonNull Context context) {
        return Glide.get(context);
    }

    /**
     * 设置Glide单例，用于测试
     */
    @SuppressLint("VisibleForTests")
    @Deprecated
    @VisibleForTesting
    public static void init(Glide glide) {
        // Replaces the singleton with a ready-made instance, for tests that need a controlled
        // Glide.
        Glide.init(glide);
    }

    /**
     * 通过创建器设置Glide参数并调用一次，用于测试
     */
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void init(@NonNull Context context, @NonNull GlideBuilder builder) {
        // Builds the singleton from the given GlideBuilder, so test options apply before any get
        // or with call.
        Glide.init(context, builder);
    }

    /**
     * 重置Glide，用于测试
     */
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void tearDown() {
        // Resets the singleton so the next get or with starts from a fresh instance.
        Glide.tearDown();
    }

    /**
     * 通过Context获取一个GlideRequests
     */
    @NonNull
    public static GlideRequests with(@NonNull Context context) {
        // The requests follow the Context's lifecycle: an Activity context ties them to that
        // Activity, and an application context ties them to the whole app.
        return (GlideRequests) Glide.with(context);
    }

    /**
     * 通过Activity获取一个GlideRequests
     */
    @NonNull
    public static GlideRequests with(@NonNull Activity activity) {
        return (GlideRequests) Glide.with(activity);
    }

    /**
     * 通过FragmentActivity获取一个GlideRequests
     */
    @NonNull
    public static GlideRequests with(@NonNull FragmentActivity activity) {
        return (GlideRequests) Glide.with(activity);
    }

    /**
     * 通过androidx Fragment获取一个GlideRequests
     */
    @NonNull
    public static GlideRequests with(@NonNull Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }

    /**
     * 通过android.app.Fragment获取一个GlideRequests
     */
    @Deprecated
    @NonNull
    public static GlideRequests with(@NonNull android.app.Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }

    /**
     * 通过View获取一个GlideRequests
     */
    @NonNull
    public static GlideRequests with(@NonNull View view) {
        // Glide looks up the Fragment or Activity that hosts the View to choose the lifecycle the
        // requests follow.
        return (GlideRequests) Glide.with(view);
    }
}
