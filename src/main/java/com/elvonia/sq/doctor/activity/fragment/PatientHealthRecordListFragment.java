/*
 * Loads one group of health-record entries from the server, shows them as a list, and lets the
 * user select entries that have not been invited yet and send them an invitation. The group is
 * chosen by the "type" argument: 1 or 2. onActivityCreated calls requestData, which posts the
 * "isPerfect" request. onSuccess decrypts and parses the reply, updates the host's counters and
 * tab, refills healthRecordInforList and binds it through setAdapter. The host switches selection
 * mode through setmIsSelected. Row clicks and the select-all button flip hasinvited on entries,
 * and countSelectedNum then rebuilds the fids string and the button states. The send button calls
 * inviteData, whose success reloads the list and resets the selection.
 */
package com.elvonia.sq.doctor.activity.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.CreateHealthRecordActivity;
import com.elvonia.sq.doctor.activity.HealthRecordPushActivity;
import com.elvonia.sq.doctor.activity.PatientInviteWebActivity;
import com.elvonia.sq.doctor.adapter.CommonRecyclerViewAdapter;
import com.elvonia.sq.doctor.bean.HealthRecordInfor;
import com.elvonia.sq.doctor.bean.HealthRecordPush;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.okhttputils.request.JSONObjectRequest;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.elvonia.sq.doctor.utils.ImageLoaderUtils;
import com.elvonia.sq.doctor.utils.SysUtils;
import com.elvonia.sq.doctor.utils.ToastUtils;
import com.elvonia.sq.doctor.widget.CircleImageView;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.elvonia.sq.doctor.widget.FlowLayout;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerView;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerViewManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixverel.bhc.encryption.Encryption;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PatientHealthRecordListFragment extends BaseFragment {

    /**
     * Read and cleared only in the "isPerfect" success handler, so the host's tab is switched to
     * index 0 on the first successful load only.
     */
    private boolean setTab = true; // 首次加载时切换一次tab
    /**
     * Copied from requestData's argument. When true, the success handler also selects the host tab
     * that matches type.
     */
    private boolean refresh = false;
    private Drawable drawableSelect, drawableUnSelect;
    /**
     * Comma-joined fid values of the selected entries. countSelectedNum rebuilds it, inviteData
     * sends it encrypted, and a successful invite clears it.
     */
    private String fids;

    /**
     * Stays 0 if no "type" argument is given. With 0, neither the tab switch on refresh nor the
     * row click opens anything.
     */
    int type;// type为1：待建档的请求。type为2：待完善的请求
    /**
     * The adapter is given this same list instance, so it is cleared and refilled in place instead
     * of being replaced.
     */
    List<HealthRecordInfor> healthRecordInforList;
    private HealthRecordPush healthRecordPush;

    private XRecyclerView xRecyclerView;
    private LinearLayout llContent;

    private RelativeLayout rlSend;
    private TextView tvChoose, tvSend;

    CommonRecyclerViewAdapter adapter;

    /**
     * Selection mode. When true, rows show a check icon and a click toggles the entry's selection
     * instead of opening a page.
     */
    boolean mIsSelected;
    /**
     * Flipped by the select-all button, then overwritten by countSelectedNum, which compares the
     * selected count with the invitable count.
     */
    boolean allSelected;
    HealthRecordPushActivity healthRecordPushActivity;
    /**
     * Pixel sizes are computed once in initView. They set the tag chips' margins and padding and
     * the gap beside the select-all icon.
     */
    int dp10;
    int dp4;
    int dp3;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException unless the host is a HealthRecordPushActivity; later
        // code calls its dialog, tab and navigation methods.
        healthRecordPushActivity = (HealthRecordPushActivity) activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            // getInt returns 0 when the key is missing.
            type = bundle.getInt("type", 0);
        }

        // Both are created before any request, so the success handler and the click listeners
        // never see null here.
        healthRecordPush = new HealthRecordPush();
        healthRecordInforList = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the root element's layout_ attributes are not turned
        // into layout params.
        View view = inflater.inflate(R.layout.fragment_patient_health_record_list, null);
        initView(view);
        return view;
    }

    private void initView(View view) {
        xRecyclerView = (XRecyclerView) view.findViewById(R.id.lv_health_record_push);
        llContent = (LinearLayout) view.findViewById(R.id.ll_health_record_push_content);
        rlSend = (RelativeLayout) view.findViewById(R.id.rl_health_record_send);
        tvChoose = (TextView) view.findViewById(R.id.tv_health_choose_all);
        tvSend = (TextView) view.findViewById(R.id.tv_health_send);
        errorView = (ErrorView) view.findViewById(R.id.ev_activity_health_record_push);

        XRecyclerViewManager.initLinearLayoutManager(activity, xRecyclerView, true);
        // Pull-to-refresh and load-more are off. The whole list comes from one request, and
        // reloads go through requestData.
        xRecyclerView.setPullRefreshEnabled(false);
        xRecyclerView.setLoadingMoreEnabled(false);

        // 获取点击后选中全部的图标
        drawableSelect = getResources().getDrawable(R.drawable.ic_consult_hour_choosed);
        // setCompoundDrawables draws a drawable at its own bounds. Without setBounds the icon
        // would have zero size and would not show.
        drawableSelect.setBounds(0, 0, drawableSelect.getMinimumWidth(),
                drawableSelect.getMinimumHeight()); // 图片位置
        // 获取点击后全部取消的图标
        drawableUnSelect = getResources().getDrawable(R.drawable.ic_consult_hour_default);
        drawableUnSelect.setBounds(0, 0, drawableUnSelect.getMinimumWidth(),
                drawableUnSelect.getMinimumHeight()); // 图片位置
        // 单位DP
        dp10 = (int) SysUtils.convertDpToPixel(10);
        dp4 = (int) SysUtils.convertDpToPixel(4);
        dp3 = (int) SysUtils.convertDpToPixel(3);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the views that setListener uses are already found in
        // initView.
        requestData(false);
        setListener();
    }

    // 请求数据
    public void requestData(boolean refresh) {
        this.refresh = refresh;
        // The list is hidden and the loading state shown only when isInited is true. Error paths
        // and the retry listener set it to true, and a response to this request sets it to false.
        if (isInited) {
            // Posted to the UI thread because requestData is also called from the invite success
            // handler, which is a network callback.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    llContent.setVisibility(View.GONE);
                    errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
                }
            });
        }
        // type is sent 3DES-encrypted. The "isPerfect" flag is the tag that onSuccess, onError and
        // onNetworkError switch on.
        call = OkHttpController.getJsonObjectRequest()
                .post().url(getGeneralUrl("/healthrecords/isperfect"))
                .addParams("type", Encryption.encrypt3DES(String.valueOf(type)))
                .flag("isPerfect").builder().enqueue(simpleWrapsRequestCallback);
        addCall(call);
    }

    // 邀请用户完善档案的网络请求
    final void inviteData() {
        // The dialog is closed by postDismissDialog(-3), called in both the success and the error
        // branch of "inviteUserFillOutRecord".
        healthRecordPushActivity.showLoadingDialog(getString(R.string.subminting_tip));
        //"fids":"10086,10002,10003"
        call = OkHttpController.getJsonObjectRequest()
                .post().url(getGeneralUrl("/healthrecords/inviteUserFillOutRecord"))
                .addParams("fids", Encryption.encrypt3DES(fids)).flag("inviteUserFillOutRecord")
                .needDecode(true).builder().enqueue(simpleWrapsRequestCallback);
        addCall(call);
    }

    @Override
    protected void onSuccess(String url, String tag, Object[] wraps, JSONObject response) {
        super.onSuccess(url, tag, wraps, response);
        // Replies without a tag are ignored.
        if (tag == null) {
            return;
        }
        switch (tag) {
            case "isPerfect": {
                // Cleared as soon as a reply arrives. The error branches below set it back to true
                // so the next requestData shows the loading state.
                isInited = false;
                try {
                    // Only status 1 counts as success. Any other status goes to
                    // ResponseErrorRunnable with the server's msg text.
                    if (response.getInt("status") == 1) {
                        // The data field is 3DES-decrypted and parsed with fastjson into a new
                        // HealthRecordPush, which replaces the earlier one.
                        String data = Encryption.decrypt3DES(response.getString("data"), "");
                        healthRecordPush = JSON.parseObject(data, HealthRecordPush.class);
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (setTab) {// 一开始切换tab一次
                                    healthRecordPushActivity.setCheckedColor(0);
                                    setTab = false;
                                }
                                // Both counters are pushed to the host on every load, whatever
                                // this fragment's type is.
                                healthRecordPushActivity.setWaitingIsPerfect(String.valueOf(healthRecordPush.getIsPerfect_num()));
                                healthRecordPushActivity.setWaitingNoPerfect(String.valueOf(healthRecordPush.getNoPerfect_num()));
                                // On a refresh, type 1 selects tab 1 and type 2 selects tab 0.
                                if (refresh) {
                                    if (type == 1) { // 待建档
                                        healthRecordPushActivity.setCheckedColor(1);
                                    } else if (type == 2) { // 待完善
                                        healthRecordPushActivity.setCheckedColor(0);
                                    }
                                }
                                // An empty sign_user list hides the content and shows the no-data
                                // picture. The adapter is left untouched in this branch.
                                if (healthRecordPush.getSign_user().size() == 0) { // 没有数据
                                    llContent.setVisibility(View.GONE);
                                    errorView.setVisibility(View.VISIBLE);
                                    errorView.setMode(ErrorView.ErrorMode.MODE_NO_DATA_PICTURE);
                                } else {
                                    // The list is cleared and then refilled so the adapter's
                                    // reference stays valid. setAdapter then either notifies the
                                    // adapter or creates it.
                                    healthRecordInforList.clear();
                                    healthRecordInforList.addAll(healthRecordPush.getSign_user());
                                    llContent.setVisibility(View.VISIBLE);
                                    errorView.setVisibility(View.GONE);
                                    setAdapter();
                                }
                            }
                        });
                    } else {
                        isInited = true;
                        activity.runOnUiThread(new ResponseErrorRunnable(isInited,
                                new RequestException(ErrorCode.ERROR_RESPONSE, response.optString("msg"))));
                    }
                } catch (JSONException e) {
                    isInited = true;
                    activity.runOnUiThread(new ResponseErrorRunnable(isInited,
                            new RequestException(ErrorCode.ERROR_ENCODE, getString(R.string.jsonException))));
                    e.printStackTrace();
                }
                break;
            }
            case "inviteUserFillOutRecord": {//邀请成功
                // Reloads the list so each entry's invited value comes fresh from the server.
                requestData(false);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() { // 更改【选择全部】变量
                        // Resets the selection UI by hand: the send button is disabled and greyed,
                        // fids is emptied, and the select-all label goes back to "select all".
                        tvSend.setEnabled(false);
                        fids = "";
                        tvSend.setBackground(getResources().getDrawable(R.drawable.bg_btn_app_blue_default_2));
                        allSelected = false;
                        tvChoose.setCompoundDrawables(drawableUnSelect, null, null, null);
                        tvChoose.setText(R.string.select_all);
                        healthRecordPushActivity.postDismissDialog(-3);
                    }
                });
                ToastUtils.popUpToast(response.optString("msg"));
                break;
            }
        }
    }

    @Override
    protected void onError(String url, String tag, Object[] wraps, RequestException e) {
        super.onError(url, tag, wraps, e);
        if (tag == null) {
            return;
        }
        switch (tag) {
            // A failed list request only shows a toast; isInited is not changed here.
            case "isPerfect": {
                activity.postToast(e.getErrorMsg());
                break;
            }
            case "inviteUserFillOutRecord": {
                // For the invite, the loading dialog opened in inviteData is closed before the
                // toast.
                healthRecordPushActivity.postDismissDialog(-3);
                activity.postToast(e.getErrorMsg());
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void onNetworkError(String which, String tag, Object[] wraps) {
        super.onNetworkError(which, tag, wraps);
        // Only the list request is mapped to the error view on a network failure, using the
        // current isInited value.
        if ("isPerfect".equals(tag)) {
            activity.runOnUiThread(new ResponseErrorRunnable(isInited, true));
        }
    }

    // 填充RecyclerViewAdapter
    public void setAdapter() {
        // On later calls the same adapter gets the same list again and redraws everything. The
        // first call builds the adapter, syncs the buttons and attaches it.
        if (adapter != null) {
            adapter.setData(healthRecordInforList);
            adapter.notifyDataSetChanged();
        } else {
            adapter = new CommonRecyclerViewAdapter<HealthRecordInfor,
                    ViewHolder>(R.layout.item_health_record_push, healthRecordInforList) {
                @Override
                public ViewHolder initView(View convertView) {
                    // item_health_record_push
                    return new ViewHolder(convertView);
                }

                @SuppressLint("SetTextI18n")
                @Override
                public void initData(ViewHolder holder, int position, final HealthRecordInfor item) {
                    // 展示内容
                    ImageLoader.getInstance().displayImage(item.avatar, holder.ivDoctorAvatar,
                            ImageLoaderUtils.getInstance().getPatientAvatarDisplatOption());
                    holder.tvName.setText(item.realname);
                    String sex = "";
                    // A gender of "1" or "2" picks the label; any other value leaves sex empty, so
                    // only the age text shows.
                    if (item.gender.equals("1")) {
                        sex = getString(R.string.sex_man);
                    } else if (item.gender.equals("2")) {
                        sex = getString(R.string.sex_woman);
                    }
                    holder.tvSex.setText(sex + " " + getString(R.string.age_placeholder, String.valueOf(item.age)));
                    if ("1".equals(item.is_elvonia)) {
                        // When is_elvonia is "1", uid is shown; when it is "2", fid is shown. Both
                        // are parsed with Integer.parseInt for the format string.
                        holder.tvAnhaocode.setText(getString(R.string.elvonia_code_colon, Integer.parseInt(item.uid)));
                    } else if ("2".equals(item.is_elvonia)) {
                        holder.tvAnhaocode.setText(getString(R.string.family_code_colon, Integer.parseInt(item.fid)));
                    }

                    holder.tvTime.setText(getString(R.string.team_patient_time, item.sign_time));
                    holder.tvDoctor.setText(getString(R.string.team_patient_doctor, item.doctorName));

                    // 展示病症
                    if (holder.flTag != null) holder.flTag.removeAllViews();
                    List<String> tag = new ArrayList<>();
                    // Tags are crowd_type first, then each comma-separated part of disease. For
                    // example, crowd_type "A" with disease "x,y" gives three chips: A, x, y.
                    if (!TextUtils.isEmpty(item.crowd_type)) {
                        tag.add(item.crowd_type);
                    }
                    if (!TextUtils.isEmpty(item.disease)) {
                        String[] diseases = item.disease.split(",");
                        for (String disease : diseases) {
                            tag.add(disease);
                        }
                    }
                    // Recycled holders keep the old chips, so the layout is emptied before new
                    // ones are added.
                    if (holder.flTag != null) holder.flTag.removeAllViews();
                    for (int i = 0; i < tag.size(); i++) {
                        TextView tv = new TextView(getActivity());
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        // Margins are 0 on the left and dp4 on top, right and bottom, so the chips
                        // are separated only to their right and vertically.
                        params.setMargins(0, dp4, dp4, dp4);
                        tv.setBackgroundResource(R.drawable.bg_common_label_bg_bule);
                        tv.setText(tag.get(i));
                        tv.setTextColor(Color.WHITE);
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                        tv.setPadding(dp10, dp3, dp10, dp3);
                        tv.setGravity(Gravity.CENTER);
                        tv.setLayoutParams(params);
                        tv.setVisibility(View.VISIBLE);
                        holder.flTag.addView(tv);
                    }

                    // 设置点击事件
                    if (mIsSelected) { // 选择模式
                        holder.ivChoose.setVisibility(View.VISIBLE);
                        holder.itemLL.setEnabled(true);
                        if (item.invited.equals("0")) {//对未邀请的用户有选择权
                            if (item.hasinvited) {//选中
                                holder.ivChoose.setImageResource(R.drawable.ic_consult_hour_choosed);
                            } else {
                                holder.ivChoose.setImageResource(R.drawable.ic_consult_hour_default);
                            }
                        } else {//对已经邀请的用户没有选择权
                            holder.ivChoose.setImageResource(R.drawable.ic_consult_hour_choosed_gray);
                            holder.itemLL.setEnabled(false);
                        }
                    } else {
                        // Outside selection mode the icon is hidden and the row is re-enabled,
                        // because a recycled holder may have been disabled in selection mode.
                        holder.ivChoose.setVisibility(View.GONE);
                        holder.itemLL.setEnabled(true);
                    }

                    if (mIsSelected) {//选择模式
                        // The listener is set again on every bind because mIsSelected can change
                        // between binds. A click flips hasinvited only for uninvited entries,
                        // redraws the whole list and recounts.
                        holder.itemLL.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (item.invited.equals("0")) {
                                    item.hasinvited = !item.hasinvited;
                                    adapter.notifyDataSetChanged();
                                    countSelectedNum();
                                }
                            }
                        });
                    } else {
                        holder.itemLL.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                bundle.putString("activity_title", getString(R.string.personal_file_base_title));
                                // Type 1 opens the create page with the full URL and request code
                                // 181. Type 2 opens the invite web page with relative paths, fid
                                // and invited parsed to int, using request code 178.
                                if (type == 1) {//待建档
                                    bundle.putString("loading_weburl", getGeneralUrl("/" + item.h5_url_new));
                                    healthRecordPushActivity.goActivityForResult(CreateHealthRecordActivity.class, 181, bundle);
                                } else if (type == 2) {//待完善
                                    bundle.putString("emptyLinkUrl", "/healthrecords/empty");
                                    bundle.putString("linkUrl", "/" + item.h5_url_new);
                                    bundle.putInt("from", 2);
                                    bundle.putString("fid", item.fid);
                                    bundle.putInt("invited", Integer.parseInt(item.invited));
                                    healthRecordPushActivity.goActivityForResult(PatientInviteWebActivity.class, 178, bundle);
                                }

                            }
                        });
                    }
                }
            };
            // Runs once when the adapter is created, so the send and select-all buttons match the
            // freshly loaded list.
            countSelectedNum();
            xRecyclerView.setAdapter(adapter);
        }
    }

    // ViewHolder静态类
    static class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout itemLL;
        public CircleImageView ivDoctorAvatar;
        public TextView tvName, tvSex, tvAnhaocode, tvTime, tvDoctor;
        public FlowLayout flTag;// 标签
        public ImageView ivChoose;

        public ViewHolder(View itemView) {
            super(itemView);
            ivChoose = (ImageView) itemView.findViewById(R.id.item_health_record_push_checked);
            ivDoctorAvatar = (CircleImageView) itemView.findViewById(R.id.item_health_record_push_avatar);
            tvName = (TextView) itemView.findViewById(R.id.item_health_record_push_name);
            tvSex = (TextView) itemView.findViewById(R.id.item_health_record_push_sex);
            tvAnhaocode = (TextView) itemView.findViewById(R.id.item_health_record_push_anhaocode);
            tvTime = (TextView) itemView.findViewById(R.id.item_health_record_push_time);
            tvDoctor = (TextView) itemView.findViewById(R.id.item_health_record_push_doctor);
            flTag = (FlowLayout) itemView.findViewById(R.id.item_health_record_push_flowly);
            itemLL = (LinearLayout) itemView.findViewById(R.id.item_health_record_push);
        }
    }

    // 设置监听器
    private void setListener() {
        // 全选
        tvChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only entries whose invited is "0" are changed. countSelectedNum then recomputes
                // allSelected, so with no invitable entries both counts are 0 and it ends up true.
                allSelected = !allSelected;
                if (allSelected) {
                    for (int i = 0; i < healthRecordInforList.size(); i++) {
                        if (healthRecordInforList.get(i).invited.equals("0")) {//对于未邀请的用户才添加全选功能
                            healthRecordInforList.get(i).hasinvited = true;
                        }
                    }
                } else {
                    for (int i = 0; i < healthRecordInforList.size(); i++) {
                        if (healthRecordInforList.get(i).invited.equals("0")) {//对于未邀请的用户才添加全选功能
                            healthRecordInforList.get(i).hasinvited = false;
                        }
                    }
                }
                countSelectedNum();
                adapter.notifyDataSetChanged();
            }
        });

        // 邀请
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends whatever fids the last countSelectedNum built.
                inviteData();
            }
        });
        // 网络错误重新请求
        errorView.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {
            @Override
            public void onRetryRequest() {
                // Set to true first so requestData switches the screen into the loading state.
                isInited = true;
                requestData(false);
            }
        });
    }

    // 在全选和取消时计算数据
    public void countSelectedNum() {
        // 邀请按钮的变化
        int invitableCount = 0;
        int selectedCount = 0;
        // fids is rebuilt from scratch on each call. For example, selected entries with fid 12 and
        // 34 give "12,34,", and removing the trailing comma leaves "12,34".
        fids = "";
        for (int i = 0; i < healthRecordInforList.size(); i++) {
            if (healthRecordInforList.get(i).invited.equals("0")) {//对于未邀请的用户才添加全选功能
                invitableCount++;
            }
            if (healthRecordInforList.get(i).hasinvited) {
                selectedCount++;
                fids = fids + healthRecordInforList.get(i).fid + ",";
            }
        }
        if (!TextUtils.isEmpty(fids)) {
            fids = fids.substring(0, fids.length() - 1);
        }
        ElvoNiaLog.e("-------fids-------", Encryption.encrypt3DES(fids));
        // The send button is enabled only when at least one entry has hasinvited set.
        if (selectedCount == 0) {
            tvSend.setEnabled(false);
            tvSend.setBackground(getResources().getDrawable(R.drawable.bg_btn_app_blue_default_2));
        } else {
            tvSend.setEnabled(true);
            tvSend.setBackground(getResources().getDrawable(R.drawable.bg_btn_app_blue_2));
        }

        // 全选操作数字变化
        if (selectedCount == invitableCount) {
            allSelected = true;
            tvChoose.setCompoundDrawables(drawableSelect, null, null, null);
            tvChoose.setText(R.string.patient_education_sele_none);
        } else {
            allSelected = false;
            tvChoose.setCompoundDrawables(drawableUnSelect, null, null, null);
            tvChoose.setText(R.string.select_all);
        }
        tvChoose.setCompoundDrawablePadding(dp10);
    }

    /**
     * Does nothing when the mode is unchanged. Otherwise it shows or hides the send bar, stores
     * the flag and rebinds through setAdapter, so the rows redraw in the new mode.
     */
    public void setmIsSelected(boolean selected) {
        if (mIsSelected != selected) {
            if (selected) {
                rlSend.setVisibility(View.VISIBLE);
            } else {
                rlSend.setVisibility(View.GONE);
            }
            mIsSelected = selected;
            setAdapter();
        }
    }
}
