/*
 * Event carrying the pids of residents as a list of strings.
 */
package com.ixverel.bhc.resident.event;

import java.util.List;

public class SignResidentEvent {
    public List<String> pidList;

    public SignResidentEvent(List<String> pidList) {
        this.pidList = pidList;
    }
}
