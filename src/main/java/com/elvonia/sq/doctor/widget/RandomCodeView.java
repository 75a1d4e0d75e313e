/*
 * Draws a four-digit random code as an image. generateRandomCodeAndRefreshCodeBitmap picks four
 * digits from 0 to 9 and renders them into an offscreen bitmap, each with a random tilt and
 * colour, then adds four grey lines and asks for a redraw. It returns the digits so the caller can
 * compare them with what the user types, and extractRandomString joins them into one string.
 * onDraw shows nothing until a code bitmap exists; on the first draw it builds and caches a scaled
 * background, round or plain. The view's size is fixed when it is constructed, with width equal to
 * the ratio times the height.
 */
package com.elvonia.sq.doctor.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import com.elvonia.sq.doctor.R;

import java.util.Random;

public class RandomCodeView extends View {
    private String[] radomArray;
    /**
     * Width-to-height ratio. At density 2, the 34dp minimum height is 68px, and 2.5 times that
     * gives a minimum width of 170px.
     */
    private float wdRadio = 2.5f;
    private boolean isRoundBg = true;
    private int height;
    private int width;
    /**
     * Built once, on the first draw that has a code, and reused after that.
     */
    private Bitmap bgBitmap;
    /**
     * Stays null until a code is generated, or after an array of the wrong length is passed, and
     * while it is null onDraw draws nothing.
     */
    private Bitmap codeBitmap;
    private Paint paint;
    private int minHeight, minWidth;

    private int codeTextSize;
    private int codeTextColor;

    public RandomCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RandomCodeView(Context context) {
        super(context);
        init(context, null);
    }

    private void init(Context context, AttributeSet attrs) {
        paint = new Paint();

        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        minHeight = convertDpDimens(34, displayMetrics);
        // This uses the default ratio before any attributes are read, so a custom ratio does not
        // change the minimum width.
        minWidth = (int) (wdRadio * minHeight);

        codeTextSize = convertDpDimens(18, displayMetrics);
        codeTextColor = Color.GRAY;
        if (attrs != null) {
            TypedArray typedArray = context.getResources().obtainAttributes(attrs, R.styleable.RandomCodeView);
            // indices into R.styleable.RandomCodeView
            width = typedArray.getDimensionPixelSize(4, minWidth);
            height = typedArray.getDimensionPixelSize(3, minHeight);
            wdRadio = typedArray.getFloat(5, wdRadio);
            isRoundBg = typedArray.getBoolean(0, true);

            codeTextSize = typedArray.getDimensionPixelSize(2, codeTextSize);
            codeTextColor = typedArray.getColor(1, codeTextColor);

            typedArray.recycle();
            // The height is raised to at least the minimum, and the width is then always
            // recomputed from the ratio, which replaces the width read above. For example, a 20dp
            // height becomes 34dp, and with a ratio of 3 the width becomes three times that.
            height = Math.max(minHeight, height);
            width = (int) (wdRadio * height);
        } else {
            height = minHeight;
            width = minWidth;
        }
    }

    /**
     * The background is cached after the first draw, so this only takes effect if it is called
     * before then; it does not request a redraw.
     */
    public void setRandomCodeBgRound(boolean isRoundBg) {
        this.isRoundBg = isRoundBg;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are ignored, and the fixed size from init is always reported.
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (codeBitmap != null) {
            if (bgBitmap == null) {
                generateBgBitmap();
            }

            canvas.drawBitmap(bgBitmap, 0, 0, paint);
            canvas.drawBitmap(codeBitmap, 0, 0, paint);
        }
        super.onDraw(canvas);
    }

