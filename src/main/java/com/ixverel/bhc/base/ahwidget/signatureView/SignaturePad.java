/*
 * Records finger strokes into one path and draws it with a round black pen about 4 dp wide. Each
 * down starts a new stroke in the same path, each move extends it and a lift ends it. The listener
 * hears of a start on each down and of a finished stroke on each lift. clear empties the path and
 * tells the listener; getSignatureBitmap paints the path over white into a new bitmap the size of
 * the view.
 */
package com.ixverel.bhc.base.ahwidget.signatureView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 签名板: draws the strokes of a finger, gives them back as a bitmap on a white ground, and tells
 * its listener when signing starts, when a stroke is finished and when the pad is cleared.
 */
public class SignaturePad extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private OnSignedListener mOnSignedListener;

    public SignaturePad(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.BLACK);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    public void setOnSignedListener(OnSignedListener listener) {
        mOnSignedListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled pad ignores touches and lets them pass to the views behind it.
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a scrolling parent from taking the gesture as a scroll while a stroke is
                // being drawn.
                getParent().requestDisallowInterceptTouchEvent(true);
                mPath.moveTo(event.getX(), event.getY());
                if (mOnSignedListener != null) {
                    // Called on every down, not only on the first stroke after a clear.
                    mOnSignedListener.onStartSigning();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                mPath.lineTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                mPath.lineTo(event.getX(), event.getY());
                if (mOnSignedListener != null) {
                    mOnSignedListener.onSigned();
                }
                break;
            default:
                // Other actions, including cancel and extra fingers, are not handled and do not
                // redraw.
                return false;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Every stroke is in the one path, so a single draw paints the whole signature.
        canvas.drawPath(mPath, mPaint);
    }

    public void clear() {
        mPath.reset();
        invalidate();
        if (mOnSignedListener != null) {
            mOnSignedListener.onClear();
        }
    }


    public Bitmap getSignatureBitmap() {
        // At least 1x1, because Bitmap.createBitmap rejects a zero width or height, as on a view
        // that is not yet laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The white ground goes first, so the bitmap has no transparent areas behind the strokes.
        canvas.drawColor(Color.WHITE);
        canvas.drawPath(mPath, mPaint);
        return bitmap;
    }

    public interface OnSignedListener {
        void onStartSigning();

        void onSigned();

        void onClear();
    }
}
