package com.ixverel.bhc.base.event;

/**
 * 用户冻结事件
 */
public class FrozenEvent {}
