/*
 * Provides a screen of handlers, each firing one sample request through OkHttpController and
 * reporting to the shared requestCallback, which only logs. The handlers take a View so they can
 * be bound as click handlers. Each follows the same chain: a factory call, the HTTP method, the
 * URL and options, builder(), then enqueue. Server paths are built from commonServerUrl, a field
 * inherited rather than declared here.
 */
package com.elvonia.sq.doctor.okhttputils;

import android.os.Bundle;
import android.view.View;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.BaseFragmentActivity;
import com.elvonia.sq.doctor.okhttputils.callback.WrapsRequestCallback;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.okhttputils.request.ByteRequest;
import com.elvonia.sq.doctor.okhttputils.request.DownloadFileRequest;
import com.elvonia.sq.doctor.okhttputils.request.StringRequest;
import com.elvonia.sq.doctor.okhttputils.request.UploadFileRequest;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.elvonia.sq.doctor.utils.SysUtils;

import okhttp3.Call;

import org.json.JSONObject;

public class TestActivity extends BaseFragmentActivity {

    /**
     * One raw callback serves string, byte, download and upload requests, which is why
     * realResponse is typed Object. Each method logs under the tag OkHttp.
     */
    WrapsRequestCallback requestCallback = new WrapsRequestCallback() {
        @Override
        public void onBefore(String url, Call call) {
            ElvoNiaLog.e("OkHttp", "onBefore url:" + url + " call:" + call.toString());
        }

        @Override
        public void onProgress(double percentum, long dealNum, long totalNum, boolean done) {
            ElvoNiaLog.e("OkHttp", "onProgress percentum:" + percentum + " dealNum:" + dealNum + " totalNum:" + totalNum + " done:" + done);
        }

        @Override
        public void onSuccess(String url, String encodeResponse, Object[] wraps, Object realResponse) {
            ElvoNiaLog.e("OkHttp", "onSuccess url:" + url + " jsonObject1:" + realResponse.toString());
        }

        @Override
        public void onError(String url, String encodeResponse, Object[] wraps, RequestException e) {
            ElvoNiaLog.e("OkHttp", "onBefore url:" + url + " e:" + e.toString());
        }

        @Override
        public void onNetworkError(String url, String encodeResponse, Object[] wraps) {
            ElvoNiaLog.e("OkHttp", "onNetworkError url:" + url);
        }

        @Override
        public void onVerifyFail(String url, RequestException e) {
            ElvoNiaLog.e("OkHttp", "onBefore url:" + url + " e:" + e.toString());
        }

        @Override
        public void onCheckNewVersion(String url, JSONObject jsonObject) {
            ElvoNiaLog.e("OkHttp", "onBefore url:" + url + " jsonObject:" + jsonObject.toString());
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wzz_okhttp_test_activity);
    }

    public void getStringNoParams(View v) {
        // A bare GET against the department path, with the progress option switched on, unlike in
        // the POST string handlers.
        OkHttpController.getStringRequest().get().url(commonServerUrl + "/doctoruser/department/").enableProgress(true).builder().enqueue(requestCallback);
    }

    public void getStringParams(View v) {
        // Same as above, but with a problem_id parameter added to the GET.
        OkHttpController.getStringRequest().get().url(commonServerUrl + "/problem/detail/").enableProgress(true).addParams("problem_id", "16442").builder().enqueue(requestCallback);
    }

    public void getBytesNoParams(View v) {
        // Fetches a remote GIF through the byte request type; the next handler does the same for a
        // PDF plus a test parameter.
        OkHttpController.getBytesRequest().get().url("http://testresource.example/avatar/000/020/20093_big.gif").enableProgress(true).builder().enqueue(requestCallback);
    }

    public void getBytesParams(View v) {
        OkHttpController.getBytesRequest().get().url("http://image.example/edu/courseware/e52b5a89546ec47e2c6994be404ac714.pdf").enableProgress(true).addParams("test", "test").builder().enqueue(requestCallback);
    }

    public void postStringNoParams(View v) {
        // A POST with no parameters added; the next handler adds people, psid and pnid.
        OkHttpController.getStringRequest().post().url(commonServerUrl + "/Doctor/getConsultTime/").builder().enqueue(requestCallback);
    }

    public void postStringParams(View v) {
        OkHttpController.getStringRequest().post().url(commonServerUrl + "/xiaomi/").addParams("people", "3").addParams("psid", "0").addParams("pnid", "0").builder().enqueue(requestCallback);
    }

    public void postDownloadFileNoParams(View v) {
        // Despite its name this issues a GET, and appendPlatformAndVersion(false) switches that
        // option off for this download only.
        OkHttpController.getDownloadFileRequest().get().enableProgress(true).url("http://testresource.example/avatar/000/020/20093_big.gif").appendPlatformAndVersion(false).builder().enqueue(requestCallback);
    }

    public void postDownloadBytesParams(View v) {

    }

    public void postUploadBytesNoParams(View v) {
        // The local camera image is first passed through SysUtils.compressUploadImage with false
        // as its second argument. The result is what uploadFile sends by POST, with progress
        // enabled.
        OkHttpController.getUploadFileRequest().uploadFile(SysUtils.compressUploadImage("/storage/emulated/0/DCIM/Camera/IMG_20160926_225531.jpg", false)).post().url("http://api5test.example/upload/pic/").enableProgress(true).builder().enqueue(requestCallback);
    }

    public void postUploadBytesParams(View v) {

    }
}
