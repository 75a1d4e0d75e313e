/*
 * Callbacks carrying touch coordinates, image position coordinates and a zoom value.
 */
package com.elvonia.sq.doctor.widget.gestureimageview;

public interface GestureImageViewListener {

    void onTouch(float positionX, float positionY);

    void onPosition(float positionX, float positionY);

    void onScale(float zoom);

}
