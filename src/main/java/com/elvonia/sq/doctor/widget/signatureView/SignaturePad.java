/*
 * Buffers touch points and draws them as cubic Bezier curves onto an offscreen bitmap, which
 * onDraw copies to the screen. A stroke begins on touch down. Every three further points complete
 * one curve that starts from the last point kept in the buffer, and touch up draws whatever
 * remains. The bitmap is created at the first curve, dropped by clear, and composited onto white
 * by getSignatureBitmap.
 */
package com.elvonia.sq.doctor.widget.signatureView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 手写签名板：strokes are drawn as Bezier curves through the touch points into a bitmap that the
 * pad keeps until clear().
 */
public class SignaturePad extends View {
    /**
     * Holds at most four points: the start of the current curve plus up to three more.
     */
    private final List<TimedPoint> points = new ArrayList<>();
    private final Bezier bezier = new Bezier();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap signatureBitmap;
    private Canvas signatureCanvas;
    private OnSignedListener onSignedListener;

    public SignaturePad(Context context) {
        this(context, null);
    }

    public SignaturePad(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        // 3 dp in pixels; at a density of 2 this is 6 pixels.
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public interface OnSignedListener {
        void onStartSigning();

        void onSigned();

        void onClear();
    }

    public void setOnSignedListener(OnSignedListener listener) {
        onSignedListener = listener;
    }

    public void clear() {
        points.clear();
        // Dropping the bitmap makes the next stroke allocate a new blank one in ensureBitmap.
        signatureBitmap = null;
        invalidate();
        if (onSignedListener != null) {
            onSignedListener.onClear();
        }
    }

    /** The signature on a white ground, as large as the pad. */
    public Bitmap getSignatureBitmap() {
        // Creates a new bitmap on each call, at least 1x1; before any stroke it is plain white.
        Bitmap result = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        if (signatureBitmap != null) {
            canvas.drawBitmap(signatureBitmap, 0, 0, null);
        }
        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        TimedPoint point = new TimedPoint(event.getX(), event.getY(), event.getEventTime());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a scrolling parent from taking over the gesture while the finger draws.
                getParent().requestDisallowInterceptTouchEvent(true);
                points.clear();
                points.add(point);
                if (onSignedListener != null) {
                    onSignedListener.onStartSigning();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                addPoint(point);
                break;
            case MotionEvent.ACTION_UP:
                addPoint(point);
                finishStroke();
                if (onSignedListener != null) {
                    onSignedListener.onSigned();
                }
                break;
            default:
                // Other actions, including a second finger's events and a cancel, are refused
                // without redrawing.
                return false;
        }
        invalidate();
        return true;
    }

    /** Every three new points end a curve, drawn with the point before them as its start. */
    private void addPoint(TimedPoint point) {
        points.add(point);
        if (points.size() == 4) {
            // With four points, the curve runs from the first to the fourth, with the middle two
            // as control points. The fourth is kept to start the next curve, so the curves of a
            // stroke join. For example, a touch down at p0 and moves to p1, p2 and p3 draw p0 to
            // p3 and leave [p3].
            drawCurve(bezier.set(points.get(0), points.get(1), points.get(2), points.get(3)));
            TimedPoint last = points.get(3);
            points.clear();
            points.add(last);
        }
    }

    /** The rest of a stroke, or a dot for a tap. */
    private void finishStroke() {
        int n = points.size();
        TimedPoint start = points.get(0);
        TimedPoint end = points.get(n - 1);
        // Builds a curve from whatever points are buffered. With three points p0, p1, p2 the curve
        // is p0, p1, p1, p2; with two points it is p0, p1, p0, p1.
        drawCurve(bezier.set(start, points.get(Math.min(1, n - 1)), points.get(Math.max(0, n - 2)), end));
        points.clear();
    }

    private void drawCurve(Bezier curve) {
        ensureBitmap();
        // Draws about one line segment per unit of curve length, and at least one. A length of
        // 10.7 gives 10 segments, at t = 0.1 up to 1.
        int steps = Math.max(1, (int) curve.length());
        float px = curve.startPoint.x;
        float py = curve.startPoint.y;
        if (curve.length() == 0) {
            signatureCanvas.drawPoint(px, py, paint);
            return;
        }
        for (int i = 1; i <= steps; i++) {
            float t = (float) i / steps;
            float x = (float) curve.point(t, curve.startPoint.x, curve.control1.x, curve.control2.x, curve.endPoint.x);
            float y = (float) curve.point(t, curve.startPoint.y, curve.control1.y, curve.control2.y, curve.endPoint.y);
            signatureCanvas.drawLine(px, py, x, y, paint);
            px = x;
            py = y;
        }
    }

    private void ensureBitmap() {
        if (signatureBitmap == null) {
            // Sized to the view at the moment of the first curve, with each side at least 1 pixel.
            signatureBitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
            signatureCanvas = new Canvas(signatureBitmap);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (signatureBitmap != null) {
            canvas.drawBitmap(signatureBitmap, 0, 0, null);
        }
    }
}
