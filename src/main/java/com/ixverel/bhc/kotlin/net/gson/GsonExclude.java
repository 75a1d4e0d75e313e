/*
 * Marker annotation kept at runtime and allowed only on fields, so reflection can detect it.
 */
package com.ixverel.bhc.kotlin.net.gson;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface GsonExclude {
}
