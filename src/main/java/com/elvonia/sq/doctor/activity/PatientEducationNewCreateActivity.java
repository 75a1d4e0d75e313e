/*
 * Runs the screen that composes a patient education item: a title entered on a separate input
 * screen, body text typed or dictated, up to three tags chosen from a server list, an optional
 * source and images picked from the gallery. On create it requests the tag list and renders it
 * into a FlowLayout, where taps toggle selection. Pressing finish validates the fields, then
 * uploads the selected images one at a time, collecting server paths, and finally posts the item
 * with those paths; with no images it posts at once. mSelectedList holds the paths to upload and
 * the grid's imgPaths the shown paths, and the adapter and listener classes keep the two in step.
 */
package com.elvonia.sq.doctor.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bean.SysTags;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.elvonia.sq.doctor.okhttputils.callback.RequestCallback;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.okhttputils.request.BaseRequest;
import com.elvonia.sq.doctor.okhttputils.request.JSONObjectRequest;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.elvonia.sq.doctor.utils.Bimp;
import com.elvonia.sq.doctor.utils.ClickFilterHook;
import com.elvonia.sq.doctor.utils.ImageLoaderUtils;
import com.elvonia.sq.doctor.utils.SysUtils;
import com.elvonia.sq.doctor.utils.ToastUtils;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.elvonia.sq.doctor.widget.FlowLayout;
import com.ixverel.bhc.base.ahwidget.MyGridView;
import com.ixverel.bhc.base.widget.dialog.VoiceInputDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import okhttp3.Call;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 宣教创建
 */
public class PatientEducationNewCreateActivity extends BaseFragmentActivity implements View.OnClickListener, ErrorView.ErrorViewEventListener {
    /**
     * Prepared once in initJoinPoints and reused by onClick to describe this method to
     * ClickFilterHook.
     */
    private static JoinPoint.StaticPart onClickStaticPart;

    /**
     * Request code for the gallery pick; 0x1112 is 4370, the value the add-image listener passes
     * when it opens the gallery.
     */
    private final int PIC_AVATAR = 0x1112;
    // 标题
    private TextView titleTv;

    private EditText contentEt;

    private LinearLayout titleLL;

    private LinearLayout selePatientLL;

    private MyGridView gridView;

    private ImageView addVoice;

    /**
     * Package-visible so the delete listener can reach it through getActivity().adapter.
     */
    GridViewAdapter adapter;

    private FlowLayout flowLayout;

    // 参考文献
    private EditText mEtAuthor;

    // 每页显示标签条数
    private final int pageSize = 10;

    // 手动上传上来的图片地址
    private ArrayList<String> picUrL = new ArrayList<>();

    /**
     * Filled with the server's imgurl in step with picUrL; only picUrL is sent in the final
     * request.
     */
    private ArrayList<String> picUrLALL = new ArrayList<>();

    // 标签
    private ArrayList<String> selectTagList = new ArrayList<String>();

    // 标签bean类
    private SysTags sysTags;

    private LinearLayout ll_new_create_container;

    // 显示的标签集合
    private ArrayList<SysTags> tagsList = new ArrayList<SysTags>();

    // 标签集合
    private ArrayList<SysTags> cacheTagsList = new ArrayList<SysTags>();

    private Bundle bundle;

    // 标签Id
    private String tags = "";

    // 上传用的标题
    String title;

    // 上传用的内容
    private String content;

    /**
     * Read from the banner_result extra; when true, a successful save goes back to MainActivity
     * instead of finishing this screen with RESULT_OK.
     */
    private boolean shareResult;

    // 当前加载的第几页
    private int page = 1;

