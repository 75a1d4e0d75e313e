/*
 * Request whose response handler only closes the body, so its callback gets onBefore and failures
 * but no result.
 */
package com.elvonia.sq.doctor.okhttputils.request;

import android.graphics.Bitmap;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public class BitmapRequest extends BaseRequest<BitmapRequest,Bitmap>{
    @Override
    protected void onResponse(Call call, Response response) throws IOException {
        response.body().close();
    }
}
