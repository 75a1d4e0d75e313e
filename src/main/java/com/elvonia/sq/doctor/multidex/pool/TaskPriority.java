/*
 * Three priority levels that a PriorityRunnable can carry.
 */
package com.elvonia.sq.doctor.multidex.pool;

public enum TaskPriority {
    BLOCK, IMMEDIATELY, BACKGROUND_DELAY
}
