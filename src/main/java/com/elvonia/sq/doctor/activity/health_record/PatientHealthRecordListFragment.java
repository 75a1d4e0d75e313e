/*
 * Loads a list of signed patients' health-record entries from the "/healthrecords/isperfect"
 * endpoint and lets the doctor pick entries and send them an invitation to fill out their records.
 * requestData posts the record type and search keyword, both encrypted with 3DES. onSuccess
 * decrypts the reply into a HealthRecordPush, passes its two counts to the host activity, and
 * refills healthRecordInforList before setAdapter binds the rows. In selection mode, which the
 * host switches through setIsSelected, countSelectedNum rebuilds the comma-joined fidS and mPidS
 * strings and the button states from each entry's invited and hasinvited flags. inviteData sends
 * those strings and, on success, reloads the list with refresh 2.
 */
package com.elvonia.sq.doctor.activity.health_record;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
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

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.fragment.BaseFragment;
import com.elvonia.sq.doctor.activity.health_record.bean.HealthRecordInfor;
import com.elvonia.sq.doctor.activity.health_record.bean.HealthRecordPush;
import com.elvonia.sq.doctor.adapter.CommonRecyclerViewAdapter;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerView;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerViewManager;
import com.ixverel.bhc.base.ahbase.mvvm.utils.JsonUtils;
import com.ixverel.bhc.base.ahnet.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.ixverel.bhc.base.ahwidget.ErrorView;
import com.ixverel.bhc.base.glide.BHCImageUtils;
import com.ixverel.bhc.base.module.UrlManager;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.BHCDensityUtils;
import com.ixverel.bhc.base.utils.BHCNumberConvertUtils;
import com.ixverel.bhc.base.utils.BHCStringUtils;
import com.ixverel.bhc.base.utils.BHCToastUtils;
import com.ixverel.bhc.base.widget.BHCFlowLayout;
import com.ixverel.bhc.base.widget.BHCSearchEditView;
import com.ixverel.bhc.encryption.Encryption;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relies on the base class for isInited, mErrorView, mActivity, call, addCall and
 * simpleWrapsRequestCallback; the tags handled in onSuccess, onError and onNetworkError are the
 * flag strings set on each request here.
 */
public class PatientHealthRecordListFragment extends BaseFragment {

    /**
     * Mirrors whether every invitable entry is selected; countSelectedNum overwrites it after each
     * select-all click and after each row toggle.
     */
    boolean allSelected;
    /**
     * Pixel sizes converted once in initView and reused for label margins, label padding and the
     * select-all icon padding.
     */
    int dp10, dp4, dp3;
    /**
     * Bounds are set in initView because setCompoundDrawables draws a drawable with its current
     * bounds, and zero bounds would draw nothing.
     */
    private Drawable drawableSelect;
    private Drawable drawableUnSelect;
    /**
     * Read from the "health_record_type" argument, or 0 when absent; it is sent with each list
     * request and picks which screen a row click opens (1 or 2).
     */
    int type;
    /**
     * Comma-separated fid values of the selected entries, rebuilt by countSelectedNum and sent by
     * inviteData.
     */
    private String fidS;
    /**
     * Selection-mode flag, changed only through setIsSelected; it decides row checkboxes, row
     * click behaviour and search visibility.
     */
    boolean mIsSelected;
    /**
     * Set in onAttach; every dialog, toast, count update and navigation call goes through it.
     */
    HealthRecordPushActivity healthRecordPushActivity;
    private XRecyclerView xRecyclerView;
    private BHCSearchEditView bhcSearchEditView;
    private LinearLayout llContent;
    private RelativeLayout rlSend;
    private TextView tvChoose, tvSend;

