package com.elvonia.sq.doctor.widget.swipelist;

/**
 * About Swipe Menu.
 */
public interface SwipeMenuCreator {

    /**
     * Fills the given menu with its items.
     */
    void create(SwipeMenu menu);
}
