/*
 * Draws its picture through an image matrix that applyMatrix recomputes from three things: the fit
 * of the picture to the view, the zoom factor and the pan offset. Touch handling updates the zoom
 * and pan fields and then reapplies the matrix. Pinch zoom comes from the ratio of the current
 * pinch length to the starting one. One-finger panning works only while zoomed.
 */
package com.elvonia.sq.doctor.widget.gestureimageview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * 可缩放的图片：the picture fits the view; two fingers zoom it (1 to 5 times), one finger moves a
 * zoomed picture, a tap is a click.
 */
public class GestureImageView extends ImageView {
    private static final float MAX_SCALE = 5f;

    private final Matrix matrix = new Matrix();
    private final VectorF pinch = new VectorF();
    private float scale = 1f;
    private float startScale;
    private float startLength;
    private float offsetX;
    private float offsetY;
    private float lastX;
    private float lastY;
    private boolean gestured;

    public GestureImageView(Context context) {
        this(context, null);
    }

    public GestureImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // A new picture starts unzoomed and unpanned.
        scale = 1f;
        offsetX = offsetY = 0;
        applyMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyMatrix();
    }

    /** Fits the picture into the view, then zooms it about the centre and moves it. */
    private void applyMatrix() {
        Drawable d = getDrawable();
        // Before layout the width is 0, so nothing is set; onSizeChanged reapplies the matrix once
        // the view has a size.
        if (d == null || getWidth() == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        // The smaller ratio fits the whole picture. A 200x200 picture in a 1000x500 view gets
        // min(5, 2.5) = 2.5, becomes 500x500, and is shifted 250 pixels right by the next
        // translate.
        float fit = Math.min(getWidth() / (float) d.getIntrinsicWidth(), getHeight() / (float) d.getIntrinsicHeight());
        matrix.reset();
        matrix.postScale(fit, fit);
        matrix.postTranslate((getWidth() - d.getIntrinsicWidth() * fit) / 2, (getHeight() - d.getIntrinsicHeight() * fit) / 2);
        matrix.postScale(scale, scale, getWidth() / 2f, getHeight() / 2f);
        matrix.postTranslate(offsetX, offsetY);
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                gestured = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                pinch.set(event);
                startLength = pinch.calculateLength();
                startScale = scale;
                gestured = true;
                break;
            case MotionEvent.ACTION_MOVE:
                // Requiring startLength > 0 keeps the ratio below from dividing by zero.
                if (event.getPointerCount() > 1 && startLength > 0) {
                    pinch.set(event);
                    // Scales the starting zoom by how much the pinch has grown, clamped to 1..5.
                    // Starting at 2 with a length of 100, a length of 150 gives 3.
                    scale = Math.max(1f, Math.min(MAX_SCALE, startScale * pinch.calculateLength() / startLength));
                    if (scale == 1f) {
                        offsetX = offsetY = 0;
                    }
                } else if (scale > 1f) {
                    offsetX += event.getX() - lastX;
                    offsetY += event.getY() - lastY;
                    gestured |= Math.abs(event.getX() - lastX) + Math.abs(event.getY() - lastY) > 0;
                }
                lastX = event.getX();
                lastY = event.getY();
                applyMatrix();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Takes the remaining finger's index, so the next move measures from a finger
                // still down rather than from the one lifted.
                int staying = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(staying);
                lastY = event.getY(staying);
                break;
            case MotionEvent.ACTION_UP:
                // A pinch, or any movement while zoomed, marks the touch as a gesture; only
                // touches without either count as a click.
                if (!gestured) {
                    performClick();
                }
                break;
            default:
                break;
        }
        return true;
    }
}
