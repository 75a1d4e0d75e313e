/*
 * Shows a doctor's labels as clickable chips in a flow layout, and lets the doctor toggle system
 * labels and add, rename or delete custom labels on the server. The starting list comes in the
 * "Tags" intent extra. tagList holds the current state, and creatLabels rebuilds every chip from
 * it. A chip click either sends a toggle request at once or opens DialogOfTagSetting, whose
 * doPositive and doNegative callbacks send add, modify or delete requests. Replies reach
 * onSuccess, which patches tagList and redraws, and leaving through handleBack hands only the
 * selected labels back to the caller.
 */
package com.elvonia.sq.doctor.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bean.PatientLabel;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.elvonia.sq.doctor.utils.SysUtils;
import com.elvonia.sq.doctor.utils.ToastUtils;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.FlowLayout;
import com.elvonia.sq.doctor.widget.dialog.DialogOfTagSetting;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置医生(自我)标签
 */
public class DoctorDetailLabelActivity extends BaseFragmentActivity implements View.OnClickListener, DialogOfTagSetting.TagSettingListener {

    private FlowLayout flowLayout;

    private TextView labelAdd;
    /**
     * Created lazily on the first click that needs it, then reused for both the add and the edit
     * dialog.
     */
    private DialogOfTagSetting dialogOfTagSetting;
    /**
     * Pixel sizes for chip margins and padding, computed once in onCreate before any chip is
     * built.
     */
    private int dp10;
    private int dp4;
    private int dp2;
    /**
     * doPositive reads this to choose between the add and the modify endpoint.
     */
    private int editMark = -1;//-1 添加 ，编辑的标签值

    /**
     * The target index of the last delete request is kept here for onSuccess.
     */
    private int delSelfIndex;

    /**
     * Name of the custom tag when its edit dialog opened; it is also prefilled as the dialog text.
     */
    private String oldTag;

    /**
     * Set to true only by the custom-tag branch of onClick, so the negative button deletes there
     * but only closes the dialog in add mode.
     */
    boolean deleteTag = false;

