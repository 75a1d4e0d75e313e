package com.ixverel.bhc.health.event;

/**
 * Holds no payload, so the event type is the whole message.
 */
public class HealthWebDataEvent {
    //通用的  健康档案Web獲取数据用
}
