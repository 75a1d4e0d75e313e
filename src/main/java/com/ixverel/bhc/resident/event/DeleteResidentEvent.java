/*
 * Event carrying the pid of the resident that was deleted.
 */
package com.ixverel.bhc.resident.event;

/**
 * EventBus-删除居民
 */
public class DeleteResidentEvent {

    public String pid;

    public DeleteResidentEvent(String pid) {
        this.pid = pid;
    }
}
