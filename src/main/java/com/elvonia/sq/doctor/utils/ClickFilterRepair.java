package com.elvonia.sq.doctor.utils;

/**
 * 通过注解判断是否是Repair(可修复的)
 */
public @interface ClickFilterRepair
{
}