    // 上传图片下标标识
    private int index;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("PatientEducationNewCreateActivity.java",
                PatientEducationNewCreateActivity.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.elvonia.sq.doctor.activity.PatientEducationNewCreateActivity",
                        "android.view.View", "v", "", "void"), 349);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_education_new_create);
        // mSelectedList is inherited; it starts empty so the finish handler and removeItem can
        // read it before any gallery pick.
        mSelectedList = new ArrayList<>();
        bundle = getIntent().getExtras();
        // Without the extra, shareResult stays false.
        if (bundle != null && bundle.containsKey("banner_result")) {
            shareResult = bundle.getBoolean("banner_result");
        }
        // Views must be bound before getSysTag touches errorView and the container, and before
        // setListener attaches to headerView, titleLL and addVoice.
        initView();
        getSysTag();
        setListener();
    }

    private void initView() {
        headerView = (ActivityHeaderView) findViewById(R.id.activityHeaderView);
        headerView.setVisibility(ActivityHeaderView.Component.RIGHT, View.VISIBLE);
        ll_new_create_container = (LinearLayout) findViewById(R.id.ll_new_create_container);
        headerView.setTitle(getString(R.string.patient_education_new_create_title));
        // 完成
        headerView.setText(ActivityHeaderView.Component.RIGHT, R.string.finish);
        titleLL = (LinearLayout) findViewById(R.id.ll_title_content);
        titleTv = (TextView) findViewById(R.id.tv_title_content);
        contentEt = (EditText) findViewById(R.id.et_content);
        gridView = (MyGridView) findViewById(R.id.patient_edu_noScrollgridview);
        addVoice = (ImageView) findViewById(R.id.add_voice);
        flowLayout = (FlowLayout) findViewById(R.id.patient_edu_flowly);
        mEtAuthor = (EditText) findViewById(R.id.neweducation_et_author);
        errorView = (ErrorView) findViewById(R.id.patient_education_new_create_errorview);
        errorView.addErrorViewEventListener(this);
        // The grid starts with no images, so getCount returns 0 + 1 and only the add cell shows.
        adapter = new GridViewAdapter(this);
        gridView.setAdapter(adapter);

    }

    private void setListener() {
        headerView.setOnHeaderListener(new ActivityHeaderView.HeaderEventListener() {
            @Override
            public void onEvent(ActivityHeaderView.Component c, String... args) {
                switch (c) {
                    case RIGHT:
                        // titleTv mirrors the title set by onActivityResult, so the field is
                        // refreshed from it on every finish press.
                        title = titleTv.getText().toString().trim();
                        content = contentEt.getText().toString().trim();

                        // Tags are rebuilt from scratch each time and joined with a trailing
                        // comma: selected tids a and b give "a,b,".
                        tags = "";
                        for (int i = 0; i < selectTagList.size(); i++) {
                            tags += selectTagList.get(i) + ",";
                        }
                        // Checks run in order title, content, tags; only the first failing one is
                        // reported and nothing is sent.
                        if (TextUtils.isEmpty(title)) {
                            ToastUtils.popUpToast(getString(R.string.patient_education_title_hint));
                        } else if (TextUtils.isEmpty(content)) {
                            ToastUtils.popUpToast(getString(R.string.patient_education_content_hint));
                        } else if (selectTagList != null && selectTagList.size() < 1) {
                            // 请至少选择一个标签类型。
                            postToast(getString(R.string.patient_education_label_type_least));
                        } else {
                            // With images, the item is posted only after every upload succeeds;
                            // without them it is posted directly.
                            if (mSelectedList != null && mSelectedList.size() > 0) {
                                // Results of an earlier, interrupted attempt are cleared so the
                                // final image list matches this attempt.
                                picUrL.clear();
                                picUrLALL.clear();
                                // The dialog opened here stays up through every upload and the
                                // final submit; submit(true) does not open a second one.
                                showLoadingDialog(R.string.uploading_tip);
                                // uploadImg reads mSelectedList at this index, and parseImageData
                                // advances it after each success.
                                index = 0;
                                uploadImg();
                            } else {
                                submit(false);
                            }
                        }

                        break;
                    default:
                        break;
                }
            }
        });
        // The title is edited on a separate screen, and its result arrives in case 100 of
        // onActivityResult.
        titleLL.setOnClickListener(new PatientEducationTitleClickListener(this));

        // 语音输入
        addVoice.setOnClickListener(new PatientEducationVoiceClickListener(this));
    }

    /**
     * 获取宣教的标签
     */
    private void getSysTag() {
        // When isInited is set, as onRetryRequest does, the form and the finish button are hidden
        // behind the loading view until tags arrive.
        if (isInited) {
            errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
            ll_new_create_container.setVisibility(View.GONE);
            headerView.setVisibility(ActivityHeaderView.Component.RIGHT, View.GONE);
        }
        // Only one page of up to pageSize (10) tags is requested; page stays 1 in this class.
        JSONObjectRequest request = OkHttpController.getJsonObjectRequest()
                .post()
                .url(getGeneralUrl("/tag/getSysTag"))
                .flag("getSysTag")
                .addParams("page", String.valueOf(page))
                .addParams("pagesize", String.valueOf(pageSize))
                .builder();
        // The response comes back through onSuccess or onError with flag getSysTag.
        call = request.enqueue(simpleWrapsRequestCallback);
        addCall(call);

    }


    @Override
    protected void onSuccess(String url, String flag, Object[] wraps, JSONObject jsonObject) {
        super.onSuccess(url, flag, wraps, jsonObject);
        // The tag list and the final post both use simpleWrapsRequestCallback and are told apart
        // by flag; image uploads use their own callback in uploadImg.
        if (flag != null) {
            try {
                switch (flag) {
                    case "getSysTag":
                        // status 1 means success; any other status on the tag list shows the
                        // no-data view.
                        if (jsonObject.getInt("status") == 1) {
                            parseTagData(jsonObject.getJSONArray("data"));
                        } else {
                            setErrorMode(ErrorView.ErrorMode.MODE_NO_DATA_PICTURE, null);
                        }
                        break;
                    case "newaddeducation":
                        // The uploading dialog is closed before the status is checked, so it
                        // closes on both outcomes.
                        postDismissDialog(-3);
                        if (jsonObject.getInt("status") == 1) {
                            // The success handling touches views and the activity stack, so it is
                            // posted to the UI thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.popUpToast("上传成功");
                                    // With shareResult, the app moves to MainActivity and clears
                                    // the stack only when the top activity exists and is not
                                    // MainActivity; otherwise only the toast shows.
                                    if (shareResult) {
                                        Activity topActivity = app.getTopActivity();
                                        if (topActivity != null && !(topActivity instanceof MainActivity)) {
                                            goActivity(MainActivity.class);
                                            app.clearActivityStack();
                                        }
                                    } else {
                                        // 关闭了键盘
                                        setResult(RESULT_OK);
                                        closeSoftKeyboard(contentEt);
                                        finish();
                                    }
                                }
                            });
                        } else {
                            // After a rejected save the upload list is rebuilt from the images
                            // still shown in the grid, so pressing finish again submits them.
                            mSelectedList.clear();
                            mSelectedList.addAll(adapter.imgPaths);
                            String msg = jsonObject.optString("msg");
                            postToast(msg);
                        }

                        break;
                    default:
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // A malformed response for either flag is reported through ResponseErrorRunnable
                // as an encode error.
                runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_ENCODE, getString(R.string.jsonException))));
            }
        }
    }

    @Override
    protected void onError(String url, String flag, Object[] wraps, RequestException e) {
        super.onError(url, flag, wraps, e);
        // An unknown flag does nothing; a failed tag request only shows a toast.
        if (flag != null) {
            switch (flag) {
                case "getSysTag":
                    postToast(e.getMessage());
                    break;
                case "newaddeducation":
                    postDismissDialog(-3);
                    postToast(e.getMessage());
                    break;
            }
        }
    }

    /**
     * Missing fields become empty strings through optString; each tag is appended to cacheTagsList
     * in array order.
     */
    private void parseTagData(JSONArray jsonDataArray) throws JSONException {
        for (int i = 0; i < jsonDataArray.length(); i++) {

            sysTags = new SysTags();
            JSONObject tagJson = jsonDataArray.getJSONObject(i);
            sysTags.setTid(tagJson.optString("tid"));
            sysTags.setName(tagJson.optString("name"));
            sysTags.setCreatorid(tagJson.optString("creatorid"));
            sysTags.setCtime(tagJson.optString("ctime"));
            sysTags.setType(tagJson.optString("type"));
            cacheTagsList.add(sysTags);

            // One UI runnable is posted per tag, and each rebuilds the whole layout from
            // cacheTagsList as it stands when it runs, so the last one shows every tag. An empty
            // array posts none.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isInited) {
                        errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                        ll_new_create_container.setVisibility(View.VISIBLE);
                        headerView.setVisibility(ActivityHeaderView.Component.RIGHT, View.VISIBLE);
                    }
                    setTagAdapter();
                }
            });

        }
    }

    /**
     * Rebuilds every tag view from scratch. tagsList is refilled with the same SysTags objects
     * from cacheTagsList, and selection lives in each object's isClick flag, so choices survive
     * the rebuild.
     */
    private void setTagAdapter() {
        flowLayout.removeAllViews();
        tagsList.clear();
        tagsList.addAll(cacheTagsList);
        // Sizes are given in dp and converted to pixels: 10 dp side padding, 4 dp margins, 2 dp
        // top and bottom padding.
        int textPadding = (int) SysUtils.convertDpToPixel(10);
        int margins = (int) SysUtils.convertDpToPixel(4);
        int verticalPadding = (int) SysUtils.convertDpToPixel(2);
        // The loop runs one past the last tag; that extra pass adds a view with no text and no id,
        // which matches no index in onClickBody.
        for (int j = 0; j <= tagsList.size(); j++) {
            TextView tvMarker = new TextView(this);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            lp.setMargins(margins, margins, margins, margins);
            if (j == tagsList.size()) {
            } else {
                if (!tagsList.get(j).isClick()) {
                    tvMarker.setBackgroundResource(R.drawable.bg_common_label_bg_defalut);
                    tvMarker.setTextColor(getResources().getColor(R.color.navigation_text_selected_color));
                } else {
                    tvMarker.setBackgroundResource(R.drawable.bg_common_label_bg_bule);
                    tvMarker.setTextColor(Color.WHITE);
                }
                tvMarker.setText(tagsList.get(j).getName());
                // The view id is the tag's index in tagsList, which onClickBody compares against
                // to find the tag again; tag 0 gets id 0.
                tvMarker.setId(j);
            }
            tvMarker.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tvMarker.setPadding(textPadding, verticalPadding, textPadding, verticalPadding);
            tvMarker.setGravity(Gravity.CENTER);
            tvMarker.setLayoutParams(lp);
            tvMarker.setVisibility(View.VISIBLE);
            // The activity itself is the listener, so tag taps pass through onClick and its click
            // filter.
            tvMarker.setOnClickListener(this);
            flowLayout.addView(tvMarker);
        }
    }


    @Override
    public void onClick(View v) {
        // The JoinPoint carries v as its only argument for ClickFilterHook to read back.
        JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
        onClickAdvice(v, point, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) point);
    }

    // 拦截快速重复点击，部分控件直接放行
    private void onClickAdvice(View v, JoinPoint thisJoinPoint, ClickFilterHook aspect,
            ProceedingJoinPoint joinPoint) {
        // Set before onClickBody runs, so the catch block does not run it twice.
        boolean proceeded = false;
        try {
            Object[] args = joinPoint.getArgs();
            View view = ClickFilterHook.getViewFromArgs(aspect,
                    args);
            if (view == null) {
                Log.d("ClickFilterHook", "unknown type method, so proceed it");
                proceeded = true;
                onClickBody(v, joinPoint);
                return;
            }
            int viewId = view.getId();
            // The listed ids skip throttling; tag views, whose ids are small indexes, fall to the
            // default branch.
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
                    onClickBody(v, joinPoint);
                    return;
                default:
                    {
                        // Holds the SystemClock.elapsedRealtime of the last accepted tap on this
                        // view; null on the first tap.
                        Long lastClickTime = (Long) view.getTag(R.string.single_click_key);
                        if (lastClickTime == null) {
                            Log.d("ClickFilterHook",
                                    "\u7b2c\u4e00\u6b21\u70b9\u51fb\u8be5view,\u76f4\u63a5\u6267\u884c");
                            view.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                            proceeded = true;
                            onClickBody(v, joinPoint);
                            return;
                        }
                        if (ClickFilterHook.canClick(aspect,
                                lastClickTime)) {
                            Log.d("ClickFilterHook",
                                    "\u70b9\u51fb\u95f4\u9694\u8db3\u591f\u957f,\u76f4\u63a5\u6267\u884c");
                            // The time is refreshed only when a tap is accepted.
                            view.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                            proceeded = true;
                            onClickBody(v, joinPoint);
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
            // A failure in the filter before the body ran still lets the tap through; a failure in
            // the body is only logged.
            if (!proceeded) {
                onClickBody(v, joinPoint);
            }
        }
    }

    /**
     * Finds the tag whose index equals the tapped view's id and toggles it, then rebuilds the
     * layout so the colors match the new state.
     */
    private void onClickBody(View v, JoinPoint point) {
        for (int i = 0; i < tagsList.size(); i++) {
            if (v.getId() == i) {
                if (!tagsList.get(i).isClick()) {
                    // The two conditions together allow adding only while 0, 1 or 2 tags are
                    // selected; a fourth try shows the limit toast and changes nothing.
                    if (selectTagList.size() <= 3 && selectTagList.size() != 3) {
                        selectTagList.add(tagsList.get(i).getTid());
                        tagsList.get(i).setIsClick(true);
                    } else {
                        //最多只能添加三个标签
                        postToast(getString(R.string.patient_education_label_type_most));
                    }
                } else {
                    // remove(Object) drops the first equal tid from the selection.
                    selectTagList.remove(tagsList.get(i).getTid());
                    tagsList.get(i).setIsClick(false);
                }
                setTagAdapter();
            }
        }
    }

    /**
     * 提交创建
     */
    private void submit(boolean isPic) {
        // When isPic is true the finish handler already opened the dialog before the uploads
        // began.
        if (!isPic) {
            showLoadingDialog(R.string.uploading_tip);
        }
        BaseRequest request = OkHttpController.getJsonObjectRequest()
                .post()
                .url(getGeneralUrl("/education/newaddeducation"))
                .flag("newaddeducation");
        // title, content and tags are the values captured when finish was pressed.
        request.addParams("title", title);
        request.addParams("content", content);
        request.addParams("tags", tags);
        // source is sent only when the author field has text after trimming.
        if (!TextUtils.isEmpty(mEtAuthor.getText().toString().trim())) {
            request.addParams("source", mEtAuthor.getText().toString().trim());
        }
        if (isPic) {
            // Server paths are numbered from 1 in upload order: picUrL [p, q] is sent as image1=p
            // and image2=q.
            for (int i = 0; i < picUrL.size(); i++) {
                request.addParams("image" + (i + 1), picUrL.get(i));
            }
        }

        call = request.builder().enqueue(simpleWrapsRequestCallback);
        addCall(call);
    }

    private void uploadImg() {
        if (mSelectedList == null && mSelectedList.size() <= 0) {
            return;
        }
        //准备上传图片数据
        String selected = SysUtils.compressUploadImage(mSelectedList.get(index), false);

        // An empty result from compressUploadImage ends the whole chain: the dialog closes and
        // nothing is submitted.
        if (TextUtils.isEmpty(selected)) {
            postDismissDialog(-3);
            postToast(R.string.get_photo_fail);
            return;
        }

        // This request has its own callback, so its result never reaches the activity's onSuccess
        // or onError.
        call = OkHttpController.getUploadFileRequest()
                .uploadFile(selected)
                .post()
                .url(getGeneralUrl("/upload/educationimg/"))
                .builder()
                .enqueue(new RequestCallback<JSONObject>() {
                    @Override
                    public void onBefore(String url, Call call) {
                    }

                    @Override
                    public void onSuccess(String url, String flag, JSONObject jsonObject) {
                        try {
                            // status 1 continues the chain; a server rejection, JSON error or
                            // network error closes the dialog and stops it, and picUrL is cleared
                            // again on the next finish press.
                            if (jsonObject.getInt("status") == 1) {
                                parseImageData(jsonObject.getJSONObject("data"));
                            } else {
                                // When the server rejects an upload, the pick list is rebuilt from
                                // the images still shown in the grid, so finish sends them again.
                                mSelectedList.clear();
                                mSelectedList.addAll(adapter.imgPaths);
                                postDismissDialog(-3);
                                postToast(jsonObject.optString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            postDismissDialog(-3);
                            postToast(e.getMessage());

                        }
                    }

                    @Override
                    public void onError(String url, String flag, RequestException e) {
                        postDismissDialog(-3);
                        postToast(e.getMessage());
                    }

                    @Override
                    public void onNetworkError(String url, String flag) {
                        postDismissDialog(-3);
                        postToast(R.string.offline_warn);
                    }

                    @Override
                    public void onProgress(double progress, long dealNum, long totalNum, boolean done) {
                    }

                    @Override
                    public void onVerifyFail(String url, RequestException e) {
                    }

                    @Override
                    public void onCheckNewVersion(String flag, JSONObject jsonObject) {

                    }
                });
    }

    /**
     * Missing fields become "". The paths are added in the same order as mSelectedList.
     */
    private void parseImageData(JSONObject jsonData) throws JSONException {
        String imgUrl = jsonData.optString("imgurl");
        String imgpath = jsonData.optString("imgpath");
        // picUrL receives the server path sent in submit, and picUrLALL the URL.
        picUrL.add(imgpath);
        picUrLALL.add(imgUrl);

        // Example with three images: after the first success index is 1 and the second upload
        // starts; after the third index is 3, equal to the size, so submit(true) runs.
        index++;
        if (index < mSelectedList.size()) {
            uploadImg();
        } else {
            submit(true);
        }
    }

    /**
     * Backs the image grid: imgPaths holds the shown paths, and one add cell follows them until
     * four images are shown.
     */
    public class GridViewAdapter extends BaseAdapter {


        private LayoutInflater inflater;
        private int selectedPosition = -1;
        /**
         * The grid's own copy of the paths. It is kept in line with mSelectedList by removeItem and
         * updateData.
         */
        ArrayList<String> imgPaths = new ArrayList<>();
        private boolean shape;


        public GridViewAdapter(Context c) {
            inflater = LayoutInflater.from(c);
        }

        /**
         * Gives the listener classes access to the outer activity.
         */
        PatientEducationNewCreateActivity getActivity() {
            return PatientEducationNewCreateActivity.this;
        }

        /**
         * A null list is ignored and the grid keeps its current paths; otherwise the paths are
         * copied in, so later changes to the given list do not alter imgPaths.
         */
        public void updateData(ArrayList<String> list) {
            if (list != null) {
                imgPaths.clear();
                imgPaths.addAll(list);
                notifyDataSetChanged();
            }

        }

        /**
         * 删除选中图片
         */
        public void removeItem(int index) {
            // The path is also removed from mSelectedList, so a deleted image is not uploaded.
            if (mSelectedList != null && mSelectedList.contains(imgPaths.get(index))) {
                mSelectedList.remove(imgPaths.get(index));
            }
            // Only image cells show a delete button, so index is below imgPaths.size(); when a
            // path appears twice, mSelectedList loses only its first copy.
            imgPaths.remove(index);
            notifyDataSetChanged();
        }

        public void replaceItem(int index, String pathStr) {
            // Only the shown path changes; mSelectedList is not touched.
            imgPaths.set(index, pathStr);
            notifyDataSetChanged();
        }

        public boolean isShape() {
            return shape;
        }

        public void setShape(boolean shape) {
            this.shape = shape;
        }


        public int getCount() {
            // With 4 images there is no add cell; otherwise one extra cell follows, so 2 images
            // give 3 cells and position 2 is the add cell.
            if (imgPaths.size() == 4) {
                return imgPaths.size();
            } else {
                //多出来的是添加按钮
                return imgPaths.size() + 1;
            }
        }

        public Object getItem(int position) {

            return null;
        }

        public long getItemId(int position) {

            return 0;
        }

        public void setSelectedPosition(int position) {
            selectedPosition = position;
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            // A new cell is inflated for every position, so its listeners always carry the current
            // position.
            convertView = inflater.inflate(R.layout.item_education_create_img, parent, false);
            ViewHolder holder = new ViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.item_grida_image);
            holder.deleImg = (RelativeLayout) convertView.findViewById(R.id.dele_item_img);
            convertView.setTag(holder);
            // The position just past the images is the add cell, with its delete button hidden.
            if (position == imgPaths.size()) {
                holder.deleImg.setVisibility(View.GONE);
                holder.image.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.add_the_pic));
            } else {
                holder.deleImg.setVisibility(View.VISIBLE);
                // The image is requested from ImageLoader and then set from a bitmap decoded
                // through Bimp; if decoding throws, the error is printed and the cell keeps what
                // the loader shows.
                ImageLoader.getInstance().displayImage("file:///" + imgPaths.get(position),
                        holder.image, ImageLoaderUtils.getInstance().getADSAvatarDisplatOption());
                try {
                    Bitmap bmBitmap = Bimp.revitionImageSize(imgPaths.get(position));
                    holder.image.setImageBitmap(bmBitmap);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            /**点击移除图片*/
            holder.deleImg.setOnClickListener(new PatientEducationImageDeleteClickListener(this, position));

            /**点击进入相册选择*/
            convertView.setOnClickListener(new PatientEducationAddImageClickListener(this, position));
            return convertView;
        }

        public class ViewHolder {
            public RelativeLayout deleImg;
            public ImageView image;
        }
    }

    /**
     * 语音输入入口
     *
     * @param v 组件
     */
    final void openIflyDialog(View v) {
        // Passes the tapped view to the microphone permission request; this class shows the voice
        // dialog from its recordAudioDelegate override.
        requestMicroPhonePermissions(v, null);
    }

    @Override
    protected boolean useRecordAudioDelegate() {
        return true;
    }

    @Override
    protected void recordAudioDelegate(View v, View focusView) {
        super.recordAudioDelegate(v, focusView);
        // v is the tapped voice button, passed on so the dialog callbacks can enable or disable
        // it.
        showVoiceRecordDialog(v);
    }

    private void showVoiceRecordDialog(final View v) {
        // Recognized text is appended to the end of the content field, not inserted at the cursor.
        VoiceInputDialog voiceInputDialog = new VoiceInputDialog(this, new VoiceInputDialog.RecognizerCallback() {
            @Override
            public void onResult(String result) {
                //将语音转换的内容添加到内容后面
                contentEt.append(result);
            }

            @Override
            public void onInit(int result) {
                // An init result of 0 makes the voice button clickable; any other value disables
                // it, and both changes are posted to the UI thread.
                if (result == 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            v.setClickable(true);
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            v.setClickable(false);
                        }
                    });
                }
            }

            @Override
            public void onError(final String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.popUpToast(msg);
                    }
                });
            }
        });
        voiceInputDialog.show();
    }


    @Override
    public void onRetryRequest() {
        // Marks the screen as initialized so getSysTag shows the loading view while the tag list
        // is fetched again.
        isInited = true;
        getSysTag();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results change nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case PIC_AVATAR:
                // The picked list replaces mSelectedList entirely; a result with no data list
                // leaves an empty list and an empty grid.
                mSelectedList = data.getExtras().getStringArrayList("data");
                if (mSelectedList == null) {
                    mSelectedList = new ArrayList<>();
                }
                adapter.updateData(mSelectedList);
                break;
            case 100:
                // Request code 100 is the title input screen opened by
                // PatientEducationTitleClickListener; an empty or missing result clears the shown
                // title.
                title = data.getStringExtra("resultString");
                if (!TextUtils.isEmpty(title)) {
                    titleTv.setText(title);
                } else {
                    titleTv.setText("");
                }

                break;
            default:
                break;
        }
    }

    /**
     * A null or empty message uses the one-argument setMode; the only caller in this class passes
     * null.
     */
    private void setErrorMode(final ErrorView.ErrorMode errorMode, final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(message)) {
                    errorView.setMode(errorMode);
                } else {
                    errorView.setMode(errorMode, message);
                }

            }
        });

    }
}
