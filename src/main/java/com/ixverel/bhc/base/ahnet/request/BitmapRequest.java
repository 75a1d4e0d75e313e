/*
 * Request typed for Bitmap results, whose success handler closes the response body without reading
 * it.
 */
package com.ixverel.bhc.base.ahnet.request;

import android.graphics.Bitmap;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public class BitmapRequest extends BaseRequest<BitmapRequest, Bitmap> {

    @Override
    protected void onResponse(Call call, Response response) throws IOException {
        response.body().close();
    }
}
