/*
 * A blood-pressure dial image that the user spins by dragging sideways; a drag across the full
 * screen width turns it 360 degrees, and the value drops by one unit per degree turned.
 * ACTION_DOWN saves the current matrix, each MOVE rebuilds the rotation from that saved matrix
 * plus the drag angle and reports currentValue minus the angle, and UP commits the value and
 * clamps it to 30 to 300 by turning the dial back. onDraw applies the type's start angle once, on
 * the first draw.
 */
package com.ixverel.bhc.base.ahwidget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatImageView;

import com.ixverel.bhc.base.R;

/**
 *
 * 功能： 血压计转盘
 * <br>描述：
 */
public class RotationView extends AppCompatImageView {

    /**
     * Touch point saved at ACTION_DOWN; rotate reads only startX.
     */
    private float startX;
    private float startY;
    private float endX;
    private float endY;
    /**
     * Screen size read once in the constructor; widthScreen is the divisor that turns pixels into
     * degrees.
     */
    private int widthScreen;
    private int heightScreen;
    //当前值默认120
    private float currentValue = 120f;
    //表盘旋转角度
    private float rotate;
    /**
     * matrix is what gets drawn, tempMatrix builds up the rotations, and savedMatrix is the
     * snapshot taken at ACTION_DOWN.
     */
    private Matrix matrix = new Matrix();
    private Matrix tempMatrix = new Matrix();
    private Matrix savedMatrix = new Matrix();
    /**
     * The bitmap's height sets the vertical pivot of every rotation.
     */
    private Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bhc_cm_wheeldisk);
    /**
     * 转盘类型
     * 1.初始位置0，当前值120
     * 2.初始位置40，当前值80
     */
    private int type = 0;

    /**
     * 起始旋转角度
     */
    private int defaultRotate;
    private boolean isFirst = true;

    private OnValueCallBack onValueCallBack;

    public OnValueCallBack getOnValueCallBack() {
        return onValueCallBack;
    }

    public void setOnValueCallBack(OnValueCallBack onValueCallBack) {
        this.onValueCallBack = onValueCallBack;
    }

    public RotationView(Context context) {
        this(context, null);
    }

    public RotationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attrs, R.styleable.RotationView);
        type = obtainStyledAttributes.getInteger(R.styleable.RotationView_wheel_disk_type,0);
        obtainStyledAttributes.recycle();

        // Type 1 and type 2 set the start angle and value; any other type keeps angle 0 and value
        // 120.
        if (type == 1){
            defaultRotate = 0;
            currentValue = 120;
        }else if (type == 2){
            defaultRotate = 40;
            currentValue = 80;
        }
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        widthScreen = windowManager.getDefaultDisplay().getWidth();
        heightScreen = windowManager.getDefaultDisplay().getHeight();
        matrix = new Matrix();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        // Done here rather than in the constructor because getWidth is only known after layout;
        // the pivot is the view's horizontal center and the bitmap's vertical center.
        if (isFirst){
            isFirst = false;
            tempMatrix.postRotate(defaultRotate, getWidth() / 2, bitmap.getHeight() / 2);
            matrix.set(tempMatrix);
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
                // Each MOVE rotates from this snapshot, so the drag angle is measured from the
                // start of the gesture and does not pile up across MOVE events.
                savedMatrix.set(matrix);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Example: value 120 and drag angle 100 give 20, which is below 30, so the value
                // becomes 30 and postRotate(-10) turns the dial back 10 degrees to the limit. The
                // cast to int drops the fraction.
                int tempRotate = (int) (currentValue - rotate);
                // Within range the value is only committed; the listener already got it during
                // MOVE.
                if (tempRotate >= 30 && tempRotate <= 300) {
                    currentValue = currentValue - rotate;
                } else if (tempRotate < 30) {
                    currentValue = 30;
                    tempMatrix.postRotate(tempRotate - 30, getWidth() / 2, bitmap.getHeight() / 2);
                    matrix.set(tempMatrix);
                    notifyValueChange();
                } else if (tempRotate > 300) {
                    currentValue = 300;
                    tempMatrix.postRotate(tempRotate - 300, getWidth() / 2, bitmap.getHeight() / 2);
                    matrix.set(tempMatrix);
                    notifyValueChange();
                }
                // Reset so that a tap with no MOVE does not apply the previous drag's angle again
                // at the next UP.
                rotate = 0;
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                tempMatrix.set(savedMatrix);
                endX = event.getX();
                endY = event.getY();
                rotate = rotate(endX, endY);
                tempMatrix.postRotate(rotate, getWidth() / 2, bitmap.getHeight() / 2);
                matrix.set(tempMatrix);
                if (onValueCallBack != null) {
                    // Reports the value before clamping, so during a drag it can fall outside 30
                    // to 300.
                    onValueCallBack.onValueChanged(currentValue - rotate);
                }
                invalidate();
                break;
        }
        // Consuming every event makes sure the later MOVE and UP events reach this view.
        return true;
    }



    private void notifyValueChange() {
        if (onValueCallBack != null) {
            onValueCallBack.onValueChanged(currentValue);
        }
    }

    //获取旋转的角度
    private float rotate(float endX, float endY) {
        // Example: on a 1080-pixel-wide screen a 270-pixel drag gives 90 degrees; vertical
        // movement is ignored.
        float step = ((endX - startX) / widthScreen) * 360;//旋转角度
        return step;
    }
    /**
     * Angle from the start point to (x, y) via atan2, in degrees between -180 and 180.
     */
    private float rotation(float x, float y) {
        double delta_x = x - startX;
        double delta_y = y - startY;
        double radians = Math.atan2(delta_y, delta_x);

        return (float) Math.toDegrees(radians);
    }

    /**
     * 返回当前值
     */
    public interface OnValueCallBack {

        void onValueChanged(float value);
    }

}
