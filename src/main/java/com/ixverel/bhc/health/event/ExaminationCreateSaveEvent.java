package com.ixverel.bhc.health.event;

/**
 * 健康档案-体格-创建体检单-保存事件
 */
public class ExaminationCreateSaveEvent {
}
