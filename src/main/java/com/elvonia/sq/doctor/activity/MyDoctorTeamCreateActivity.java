/*
 * Collects a team name, a set of professional labels and an introduction, posts them to the
 * team-create endpoint, and on success opens a confirmation screen. Listener classes in this
 * package start child screens with request code 171 for the name and 173 for the labels, and the
 * success path here uses 172 for the confirmation. onActivityResult maps each code back into
 * teamName, seleLabel and professional. The commit listener then fills introduce and calls
 * requestData, and the server reply is read in onSuccess. The team name must be chosen before
 * commit, while professional stays empty until labels come back.
 */
package com.elvonia.sq.doctor.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bean.PatientLabel;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.elvonia.sq.doctor.utils.SysUtils;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.FlowLayout;
import com.ixverel.bhc.encryption.Encryption;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MyDoctorTeamCreateActivity extends BaseFragmentActivity {
    /**
     * 团队名称
     */
    private LinearLayout llTeamName;
    /**
     * 擅长专业
     */
    private LinearLayout llTeamProfessional;
    /**
     * 团队名称
     */
    private TextView tvTeamName;
    /**
     * 团队简介
     */
    EditText etTeamIntro;
    /**
     * 同意按钮
     */
    private CheckBox ckTeamAgreement;
    /**
     * 服务协议
     */
    private TextView tvTeamAgreement;
    /**
     * 提交
     */
    private TextView tvTeamCommit;

    /**
     * 标签容器
     */
    private LinearLayout llTabel;
    /**
     * 标签展示
     */
    private FlowLayout flowLayout;

    /**
     * 标签数据
     */
    ArrayList<PatientLabel> seleLabel;
    /**
     * 团名称
     */
    String teamName;
    /**
     * 简介
     */
    String introduce;

    /**
     * Holds the comma-joined label tids and is rebuilt on every label result. It is sent as is, so
     * an empty string means no label was chosen.
     */
    private String professional = "";//专业ID

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_doctor_team_create);
        // Keeps the keyboard hidden on entry and resizes the window when it opens, so the layout
        // shrinks instead of being covered.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // initView must run before setListener, because the listeners are attached to the views
        // that initView looks up.
        initView();
        setListener();
    }

    private void initView() {
        headerView = (ActivityHeaderView) findViewById(R.id.my_doctor_team_create_headerView);
        headerView.setTitle(getString(R.string.doctor_team));
        llTeamName = (LinearLayout)findViewById(R.id.ll_my_doctor_team_create_name);
        llTeamProfessional = (LinearLayout)findViewById(R.id.ll_my_doctor_team_create_professional);
        tvTeamName = (TextView) findViewById(R.id.tv_my_doctor_team_create_name);
        etTeamIntro = (EditText) findViewById(R.id.tv_my_doctor_team_create_intro);
        ckTeamAgreement = (CheckBox)findViewById(R.id.ck_my_doctor_team_create_agreement);
        tvTeamAgreement = (TextView) findViewById(R.id.tv_my_doctor_team_create_agreement);
        tvTeamCommit = (TextView) findViewById(R.id.tv_my_doctor_team_create_commit);

        llTabel = (LinearLayout) findViewById(R.id.my_doctor_team_flowly_ll);
        flowLayout = (FlowLayout)findViewById(R.id.my_doctor_team_flowly);
        // Starts empty, so the label screen receives a non-null list the first time it opens.
        seleLabel = new ArrayList<>();

    }

    private void setListener() {
        llTeamName.setOnClickListener(new TeamNameClickListener(MyDoctorTeamCreateActivity.this));
        llTeamProfessional.setOnClickListener(new TeamProfessionalClickListener(MyDoctorTeamCreateActivity.this));
        // Commit is enabled only while the agreement box is checked. Until the first change, the
        // enabled state comes from the layout.
        ckTeamAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    tvTeamCommit.setEnabled(true);
                }else{
                    tvTeamCommit.setEnabled(false);
                }
            }
        });
        tvTeamAgreement.setOnClickListener(new TeamAgreementClickListener(MyDoctorTeamCreateActivity.this));
        tvTeamCommit.setOnClickListener(new TeamCommitClickListener(MyDoctorTeamCreateActivity.this));
    }
    /**
     * Called by TeamCommitClickListener after it checks teamName and sets introduce. It reads the
     * three fields as they stand at that moment.
     */
    final void requestData() {
        try {
            //params 参数区域
            JSONObject params = new JSONObject();
            params.put("name", teamName);
            params.put("professional", professional);
            params.put("introduce", introduce);
            // The JSON text is passed through Encryption.encrypt3DES and sent as the single "info"
            // parameter. The call is kept in the inherited field, and the reply goes to the
            // inherited simpleWrapsRequestCallback.
            call = OkHttpController.getJsonObjectRequest()
                    .post()
                    .url(getGeneralUrl("/team/create"))
                    .addParams("info", Encryption.encrypt3DES(params.toString()))
                    .builder()
                    .enqueue(simpleWrapsRequestCallback);
        } catch (JSONException e) {
            // Only a failing put lands here, in which case no request is sent and the user sees no
            // message.
            e.printStackTrace();
        }
    }

    @Override
    protected void onSuccess(String url, String flag, Object[] wraps, JSONObject response) {
        super.onSuccess(url, flag, wraps, response);
        try {
            // Only status 1 leads on, and any other status does nothing here. A missing or
            // non-integer status throws and is reported through the catch below.
            if (response.getInt("status") == 1) {
                // "data" holds a JSON string that is parsed a second time. A missing or non-JSON
                // value throws into the catch.
                JSONObject object = new JSONObject(response.optString("data"));
                final String teamID = object.optString("teamid");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Bundle bundle = new Bundle();
                        bundle.putString("team_id", teamID);
                        // Request code 172 brings the confirmation result back to
                        // onActivityResult, which then closes this screen.
                        goActivityForResult(MyDoctorTeamCreateConfirmActivity.class, 172,bundle);//创建成功
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Parsing failures are reported on the UI thread as ERROR_ENCODE with the
            // jsonException text.
            runOnUiThread(new ResponseErrorRunnable(isInited,
                    new RequestException(ErrorCode.ERROR_ENCODE, getString(R.string.jsonException))));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled child screens leave every field unchanged.
        if(resultCode!= RESULT_OK)
            return;

        switch(requestCode){
            case 171:// 1.团队名称
                // The value comes back under the "resultString" extra. TeamNameClickListener
                // passes it again as the starting text the next time the name screen opens.
                teamName = data.getStringExtra("resultString");
                tvTeamName.setText(teamName);
                break;
            case 172:
                ElvoNiaLog.e("----申请家医团队-----","---onActivityResult--");
                // Once the confirmation screen returns OK, success is passed on to this screen's
                // caller and creation closes.
                setResult(RESULT_OK);
                finish();
                break;
            case 173:
                seleLabel.clear();
                professional = "";
                // The label screen returns the whole selection under "Tags", which replaces the
                // list rather than merging into it.
                seleLabel = (ArrayList<PatientLabel>) data.getExtras().get("Tags");
                // Joins the tids with commas and no trailing comma. For example, tids 3, 7 and 9
                // give "3,7,9", and an empty list leaves professional as "".
                for(int i = 0;i < seleLabel.size() ;i++){
                    if(i == (seleLabel.size()-1)){
                        professional = professional+seleLabel.get(i).getTid();
                    } else {
                        professional = professional+seleLabel.get(i).getTid() + ",";
                    }
                }
                // The label row is hidden when nothing is selected, and otherwise its tags are
                // rebuilt from the new list.
                if(seleLabel.size() == 0){
                    llTabel.setVisibility(View.GONE);
                } else {
                    llTabel.setVisibility(View.VISIBLE);
                    creatMark();
                }
                break;
        }
    }

    /**
     * Builds one white, centred, 14sp tag on a blue background for each selected label, in list
     * order.
     */
    private void creatMark(){
        LinearLayout.LayoutParams params;
        // Converts dp sizes to pixels: 10 for the horizontal padding, 4 for the margin around each
        // tag and 2 for the vertical padding.
        int padding = (int) SysUtils.convertDpToPixel(10);
        int padding_cell = (int)SysUtils.convertDpToPixel(4);
        int padding_top= (int)SysUtils.convertDpToPixel(2);

        // Clearing first makes a repeated label result replace the tags instead of adding to them.
        flowLayout.removeAllViews();

        for(int i = 0;i < seleLabel.size() ;i++) {
            TextView textView = new TextView(MyDoctorTeamCreateActivity.this);
            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(padding_cell, padding_cell, padding_cell, padding_cell);
            textView.setText(seleLabel.get(i).getName());
            // Each tag's id is its list index, from 0 to size minus 1.
            textView.setId(i);
            textView.setBackgroundResource(R.drawable.bg_common_label_bg_bule);
            textView.setTextColor(Color.WHITE);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setPadding(padding, padding_top, padding, padding_top);
            textView.setGravity(Gravity.CENTER);
            textView.setLayoutParams(params);
            textView.setVisibility(View.VISIBLE);
            flowLayout.addView(textView);
        }
    }
}
