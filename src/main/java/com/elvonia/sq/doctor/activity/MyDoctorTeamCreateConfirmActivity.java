package com.elvonia.sq.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;

/**
 * 功能：我的医疗团队创建成功时页面
 */
public class MyDoctorTeamCreateConfirmActivity extends BaseFragmentActivity{
    /**
     * Closing the screen by back key or by the invite button always reports RESULT_OK to the
     * caller.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_doctor_team_create_confirm);
        Bundle bundle = getIntent().getExtras();
        // Without extras, teamId stays null and is forwarded as null to the expert list.
        if(bundle != null){
            teamId = bundle.getString("team_id");
        }
        initView();
        setListener();
    }

    private void initView(){
        headerView = (ActivityHeaderView) findViewById(R.id.my_doctor_team_create_confirm_headerView);
        headerView.setTitle(getString(R.string.doctor_team));
        // The header's left control is hidden, so this screen can only be left through the back
        // key or the buttons below.
        headerView.setVisibility(ActivityHeaderView.Component.LEFT,View.GONE);
        tvExpert = (TextView) findViewById(R.id.my_doctor_team_create_confirm_expert);
        tvInvite = (TextView) findViewById(R.id.my_doctor_team_create_confirm_invite);
        tvAgreement = (TextView) findViewById(R.id.my_doctor_team_create_confirm_agreement);
    }

    private void setListener(){
        tvExpert.setOnClickListener(new MyDoctorTeamCreateConfirmActivity$1(this));
        tvInvite.setOnClickListener(new MyDoctorTeamCreateConfirmActivity$2(this));
        tvAgreement.setOnClickListener(new MyDoctorTeamCreateConfirmActivity$3(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here so the caller gets RESULT_OK instead of Android's default
        // cancelled result.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            setResult(RESULT_OK);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            // 172 is the request code the expert button uses. When that screen returns OK, this
            // page closes too and passes OK upward.
            case 172:
                setResult(RESULT_OK);
                finish();
                break;
            default:
                break;
        }
    }


    String teamId;
    private TextView tvExpert;
    private TextView tvInvite;
    private TextView tvAgreement;
}
