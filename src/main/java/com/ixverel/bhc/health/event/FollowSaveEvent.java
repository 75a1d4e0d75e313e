/*
 * Event with no payload, built through an empty no-argument constructor, so only its type carries
 * meaning.
 */
package com.ixverel.bhc.health.event;

public class FollowSaveEvent {
    public FollowSaveEvent() {

    }
}
