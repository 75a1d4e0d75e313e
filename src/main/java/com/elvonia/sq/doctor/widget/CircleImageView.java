/*
 * Image view that clips its network image to a circle. On each draw it rebuilds a circular path
 * centred in the view, with a radius of half the shorter side, and limits the parent's drawing to
 * it.
 */
package com.elvonia.sq.doctor.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import com.elvonia.sq.doctor.okhttputils.image.NetworkImageView;

/**
 * 圆形头像：a NetworkImageView drawn inside the largest circle that fits it.
 */
public class CircleImageView extends NetworkImageView {
    private final Path circle = new Path();

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is rebuilt on every draw so that it follows size changes. Example: a 100x80
        // view gets a circle of radius 40.
        circle.reset();
        circle.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        // Save and restore keep the clip limited to the parent's drawing; the canvas returns to
        // its previous state afterwards.
        canvas.save();
        canvas.clipPath(circle);
        super.onDraw(canvas);
        canvas.restore();
    }
}
