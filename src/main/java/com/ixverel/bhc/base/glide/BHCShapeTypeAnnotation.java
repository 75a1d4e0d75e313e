package com.ixverel.bhc.base.glide;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 实体类型标签注解
 * 仅适用于声明参数。
 * 目的：让类型签注变得有意义可读
 */

@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.PARAMETER)
public @interface BHCShapeTypeAnnotation {
}
