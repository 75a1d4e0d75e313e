package com.talriro.android.utils;

public final class BuildConfig {
}
