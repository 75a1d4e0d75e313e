/*
 * Marker event with no fields, so only its type carries the signal.
 */
package com.ixverel.bhc.health.event;

public class FollowFaceEvent {
}
