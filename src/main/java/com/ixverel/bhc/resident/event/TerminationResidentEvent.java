/*
 * Event carrying the pid of the resident whose signing was terminated.
 */
package com.ixverel.bhc.resident.event;

/**
 * 居民终止签约
 */
public class TerminationResidentEvent {
    public String pid;

    public TerminationResidentEvent(String pid) {
        this.pid = pid;
    }
}
