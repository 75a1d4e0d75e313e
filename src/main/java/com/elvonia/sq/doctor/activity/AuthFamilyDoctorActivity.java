/*
 * Shows the services a doctor can pick when applying for the VIP family doctor plan, lets the user
 * tick services and enter an optional referrer id, and posts the application. onCreate builds a
 * ListView with a banner header and a footer form, then requests the service list. onSuccess and
 * onError branch on the request flag: a loaded list fills vipServiceListInfos, and items whose
 * status is "1" are preselected into selectService. Item taps toggle membership in selectService,
 * and the commit button sends the selected ids only when at least one is chosen. All three click
 * listeners pass through the same time check, stored as a tag on the clicked view, before their
 * work runs.
 */
package com.elvonia.sq.doctor.activity;

import android.os.Bundle;
import android.os.SystemClock;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.adapter.CommonListViewAdapter;
import com.elvonia.sq.doctor.bean.VipServiceListInfo;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.okhttputils.request.JSONObjectRequest;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.elvonia.sq.doctor.utils.SysUtils;
import com.elvonia.sq.doctor.utils.ClickFilterHook;
import com.elvonia.sq.doctor.utils.ToastUtils;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.elvonia.sq.doctor.widget.dialog.MessageDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 申请开通年薪制家庭医生VIP服务
 */
public class AuthFamilyDoctorActivity extends BaseFragmentActivity {
    /**
     * Read from the "service_open_status" extra. 0 shows the referral input row, 1 hides it, and
     * any other value leaves the footer layout's own visibility.
     */
    private int openStatus;

    private LayoutInflater inflater;

    private ImageView topBannerImg;

    /**
     * Header and footer are inflated separately in initView rather than found in the content view,
     * so their child views are looked up on these roots.
     */
    private LinearLayout headerListView;
    private LinearLayout llDoctorServiceReferral;
    private EditText etReferralIntroduceID;
    private Button btnCommit;
    private LinearLayout footListView;
    private LinearLayout llSreviceNotice;
    private ListView listView;

