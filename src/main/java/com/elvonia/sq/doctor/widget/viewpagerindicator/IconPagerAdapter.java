package com.elvonia.sq.doctor.widget.viewpagerindicator;

/**
 * getCount() has the same signature as in PagerAdapter, so one adapter class can satisfy both.
 */
public interface IconPagerAdapter {
	/**
	 * Get icon representing the page at {@code index} in the adapter.
	 */
    int getIconResId(int index);

    // From PagerAdapter
    int getCount();
}
