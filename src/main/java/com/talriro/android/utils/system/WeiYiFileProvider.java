/*
 * Subclasses the AndroidX FileProvider without adding behavior, which gives the app a provider
 * class of its own.
 */
package com.talriro.android.utils.system;

import androidx.core.content.FileProvider;

public class WeiYiFileProvider extends FileProvider {}
