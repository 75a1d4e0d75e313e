/*
 * Shows a wheel bitmap through a matrix and turns it as the user drags horizontally, reporting a
 * value through OnValueCallBack. The drag distance becomes degrees, with the full screen width
 * equal to 360, and the value shown while dragging is currentValue minus that angle. On release
 * the value is committed and clamped to between 30 and 300, and the disk is turned back by any
 * overshoot. The type attribute picks the starting angle and value. matrix1 is the working
 * rotation, matrix is what onDraw uses, and savedMatrix holds the pose at touch-down.
 */
package com.elvonia.sq.doctor.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.ImageView;

import com.elvonia.sq.doctor.R;

public class RotationView extends ImageView {
    /**
     * The committed value. Type 2 starts at 80 with the disk turned 40 degrees; any other type
     * starts at 120 with no turn.
     */
    private float currentValue = 120;
    private OnValueCallBack onValueCallBack;
    private Matrix matrix = new Matrix();
    private Matrix matrix1 = new Matrix();
    private int widthScreen;
    private int heightScreen;
    private float startX, startY, endX, endY;
    private float rotate;
    private Matrix savedMatrix = new Matrix();
    private int type = 0;
    private int defaultRotate;
    /**
     * The starting rotation is applied on the first draw because its pivot needs getWidth, which
     * is only known after layout.
     */
    private boolean isFirst = true;
    private Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.wheeldisk);

    public RotationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.RotationView);
        type = typedArray.getInteger(0, 0);
        typedArray.recycle();
        if (type == 1) {
            defaultRotate = 0;
            currentValue = 120;
        } else if (type == 2) {
            defaultRotate = 40;
            currentValue = 80;
        }

        WindowManager wm = (WindowManager) getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        // The screen width, not the view width, sets how many degrees a drag is worth.
        widthScreen = wm.getDefaultDisplay().getWidth();
        heightScreen = wm.getDefaultDisplay().getHeight();
        matrix = new Matrix();
    }

    public OnValueCallBack getOnValueCallBack() {
        return onValueCallBack;
    }

    public void setOnValueCallBack(OnValueCallBack onValueCallBack) {
        this.onValueCallBack = onValueCallBack;
    }

    public RotationView(Context context) {
        this(context, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        if (isFirst) {
            isFirst = false;
            // The pivot is the view's horizontal centre and the bitmap's vertical centre, the same
            // pivot the touch handling uses.
            matrix1.postRotate(defaultRotate, getWidth() / 2, bitmap.getHeight() / 2);
            matrix.set(matrix1);
        }
        canvas.drawBitmap(bitmap, matrix, null);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                startX = event.getX();
                startY = event.getY();
                // Each move starts again from this snapshot, so the disk turns by the total drag
                // since the touch began rather than by small steps that would pile up.
                savedMatrix.set(matrix);
                break;
            case MotionEvent.ACTION_MOVE:
                matrix1.set(savedMatrix);
                endX = event.getX();
                endY = event.getY();
                // On a 1080px-wide screen, a 270px drag to the right is 90 degrees, so a value of
                // 120 is reported as 30.
                rotate = rotate(endX, endY);
                matrix1.postRotate(rotate, getWidth() / 2, bitmap.getHeight() / 2);
                matrix.set(matrix1);
                if (onValueCallBack != null) {
                    onValueCallBack.onValueChanged(currentValue - rotate);
                }
                invalidate();
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // clamp the value to 30..300 and rotate the disk back by the overshoot
                int temp = (int) (currentValue - rotate);
                if (temp >= 30 && temp <= 300) {
                    currentValue = currentValue - rotate;
                } else if (temp < 30) {
                    currentValue = 30;
                    matrix1.postRotate(temp - 30, getWidth() / 2, bitmap.getHeight() / 2);
                    matrix.set(matrix1);
                    if (onValueCallBack != null) {
                        onValueCallBack.onValueChanged(currentValue);
                    }
                } else if (temp > 300) {
                    currentValue = 300;
                    matrix1.postRotate(temp - 300, getWidth() / 2, bitmap.getHeight() / 2);
                    matrix.set(matrix1);
                    if (onValueCallBack != null) {
                        onValueCallBack.onValueChanged(currentValue);
                    }
                }
                // Resetting here stops a tap with no move from reapplying the last drag's angle.
                rotate = 0;
                invalidate();
                break;
        }
        // Every event is consumed so the view keeps receiving the move and up events.
        return true;
    }

    private void notifyValueChange() {
        if (onValueCallBack != null) {
            onValueCallBack.onValueChanged(currentValue);
        }
    }

    /**
     * Only the horizontal distance counts; y is ignored.
     */
    private float rotate(float x, float y) {
        double delta_x = x - startX;
        double angle = delta_x / widthScreen * 360;
        return (float) angle;
    }

    /**
     * Gives the direction of the drag from the touch-down point in degrees, between -180 and 180,
     * using atan2.
     */
    private float rotation(float x, float y) {
        double delta_x = x - startX;
        double delta_y = y - startY;
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }

    // 定义一个回调接口
    public interface OnValueCallBack {
        /**
         * Called with the live, uncommitted value during a drag, and with 30 or 300 when a release
         * is clamped. A release inside the range makes no call.
         */
        void onValueChanged(float newValue);
    }
}