    /**
     * Stays null until the first search; requestData sends an empty string in its place.
     */
    private String keywords;
    private HealthRecordPush healthRecordPush;
    /**
     * Created lazily on the first setAdapter call and reused afterwards.
     */
    CommonRecyclerViewAdapter<HealthRecordInfor, ViewHolder> adapter;
    /**
     * The same list instance is handed to the adapter and refilled in place, so the select-all
     * loop, countSelectedNum and the rows all work on the same entries.
     */
    List<HealthRecordInfor> healthRecordInforList;
    /**
     * Tells the onSuccess runnable which host counts to update: 0 both, 1 only the isPerfect
     * count, 2 only the noPerfect count; any other value updates neither.
     */
    private int refresh;
    /**
     * The pid values of the selected entries, in the same order as fidS.
     */
    private String mPidS;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the fragment is attached to any other activity
        // type.
        healthRecordPushActivity = (HealthRecordPushActivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("health_record_type", 0);
        }
        // Created here so that both exist before any response arrives or any row is bound.
        healthRecordPush = new HealthRecordPush();
        healthRecordInforList = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_patient_health_record_list, null);
        initView(rootView);
        return rootView;
    }

    private void initView(View rootView){
        xRecyclerView = rootView.findViewById(R.id.lv_health_record_push);
        bhcSearchEditView = rootView.findViewById(R.id.sev_health_record);
        llContent = rootView.findViewById(R.id.ll_health_record_push_content);
        rlSend = rootView.findViewById(R.id.rl_health_record_send);
        tvChoose = rootView.findViewById(R.id.tv_health_choose_all);
        tvSend = rootView.findViewById(R.id.tv_health_send);

        mErrorView = rootView.findViewById(R.id.ev_activity_health_record_push);
        XRecyclerViewManager.initLinearLayoutManager(mActivity, xRecyclerView, true);

        bhcSearchEditView.setNeedDelay(true);
        bhcSearchEditView.setEditTextHint(R.string.prescription_user_name_hint);
        // Falls back to getActivity() if onAttach has not set the host field.
        bhcSearchEditView.setActivity(healthRecordPushActivity == null ? getActivity() : healthRecordPushActivity);

        // Both gestures are off; the whole list arrives in one response to requestData.
        xRecyclerView.setPullRefreshEnabled(false);
        xRecyclerView.setLoadingMoreEnabled(false);

        drawableSelect = BHCContextCompat.getDrawable(R.drawable.bhc_cm_ic_checkbox_checked);
        drawableSelect.setBounds(0, 0, drawableSelect.getMinimumWidth(), drawableSelect.getMinimumHeight());

        drawableUnSelect = BHCContextCompat.getDrawable(R.drawable.bhc_cm_ic_checkbox_default);
        drawableUnSelect.setBounds(0, 0, drawableUnSelect.getMinimumWidth(), drawableUnSelect.getMinimumHeight());

        dp10 = BHCDensityUtils.dip2px(10);
        dp4 = BHCDensityUtils.dip2px(4);
        dp3 = BHCDensityUtils.dip2px(3);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Refresh 0 updates both host counts on the first load; the listeners are attached after
        // the views from onCreateView exist.
        requestData(0);
        setListener();
    }

    /**
     * Saves refresh for onSuccess. When isInited is true (after a retry or a failed response), it
     * shows the loading state inline in the error view and hides the content. Otherwise it shows a
     * loading dialog on the host.
     */
    public void requestData(int refresh) {
        this.refresh = refresh;
        if (isInited) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    llContent.setVisibility(View.GONE);
                    bhcSearchEditView.setVisibility(View.GONE);
                    mErrorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
                }
            });
        } else {
            healthRecordPushActivity.showLoadingDialog(BHCContextCompat.getString(R.string.loading_tip));
        }
        //是否完善资料
        call = OkHttpController.getJsonObjectRequest().post()
                .url(UrlManager.getGeneralUrl("/healthrecords/isperfect"))
                .addParams("type", Encryption.encrypt3DES(String.valueOf(type)))
                .addParams("keyword", Encryption.encrypt3DES(keywords == null ? "" : keywords))
                .flag("isPerfect").
                        builder().
                        enqueue(simpleWrapsRequestCallback);
        // Registers the pending call with the base class.
        addCall(call);
    }

    /**
     * Sends whatever fidS and mPidS the last countSelectedNum built. This is the only request here
     * that sets needDecode(true).
     */
    final void inviteData(){
        healthRecordPushActivity.showLoadingDialog(BHCContextCompat.getString(R.string.subminting_tip));
        ElvoNiaLog.e("-----选择的fids---", fidS);
        ElvoNiaLog.e("-----选择的mPidS---", mPidS);
        call = OkHttpController.getJsonObjectRequest().post()
                .url(UrlManager.getGeneralUrl("/healthrecords/inviteUserFillOutRecord"))
                .addParams("fids",Encryption.encrypt3DES(fidS))
                .addParams("pids",Encryption.encrypt3DES(mPidS))
                .flag("inviteUserFillOutRecord")
                .needDecode(true)
                .builder().
                        enqueue(simpleWrapsRequestCallback);
        addCall(call);
    }

    @Override
    protected void onSuccess(String url, String tag, Object[] values, final JSONObject response) {
        super.onSuccess(url, tag, values, response);
        if(tag == null) return;
        switch (tag) {
            case "isPerfect":
                // Cleared so that the next requestData uses the dialog again, unless a retry sets
                // it first.
                isInited = false;
                healthRecordPushActivity.dismissLoadingDialog();
                try {
                    // Only status 1 is treated as success; any other status becomes an
                    // ERROR_RESPONSE carrying the server's msg.
                    if (response.getInt("status") == 1) {

                        // The data field is 3DES-encrypted JSON; it is decrypted first and then
                        // parsed with Gson.
                        String json = Encryption.decrypt3DES(response.getString("data"));
                        ElvoNiaLog.e("-----------------------", json);

                        healthRecordPush = JsonUtils.getGson().fromJson(json, HealthRecordPush.class);
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // Example: the invite reload calls requestData(2), so only the
                                // noPerfect count on the host is refreshed and the isPerfect count
                                // keeps its old value.
                                switch (refresh) {
                                    case 0:
                                        healthRecordPushActivity.setWaitingIsPerfect(String.valueOf(healthRecordPush.getIsPerfect_num()));
                                        healthRecordPushActivity.setWaitingNoPerfect(String.valueOf(healthRecordPush.getNoPerfect_num()));
                                        break;
                                    case 1:
                                        healthRecordPushActivity.setWaitingIsPerfect(String.valueOf(healthRecordPush.getIsPerfect_num()));
                                        break;
                                    case 2:
                                        healthRecordPushActivity.setWaitingNoPerfect(String.valueOf(healthRecordPush.getNoPerfect_num()));
                                        break;
                                }

                                // An empty sign_user list shows the no-data picture and hides the
                                // content area; healthRecordInforList and the adapter are left as
                                // they were.
                                if (healthRecordPush.getSign_user().size() == 0) {
                                    llContent.setVisibility(View.GONE);
                                    bhcSearchEditView.setVisibility(View.VISIBLE);
                                    mErrorView.setVisibility(View.VISIBLE);
                                    mErrorView.setMode(ErrorView.ErrorMode.MODE_NO_DATA_PICTURE);
                                } else {
                                    // Clear then addAll keeps the list instance that the adapter
                                    // holds.
                                    healthRecordInforList.clear();
                                    healthRecordInforList.addAll(healthRecordPush.getSign_user());
                                    llContent.setVisibility(View.VISIBLE);
                                    bhcSearchEditView.setVisibility(View.VISIBLE);
                                    mErrorView.setVisibility(View.GONE);
                                    setAdapter();
                                }

                                // This runs after the branches above, so for type 2 in selection
                                // mode the search box ends hidden whatever they set.
                                if (type == 2 && mIsSelected) {
                                    bhcSearchEditView.setVisibility(View.GONE);
                                } else {
                                    bhcSearchEditView.setVisibility(View.VISIBLE);
                                }

                            }
                        });
                    } else {
                        // Set to true before the runnable is built, so the next requestData shows
                        // its loading state inline instead of in a dialog.
                        isInited = true;
                        mActivity.runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_RESPONSE, response.optString("msg"))));
                    }
                } catch (JSONException e) {
                    isInited = true;
                    // A parse or decrypt failure on the JSON takes the same path as a bad status,
                    // with the ERROR_ENCODE code.
                    mActivity.runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_ENCODE, BHCContextCompat.getString(R.string.jsonException))));
                    ElvoNiaLog.logException(e);
                }
                break;
            case"inviteUserFillOutRecord":
                requestData(2);
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Resets the send and select-all controls and clears the selection strings
                        // before the reloaded list is bound.
                        tvSend.setEnabled(false);
                        fidS = "";
                        mPidS = "";
                        tvSend.setBackground(BHCContextCompat.getDrawable(R.drawable.resident_manage_bg_round_blue));
                        allSelected = false;
                        tvChoose.setCompoundDrawables(drawableUnSelect, null, null, null);
                        tvChoose.setText(R.string.select_all);
                        healthRecordPushActivity.dismissLoadingDialog();
                    }
                });
                BHCToastUtils.popUpToast(response.optString("msg"));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onError(String url, String tag, Object[] values, RequestException ex) {
        super.onError(url, tag, values, ex);
        if(tag == null) return;
        switch (tag) {
            case "isPerfect":
                healthRecordPushActivity.dismissLoadingDialog();
                healthRecordPushActivity.runOnUiThread(new ResponseErrorRunnable(isInited, ex));
                break;
            case"inviteUserFillOutRecord":
                healthRecordPushActivity.dismissLoadingDialog();
                healthRecordPushActivity.postToast(ex.getErrorMsg());
                break;
            default:
                break;
        }
    }

    @Override
    protected void onNetworkError(String url, String tag, Object[] values) {
        super.onNetworkError(url, tag, values);
        // Only the list request is handled here; the flag true is passed to ResponseErrorRunnable
        // in place of an exception.
        if ("isPerfect".equals(tag)) {
            healthRecordPushActivity.dismissLoadingDialog();
            healthRecordPushActivity.runOnUiThread(new ResponseErrorRunnable(isInited, true));
        }
    }

    /**
     * A later call reuses the adapter, hands it the refilled list and, in selection mode,
     * recomputes the selection before rebinding. The first call builds the adapter and calls
     * countSelectedNum in either mode.
     */
    public void setAdapter() {
        if (adapter != null) {
            adapter.setData(healthRecordInforList);
            if (mIsSelected) {
                countSelectedNum();
            }
            adapter.notifyDataSetChanged();
        } else {
            adapter = new CommonRecyclerViewAdapter<HealthRecordInfor, ViewHolder>(R.layout.item_health_record_push, healthRecordInforList) {

                @Override
                public ViewHolder initView(View convertView) {
                    return new ViewHolder(convertView);
                }

                @Override
                public void initData(final ViewHolder viewHolder, int position, final HealthRecordInfor healthRecordInfor) {
                    BHCImageUtils.showDoctorAvatar40(viewHolder.ivDoctorAvatar, healthRecordInfor.avatar);
                    viewHolder.tvName.setText(healthRecordInfor.realname);
                    // Gender "1" and "2" map to the man and woman strings; any other value gives
                    // an empty prefix.
                    String data = healthRecordInfor.gender.equals("1") ? BHCContextCompat.getString(R.string.sex_man) : healthRecordInfor.gender.equals("2") ? BHCContextCompat.getString(R.string.sex_woman) : "";
                    // Example: gender "2" and age 30 produce the woman string, a space, and
                    // age_placeholder formatted with "30".
                    viewHolder.tvSex.setText(data + " " + BHCContextCompat.getString(R.string.age_placeholder, String.valueOf(healthRecordInfor.age)));
                    // An is_elvonia of "1" shows uid and "2" shows fid, both passed through
                    // String2Int; any other value leaves tvAnhaocode untouched.
                    if ("1".equals(healthRecordInfor.is_elvonia)) {//安好用户
                        viewHolder.tvAnhaocode.setText(BHCContextCompat.getString(R.string.user_id, BHCNumberConvertUtils.String2Int(healthRecordInfor.uid)));
                    } else if ("2".equals(healthRecordInfor.is_elvonia)) {//非安好用户
                        viewHolder.tvAnhaocode.setText(BHCContextCompat.getString(R.string.user_id, BHCNumberConvertUtils.String2Int(healthRecordInfor.fid)));
                    }

                    // State 1 shows the doctor with the sign time; state 2 hides the time and uses
                    // the manager-doctor string.
                    if (healthRecordInfor.doctorNameState == 1) {
                        viewHolder.tvDoctor.setText(BHCContextCompat.getString(R.string.team_patient_doctor, healthRecordInfor.doctorName));
                        viewHolder.tvTime.setVisibility(View.VISIBLE);
                        viewHolder.tvTime.setText(BHCContextCompat.getString(R.string.team_patient_time, healthRecordInfor.sign_time));
                    } else if (healthRecordInfor.doctorNameState == 2) {
                        viewHolder.tvTime.setVisibility(View.GONE);
                        viewHolder.tvDoctor.setText(BHCContextCompat.getString(R.string.patient_manager_doctor, healthRecordInfor.doctorName));
                    }

                    // Recycled rows still hold labels from their previous entry, so these are
                    // cleared before rebuilding.
                    if (viewHolder.flTag != null) {
                        viewHolder.flTag.removeAllViews();
                    }
                    // Example: crowd_type "A" and disease "x,y" give three labels in order A, x,
                    // y; empty fields add nothing.
                    List<String> mLabelList = new ArrayList<>();
                    if (!TextUtils.isEmpty(healthRecordInfor.crowd_type)) {
                        mLabelList.add(healthRecordInfor.crowd_type);
                    }
                    if (!TextUtils.isEmpty(healthRecordInfor.disease)) {
                        Collections.addAll(mLabelList, healthRecordInfor.disease.split(","));
                    }
                    if (viewHolder.flTag != null) {
                        viewHolder.flTag.removeAllViews();
                    }
                    for (int i = 0; i < mLabelList.size(); i++) {
                        // Each label is a TextView built and styled in code, with margins of dp4
                        // and padding of dp10 by dp3.
                        TextView textView = new TextView(getActivity());
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        lp.setMargins(0, dp4, dp4, dp4);
                        textView.setBackgroundResource(R.drawable.bg_common_label_bg_bule);
                        textView.setText(mLabelList.get(i));
                        textView.setTextColor(Color.WHITE);
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                        textView.setPadding(dp10, dp3, dp10, dp3);
                        textView.setGravity(Gravity.CENTER);
                        textView.setLayoutParams(lp);
                        textView.setVisibility(View.VISIBLE);
                        viewHolder.flTag.addView(textView);
                    }

                    // Only entries with invited "0" can be picked, and their checkbox follows
                    // hasinvited. Any other invited value shows the gray checked icon and disables
                    // the row.
                    if (mIsSelected) {
                        viewHolder.ivChoose.setVisibility(View.VISIBLE);
                        viewHolder.itemLL.setEnabled(true);
                        if (healthRecordInfor.invited.equals("0")) {
                            if (healthRecordInfor.hasinvited) {
                                viewHolder.ivChoose.setImageResource(R.drawable.bhc_cm_ic_checkbox_checked);
                            } else {
                                viewHolder.ivChoose.setImageResource(R.drawable.bhc_cm_ic_checkbox_default);
                            }
                        } else {
                            viewHolder.ivChoose.setImageResource(R.drawable.bhc_cm_ic_consult_hour_choosed_gray);
                            viewHolder.itemLL.setEnabled(false);
                        }
                    } else {
                        viewHolder.ivChoose.setVisibility(View.GONE);
                        viewHolder.itemLL.setEnabled(true);
                    }

                    // The listener is replaced on every bind so that it matches the current mode
                    // and the entry now bound to this row.
                    if (mIsSelected) {
                        viewHolder.itemLL.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Toggles only invitable entries, then rebinds every row and
                                // refreshes fidS, mPidS and the buttons.
                                if (healthRecordInfor.invited.equals("0")) {
                                    healthRecordInfor.hasinvited = !healthRecordInfor.hasinvited;
                                    adapter.notifyDataSetChanged();
                                    countSelectedNum();
                                }
                            }
                        });
                    } else {
                        viewHolder.itemLL.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // 档案
                                Bundle bundle = new Bundle();
                                bundle.putString("activity_title", BHCContextCompat.getString(R.string.personal_file_base_title));
                                if (type == 1) {
                                    bundle.putString("loading_weburl", UrlManager.getGeneralUrl("/" + healthRecordInfor.h5_url_new));
                                    healthRecordPushActivity.goActivityForResult(CreateHealthRecordActivity.class, 181, bundle);
                                } else if (type == 2) {
                                    bundle.putString("emptyLinkUrl", "/healthrecords/empty");
                                    bundle.putString("linkUrl", "/" + healthRecordInfor.h5_url_new);
                                    bundle.putInt("from", 2);
                                    bundle.putString("fid", healthRecordInfor.fid);
                                    bundle.putInt("invited", BHCNumberConvertUtils.String2Int(healthRecordInfor.invited));
                                    bundle.putString("pid", healthRecordInfor.pid);
                                    bundle.putString("record_id", healthRecordInfor.record_id);
                                    healthRecordPushActivity.goActivityForResult(PatientInviteWebActivity.class, 178, bundle);
                                }
                            }
                        });
                    }
                }
            };
            // Sets the initial button states before the adapter is attached.
            countSelectedNum();
            xRecyclerView.setAdapter(adapter);
        }
    }

    private void setListener() {
        tvChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Flips the flag first; the loops below then set hasinvited on invitable entries
                // only.
                allSelected = !allSelected;

                if (allSelected) {
                    for (int i = 0; i < healthRecordInforList.size(); i++) {
                        if (healthRecordInforList.get(i).invited.equals("0")) {
                            healthRecordInforList.get(i).hasinvited = true;
                        }

                    }
                } else {
                    for (int i = 0; i < healthRecordInforList.size(); i++) {
                        if (healthRecordInforList.get(i).invited.equals("0")) {
                            healthRecordInforList.get(i).hasinvited = false;
                        }
                    }
                }
                // countSelectedNum may overwrite allSelected. For example, with no invitable
                // entries both counts are 0, so it ends up true.
                countSelectedNum();
                adapter.notifyDataSetChanged();
            }
        });
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inviteData();
            }
        });
        mErrorView.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {
            @Override
            public void onRetryRequest() {
                // Set before requesting so the retry shows its loading state inline, in the error
                // view.
                isInited = true;
                requestData(0);
            }
        });
        bhcSearchEditView.addSearchListener(new BHCSearchEditView.SearchListener() {
            @Override
            public void onSearch(String data) {
                // An empty search clears the keyword, so the next request returns the unfiltered
                // list.
                if (TextUtils.isEmpty(data)) {
                    keywords = "";
                } else {
                    keywords = data;
                }
                // The type is passed as the refresh value, so a search with type 1 updates only
                // the isPerfect count and a search with type 2 updates only the noPerfect count.
                requestData(type);
            }
        });
    }

    /**
     * Recomputes everything from healthRecordInforList: the selection strings, the send button and
     * the select-all control.
     */
    public void countSelectedNum() {
        fidS = "";
        mPidS = "";
        int canSelect = 0;
        int selectedNumber = 0;//把已选人数放到一个变量中
        for (int i = 0; i < healthRecordInforList.size(); i++) {
            // canSelect counts entries with invited "0"; selectedNumber counts every entry whose
            // hasinvited is true.
            if (healthRecordInforList.get(i).invited.equals("0"))
                canSelect++;
            if (healthRecordInforList.get(i).hasinvited) {
                selectedNumber++;
                // Example: with fids "11" and "12" selected, the loop builds "11,12," and the trim
                // below removes the last comma to give "11,12".
                fidS += healthRecordInforList.get(i).fid + ",";
                mPidS += healthRecordInforList.get(i).pid + ",";
            }
        }
        if (BHCStringUtils.isNotBlank(fidS)) {
            fidS = fidS.substring(0, fidS.length() - 1);
        }
        if (BHCStringUtils.isNotBlank(mPidS)) {
            mPidS = mPidS.substring(0, mPidS.length() - 1);
        }
        if (selectedNumber == 0) {//没有已选
            // Send is enabled only when at least one entry is selected, and its background
            // reflects that.
            tvSend.setEnabled(false);
            tvSend.setBackground(BHCContextCompat.getDrawable(R.drawable.resident_manage_bg_round_default));
        } else {
            tvSend.setEnabled(true);
            tvSend.setBackground(BHCContextCompat.getDrawable(R.drawable.resident_manage_bg_round_blue));
        }
        //如果已选等于可选，就select_none
        if (selectedNumber == canSelect) {
            // Example: with 3 invitable entries and all 3 selected, the control shows the checked
            // icon and the select-none text; with 2 selected it goes back to select all.
            allSelected = true;
            tvChoose.setCompoundDrawables(drawableSelect, null, null, null);
            tvChoose.setText(R.string.patient_education_sele_none);
        } else {
            allSelected = false;
            tvChoose.setCompoundDrawables(drawableUnSelect, null, null, null);
            tvChoose.setText(R.string.select_all);
        }

        // With nothing invitable, select-all is disabled and greyed out, overriding the icon and
        // text chosen above.
        if (canSelect == 0) {
            tvChoose.setEnabled(false);
            tvChoose.setCompoundDrawables(drawableUnSelect, null, null, null);
            tvChoose.setText(R.string.select_all);
            tvChoose.setTextColor(BHCContextCompat.getColor(R.color.color_828282));
        } else {
            tvChoose.setEnabled(true);
            tvChoose.setTextColor(BHCContextCompat.getColor(R.color.app_color));
        }
        tvChoose.setCompoundDrawablePadding(dp10);
    }

    /**
     * Does nothing when the mode is unchanged. Selection mode shows the send bar and hides search,
     * and setAdapter then rebinds the rows with the matching checkboxes and click actions. If no
     * adapter exists yet, this call creates one.
     */
    public void setIsSelected(boolean isSelected) {
        if (this.mIsSelected != isSelected) {
            if (isSelected) {
                rlSend.setVisibility(View.VISIBLE);
                bhcSearchEditView.setVisibility(View.GONE);
            } else {
                rlSend.setVisibility(View.GONE);
                bhcSearchEditView.setVisibility(View.VISIBLE);
            }
            this.mIsSelected = isSelected;
            setAdapter();
        }
    }

    /**
     * Looks up each view of an item_health_record_push row once, when the row is created.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivChoose ,ivDoctorAvatar;
        TextView tvName, tvSex, tvAnhaocode, tvTime, tvDoctor;
        LinearLayout itemLL;
        BHCFlowLayout flTag;

        ViewHolder(View view) {
            super(view);
            ivChoose = view.findViewById(R.id.item_health_record_push_checked);
            ivDoctorAvatar = view.findViewById(R.id.item_health_record_push_avatar);
            tvName = view.findViewById(R.id.item_health_record_push_name);
            tvSex = view.findViewById(R.id.item_health_record_push_sex);
            tvAnhaocode = view.findViewById(R.id.item_health_record_push_anhaocode);
            tvTime = view.findViewById(R.id.item_health_record_push_time);
            tvDoctor = view.findViewById(R.id.item_health_record_push_doctor);
            flTag = view.findViewById(R.id.item_health_record_push_flowly);
            itemLL = view.findViewById(R.id.item_health_record_push);
        }
    }
}
