package com.elvonia.sq.doctor.utils;

/**
 * 标记经过快速点击过滤（{@link ClickFilterHook}）的点击方法
 */
public @interface ClickFilter
{
}
