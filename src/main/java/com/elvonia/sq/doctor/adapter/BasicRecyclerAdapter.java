/*
 * Empty subclass of MultiTypeAdapter that adds no behaviour of its own.
 */
package com.elvonia.sq.doctor.adapter;

import me.drakeet.multitype.MultiTypeAdapter;

public class BasicRecyclerAdapter extends MultiTypeAdapter {
}
