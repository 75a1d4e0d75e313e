package com.talriro.libnetclient;

public final class BuildConfig {
}
