package com.elvonia.sq.doctor.activity;

import android.os.Bundle;
import android.view.View;

import com.elvonia.sq.doctor.R;
import com.ixverel.bhc.base.ahstore.params.ParamsServiceManager;

/**
 * 引导页: shown by WelcomeActivity on the first run of a version. Its start button ends that first
 * run and goes back to the welcome page, which then starts the app as on every later run.
 */
public class GuideActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        findViewById(R.id.guide_btn_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ParamsServiceManager.getInstance().saveVersionIsFirstRunning(false);
                goActivity(WelcomeActivity.class);
                finish();
            }
        });
    }
}
