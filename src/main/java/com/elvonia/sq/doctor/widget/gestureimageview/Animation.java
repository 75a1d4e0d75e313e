/*
 * One animation step, given the view and current time, returning a boolean.
 */
package com.elvonia.sq.doctor.widget.gestureimageview;

public interface Animation {

    boolean update(GestureImageView view, long currentTimeMillis);

}
