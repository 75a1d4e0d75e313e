/*
 * Collects a handwritten signature on a full-screen pad, saves it as an image file and uploads it,
 * then hands the server's path and URL back to the caller as the activity result. Intent extras
 * supply the image type sent with the upload, the hint text and the next button's label. The pad's
 * signed and cleared callbacks keep the hint and the clear and next buttons in step. Back, clear
 * and next each use a static listener class whose onClick passes through a click filter before its
 * body runs. The next body writes the pad's bitmap to the cache directory, stores that path in
 * imgPath and calls upSignImg, which posts the compressed file and finishes with RESULT_OK when
 * the response status is 1.
 */
package com.elvonia.sq.doctor.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.elvonia.sq.doctor.okhttputils.callback.RequestCallback;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.okhttputils.request.UploadFileRequest;
import com.elvonia.sq.doctor.utils.BitmapUtils;
import com.elvonia.sq.doctor.utils.ClickFilterHook;
import com.elvonia.sq.doctor.utils.SysUtils;
import com.elvonia.sq.doctor.widget.signatureView.SignaturePad;

import okhttp3.Call;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONException;
import org.json.JSONObject;

public class SignatureActivity extends BaseFragmentActivity {

    private Button backBtn;
    private Button clearBtn;
    private Button nextBtn;
    /**
     * Read by the clear and next click bodies through each listener's activity reference, so it
     * must be assigned in initView before any click can arrive.
     */
    SignaturePad signaturePad;
    private TextView signHint;
    /**
     * 签名图片返回的地址
     */
    private String picPath;
    /**
     * Filled together with picPath from the upload response's data object and returned to the
     * caller under the key "picurl".
     */
    private String picUrl;
    /**
     * 图片类型
     */
    private int picType;
    /**
     * 下一步按钮的文字
     */
    private String strNextBtn;
    /**
     * 签名处的提示语
     */
    private String strHint;
    /**
     * Local file path of the saved signature image, written by the next click body and then read
     * by upSignImg. It must be set before upSignImg runs because compressUploadImage takes it
     * directly.
     */
    String imgPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flag is set before setContentView so the layout is first drawn without
        // the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_signature);
        requestStoragePermissions(null);
        // Extras are read before initView because initView copies strHint and strNextBtn into the
        // views; with no extras bundle both stay null and the views receive null text.
        getBundleData();
        initView();
        // Listeners are attached last since they capture the views that initView has just looked
        // up.
        setListener();
    }

    /**
     * Missing keys fall back to defaults. For example, with no "from_type" extra picType stays 0,
     * so the upload sends the parameter type as "0".
     */
    private void getBundleData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            picType = bundle.getInt("from_type", 0);
            strNextBtn = bundle.getString("signature_next_btn", "");
            strHint = bundle.getString("signature_hint", "");
        }
    }



    private void initView() {
        signaturePad = (SignaturePad) findViewById(R.id.signature_pad);
        signHint = ((TextView) findViewById(R.id.sign_hint));
        backBtn = ((Button) findViewById(R.id.bt_signatrue_back));
        clearBtn = ((Button) findViewById(R.id.bt_signatrue_clear));
        nextBtn = ((Button) findViewById(R.id.bt_signatrue_next));
        signHint.setText(strHint);
        nextBtn.setText(strNextBtn);
        // Back stays usable at all times, unlike clear and next, which the pad callbacks enable
        // and disable.
        backBtn.setEnabled(true);
    }

    private void setListener() {
        // Once the pad reports a signature, the hint is hidden and clear and next are enabled.
        // Clearing the pad shows the hint again and disables both buttons, so next is turned off
        // whenever the pad is emptied.
        signaturePad.setOnSignedListener(new SignaturePad.OnSignedListener() {
            @Override
            public void onStartSigning() {


            }

            @Override
            public void onSigned() {
                signHint.setVisibility(View.GONE);
                clearBtn.setEnabled(true);
                nextBtn.setEnabled(true);
            }

            @Override
            public void onClear() {
                signHint.setVisibility(View.VISIBLE);
                clearBtn.setEnabled(false);
                nextBtn.setEnabled(false);
            }
        });
        // Each listener keeps a reference to this activity so its static body can reach the pad
        // and the activity's methods.
        backBtn.setOnClickListener(new BackClickListener(this));
        clearBtn.setOnClickListener(new ClearClickListener(this));
        nextBtn.setOnClickListener(new NextClickListener(this));
    }

    /**
     * Shows a loading dialog and compresses the image at imgPath. It then posts the file to the
     * general URL built from "/upload/electronicsignature/" with picType as the type parameter,
     * and stores the resulting call in call. The callback below handles every outcome.
     */
    public void upSignImg(){
        showLoadingDialog(R.string.uploading_tip);
         call = OkHttpController.getUploadFileRequest()
                .uploadFile(SysUtils.compressUploadImage(imgPath, false)).post()
                .url(getGeneralUrl("/upload/electronicsignature/"))
                .addParams("type", String.valueOf(picType))
                .builder().enqueue(new RequestCallback<JSONObject>() {
                    @Override
                    public void onBefore(String url, Call call) {

                    }

                    @Override
                    public void onProgress(double progress, long dealNum, long totalNum, boolean done) {

                    }

                    @Override
                    public void onSuccess(String url, String requestFlag, JSONObject response) {
                        // The dialog is dismissed before the response is parsed, so it closes even
                        // when parsing throws.
                        postDismissDialog(-3);
                        try {
                            // getInt throws JSONException when status is absent or not numeric;
                            // the catch below then toasts that exception's message.
                            int status = response.getInt("status");
                            if (status == 1) {
                                JSONObject data = response.getJSONObject("data");
                                // optString returns an empty string rather than throwing when a
                                // key is missing, so a data object without these keys still
                                // finishes with empty extras.
                                picPath = data.optString("picpath");
                                picUrl = data.optString("picurl");
                                // setResult and finish go through runOnUiThread so they run on the
                                // main thread whatever thread delivers this callback.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Intent intent = new Intent();
                                        intent.putExtra("picpath", picPath);
                                        intent.putExtra("picurl", picUrl);
                                        setResult(RESULT_OK, intent);
                                        finish();
                                    }
                                });
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            postToast(e.getMessage());
                        }
                    }

                    @Override
                    public void onError(String url, String requestFlag, RequestException exception) {
                        // A server-side failure closes the dialog and shows the exception's own
                        // message to the user.
                        postDismissDialog(-3);
                        postToast(exception.getMessage());
                    }

                    @Override
                    public void onNetworkError(String url, String requestFlag) {
                        postDismissDialog(-3);
                        // A connectivity failure shows the fixed offline warning string instead of
                        // an exception message.
                        postToast(R.string.offline_warn);
                    }

                    @Override
                    public void onVerifyFail(String url, RequestException ex) {

                    }

                    @Override
                    public void onCheckNewVersion(String url, JSONObject response) {

                    }
                });
    }

    @Override
    protected void onSuccess(String url, String requestFlag, Object[] arrayParams, JSONObject response) {
        super.onSuccess(url, requestFlag, arrayParams, response);
        try {
            if (requestFlag != null){
                switch (requestFlag){
                    case "newAddPatient":
                        break;
                    case "doctorReadmark":
                        break;
                    case "signComplete":
                        break;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * For signComplete and newAddPatient the loading dialog is dismissed before the toast, while
     * doctorReadmark only shows the toast. A null flag, or any other flag, is handled by the
     * superclass call alone.
     */
    @Override
    protected void onError(String url, String requestFlag, Object[] arrayParams, RequestException exception) {
        super.onError(url, requestFlag, arrayParams, exception);
        if (requestFlag != null){
            switch (requestFlag){
                case "signComplete":
                    dismissLoadingDialog();
                    postToast(exception.getMessage());
                    break;
                case "doctorReadmark":
                    postToast(exception.getMessage());
                    break;
                case "newAddPatient":
                    dismissLoadingDialog();
                    postToast(exception.getMessage());
                    break;
            }
        }
    }

    /**
     * Back button listener. Its body only finishes the activity, and it runs only after the click
     * filter in onClickAdvice lets the click through.
     */
    static class BackClickListener
        implements View.OnClickListener
    {
        /**
         * Built once in the static initializer and shared by all instances. Each click combines it
         * with this listener and the clicked view in Factory.makeJP to form that click's join
         * point.
         */
        private static JoinPoint.StaticPart joinPointStaticPart;
        final SignatureActivity activity;

        static
        {
            initJoinPoints();
        }
    
        BackClickListener(SignatureActivity activity)
        {
            this.activity = activity;
        }
    
        private static void initJoinPoints()
        {
            // Describes the public onClick(View) method of this listener so that the join point
            // carries its signature.
            Factory factory = new Factory("SignatureActivity.java", BackClickListener.class);
            joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.elvonia.sq.doctor.activity.SignatureActivity$BackClickListener", "android.view.View", "view", "", "void"), 104);
        }
    
        public void onClick(View view)
        {
            Object point = Factory.makeJP(joinPointStaticPart, this, this, view);
            // The filter decides whether onClickBody runs, so the body never runs without this
            // call.
            onClickAdvice(this, view, (JoinPoint)point, ClickFilterHook.aspectOf(), (ProceedingJoinPoint)point);
        }

        /**
         * 过滤快速重复点击：列出的 view 直接执行，其余 view 只有首次点击或间隔足够长时才执行
         */
        private static final void onClickAdvice(BackClickListener listener, View view, JoinPoint thisJoinPoint, ClickFilterHook aspect, ProceedingJoinPoint joinPoint)
        {
            // Records whether the body has already started. If an exception is thrown before that
            // point, the catch still runs the body. If the exception comes from the body itself,
            // it is logged and swallowed, and the body is not run a second time.
            boolean proceeded = false;
            try
            {
                Object[] args = joinPoint.getArgs();
                // Extracts the View from the join point's arguments. A null result means no View
                // could be found, and then the body runs without any timing check.
                View clickedView = ClickFilterHook.getViewFromArgs(aspect, args);
                if (clickedView == null)
                {
                    Log.d("ClickFilterHook", "unknown type method, so proceed it");
                    proceeded = true;
                    onClickBody(listener, view, joinPoint);
                    return;
                }
                // Clicks on the listed ids skip the timing check completely; any other id is
                // rate-limited per view.
                switch (clickedView.getId())
                {
                case R.id.layout_ablum_gridview_item:
                case R.id.layout_energize:
                case R.id.layout_message:
                case R.id.layout_patient:
                case R.id.layout_peer:
                case R.id.main_rb_energize:
                case R.id.main_rb_message:
                case R.id.main_rb_patient:
                case R.id.main_rb_peer:
                    proceeded = true;
                    onClickBody(listener, view, joinPoint);
                    return;
                default:
                    // The time of the last accepted click is kept on the view itself as a tag
                    // keyed by single_click_key, so each view has its own separate history.
                    Long lastClickTime = (Long)clickedView.getTag(R.string.single_click_key);
                    if (lastClickTime == null)
                    {
                        Log.d("ClickFilterHook", "\u7b2c\u4e00\u6b21\u70b9\u51fb\u8be5view,\u76f4\u63a5\u6267\u884c");
                        // elapsedRealtime counts from boot and is unaffected by changes to the
                        // wall clock, so the interval stays correct if the user changes the system
                        // time.
                        clickedView.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                        proceeded = true;
                        onClickBody(listener, view, joinPoint);
                        return;
                    }
                    // The tag is refreshed only when a click is accepted. For example, if a click
                    // is accepted at 5000 and a tap at 5200 is rejected, the next tap is still
                    // measured from 5000.
                    if (ClickFilterHook.canClick(aspect, lastClickTime))
                    {
                        Log.d("ClickFilterHook", "\u70b9\u51fb\u95f4\u9694\u8db3\u591f\u957f,\u76f4\u63a5\u6267\u884c");
                        clickedView.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                        proceeded = true;
                        onClickBody(listener, view, joinPoint);
                        return;
                    }
                    // A rejected click is logged and then leaves through break without running the
                    // body or touching the tag.
                    Log.e("ClickFilterHook", "\u62e6\u622a\u5feb\u901f\u70b9\u51fb\u4e8b\u4ef6, view id = " + clickedView.getId());
                    break;
                }
            }
            catch (Throwable e)
            {
                e.printStackTrace();
                Log.d("ClickFilterHook", String.valueOf(e.getMessage()));
                if (!proceeded)
                {
                    onClickBody(listener, view, joinPoint);
                }
            }
        }

        private static final void onClickBody(BackClickListener listener, View view, JoinPoint point)
        {
            // No setResult is called on this path, so the caller receives the default
            // RESULT_CANCELED with no data.
            listener.activity.finish();
        }
    }

    /**
     * Clear button listener. It uses the same filtering as the back listener, but its body wipes
     * the signature pad.
     */
    static class ClearClickListener
        implements View.OnClickListener
    {
        private static JoinPoint.StaticPart joinPointStaticPart;
        final SignatureActivity activity;

        static
        {
            initJoinPoints();
        }
    
        ClearClickListener(SignatureActivity activity)
        {
            this.activity = activity;
        }
    
        private static void initJoinPoints()
        {
            Factory factory = new Factory("SignatureActivity.java", ClearClickListener.class);
            // Same signature description as for the back listener, here naming the parameter v.
            joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.elvonia.sq.doctor.activity.SignatureActivity$ClearClickListener", "android.view.View", "v", "", "void"), 110);
        }
    
        public void onClick(View view)
        {
            Object point = Factory.makeJP(joinPointStaticPart, this, this, view);
            // Every click enters the filter first; onClickBody is only reached from inside it.
            onClickAdvice(this, view, (JoinPoint)point, ClickFilterHook.aspectOf(), (ProceedingJoinPoint)point);
        }

        /**
         * 过滤快速重复点击：列出的 view 直接执行，其余 view 只有首次点击或间隔足够长时才执行
         */
        private static final void onClickAdvice(ClearClickListener listener, View v, JoinPoint thisJoinPoint, ClickFilterHook aspect, ProceedingJoinPoint joinPoint)
        {
            boolean proceeded = false;
            try
            {
                Object[] args = joinPoint.getArgs();
                // Here view is the View the filter takes from the join point's arguments, while v
                // is the clicked view passed on to the body. The timing tag is read from and
                // written to view.
                View view = ClickFilterHook.getViewFromArgs(aspect, args);
                if (view == null)
                {
                    Log.d("ClickFilterHook", "unknown type method, so proceed it");
                    proceeded = true;
                    onClickBody(listener, v, joinPoint);
                    return;
                }
                // The exempt ids match those in the other listeners, so clear is always subject to
                // the per-view interval check.
                switch (view.getId())
                {
                case R.id.layout_ablum_gridview_item:
                case R.id.layout_energize:
                case R.id.layout_message:
                case R.id.layout_patient:
                case R.id.layout_peer:
                case R.id.main_rb_energize:
                case R.id.main_rb_message:
                case R.id.main_rb_patient:
                case R.id.main_rb_peer:
                    proceeded = true;
                    onClickBody(listener, v, joinPoint);
                    return;
                default:
                    // A null tag means this view has not yet had an accepted click, so the click
                    // passes and its time is recorded.
                    Long lastClickTime = (Long)view.getTag(R.string.single_click_key);
                    if (lastClickTime == null)
                    {
                        Log.d("ClickFilterHook", "\u7b2c\u4e00\u6b21\u70b9\u51fb\u8be5view,\u76f4\u63a5\u6267\u884c");
                        view.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                        proceeded = true;
                        onClickBody(listener, v, joinPoint);
                        return;
                    }
                    if (ClickFilterHook.canClick(aspect, lastClickTime))
                    {
                        Log.d("ClickFilterHook", "\u70b9\u51fb\u95f4\u9694\u8db3\u591f\u957f,\u76f4\u63a5\u6267\u884c");
                        // Stamping the time here starts a new interval from this accepted click.
                        view.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                        proceeded = true;
                        onClickBody(listener, v, joinPoint);
                        return;
                    }
                    Log.e("ClickFilterHook", "\u62e6\u622a\u5feb\u901f\u70b9\u51fb\u4e8b\u4ef6, view id = " + view.getId());
                    break;
                }
            }
            catch (Throwable e)
            {
                e.printStackTrace();
                Log.d("ClickFilterHook", String.valueOf(e.getMessage()));
                // The body still runs after a failure inside the filter itself, so a broken check
                // does not block the button.
                if (!proceeded)
                {
                    onClickBody(listener, v, joinPoint);
                }
            }
        }

        private static final void onClickBody(ClearClickListener listener, View v, JoinPoint point)
        {
            // Clears the pad through the activity reference held by the listener.
            listener.activity.signaturePad.clear();
        }
    }

    /**
     * Next button listener. Its body saves the drawn signature to a file and starts the upload.
     */
    static class NextClickListener
        implements View.OnClickListener
    {
        private static JoinPoint.StaticPart joinPointStaticPart;
        final SignatureActivity activity;

        static
        {
            initJoinPoints();
        }
    
        NextClickListener(SignatureActivity activity)
        {
            this.activity = activity;
        }
    
        private static void initJoinPoints()
        {
            Factory factory = new Factory("SignatureActivity.java", NextClickListener.class);
            // Signature description for this listener's onClick, shared by every instance through
            // the static field.
            joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.elvonia.sq.doctor.activity.SignatureActivity$NextClickListener", "android.view.View", "v", "", "void"), 117);
        }
    
        public void onClick(View view)
        {
            Object point = Factory.makeJP(joinPointStaticPart, this, this, view);
            // Each click builds a new join point from the shared static part and goes through the
            // filter; the body is reached only from inside onClickAdvice.
            onClickAdvice(this, view, (JoinPoint)point, ClickFilterHook.aspectOf(), (ProceedingJoinPoint)point);
        }

        /**
         * 过滤快速重复点击：列出的 view 直接执行，其余 view 只有首次点击或间隔足够长时才执行
         */
        private static final void onClickAdvice(NextClickListener listener, View v, JoinPoint thisJoinPoint, ClickFilterHook aspect, ProceedingJoinPoint joinPoint)
        {
            // Same single-run guarantee as in the other listeners, which matters more here because
            // a second run would start a second upload.
            boolean proceeded = false;
            try
            {
                Object[] args = joinPoint.getArgs();
                View view = ClickFilterHook.getViewFromArgs(aspect, args);
                if (view == null)
                {
                    Log.d("ClickFilterHook", "unknown type method, so proceed it");
                    proceeded = true;
                    onClickBody(listener, v, joinPoint);
                    return;
                }
                // Because next is not among the exempt ids, a quick second tap that the filter
                // rejects does not start another save and upload.
                switch (view.getId())
                {
                case R.id.layout_ablum_gridview_item:
                case R.id.layout_energize:
                case R.id.layout_message:
                case R.id.layout_patient:
                case R.id.layout_peer:
                case R.id.main_rb_energize:
                case R.id.main_rb_message:
                case R.id.main_rb_patient:
                case R.id.main_rb_peer:
                    proceeded = true;
                    onClickBody(listener, v, joinPoint);
                    return;
                default:
                    // The tag is stored as a Long, and the cast relies on that. Any other type
                    // would throw here, and the catch would then run the body unfiltered.
                    Long lastClickTime = (Long)view.getTag(R.string.single_click_key);
                    if (lastClickTime == null)
                    {
                        Log.d("ClickFilterHook", "\u7b2c\u4e00\u6b21\u70b9\u51fb\u8be5view,\u76f4\u63a5\u6267\u884c");
                        view.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                        proceeded = true;
                        onClickBody(listener, v, joinPoint);
                        return;
                    }
                    if (ClickFilterHook.canClick(aspect, lastClickTime))
                    {
                        Log.d("ClickFilterHook", "\u70b9\u51fb\u95f4\u9694\u8db3\u591f\u957f,\u76f4\u63a5\u6267\u884c");
                        // The new timestamp is written before the body starts the upload, so taps
                        // that arrive during the upload are measured from this click.
                        view.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                        proceeded = true;
                        onClickBody(listener, v, joinPoint);
                        return;
                    }
                    Log.e("ClickFilterHook", "\u62e6\u622a\u5feb\u901f\u70b9\u51fb\u4e8b\u4ef6, view id = " + view.getId());
                    break;
                }
            }
            catch (Throwable e)
            {
                e.printStackTrace();
                Log.d("ClickFilterHook", String.valueOf(e.getMessage()));
                if (!proceeded)
                {
                    // Reached only when the failure happened before the body started, so the
                    // upload is attempted at most once per click.
                    onClickBody(listener, v, joinPoint);
                }
            }
        }

        private static final void onClickBody(NextClickListener listener, View v, JoinPoint point)
        {
            // Reads the current drawing from the pad as a Bitmap.
            Bitmap signatureBitmap = listener.activity.signaturePad.getSignatureBitmap();
            SignatureActivity activity = listener.activity;
            // Saves the bitmap into the activity's cache directory under the name "sign_path" and
            // stores the returned path in imgPath. This has to happen before upSignImg, which
            // compresses and uploads the file found at that path.
            activity.imgPath = BitmapUtils.bitmap2CacherDir(activity, signatureBitmap, "sign_path");
            listener.activity.upSignImg();
        }
    }
}
