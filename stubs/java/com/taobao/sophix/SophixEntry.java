/*
 * Stand-in for the Sophix hot-fix SDK (com.taobao.sophix): the annotation that names the real
 * Application class, which SophixApplication creates and hands on to.
 */
package com.taobao.sophix;

import android.app.Application;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface SophixEntry {
    Class<? extends Application> value();
}