    /**
     * The list every redraw, click and reply works from; onCreate replaces it with the incoming
     * extra.
     */
    private ArrayList<PatientLabel> tagList = new ArrayList<>();
    /**
     * Snapshot of tagList taken at the start of each redraw; chip ids are positions in it.
     */
    private ArrayList<PatientLabel> newtagList = new ArrayList<PatientLabel>();
    /**
     * Filled by handleBack with the selected tags and returned as the result.
     */
    private ArrayList<PatientLabel> backtagList = new ArrayList<PatientLabel>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctordetail_label);
        dp10 = (int) SysUtils.convertDpToPixel(10);
        dp4 = (int) SysUtils.convertDpToPixel(4);
        dp2 = (int) SysUtils.convertDpToPixel(2);
        // Without extras, tagList stays the empty list created with the field, so only the add
        // chip is drawn.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            tagList = (ArrayList<PatientLabel>) extras.getSerializable("Tags");
        }
        initView();
        creatLabels();

    }

    private void initView() {
        flowLayout = (FlowLayout) findViewById(R.id.flowly_all);
        headerView = (ActivityHeaderView) findViewById(R.id.activityHeaderView);
        headerView.setOnHeaderListener(new ActivityHeaderView.HeaderEventListener() {
            @Override
            public void onEvent(ActivityHeaderView.Component component, String... targs) {
                switch (component) {
                    case LEFT:
                        handleBack();
                        break;
                }
            }
        }, true);
    }

    /**
     * Discards all chips and builds new ones from tagList, so every change to tagList needs a call
     * here to show on screen.
     */
    private void creatLabels() {
        if (flowLayout != null) {
            flowLayout.removeAllViews();
        }
        newtagList.clear();
        newtagList.addAll(tagList);
        // Runs size + 1 times. The extra last pass builds the add chip; with 3 tags the chips get
        // ids 0, 1, 2 and then -1.
        for (int i = 0; i <= newtagList.size(); i++) {
            TextView tvLabel = new TextView(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(dp4, dp4, dp4, dp4);
            if (i == newtagList.size()) {
                tvLabel.setBackgroundResource(R.drawable.bg_common_label_bg_defalut);
                tvLabel.setTextColor(getResources().getColor(R.color.navigation_text_selected_color));
                // An id of -1 is how onClick tells the add chip from a tag chip.
                tvLabel.setId(-1);
                tvLabel.setText(getString(R.string.patitent_label_custom));
                labelAdd = tvLabel;
            } else {
                tvLabel.setText("" + newtagList.get(i).getName());
                // A system tag is blue with white text only when ishave is 1; a custom tag is
                // always drawn selected.
                if (newtagList.get(i).getIssys() == 1) {
                    if (newtagList.get(i).getIshave() == 1) {
                        tvLabel.setBackgroundResource(R.drawable.bg_common_label_bg_bule);
                        tvLabel.setTextColor(Color.WHITE);
                    } else {
                        tvLabel.setBackgroundResource(R.drawable.bg_common_label_bg_defalut);
                        tvLabel.setTextColor(getResources().getColor(R.color.navigation_text_selected_color));
                    }
                } else {//自定义标签必是选中的
                    tvLabel.setBackgroundResource(R.drawable.bg_common_label_bg_bule);
                    tvLabel.setTextColor(Color.WHITE);
                }
                // The position becomes the view id, which onClick maps back to the same index in
                // tagList.
                tvLabel.setId(i);
            }
            tvLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tvLabel.setPadding(dp10, dp2, dp10, dp2);
            tvLabel.setGravity(Gravity.CENTER);
            tvLabel.setLayoutParams(layoutParams);
            tvLabel.setEnabled(true);
            tvLabel.setOnClickListener(this);
            tvLabel.setVisibility(View.VISIBLE);
            flowLayout.addView(tvLabel);
        }
        // Hides the soft keyboard left open by the dialog once the chips are redrawn.
        if (SysUtils.isSoftKeyboardShow()) {
            SysUtils.showSoftKeyboard(getWindow().getDecorView(), false);
        }
    }

    @Override
    public void onClick(View v) {
        // The add chip resets editMark and deleteTag so that the dialog's buttons mean add and
        // cancel.
        if (v.getId() == -1) {//自定义 点击
            if (dialogOfTagSetting == null) {
                dialogOfTagSetting = new DialogOfTagSetting(DoctorDetailLabelActivity.this);
            }
            editMark = -1;
            deleteTag = false;
            dialogOfTagSetting.setTitle(getString(R.string.patitent_label_name)).setPositiveBtn(getString(R.string.confirm)).setNegativeBtn(getString(R.string.cancel)).setMessage("").show();
            labelAdd.setVisibility(View.VISIBLE);
        }
        if (tagList.size() > 0) {
            // Finds the tag whose position equals the clicked view's id; the add chip's -1 matches
            // none.
            for (int i = 0; i < tagList.size() + 1; i++) {
                if (v.getId() == i) {
                    // System tags toggle straight away through the server, with no dialog; the
                    // endpoint is chosen by the current ishave.
                    if (tagList.get(i).getIssys() == 1) {//系统标签的
                        if (tagList.get(i).getIshave() == 1) {//是否是选中的
                            operateLable(tagList.get(i).getName(), tagList.get(i).getTid(), i, "/tag/delSysTagByDoctor/", false);//删除已选中的系统标签
                        } else {
                            operateLable(tagList.get(i).getName(), tagList.get(i).getTid(), i, "/tag/addSysTagByDoctor/", false);//添加未选中的系统标签
                        }
                    } else {
                        if (dialogOfTagSetting == null) {
                            dialogOfTagSetting = new DialogOfTagSetting(DoctorDetailLabelActivity.this);
                        }
                        // Remembers which custom tag is being edited; the tid and index are also
                        // handed to the dialog, which passes them back in its callbacks.
                        editMark = i;
                        oldTag = tagList.get(i).getName();
                        dialogOfTagSetting.setTitle(getString(R.string.patitent_label_name)).setPositiveBtn(getString(R.string.patitent_label_name_update)).setNegativeBtn(getString(R.string.delete)).setMessage(oldTag).getTid(tagList.get(i).getTid()).getIndex(i).show();
                        deleteTag = true;
                    }
                }
            }
        }
    }

    @Override
    public void doPositive(EditText input, String message, String tid, int index) {
        SysUtils.showSoftKeyboard(input, false);
        for (int i = 0; i < tagList.size(); i++) {
            if (tagList.get(i).getName().equals(message)) {
                // A matching tag with ishave 0 can only be an unselected system tag, since custom
                // tags are always selected.
                if (tagList.get(i).getIshave() == 0) {//未选中的系统标签
                    ToastUtils.popUpToast(getString(R.string.syetem_label));
                } else {
                    ToastUtils.popUpToast(getString(R.string.patitent_label_exist));
                }
                return;
            }
        }
        if (editMark == -1) {// -1 时 添加标签
            // The index 0 is not used for an add, because parseDataLabel appends the reply's tag
            // when the add flag is true.
            operateLable(message, "", 0, "/tag/addSelfTagByDoctor/", true);
        } else {//大于-1 时 修改标签
            operateLable(message, tid, index, "/tag/modSelfTagByDoctor/", false);
        }
    }

    @Override
    public void doNegative(String tid, int index) {
        if (deleteTag) {
            deleLable(tid,index);
        }
    }

    //删除自定义标签
    public void deleLable(String tid,int index) {
        // Stored for onSuccess, which removes this position from tagList once the server confirms.
        delSelfIndex = index;
        call = OkHttpController.getJsonObjectRequest().post()
                .url(getGeneralUrl("/tag/delSelfTagByDoctor/"))
                .addParams("tid", String.valueOf(tid))//标签id
                .flag("delSelfTagByDoctor")
                .builder().enqueue(simpleWrapsRequestCallback);
        addCall(call);
    }

    //选择、取消系统标签，添加、编辑自定义标签
    public void operateLable(String tag, String tid, int index, String url, boolean operate_add) {
        // The index and mode travel with the request, so each reply updates the tag it was
        // sent for even when several are in flight.
        call = OkHttpController.getJsonObjectRequest().post()
                .url(getGeneralUrl(url))
                .addParams("tid", String.valueOf(tid))
                .addParams("name", String.valueOf(tag))
                .flag("operateLable")
                .wraps(index, operate_add)
                .builder().enqueue(simpleWrapsRequestCallback);
        addCall(call);
    }

    @Override
    protected void onSuccess(String url, String flag, Object[] args, JSONObject responseJson) {
        super.onSuccess(url, flag, args, responseJson);
        if (flag != null) {
            switch (flag) {
                case "operateLable":
                    try {
                        if (responseJson.getInt("status") == 1) {
                            // args carries the index and add flag given to wraps in operateLable,
                            // in that order. Only status 1 updates the list; any other status
                            // shows the server's msg.
                            parseDataLabel(responseJson.getJSONObject("data"), (int) args[0], (boolean) args[1]);
                        } else {
                            runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_RESPONSE, responseJson.optString("msg"))));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_ENCODE, getString(R.string.jsonException))));
                    }
                    break;
                case "delSelfTagByDoctor":
                    // The dialog is dismissed whether the delete succeeded or not; onError does
                    // the same.
                    postDismissDialog(-3);
                    try {
                        if (responseJson.getInt("status") == 1) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The removal and the redraw run together on the UI thread, so
                                    // the chip ids match the shortened list.
                                    tagList.remove(delSelfIndex);
                                    creatLabels();
                                }
                            });
                        } else {
                            runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_RESPONSE, responseJson.optString("msg"))));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_ENCODE, getString(R.string.jsonException))));
                    }
                    break;
            }
        }
    }

    @Override
    protected void onError(String url, String flag, Object[] args, RequestException exception) {
        super.onError(url, flag, args, exception);
        // Failures only show the error message; tagList and the chips stay as they were.
        if (flag != null) {
            switch (flag) {
                case "operateLable":
                    postToast(exception.getErrorMsg());
                    break;
                case "delSelfTagByDoctor":
                    postDismissDialog(-3);
                    postToast(exception.getErrorMsg());
                    break;
            }
        }
    }

    /**
     * On add, builds a PatientLabel from the reply and appends it. Otherwise it overwrites the
     * fields of the tag at index, so a toggled system tag takes the server's new ishave.
     */
    protected void parseDataLabel(JSONObject data, int index, boolean add) throws JSONException {
        if (add) {//添加
            PatientLabel patitentLabel = new PatientLabel();
            // A missing tid throws JSONException, which onSuccess reports as an encode error. The
            // other fields fall back to 0 or an empty string.
            patitentLabel.setTid(data.getString("tid"));
            patitentLabel.setIshave(data.optInt("ishave"));
            patitentLabel.setIssys(data.optInt("issys"));
            patitentLabel.setName(data.optString("name"));
            tagList.add(patitentLabel);
        } else {
            tagList.get(index).setTid(data.getString("tid"));
            tagList.get(index).setIshave(data.optInt("ishave"));
            tagList.get(index).setIssys(data.optInt("issys"));
            tagList.get(index).setName(data.optString("name"));
        }
        // Only the redraw is posted to the UI thread; the tagList change above happens on the
        // calling thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                creatLabels();
            }
        });
    }

    /**
     * Collects the tags with ishave 1, returns them under "Tags" with RESULT_OK and finishes the
     * activity.
     */
    private void handleBack() {
        for (int j = 0; j < tagList.size(); j++) {//只返回选中的标签
            if (tagList.get(j).getIshave() == 1) {
                backtagList.add(tagList.get(j));
            }
        }
        Intent intent = new Intent();
        intent.putExtra("Tags", backtagList);
        setResult(RESULT_OK, intent);
        finish();
    }


    @Override
    public void onBackPressed() {
        handleBack();
        // handleBack has already called finish(), and the default back handling runs after it.
        super.onBackPressed();
    }
}