    private void generateBgBitmap() {
        Bitmap cacheBitmap;
        if (isRoundBg) {
            cacheBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.random_code_round_bg);
        } else {
            cacheBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.random_code_bg);
        }

        // The larger of the two scale factors is used so the background covers both dimensions. A
        // 100x100 image in a 170x68 view gives factors of 1.7 and 0.68, so it is scaled to
        // 170x170, drawn from the top-left corner and extends past the bottom.
        float widthScale = ((float) width / (float) cacheBitmap.getWidth());
        float heightScale = ((float) height / (float) cacheBitmap.getHeight());

        float scaleRatio = Math.max(widthScale, heightScale);

        Matrix matrixScale = new Matrix();
        matrixScale.postScale(scaleRatio, scaleRatio);
        bgBitmap = Bitmap.createBitmap(cacheBitmap, 0, 0, cacheBitmap.getWidth(), cacheBitmap.getHeight(), matrixScale, false);
    }

    private Bitmap generateRadomBitmap(String[] radomArray) {
        Bitmap bitmap = null;
        // Anything other than a non-null array of exactly four entries gives null, which leaves
        // onDraw drawing nothing.
        if (!checkRadomArrayLegality(radomArray)) {
            return bitmap;
        } else {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            if (paint == null) {
                paint = new Paint();
            }

            paint.setTextSize(codeTextSize);
            paint.setFakeBoldText(true);
            paint.setAntiAlias(true);

            // The text area is inset by half the height on each side. The baseline centres the
            // glyph box vertically: with a height of 68, a font top of -40 and a bottom of 10, the
            // baseline is (68 - 10 + 40) / 2 = 49.
            Rect textRect = new Rect(height / 2, 0, width - height / 2, height);
            Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
            int baseLine = (textRect.bottom + textRect.top - metrics.bottom - metrics.top) / 2;

            // The usable width is split into eight slots, and the digits start at slots 0, 2, 4
            // and 6 plus offsetX. With a width of 170, a height of 68 and an "8" 20px wide, the
            // slot is 17, offsetX is 17 - 10 + 17 = 24, and the digits sit at x = 24, 58, 92 and
            // 126.
            float betweenWidth = ((float) (width - height / 2)) / (float) 8;
            float offsetX = betweenWidth
                    - paint.measureText("8") / 2
                    + height / 4;

            Matrix matrix = new Matrix();
            // setRotate turns about the canvas origin by -8 to 8 degrees. setMatrix replaces the
            // previous matrix, so the tilts do not add up from one digit to the next.
            matrix.setRotate(getRandomRoateDegree());
            canvas.setMatrix(matrix);
            paint.setColor(getRandomColor());
            canvas.drawText(String.valueOf(radomArray[0]), offsetX, baseLine, paint);
            canvas.save();
            canvas.restore();

            matrix.setRotate(getRandomRoateDegree());
            canvas.setMatrix(matrix);
            paint.setColor(getRandomColor());
            canvas.drawText(String.valueOf(radomArray[1]), betweenWidth * 2 + offsetX, baseLine, paint);
            canvas.save();
            canvas.restore();

            matrix.setRotate(getRandomRoateDegree());
            canvas.setMatrix(matrix);
            paint.setColor(getRandomColor());
            canvas.drawText(String.valueOf(radomArray[2]), betweenWidth * 4 + offsetX, baseLine, paint);
            canvas.save();
            canvas.restore();

            matrix.setRotate(getRandomRoateDegree());
            canvas.setMatrix(matrix);
            paint.setColor(getRandomColor());
            canvas.drawText(String.valueOf(radomArray[3]), betweenWidth * 6 + offsetX, baseLine, paint);
            canvas.save();

            // The lines are drawn while the fourth digit's rotation is still set on the canvas.
            paint.setColor(Color.GRAY);
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(6);
            for (int i = 0; i < 4; i++) {
                float[] lineCoordinate = getLineCoordinate();
                canvas.drawLine(lineCoordinate[0], lineCoordinate[1], lineCoordinate[2], lineCoordinate[3], paint);
            }

            canvas.save();
        }
        return bitmap;
    }

    /**
     * The pixel value is truncated to an int.
     */
    private int convertDpDimens(float dpType, DisplayMetrics displayMetrics) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpType, displayMetrics);
    }

    private int convertSpDimens(float spType, DisplayMetrics displayMetrics) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spType, displayMetrics);
    }

    /**
     * A new Random is created on every call. The returned array holds the same digits that were
     * drawn, in left-to-right order.
     */
    public String[] generateRandomCodeAndRefreshCodeBitmap() {
        String[] radomIntNums = new String[4];

        Random random = new Random();
        radomIntNums[0] = String.valueOf(random.nextInt(10));
        radomIntNums[1] = String.valueOf(random.nextInt(10));
        radomIntNums[2] = String.valueOf(random.nextInt(10));
        radomIntNums[3] = String.valueOf(random.nextInt(10));

        codeBitmap = generateRadomBitmap(radomIntNums);

        invalidate();
        return radomIntNums;
    }

    /**
     * 从生成随机码的string[]中获取随机码字符串
     */
    public String extractRandomString(String[] randomStrArray) {
        // A null array gives an empty string. Otherwise the entries are joined in order, and
        // StringBuilder appends any null entry as "null".
        if (randomStrArray == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < randomStrArray.length; i++) {
            builder.append(randomStrArray[i]);
        }
        return builder.toString();
    }

    /**
     * 检查生成的随机串是否正常可用
     */
    private boolean checkRadomArrayLegality(String[] radomArray) {
        return radomArray != null && radomArray.length == 4;
    }

    /**
     * 获取随机一个颜色值
     */
    private int getRandomColor() {
        // nextInt's bound is exclusive, so each channel falls between 0 and 254.
        Random random = new Random();
        int r = random.nextInt(255);
        int g = random.nextInt(255);
        int b = random.nextInt(255);
        return Color.rgb(r, g, b);
    }

    private int getRandomRoateDegree() {
        Random random = new Random();
        // The magnitude is 0 to 8 and a coin flip sets the sign. Since 0 comes up on either
        // branch, it is twice as likely as any other value from -8 to 8.
        int degree = random.nextInt(9);
        int extraFlag = random.nextInt(2);

        // extraFlag奇数时degree乘以-1
        return extraFlag % 2 == 0 ? degree : degree * -1;
    }

    private float[] getLineCoordinate() {
        float[] coordinate = new float[4];
        Random random = new Random();
        // Integer division is used. Each x that falls in the outer eighth is moved one eighth
        // inward: with a width of 170 the step is 21, so x = 10 becomes 31 and x = 160 becomes
        // 139. The y values may fall anywhere within the height.
        float betweenWidth = width / 8;
        float startPointX = random.nextFloat() * width;
        startPointX = startPointX < betweenWidth ? startPointX + betweenWidth
                : (startPointX > betweenWidth * 7) ? startPointX - betweenWidth : startPointX;
        coordinate[0] = startPointX;
        coordinate[1] = random.nextFloat() * height;
        float endPointX = random.nextFloat() * width;
        endPointX = endPointX < betweenWidth ? endPointX + betweenWidth
                : (endPointX > betweenWidth * 7) ? endPointX - betweenWidth : endPointX;
        coordinate[2] = endPointX;
        coordinate[3] = random.nextFloat() * height;
        return coordinate;
    }

}
