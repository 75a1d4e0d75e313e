/*
 * Callbacks for a fling: positions as it moves, then completion.
 */
package com.elvonia.sq.doctor.widget.gestureimageview;

public interface FlingAnimationListener {

    void onMove(float positionX, float positionY);

    void onComplete();

}
