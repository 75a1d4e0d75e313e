package com.ixverel.bhc.resident.event;

/**
 * 添加家人
 */
public class AddResidentEvent {
}
