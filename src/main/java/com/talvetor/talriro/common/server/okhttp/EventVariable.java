/*
 * Lazily created process-wide singleton holding one concurrent string-to-string map.
 */
package com.talvetor.talriro.common.server.okhttp;

import java.util.concurrent.ConcurrentHashMap;

public class EventVariable {

    private ConcurrentHashMap<String, String> variables = new ConcurrentHashMap<>();

    private EventVariable() {
    }

    public static EventVariable getInstance() {
        return SingleHolder.INSTANCE;
    }

    /**
     * Returns the live map, not a copy; HttpEventListener writes timing logs into it keyed by URL.
     */
    public ConcurrentHashMap<String, String> getVariables() {
        return variables;
    }

    private static class SingleHolder {
        private static final EventVariable INSTANCE = new EventVariable();
    }
}
