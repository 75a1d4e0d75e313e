/*
 * Single callback receiving x and y positions during a move animation.
 */
package com.elvonia.sq.doctor.widget.gestureimageview;

public interface MoveAnimationListener {

    void onMove(float positionX, float positionY);

}
