/*
 * Callbacks for a zoom animation: zoom with a position, then completion.
 */
package com.elvonia.sq.doctor.widget.gestureimageview;

public interface ZoomAnimationListener {

    void onZoom(float zoom, float positionX, float positionY);

    void onComplete();

}
