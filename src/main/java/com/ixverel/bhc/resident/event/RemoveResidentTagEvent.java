/*
 * Event with no data; receiving it is the whole signal.
 */
package com.ixverel.bhc.resident.event;

/**
 * 移除居民标签事件
 */
public class RemoveResidentTagEvent {

	public RemoveResidentTagEvent() {
	}

}
