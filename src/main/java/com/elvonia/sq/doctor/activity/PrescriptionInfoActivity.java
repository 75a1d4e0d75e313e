/*
 * Shows one prescription's details. It posts the prescription, patient and type ids from the
 * launching intent to a detail endpoint. It then fills in the patient fields, a drug list capped
 * at five rows, an optional doctor signature image and the non-empty image1 to image4 pictures.
 * onCreate looks up the views, wires the listeners and starts the request, and onSuccess parses
 * the JSON and posts each view update with runOnUiThread. The inherited isInited flag links the
 * loading, error and content states: it is set before a request and cleared once the drug list is
 * shown. Tapping the signature or the picture strip opens a picture viewer, and each tap first
 * passes a repeated-click filter.
 */
package com.elvonia.sq.doctor.activity;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.adapter.CommonListViewAdapter;
import com.elvonia.sq.doctor.bean.PrescriptionInfo;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.okhttputils.request.JSONObjectRequest;
import com.elvonia.sq.doctor.utils.ClickFilterHook;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.elvonia.sq.doctor.utils.ImageLoaderUtils;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.ixverel.bhc.base.ahwidget.MyGridView;
import com.ixverel.bhc.base.ahwidget.MyListview;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PrescriptionInfoActivity extends BaseFragmentActivity {
    /**
     * Ids read from the intent extras in onCreate. An absent extra leaves its field null, and all
     * three are sent as request parameters.
     */
    private String mId, mPatientId, mPatientType;
    private LinearLayout contentLL;
    private MyListview mListView;
    private MyGridView mGridView;
    private TextView prescriptionNum, prescriptionDate, name, sex, age, allergies, diagnose,
            illDescription, docotrSignLine;
    private LinearLayout mDSignature, picDisplay;
    private ImageView mDSignaturePic;
    private TextView lineOne, lineTwo;
    private CommonListViewAdapter mListViewAdapter;
    /**
     * Image URLs taken from the response in setPrescriptionInfo. The same list is the data of the
     * picture grid and the list handed to the picture viewer.
     */
    ArrayList<String> picList = new ArrayList<>();
    private CommonListViewAdapter mPicAdapter;
    /**
     * Rows shown by the drug list adapter. parseData refills it on the UI thread with at most five
     * entries.
     */
    private List<PrescriptionInfo> mPrescriptionRecordList = new ArrayList<>();
    /**
     * This field, like picList, has no private modifier because the click listeners in
     * DoctorSignatureClickListener and PictureClickListener read them through the activity.
     */
    String mDoctorSign;
    /**
     * Response values are kept in fields so that the UI-thread runnable in setPrescriptionInfo can
     * read them after parsing.
     */
    private String num, date, allergy, dia, description, patientName, patientAge, patientSex;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prescription_info);
        //        获取详情id
        Bundle extras = getIntent().getExtras();
        // Each extra is checked on its own, so a missing key leaves that id null instead of
        // failing.
        if (extras != null && extras.containsKey("id")) {
            mId = extras.getString("id");
        }
        if (extras != null && extras.containsKey("user_id")) {
            mPatientId = extras.getString("user_id");
        }
        if (extras != null && extras.containsKey("user_type")) {
            mPatientType = extras.getString("user_type");
        }
        // The order matters here: initListener and the request both use views that initView looks
        // up, so initView must run first.
        initView();
        initListener();
        refreshData();
    }

    public void refreshData() {
        // Setting isInited makes getPrescriptionInfo show the loading state and hide the content
        // before sending the request.
        isInited = true;
        getPrescriptionInfo();
    }

    @Override
    protected void onSuccess(String url, String tag, Object[] wrapRefs, JSONObject response) {
        super.onSuccess(url, tag, wrapRefs, response);
        try {
            // Status 1 carries data and 0 means no prescription was found. Any other value is an
            // error whose msg text is reported, or an empty string when msg is absent. parseData
            // runs before setPrescriptionInfo, so its runnable is posted first and leaves the
            // loading state before the fields are filled.
            if (response.getInt("status") == 1) {
                JSONObject prescriptionObject = response.getJSONObject("data");
                // getJSONArray throws if drug is missing or is not an array. That lands in the
                // JSONException branch, so setPrescriptionInfo is skipped.
                JSONArray mDrugArray = prescriptionObject.getJSONArray("drug");
                parseData(mDrugArray);
                setPrescriptionInfo(prescriptionObject);
            } else if (response.getInt("status") == 0) {
                // 没有数据
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        errorView.setMode(ErrorView.ErrorMode.MODE_NO_DATA_PICTURE);
                        contentLL.setVisibility(View.GONE);
                    }
                });
            } else {
                runOnUiThread(new ResponseErrorRunnable(isInited,
                        new RequestException(ErrorCode.ERROR_RESPONSE, response.optString("msg"))));
            }
        } catch (JSONException e) {
            // A malformed response is reported the same way as an error status, with a string
            // resource as its message.
            e.printStackTrace();
            runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(
                    ErrorCode.ERROR_RESPONSE, getString(R.string.jsonException))));
        }
    }

    private void initView() {
        headerView = findViewById(R.id.prescription_info_header);
        errorView = findViewById(R.id.prescription_info_error);
        contentLL = findViewById(R.id.layout_content);
        prescriptionNum = findViewById(R.id.prescription_num_input);
        prescriptionDate = findViewById(R.id.prescription_date_input);
        name = findViewById(R.id.prescription_name_input);
        sex = findViewById(R.id.prescription_sex_input);
        age = findViewById(R.id.prescription_age_input);
        allergies = findViewById(R.id.prescription_allergies_input);
        diagnose = findViewById(R.id.prescription_diagnose_input);
        illDescription = findViewById(R.id.prescription_ill_description_input);
        mDSignature = findViewById(R.id.doctor_signature_prescription_info);
        mDSignaturePic = findViewById(R.id.prescription_doctor_signature);
        docotrSignLine = findViewById(R.id.docotr_sign_line);
        picDisplay = findViewById(R.id.prescription_info_pics);
        lineOne = findViewById(R.id.upload_pic_line_one);
        lineTwo = findViewById(R.id.upload_pic_line_two);
        mListView = findViewById(R.id.drug_list_listview_prescription_info);
        mGridView = findViewById(R.id.prescription_info_noScrollgridview);
        // The grid is made non-clickable and disabled so its cells do not react to taps. Opening
        // the pictures goes through the listener on picDisplay instead.
        mGridView.setClickable(false);
        mGridView.setPressed(false);
        mGridView.setEnabled(false);
    }

    private void initListener() {
        // Retrying from the error view repeats the first-load path: the loading state, then a new
        // request.
        errorView.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {
            @Override
            public void onRetryRequest() {
                isInited = true;
                getPrescriptionInfo();
            }
        });
        //            查看签名详情
        mDSignaturePic.setOnClickListener(new DoctorSignatureClickListener(this));

        //            查看处方图片
        picDisplay.setOnClickListener(new PictureClickListener(this));
    }

    //    获取处方详情
    private void getPrescriptionInfo() {
        // The loading state is shown only while isInited is true. Otherwise the current content
        // stays visible during the request.
        if (isInited) {
            errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
            contentLL.setVisibility(View.GONE);
        }
        // The request is enqueued asynchronously with the inherited callback, and the handle is
        // kept in the inherited call field.
        call = OkHttpController.getJsonObjectRequest()
                .post()
                .url(getGeneralUrl("/userprescription/detail"))
                .addParams("user_id", String.valueOf(mPatientId))
                .addParams("user_type", mPatientType)
                .addParams("id", mId)
                .builder()
                .enqueue(simpleWrapsRequestCallback);
    }

    //    处理处方详情信息
    private void setPrescriptionInfo(JSONObject prescriptionObject) {
        // Checks the keys image1 to image4 and skips missing or empty ones. For example, with only
        // image1 and image3 set, picList gets two URLs in that order.
        for (int i = 1; i < 5; i++) {
            if (!TextUtils.isEmpty(prescriptionObject.optString("image" + i))) {
                picList.add(prescriptionObject.optString("image" + i));
            }
        }
        num = prescriptionObject.optString("number_id");
        date = prescriptionObject.optString("date");
        allergy = prescriptionObject.optString("allergy");
        dia = prescriptionObject.optString("diagnose");
        description = prescriptionObject.optString("description");
        patientName = prescriptionObject.optString("realname");
        patientAge = prescriptionObject.optString("age");
        patientSex = prescriptionObject.optString("gender");
        mDoctorSign = prescriptionObject.optString("signature_img");
        // View updates are posted to the UI thread. If the caller is already on that thread,
        // runOnUiThread runs them at once.
        PrescriptionInfoActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                prescriptionNum.setText(num);
                prescriptionDate.setText(date);
                name.setText(patientName);
                sex.setText(patientSex);
                age.setText(patientAge);
                // An empty allergy value shows a fixed placeholder text instead of a blank field.
                if(TextUtils.isEmpty(allergy)){
                    allergies.setText("无");
                }else{
                    allergies.setText(allergy);
                }
                diagnose.setText(dia);
                illDescription.setText(description);
                // Without a signature URL, the signature block and its divider line are hidden.
                if (TextUtils.isEmpty(mDoctorSign)) {
                    mDSignature.setVisibility(View.GONE);
                    docotrSignLine.setVisibility(View.GONE);
                } else {
                    ImageLoader.getInstance().displayImage(mDoctorSign, mDSignaturePic, ImageLoaderUtils.getInstance().getGalleryAvatarDisplatOption());
                }
                // With no pictures, the picture strip and both divider lines are hidden. Otherwise
                // the grid adapter is built or refreshed.
                if (picList.size() > 0) {
                    setPicAdapter();
                } else {
                    picDisplay.setVisibility(View.GONE);
                    lineOne.setVisibility(View.GONE);
                    lineTwo.setVisibility(View.GONE);
                }
            }
        });

    }

    //    解析处方详情中的药品列表
    private void parseData(JSONArray mDrugArray) throws JSONException {
        // Rows are parsed into a local list and copied into the adapter's list only on the UI
        // thread, so the adapter's data changes only there.
        final ArrayList<PrescriptionInfo> cacheList = new ArrayList<>();
        // getJSONObject throws if an entry is not an object, which aborts the whole parse. Missing
        // fields inside an entry become empty strings through optString.
        for (int i = 0; i < mDrugArray.length(); i++) {
            JSONObject drugObject = mDrugArray.getJSONObject(i);
            PrescriptionInfo info = new PrescriptionInfo();
            info.setMedicineId(drugObject.optString("prescription_id"));
            info.setMedicineName(drugObject.optString("name"));
            info.setMedicineStandard(drugObject.optString("specifications"));
            info.setMedicineUsage(drugObject.optString("usage"));
            info.setMedicineAmount(drugObject.optString("dose"));
            cacheList.add(info);
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The first successful load switches from loading to normal mode. Clearing
                // isInited afterwards means later refreshes keep the content visible.
                if (isInited) {
                    errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                    contentLL.setVisibility(View.VISIBLE);
                }
                isInited = false;
                mPrescriptionRecordList.clear();
                // At most five drugs are shown. With 8 parsed drugs, entries 0 to 4 are kept; with
                // 3, all three are kept.
                if (cacheList.size() <= 5) {
                    mPrescriptionRecordList.addAll(cacheList);
                } else {
                    for (int i = 0; i < 5; i++) {
                        mPrescriptionRecordList.add(cacheList.get(i));
                    }
                }
                setAdapter();
            }
        });
    }

    //    设置处方图片适配器
    private void setPicAdapter() {
        // The first call builds the adapter over picList and attaches it to the grid. Later calls
        // only notify it so the grid redraws.
        if (mPicAdapter != null) {
            mPicAdapter.notifyDataSetChanged();
        } else {
            mPicAdapter = new CommonListViewAdapter<String, ViewHolder>(this, R.layout.item_prescription_info_image, picList) {
                @Override
                public ViewHolder initView(View view) {
                    ViewHolder sHolder = new ViewHolder();
                    sHolder.pic = view.findViewById(R.id.item_info_image);
                    return sHolder;
                }

                @Override
                public void initData(int i, ViewHolder sHolder, String picString) {
                    // Each cell loads its URL through ImageLoader with the shared gallery display
                    // options.
                    ImageLoader.getInstance().displayImage(picString, sHolder.pic, ImageLoaderUtils.getInstance().getGalleryAvatarDisplatOption());
                }
            };
            mGridView.setAdapter(mPicAdapter);
        }
    }

    //    设置药品列表适配器
    private void setAdapter() {
        // Uses the same build-once-then-notify pattern as setPicAdapter, here over
        // mPrescriptionRecordList for the drug ListView.
        if (mListViewAdapter != null) {
            mListViewAdapter.notifyDataSetChanged();
        } else {
            mListViewAdapter = new CommonListViewAdapter<PrescriptionInfo, ViewHolder>(this, R.layout.item_prescription_info, mPrescriptionRecordList) {

                @Override
                public ViewHolder initView(View view) {
                    ViewHolder sHolder = new ViewHolder();
                    sHolder.name = view.findViewById(R.id.prescription_info_name);
                    sHolder.standard = view.findViewById(R.id.prescription_info_standard);
                    sHolder.usage = view.findViewById(R.id.prescription_info_usage);
                    sHolder.amount = view.findViewById(R.id.prescription_info_amount);
                    return sHolder;
                }

                @Override
                public void initData(int i, ViewHolder sHolder, PrescriptionInfo info) {
                    sHolder.name.setText(info.getMedicineName());
                    sHolder.standard.setText(info.getMedicineStandard());
                    sHolder.usage.setText(info.getMedicineUsage());
                    sHolder.amount.setText(info.getMedicineAmount());
                }
            };
            mListView.setAdapter(mListViewAdapter);
        }
    }

    /**
     * One holder type serves both adapters: drug rows fill the four text views, and picture cells
     * fill only pic.
     */
    private class ViewHolder {
        private TextView name, standard, usage, amount;
        private ImageView pic;
    }

    /**
     * A static nested listener that holds the activity explicitly. onClick sends each tap through
     * the click filter, which decides whether onClickBody opens the signature.
     */
    static class DoctorSignatureClickListener implements View.OnClickListener {
        /**
         * Describes this class's onClick execution. It is built once in the static initializer.
         */
        private static JoinPoint.StaticPart clickJoinPoint;
        final PrescriptionInfoActivity activity;

        DoctorSignatureClickListener(PrescriptionInfoActivity activity) {
            this.activity = activity;
        }

        // 打开医生签名大图
        private static final void onClickBody(DoctorSignatureClickListener listener, View view, JoinPoint joinPoint) {
            // A tap before the data arrives, or when no signature URL was returned, does nothing.
            if(TextUtils.isEmpty(listener.activity.mDoctorSign)) {
                return;
            }

            Bundle extras = new Bundle();
            extras.putSerializable("picture_viewer_type", PictureViewerActivity.ViewerType.Picture_Browse);
            // The viewer takes a list, so the single signature URL is wrapped in a one-element
            // list.
            ArrayList<String> picList = new ArrayList<>(1);
            picList.add(listener.activity.mDoctorSign);
            extras.putStringArrayList("picture_viewer_pics", picList);
            listener.activity.goActivity(extras, PictureViewerActivity.class);
        }

        // 过滤快速重复点击，白名单中的 view 直接执行
        private static final void onClickAdvice(DoctorSignatureClickListener listener, View v, JoinPoint thisJoinPoint,
                ClickFilterHook aspect, ProceedingJoinPoint joinPoint) {
            // Records whether onClickBody has been started. The catch block uses it to fall back
            // to the click body without running it a second time.
            boolean proceeded = false;
            try {
                Object[] args = joinPoint.getArgs();
                // Without a View among the arguments the filter cannot track timing, so the click
                // goes straight through.
                View view = ClickFilterHook.getViewFromArgs(aspect,
                        args);
                if (view == null) {
                    Log.d("ClickFilterHook", "unknown type method, so proceed it");
                    proceeded = true;
                    onClickBody(listener, v, joinPoint);
                    return;
                }
                int viewId = view.getId();
                // The listed view ids skip the timing check and always run.
                switch (viewId) {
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
                        {
                            // The time of the last accepted click is stored on the view itself
                            // under single_click_key, as SystemClock.elapsedRealtime milliseconds.
                            Long lastClickTime = (Long) view.getTag(R.string.single_click_key);
                            // This is the first click on this view: store the current time and run
                            // the body.
                            if (lastClickTime == null) {
                                Log.d("ClickFilterHook",
                                        "\u7b2c\u4e00\u6b21\u70b9\u51fb\u8be5view,\u76f4\u63a5\u6267\u884c");
                                view.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                                proceeded = true;
                                onClickBody(listener, v, joinPoint);
                                return;
                            }
                            // ClickFilterHook.canClick decides whether enough time has passed
                            // since the stored time. An accepted click moves the stored time
                            // forward to now.
                            if (ClickFilterHook.canClick(aspect,
                                    lastClickTime)) {
                                Log.d("ClickFilterHook",
                                        "\u70b9\u51fb\u95f4\u9694\u8db3\u591f\u957f,\u76f4\u63a5\u6267\u884c");
                                view.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                                proceeded = true;
                                onClickBody(listener, v, joinPoint);
                                return;
                            }
                            // A rejected click is dropped and the stored time stays as it is, so
                            // the interval is still measured from the last accepted click. For
                            // example, an accepted tap at 1000 stores 1000, and a rejected tap at
                            // 1100 leaves 1000.
                            Log.e("ClickFilterHook",
                                    "\u62e6\u622a\u5feb\u901f\u70b9\u51fb\u4e8b\u4ef6, view id = " + view.getId());
                            break;
                        }
                }
            } catch (Throwable e) {
                // If the filter fails, the click still runs once. If onClickBody itself threw,
                // proceeded is already true, so the error is only logged and not rethrown.
                e.printStackTrace();
                Log.d("ClickFilterHook", String.valueOf(e.getMessage()));
                if (!proceeded) {
                    onClickBody(listener, v, joinPoint);
                }
            }
        }

        public void onClick(View v) {
            // Wraps this listener and the clicked view into a join point. It passes that, together
            // with the ClickFilterHook instance, to onClickAdvice.
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
            onClickAdvice(this, v, joinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint)joinPoint);
        }

        /**
         * Builds the static part that describes the public void onClick(View) execution of this
         * class.
         */
        private static void initJoinPoints() {
            Factory factory = new Factory("PrescriptionInfoActivity.java", DoctorSignatureClickListener.class);
            clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.elvonia.sq.doctor.activity.PrescriptionInfoActivity$DoctorSignatureClickListener", "android.view.View", "v", "", "void"), 144);
        }

        static {
            // Runs when the class is loaded, before any instance exists, so clickJoinPoint is
            // already set by the time onClick runs.
            initJoinPoints();
        }
    }

    /**
     * Has the same structure as DoctorSignatureClickListener, except that its body opens the
     * prescription pictures.
     */
    static class PictureClickListener implements View.OnClickListener {
        private static JoinPoint.StaticPart clickJoinPoint;
        final PrescriptionInfoActivity activity;

        PictureClickListener(PrescriptionInfoActivity activity) {
            this.activity = activity;
        }

        // 浏览处方图片
        private static final void onClickBody(PictureClickListener listener, View view, JoinPoint joinPoint) {
            // Unlike the signature body, there is no empty check here; the activity's picList is
            // passed to the viewer as it is.
            Bundle extras = new Bundle();
            extras.putSerializable("picture_viewer_type", PictureViewerActivity.ViewerType.Picture_Browse);
            extras.putStringArrayList("picture_viewer_pics",  listener.activity.picList);
            listener.activity.goActivity(extras, PictureViewerActivity.class);
        }

        // 过滤快速重复点击，白名单中的 view 直接执行
        private static final void onClickAdvice(PictureClickListener listener, View v, JoinPoint thisJoinPoint,
                ClickFilterHook aspect, ProceedingJoinPoint joinPoint) {
            // The filter logic matches DoctorSignatureClickListener.onClickAdvice; only the body
            // it calls is different.
            boolean proceeded = false;
            try {
                Object[] args = joinPoint.getArgs();
                View view = ClickFilterHook.getViewFromArgs(aspect,
                        args);
                if (view == null) {
                    Log.d("ClickFilterHook", "unknown type method, so proceed it");
                    proceeded = true;
                    onClickBody(listener, v, joinPoint);
                    return;
                }
                int viewId = view.getId();
                switch (viewId) {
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
                        {
                            Long lastClickTime = (Long) view.getTag(R.string.single_click_key);
                            if (lastClickTime == null) {
                                Log.d("ClickFilterHook",
                                        "\u7b2c\u4e00\u6b21\u70b9\u51fb\u8be5view,\u76f4\u63a5\u6267\u884c");
                                view.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                                proceeded = true;
                                onClickBody(listener, v, joinPoint);
                                return;
                            }
                            if (ClickFilterHook.canClick(aspect,
                                    lastClickTime)) {
                                Log.d("ClickFilterHook",
                                        "\u70b9\u51fb\u95f4\u9694\u8db3\u591f\u957f,\u76f4\u63a5\u6267\u884c");
                                view.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                                proceeded = true;
                                onClickBody(listener, v, joinPoint);
                                return;
                            }
                            Log.e("ClickFilterHook",
                                    "\u62e6\u622a\u5feb\u901f\u70b9\u51fb\u4e8b\u4ef6, view id = " + view.getId());
                            break;
                        }
                }
            } catch (Throwable e) {
                e.printStackTrace();
                Log.d("ClickFilterHook", String.valueOf(e.getMessage()));
                if (!proceeded) {
                    onClickBody(listener, v, joinPoint);
                }
            }
        }

        public void onClick(View v) {
            // Routes the tap through onClickAdvice with this class's own static join point part.
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
            onClickAdvice(this, v, joinPoint,  ClickFilterHook.aspectOf(), (ProceedingJoinPoint)joinPoint);
        }

        private static void initJoinPoints() {
            Factory factory = new Factory("PrescriptionInfoActivity.java", PictureClickListener.class);
            // Same as the signature listener's setup, but the signature names PictureClickListener
            // as the declaring type.
            clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.elvonia.sq.doctor.activity.PrescriptionInfoActivity$PictureClickListener", "android.view.View", "v", "", "void"), 158);
        }

        static {
            // Initialised at class load, so clickJoinPoint is set before any instance can receive
            // a click.
            initJoinPoints();
        }
    }
}
