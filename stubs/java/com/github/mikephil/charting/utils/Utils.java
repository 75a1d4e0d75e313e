/*
 * Stand-in for MPAndroidChart's Utils (com.github.mikephil.charting.utils), a library no registry
 * serves: dp/pixel conversion, text measuring and the axis label drawing the renderers use.
 */
package com.github.mikephil.charting.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public final class Utils {
    private static float sDensity = -1f;
    private static final Rect TEXT_RECT = new Rect();
    private static final Paint.FontMetrics FONT_METRICS = new Paint.FontMetrics();

    private Utils() {
    }

    public static void init(Context context) {
        if (context != null) {
            sDensity = context.getResources().getDisplayMetrics().density;
        }
    }

    private static float density() {
        // When init never got a context, this stub falls back to the system density;
        // MPAndroidChart instead returns the value unconverted.
        return sDensity > 0 ? sDensity : Resources.getSystem().getDisplayMetrics().density;
    }

    public static float convertDpToPixel(float dp) {
        return dp * density();
    }

    public static float convertPixelsToDp(float px) {
        return px / density();
    }

    public static int calcTextWidth(Paint paint, String demoText) {
        return demoText == null ? 0 : (int) paint.measureText(demoText);
    }

    public static int calcTextHeight(Paint paint, String demoText) {
        if (demoText == null) {
            return 0;
        }
        Rect r = new Rect();
        paint.getTextBounds(demoText, 0, demoText.length(), r);
        return r.height();
    }

    public static float getLineHeight(Paint paint) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        return metrics.descent - metrics.ascent;
    }

    /** Rounds to the first significant digit: 0.0347 gives 0.03, 1234 gives 1000. */
    public static float roundToNextSignificant(double number) {
        if (Double.isInfinite(number) || Double.isNaN(number) || number == 0.0) {
            return 0;
        }
        final float d = (float) Math.ceil((float) Math.log10(number < 0 ? -number : number));
        final int pw = 1 - (int) d;
        final float magnitude = (float) Math.pow(10, pw);
        final long shifted = Math.round(number * magnitude);
        return shifted / magnitude;
    }

    /** How many decimals a value of this size needs to show its detail. */
    public static int getDecimals(float number) {
        float i = roundToNextSignificant(number);
        // MPAndroidChart checks only for infinity here; this stub also returns 0 for a zero input.
        if (Float.isInfinite(i) || i == 0f) {
            return 0;
        }
        return (int) Math.ceil(-Math.log10(i)) + 2;
    }

    /** Draws text so that the anchor point (0..1 of its width and line height) sits at x, y. */
    public static void drawXAxisValue(Canvas c, String text, float x, float y, Paint paint,
                                      MPPointF anchor, float angleDegrees) {
        if (text == null) {
            return;
        }
        float drawOffsetX = 0.f;
        float drawOffsetY = 0.f;
        final float lineHeight = paint.getFontMetrics(FONT_METRICS);
        paint.getTextBounds(text, 0, text.length(), TEXT_RECT);
        drawOffsetX -= TEXT_RECT.left;
        drawOffsetY += -FONT_METRICS.ascent;
        final Paint.Align originalTextAlign = paint.getTextAlign();
        paint.setTextAlign(Paint.Align.LEFT);
        float anchorX = anchor == null ? 0f : anchor.x;
        float anchorY = anchor == null ? 0f : anchor.y;
        drawOffsetX -= TEXT_RECT.width() * anchorX;
        drawOffsetY -= lineHeight * anchorY;
        // MPAndroidChart shifts a rotated label by its rotated size around the anchor; this stub
        // applies the anchor first and then rotates about x, y.
        if (angleDegrees != 0.f) {
            c.save();
            c.rotate(angleDegrees, x, y);
            c.drawText(text, x + drawOffsetX, y + drawOffsetY, paint);
            c.restore();
        } else {
            c.drawText(text, x + drawOffsetX, y + drawOffsetY, paint);
        }
        paint.setTextAlign(originalTextAlign);
    }
}
