package com.elvonia.sq.doctor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;

/**
 * Screen where a doctor id is entered to search for someone to invite into the team given by
 * team_id.
 */
public class MyDoctorTeamInviteDocActivity extends BaseFragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_doctor_team_invite_doc);
        Bundle bundle = getIntent().getExtras();
        // When started without extras, teamId stays null and is passed on as null with the search.
        if(bundle != null){
            teamId = bundle.getString("team_id");
        }
        initView();
        setListener();
    }

    private void initView(){
        headerView = (ActivityHeaderView) findViewById(R.id.team_invite_doc_headerView);
        headerView.setTitle(getString(R.string.doctor_team_invite_doc));
        etDoctorId = (EditText) findViewById(R.id.et_team_invite_doc);
        tvSearch = (TextView)findViewById(R.id.tv_team_invite_doc);
    }

    private void setListener(){
        tvSearch.setOnClickListener(new MyDoctorTeamInviteDocActivity$1(this));
        // On every focus change, gained or lost, the input is stretched to fill its parent, and it
        // is never shrunk back.
        etDoctorId.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) etDoctorId.getLayoutParams();
                params.height = LinearLayout.LayoutParams.MATCH_PARENT;
                params.width = LinearLayout.LayoutParams.MATCH_PARENT;
                etDoctorId.setLayoutParams(params);
            }
        });
    }

    String doctorId;
    String teamId;
    EditText etDoctorId;
    private TextView tvSearch;
}
