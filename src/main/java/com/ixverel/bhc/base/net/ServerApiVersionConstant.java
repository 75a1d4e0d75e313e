/*
 * Declares a marker annotation with no elements for methods only; it is kept in source only, so
 * reflection cannot see it.
 */
package com.ixverel.bhc.base.net;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.METHOD)
public @interface ServerApiVersionConstant {
}
