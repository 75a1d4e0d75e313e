/*
 * Event with no fields; the fact that it was posted is its whole signal.
 */
package com.ixverel.bhc.my.event;

public class MyRecipeKeyFinisheEvent {
}
