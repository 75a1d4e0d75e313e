/*
 * Stand-in for the encoder of zxing's Android client (com.google.zxing.client.android.encode,
 * not served; only zxing's core is), called by EncodeUtils; written from that call. It reads the
 * text, format and margin from the ENCODE intent and encodes them with zxing core into a square
 * black-on-white bitmap.
 */
package com.google.zxing.client.android.encode;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.EnumMap;
import java.util.Map;

final class QRCodeEncoder {

    private final String contents;
    private final BarcodeFormat format;
    private final int dimension;
    private final Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);

    /**
     * useVCard only matters for contact data, which the callers do not encode.
     */
    QRCodeEncoder(Activity activity, Intent intent, int dimension, boolean useVCard) {
        this.contents = intent.getStringExtra("ENCODE_DATA");
        String format = intent.getStringExtra("ENCODE_FORMAT");
        this.format = format == null ? BarcodeFormat.QR_CODE : BarcodeFormat.valueOf(format);
        this.dimension = dimension;
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        if (intent.hasExtra("ENCODE_MARGIN")) {
            hints.put(EncodeHintType.MARGIN, intent.getIntExtra("ENCODE_MARGIN", 4));
        }
    }

    /**
     * The code as a bitmap, or null when there is nothing to encode.
     */
    Bitmap encodeAsBitmap() throws WriterException {
        if (contents == null || contents.isEmpty()) {
            return null;
        }
        BitMatrix matrix = new MultiFormatWriter().encode(contents, format, dimension, dimension, hints);
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
