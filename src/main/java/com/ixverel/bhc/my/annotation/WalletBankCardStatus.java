/*
 * Source-only marker for methods, fields and parameters holding a WalletBankCardStatus value;
 * compilation discards it.
 */
package com.ixverel.bhc.my.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.METHOD, ElementType.FIELD, ElementType.PARAMETER})
public @interface WalletBankCardStatus {
}
