/*
 * Generates a QR code bitmap on a background thread and hands the result to a listener on the
 * activity's UI thread. The request is packed into an Intent whose extras configure a
 * QRCodeEncoder. A bitmap goes to onSuccess, while a null bitmap or any thrown exception goes to
 * onError. No result is delivered once the activity is null or finishing, and a null listener is
 * tolerated.
 */
package com.google.zxing.client.android.encode;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.elvonia.zxing.R;
import com.google.zxing.BarcodeFormat;

public class EncodeUtils {

    public static void asyncGenerateQRBitmap(final Activity activity, final int desireWidth, final int desireHeight, final String encodeText, final EncodeingListener encodeingListener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // 二维码编码内容
                    Intent intent = new Intent("com.google.zxing.client.android.ENCODE");
                    //Contents Type
                    String contentType = "TEXT_TYPE";
                    //Encode Data
                    String encodeData = encodeText;
                    intent.putExtra("ENCODE_TYPE", contentType);
                    intent.putExtra("ENCODE_DATA", encodeData);
                    intent.putExtra("ENCODE_FORMAT", BarcodeFormat.QR_CODE.toString());
                    intent.putExtra("ENCODE_MARGIN", 0);

                    // The code is square, so the smaller side sets its size: a 600×400 request
                    // encodes at 400.
                    int smallerDimension = Math.min(desireWidth, desireHeight);
                    QRCodeEncoder qrCodeEncoder = new QRCodeEncoder(activity, intent, smallerDimension, false);
                    final Bitmap bitmap = qrCodeEncoder.encodeAsBitmap();
                    // Checked after the slow encode, because the activity may have started
                    // finishing in the meantime; if so, the result is dropped without any
                    // callback.
                    if (activity == null || activity.isFinishing()) {
                        return;
                    }
                    if (bitmap != null) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (encodeingListener != null) {
                                    encodeingListener.onSuccess(bitmap);
                                }
                            }
                        });

                    } else {
                        // A null bitmap is reported as an error carrying the localized
                        // encode-failure message from the resources.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (encodeingListener != null) {
                                    encodeingListener.onError(new Exception(activity.getString(R.string.msg_encode_contents_failed)));
                                }
                            }
                        });
                    }
                } catch (final Exception e) {
                    // Any exception from building or encoding is logged and passed unchanged to
                    // onError on the UI thread, subject to the same activity check.
                    e.printStackTrace();
                    if (activity == null || activity.isFinishing()) {
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (encodeingListener != null) {
                                encodeingListener.onError(e);
                            }
                        }
                    });
                }
            }
        }).start();
    }

    public interface EncodeingListener {
        void onSuccess(Bitmap bitmap);

        void onError(Exception e);
    }
}
