package com.elvonia.sq.doctor.utils;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标记只响应单次点击的方法（快速连点由 {@link ClickFilterHook} 过滤）
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface AspectSingleClick {
}