    /**
     * Created lazily on the first successful load; later loads only call notifyDataSetChanged on
     * it.
     */
    private CommonListViewAdapter adapter;
    /**
     * Backing list handed to the adapter; it is appended to only inside runOnUiThread, so the
     * adapter's data changes on the UI thread.
     */
    private ArrayList<VipServiceListInfo> vipServiceListInfos;
    /**
     * Package-private so the nested listeners can reach it through their activity reference. It
     * holds the same item objects as vipServiceListInfos, filled by the load (status "1") and by
     * item taps.
     */
    ArrayList<VipServiceListInfo> selectService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the keyboard hidden on entry and pans the window instead of resizing it when the
        // referral field takes focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_auth_family_doctor);
        // A missing extra gives 0, which shows the referral row.
        openStatus = getIntent().getIntExtra("service_open_status", 0);
        // Both lists must exist before initView and the request, because onSuccess and the adapter
        // write into them; listeners are set after initView because they attach to footer views.
        vipServiceListInfos = new ArrayList<VipServiceListInfo>();
        selectService = new ArrayList<>();
        initView();
        setListener();
        getServiseList();
    }

    private void initView() {
        headerView = (ActivityHeaderView) findViewById(R.id.headerView_activity_auth_family_doctor);
        headerView.setTitle(R.string.vip_service_title);
        errorView = (ErrorView) findViewById(R.id.error_view_auth_family_daocor);
        listView = (ListView) findViewById(R.id.lv_choose_service);
        //填充ListView的头尾布局并设置
        inflater = LayoutInflater.from(this);
        // Inflated with a null parent so the views are not attached here; ListView adds them
        // itself through addHeaderView and addFooterView.
        headerListView = (LinearLayout) inflater.inflate(R.layout.activity_auth_family_doctor_headview, null);
        footListView = (LinearLayout) inflater.inflate(R.layout.activity_auth_family_doctor_footview, null);
        // Header and footer are added before setAdapter, which runs only later after the first
        // successful load.
        listView.addHeaderView(headerListView);
        listView.addFooterView(footListView);
        // Looked up on the footer root because these views live in the footer layout, not in the
        // activity's content view.
        llDoctorServiceReferral = (LinearLayout) footListView.findViewById(R.id.ll_family_doctor_service_referral_introduce);
        etReferralIntroduceID = (EditText) footListView.findViewById(R.id.et_family_doctor_service_referral_introduce);
        btnCommit = (Button) footListView.findViewById(R.id.btn_family_doctor_service);
        llSreviceNotice = (LinearLayout) footListView.findViewById(R.id.ll_amily_doctor_service_notice);
        //设置头布局高度
        topBannerImg = (ImageView) headerListView.findViewById(R.id.top_banner_img);
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) topBannerImg.getLayoutParams();
        // Banner height is a fifth of the second value from SysUtils.getScreenSize, using integer
        // division; for example 1920 gives 384 and 1923 also gives 384.
        linearParams.height = SysUtils.getScreenSize(this)[1] / 5;
        topBannerImg.setLayoutParams(linearParams);
        // The referral row is shown only for a new application (status 0) and hidden for status 1.
        if (openStatus == 0) {
            llDoctorServiceReferral.setVisibility(View.VISIBLE);
        } else if (openStatus == 1) {
            llDoctorServiceReferral.setVisibility(View.GONE);
        }
    }

    /**
     * Wires the footer's commit button and service-notice row to their filtered click listeners.
     */
    private void setListener() {
        //申请开通
        btnCommit.setOnClickListener(new CommitClickListener(this));

        //查看年薪制家庭医生服务协议
        llSreviceNotice.setOnClickListener(new ServiceNoticeClickListener(this));
    }

    /**
     * 申请开通年薪制家庭医生
     */
    final void submitDoctorVipApply() {
        // The loading dialog is dismissed by postDismissDialog(-3) in both onSuccess and onError
        // for this request's flag.
        showLoadingDialog(getString(R.string.submit_ing));
        JSONObjectRequest request;
        try {
            // Service ids are sent in the order the user selected them, because selectService
            // keeps insertion order.
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < selectService.size(); i++) {
                // JSONArray.put(int, Object) declares JSONException, which is why the array is
                // built inside the try.
                jsonArray.put(i, selectService.get(i).getServiceId());
            }
            request = OkHttpController.getJsonObjectRequest().post()
                    .url(getGeneralUrl("/doctoruser/submitdoctorvipapplyv2"))
                    .flag("submitdoctorvipapplyv2")
                    .addParams("recommend_uid", etReferralIntroduceID.getText().toString().trim())
                    .addParams("service_list", jsonArray.toString())
                    .builder();
            // The flag set above is the key that onSuccess and onError switch on; addCall
            // registers the call with the base activity.
            call = request.enqueue(simpleWrapsRequestCallback);
            addCall(call);
            ElvoNiaLog.e("--service_list--", jsonArray.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 服务项目选显的布局
     */
    class ServiceHolder {
        TextView tvServiceName;
        TextView tvLine;
        CheckBox ckService;
        LinearLayout llItemContent;
    }

    /**
     * 服务项目选显的适配器
     */
    private void setAdapter() {
        if (adapter != null)
            adapter.notifyDataSetChanged();
        else {
            // The activity is passed twice, once as the owner the adapter uses for holders and
            // selection, and once as the Context.
            adapter = new ServiceAdapter(this, this, R.layout.item_select_doctor_service, vipServiceListInfos);
            listView.setAdapter(adapter);
            // The list height is measured from its children only when the adapter is first
            // created.
            SysUtils.setListViewHeightBasedOnChildren(listView);
        }
    }

    /**
     * 获取服务列表
     */
    private void getServiseList() {
        // Shows the loading state and hides the list until onSuccess swaps them back.
        errorView.setVisibility(View.VISIBLE);
        errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
        listView.setVisibility(View.GONE);
        // The request is a POST with no parameters; its result comes back under the
        // "signservicelist" flag.
        call = OkHttpController.getJsonObjectRequest().post()
                .url(getGeneralUrl("/doctoruser/signservicelist"))
                .flag("signservicelist")
                .builder()
                .enqueue(simpleWrapsRequestCallback);
        addCall(call);

    }

    @Override
    protected void onSuccess(String url, String flag, Object[] wraps, final JSONObject jsonObject) {
        // The base handler runs first; a null flag cannot be matched to either request, so nothing
        // more is done.
        super.onSuccess(url, flag, wraps, jsonObject);
        if (null == flag) {
            return;
        }
        switch (flag) {
            case "signservicelist":
                // Items are parsed into this local list off the view path and merged into
                // vipServiceListInfos only inside runOnUiThread.
                final ArrayList<VipServiceListInfo> cache = new ArrayList<>();
                try {
                    // Status 0 and 1 both count as success. optInt returns 0 when "status" is
                    // missing, so a missing status also takes this branch.
                    if (jsonObject.optInt("status") == 1 || jsonObject.optInt("status") == 0) {
                        // getJSONArray throws when "data" is missing or not an array, which routes
                        // to the catch and reports a JSON error.
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject item = jsonArray.getJSONObject(i);
                            VipServiceListInfo vipServiceListInfo = new VipServiceListInfo();
                            vipServiceListInfo.setServiceName(item.optString("name"));
                            vipServiceListInfo.setServiceId(item.optString("id"));
                            vipServiceListInfo.setStatus(item.optString("status"));
                            // Items the server marks "1" start checked and are added to
                            // selectService; for example, statuses "1","0","1" preselect the first
                            // and third items.
                            if ("1".equals(vipServiceListInfo.getStatus())) {
                                vipServiceListInfo.isSelected = true;
                                selectService.add(vipServiceListInfo);
                            } else {
                                vipServiceListInfo.isSelected = false;
                            }
                            cache.add(vipServiceListInfo);
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                errorView.setVisibility(View.GONE);
                                listView.setVisibility(View.VISIBLE);
                                vipServiceListInfos.addAll(cache);
                                setAdapter();
                            }
                        });
                    } else {
                        // Any other status is reported through ResponseErrorRunnable with the
                        // server's msg.
                        runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_ENCODE, jsonObject.optString("msg"))));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_ENCODE, getString(R.string.jsonException))));
                }
                break;
            case "submitdoctorvipapplyv2":
                // The dialog is dismissed before the status is checked, so it closes on success,
                // on failure and when parsing throws.
                postDismissDialog(-3);
                try {
                    // Unlike the list branch, getInt throws when status is missing or not a
                    // number, sending that case to the catch.
                    if (jsonObject.getInt("status") == 1) {
                        //年薪制家庭医生提交成功
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A one-button dialog that cannot be dismissed by tapping outside,
                                // so the button, which also finishes the activity, is the way to
                                // leave it.
                                final MessageDialog messageDialog = new MessageDialog(AuthFamilyDoctorActivity.this);
                                messageDialog.setMessage(getString(R.string.family_doctor_service_signing_tip));
                                messageDialog.setBtnType(MessageDialog.MsgBtnType.ONE, R.string.patient_search_added);
                                messageDialog.setCanceledOnTouchOutside(false);
                                messageDialog.setDialogBtnListener(new MessageDialog.OnMsgDialogListener() {
                                    @Override
                                    public void onClick(boolean confirm) {
                                        messageDialog.dismiss();
                                        finish();
                                    }
                                });
                                messageDialog.show();
                            }
                        });
                    } else {
                        // On failure the activity stays open with its selection intact, so the
                        // user can submit again.
                        postToast(jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_RESPONSE, jsonObject.optString("msg"))));
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onError(String url, String flag, Object[] wraps, RequestException e) {
        // A failed list load only shows a toast; a failed submit also dismisses the loading dialog
        // first.
        super.onError(url, flag, wraps, e);
        if (null == flag) {
            return;
        }
        switch (flag) {
            case "signservicelist":
                postToast(e.getMessage());
                break;
            case "submitdoctorvipapplyv2":
                postDismissDialog(-3);
                postToast(e.getMessage());
                break;
            default:
                break;
        }
    }

    /**
     * 服务项目选显的适配器
     */
    static class ServiceAdapter
            extends CommonListViewAdapter<VipServiceListInfo, AuthFamilyDoctorActivity.ServiceHolder> {
        final AuthFamilyDoctorActivity activity;

        ServiceAdapter(AuthFamilyDoctorActivity activity, Context context, int resId, List<VipServiceListInfo> data) {
            super(context, resId, data);
            this.activity = activity;
        }

        @Override
        public AuthFamilyDoctorActivity.ServiceHolder initView(View view) {
            // The activity.new form is required because ServiceHolder is an inner class of the
            // activity.
            AuthFamilyDoctorActivity.ServiceHolder holder = activity.new ServiceHolder();
            holder.tvServiceName = (TextView) view.findViewById(R.id.tv_item_service_name);
            holder.tvLine = (TextView) view.findViewById(R.id.item_line);
            holder.ckService = (CheckBox) view.findViewById(R.id.cb_sele_service);
            holder.llItemContent = (LinearLayout) view.findViewById(R.id.ll_item_service);
            return holder;
        }

        @Override
        public void initData(int position, AuthFamilyDoctorActivity.ServiceHolder holder, VipServiceListInfo item) {
            // The separator line is hidden for position 0 and shown for every other row.
            if (position == 0) {
                holder.tvLine.setVisibility(View.GONE);
            } else {
                holder.tvLine.setVisibility(View.VISIBLE);
            }
            holder.tvServiceName.setText(item.getServiceName());
            // The checkbox follows isSelected on every bind, so recycled row views show the state
            // of the item they now display.
            holder.ckService.setChecked(item.isSelected);
            // A new listener is bound on each bind, tying the row to the item currently shown in
            // it.
            holder.llItemContent.setOnClickListener(new ServiceItemClickListener(this, item));
        }

        /**
         * 服务项目的选中切换，带防重复点击过滤
         */
        static class ServiceItemClickListener implements View.OnClickListener {
            /**
             * Built once in the static initializer and shared by all instances; it describes this
             * class's onClick(View) for each join point made in onClick.
             */
            private static JoinPoint.StaticPart clickStaticPart;
            final ServiceAdapter adapter;
            final VipServiceListInfo item;

            static {
                initStaticPart();
            }

            private static void initStaticPart() {
                // The Factory is given the source file name and this class so the static part
                // names the declaring type and onClick signature.
                Factory factory = new Factory("AuthFamilyDoctorActivity.java", ServiceItemClickListener.class);
                clickStaticPart = factory.makeSJP("method-execution",
                        factory.makeMethodSig("1", "onClick", "com.elvonia.sq.doctor.activity.AuthFamilyDoctorActivity$ServiceAdapter$ServiceItemClickListener",
                                "android.view.View", "v", "", "void"), 189);
            }

            ServiceItemClickListener(ServiceAdapter adapter, VipServiceListInfo item) {
                this.adapter = adapter;
                this.item = item;
            }

            @Override
            public void onClick(View v) {
                // The join point carries the clicked view as its single argument, which
                // filterClick reads back through getArgs.
                JoinPoint point = Factory.makeJP(clickStaticPart, this, this, v);
                filterClick(this, v, point, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) point);
            }

            private static final void filterClick(ServiceItemClickListener listener, View v,
                    JoinPoint thisJoinPoint, ClickFilterHook aspect, ProceedingJoinPoint joinPoint) {
                // Set just before doClick is called, so the catch block runs doClick only when it
                // has not been started yet.
                boolean proceeded = false;
                try {
                    Object[] args = joinPoint.getArgs();
                    View view = ClickFilterHook.getViewFromArgs(aspect,
                            args);
                    // When ClickFilterHook finds no View in the arguments, the click runs without
                    // any time check.
                    if (view == null) {
                        Log.d("ClickFilterHook", "unknown type method, so proceed it");
                        proceeded = true;
                        doClick(listener, v, joinPoint);
                        return;
                    }
                    int viewId = view.getId();
                    // The ids listed below run immediately and never read or write the timestamp
                    // tag.
                    switch (viewId) {
                        // these views are never filtered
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
                            doClick(listener, v, joinPoint);
                            return;
                        default:
                            {
                                // The tag under R.string.single_click_key holds the
                                // elapsedRealtime of the last accepted click on this view, so each
                                // view keeps its own window.
                                Long lastClickTime = (Long) view.getTag(R.string.single_click_key);
                                // First click on this view: store the time and run.
                                if (lastClickTime == null) {
                                    Log.d("ClickFilterHook",
                                            "\u7b2c\u4e00\u6b21\u70b9\u51fb\u8be5view,\u76f4\u63a5\u6267\u884c");
                                    view.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                                    proceeded = true;
                                    doClick(listener, v, joinPoint);
                                    return;
                                }
                                // ClickFilterHook.canClick judges the stored time; when it
                                // accepts, the timestamp is refreshed before running.
                                if (ClickFilterHook.canClick(aspect,
                                        lastClickTime)) {
                                    Log.d("ClickFilterHook",
                                            "\u70b9\u51fb\u95f4\u9694\u8db3\u591f\u957f,\u76f4\u63a5\u6267\u884c");
                                    view.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                                    proceeded = true;
                                    doClick(listener, v, joinPoint);
                                    return;
                                }
                                // Rejected clicks are logged and skipped without updating the tag,
                                // so the window is still measured from the last accepted click;
                                // for example, with an accepted tap at 1000 ms, a tap at 1200 ms
                                // is compared against 1000, not against an earlier rejected tap.
                                Log.e("ClickFilterHook",
                                        "\u62e6\u622a\u5feb\u901f\u70b9\u51fb\u4e8b\u4ef6, view id = " + view.getId());
                                break;
                            }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    Log.d("ClickFilterHook", String.valueOf(e.getMessage()));
                    if (!proceeded) {
                        doClick(listener, v, joinPoint);
                    }
                }
            }

            private static final void doClick(ServiceItemClickListener listener, View v, JoinPoint point) {
                // Toggles the flag and selectService together so the two stay in step;
                // notifyDataSetChanged then rebinds the checkboxes from isSelected.
                if (listener.item.isSelected) {
                    listener.item.isSelected = false;
                    listener.adapter.activity.selectService.remove(listener.item);
                } else {
                    listener.item.isSelected = true;
                    listener.adapter.activity.selectService.add(listener.item);
                }
                listener.adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 申请开通按钮的点击监听，带防重复点击过滤
     */
    static class CommitClickListener implements View.OnClickListener {
        /**
         * Same shared static join-point description as in ServiceItemClickListener, here for this
         * class's onClick.
         */
        private static JoinPoint.StaticPart clickStaticPart;
        final AuthFamilyDoctorActivity activity;

        static {
            initStaticPart();
        }

        private static void initStaticPart() {
            Factory factory = new Factory("AuthFamilyDoctorActivity.java", CommitClickListener.class);
            clickStaticPart = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "onClick", "com.elvonia.sq.doctor.activity.AuthFamilyDoctorActivity$CommitClickListener",
                            "android.view.View", "v", "", "void"), 112);
        }

        CommitClickListener(AuthFamilyDoctorActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            JoinPoint point = Factory.makeJP(clickStaticPart, this, this, v);
            // Runs the same filter as the service item listener; here the timestamp is stored on
            // the commit button's tag.
            filterClick(this, v, point, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) point);
        }

        private static final void filterClick(CommitClickListener listener, View v,
                JoinPoint thisJoinPoint, ClickFilterHook aspect, ProceedingJoinPoint joinPoint) {
            // Set just before doClick is called so the catch does not submit a second time.
            boolean proceeded = false;
            try {
                Object[] args = joinPoint.getArgs();
                View view = ClickFilterHook.getViewFromArgs(aspect,
                        args);
                // With no View found in the arguments, the submit check runs unfiltered.
                if (view == null) {
                    Log.d("ClickFilterHook", "unknown type method, so proceed it");
                    proceeded = true;
                    doClick(listener, v, joinPoint);
                    return;
                }
                int viewId = view.getId();
                switch (viewId) {
                    // these views are never filtered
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
                        doClick(listener, v, joinPoint);
                        return;
                    default:
                        {
                            // The commit button's last accepted click time, read under the same
                            // tag key as the other listeners.
                            Long lastClickTime = (Long) view.getTag(R.string.single_click_key);
                            if (lastClickTime == null) {
                                Log.d("ClickFilterHook",
                                        "\u7b2c\u4e00\u6b21\u70b9\u51fb\u8be5view,\u76f4\u63a5\u6267\u884c");
                                view.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                                proceeded = true;
                                doClick(listener, v, joinPoint);
                                return;
                            }
                            // An accepted repeat click refreshes the timestamp and goes on to the
                            // submit check.
                            if (ClickFilterHook.canClick(aspect,
                                    lastClickTime)) {
                                Log.d("ClickFilterHook",
                                        "\u70b9\u51fb\u95f4\u9694\u8db3\u591f\u957f,\u76f4\u63a5\u6267\u884c");
                                view.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                                proceeded = true;
                                doClick(listener, v, joinPoint);
                                return;
                            }
                            // A rejected click is logged and skipped, so no second request is sent
                            // and the stored time is left unchanged.
                            Log.e("ClickFilterHook",
                                    "\u62e6\u622a\u5feb\u901f\u70b9\u51fb\u4e8b\u4ef6, view id = " + view.getId());
                            break;
                        }
                }
            } catch (Throwable e) {
                e.printStackTrace();
                Log.d("ClickFilterHook", String.valueOf(e.getMessage()));
                if (!proceeded) {
                    doClick(listener, v, joinPoint);
                }
            }
        }

        private static final void doClick(CommitClickListener listener, View v, JoinPoint point) {
            // With nothing selected, a toast asks the user to choose a service and no request is
            // made.
            if (listener.activity.selectService.size() == 0) {
                ToastUtils.popUpToast(listener.activity.getResources().getString(R.string.choose_service_tips));
                return;
            }
            // submitDoctorVipApply reads selectService and the referral field at this moment.
            listener.activity.submitDoctorVipApply();
        }
    }

    /**
     * 查看服务协议的点击监听，带防重复点击过滤
     */
    static class ServiceNoticeClickListener implements View.OnClickListener {
        /**
         * Same shared static join-point description as in the other listeners, for this class's
         * onClick.
         */
        private static JoinPoint.StaticPart clickStaticPart;
        final AuthFamilyDoctorActivity activity;

        static {
            initStaticPart();
        }

        private static void initStaticPart() {
            Factory factory = new Factory("AuthFamilyDoctorActivity.java", ServiceNoticeClickListener.class);
            clickStaticPart = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "onClick", "com.elvonia.sq.doctor.activity.AuthFamilyDoctorActivity$ServiceNoticeClickListener",
                            "android.view.View", "v", "", "void"), 123);
        }

        ServiceNoticeClickListener(AuthFamilyDoctorActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            JoinPoint point = Factory.makeJP(clickStaticPart, this, this, v);
            // Runs the same filter; here the timestamp is kept on the notice row's tag.
            filterClick(this, v, point, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) point);
        }

        private static final void filterClick(ServiceNoticeClickListener listener, View v,
                JoinPoint thisJoinPoint, ClickFilterHook aspect, ProceedingJoinPoint joinPoint) {
            // Set just before doClick is called so the catch does not open the agreement page
            // twice.
            boolean proceeded = false;
            try {
                Object[] args = joinPoint.getArgs();
                View view = ClickFilterHook.getViewFromArgs(aspect,
                        args);
                // With no View found in the arguments, the page opens without the time check.
                if (view == null) {
                    Log.d("ClickFilterHook", "unknown type method, so proceed it");
                    proceeded = true;
                    doClick(listener, v, joinPoint);
                    return;
                }
                int viewId = view.getId();
                switch (viewId) {
                    // these views are never filtered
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
                        doClick(listener, v, joinPoint);
                        return;
                    default:
                        {
                            // The notice row's last accepted click time, kept separately from the
                            // commit button's.
                            Long lastClickTime = (Long) view.getTag(R.string.single_click_key);
                            if (lastClickTime == null) {
                                Log.d("ClickFilterHook",
                                        "\u7b2c\u4e00\u6b21\u70b9\u51fb\u8be5view,\u76f4\u63a5\u6267\u884c");
                                view.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                                proceeded = true;
                                doClick(listener, v, joinPoint);
                                return;
                            }
                            // An accepted repeat click refreshes the timestamp and opens the page.
                            if (ClickFilterHook.canClick(aspect,
                                    lastClickTime)) {
                                Log.d("ClickFilterHook",
                                        "\u70b9\u51fb\u95f4\u9694\u8db3\u591f\u957f,\u76f4\u63a5\u6267\u884c");
                                view.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                                proceeded = true;
                                doClick(listener, v, joinPoint);
                                return;
                            }
                            // Rejected clicks are logged and dropped, so a fast double tap does
                            // not open the page twice.
                            Log.e("ClickFilterHook",
                                    "\u62e6\u622a\u5feb\u901f\u70b9\u51fb\u4e8b\u4ef6, view id = " + view.getId());
                            break;
                        }
                }
            } catch (Throwable e) {
                e.printStackTrace();
                Log.d("ClickFilterHook", String.valueOf(e.getMessage()));
                if (!proceeded) {
                    doClick(listener, v, joinPoint);
                }
            }
        }

        private static final void doClick(ServiceNoticeClickListener listener, View v, JoinPoint point) {
            //查看协议
            Bundle bundle = new Bundle();
            // The title and URL go to WebActivity through goActivity under the keys
            // "activity_title" and "loading_weburl".
            bundle.putString("activity_title", listener.activity.getString(R.string.family_doctor_service_sign_title));
            // The agreement URL is commonServerUrl plus the contract path, with platform fixed to
            // android and version taken from SysUtils.getAppVersion.
            bundle.putString("loading_weburl",
                    listener.activity.commonServerUrl + "/doctoruser/getdoctorvipcontract/?platform=android&version="
                    + SysUtils.getAppVersion());
            // Logs the same URL that is placed in the bundle.
            ElvoNiaLog.e("--------",
                    listener.activity.commonServerUrl + "/doctoruser/getdoctorvipcontract/?platform=android&version="
                    + SysUtils.getAppVersion());
            listener.activity.goActivity(bundle, WebActivity.class);
        }
    }
}
