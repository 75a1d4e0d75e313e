/*
 * Stand-in for uCrop's crop screen (com.yalantis.ucrop.UCropActivity), which no registry serves.
 * It shows no editor: it crops the centre of the source picture to the requested aspect ratio,
 * scales it down to the largest result size, writes it as a JPEG to the destination and returns
 * RESULT_OK with the destination (RESULT_CANCELED when the picture cannot be read or written).
 */
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri input = intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Uri output = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try {
            Bitmap source;
            try (InputStream in = getContentResolver().openInputStream(input)) {
                source = BitmapFactory.decodeStream(in);
            }
            Bitmap cropped = crop(source, intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0),
                    intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0),
                    intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0), intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0));
            try (OutputStream out = getContentResolver().openOutputStream(output)) {
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        } catch (Exception e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    static Bitmap crop(Bitmap source, float ratioX, float ratioY, int maxWidth, int maxHeight) {
        int width = source.getWidth();
        int height = source.getHeight();
        if (ratioX > 0 && ratioY > 0) {
            if (width * ratioY > height * ratioX) {
                width = Math.round(height * ratioX / ratioY);
            } else {
                height = Math.round(width * ratioY / ratioX);
            }
        }
        Bitmap result = Bitmap.createBitmap(source, (source.getWidth() - width) / 2, (source.getHeight() - height) / 2, width, height);
        float scale = 1f;
        if (maxWidth > 0 && result.getWidth() > maxWidth) {
            scale = Math.min(scale, maxWidth / (float) result.getWidth());
        }
        if (maxHeight > 0 && result.getHeight() > maxHeight) {
            scale = Math.min(scale, maxHeight / (float) result.getHeight());
        }
        if (scale < 1f) {
            result = Bitmap.createScaledBitmap(result, Math.max(1, Math.round(result.getWidth() * scale)),
                    Math.max(1, Math.round(result.getHeight() * scale)), true);
        }
        return result;
    }
}
