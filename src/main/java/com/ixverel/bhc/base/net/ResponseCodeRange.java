/*
 * Declares a marker annotation with no elements for methods, fields and parameters; with source
 * retention it is absent from class files.
 */
package com.ixverel.bhc.base.net;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.METHOD, ElementType.FIELD, ElementType.PARAMETER})
public @interface ResponseCodeRange {
}
