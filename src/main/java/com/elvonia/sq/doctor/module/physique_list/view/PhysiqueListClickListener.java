/*
 * Click handler for the begin-test button: it opens PhysiqueWebActivity at the answer URL for the
 * activity's fid and marks the page as needing submission.
 */
package com.elvonia.sq.doctor.module.physique_list.view;

import android.os.Bundle;
import android.view.View;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.physique.PhysiqueWebActivity;

class PhysiqueListClickListener implements View.OnClickListener {


    final PhysiqueListActivity activity;

    PhysiqueListClickListener(PhysiqueListActivity activity) {
        this.activity = activity;
    }

    /**
     * 点击拦截由 ClickFilterHook 切面织入,防止快速点击事件发生
     */
    @Override
    public void onClick(View v) {
        Bundle mBundle = new Bundle();
        mBundle.putString("activity_title", activity.getResources().getString(R.string.physique));
        // With mFid null, string concatenation gives "?fid=null", so the page still opens but with
        // that literal value.
        mBundle.putString("loading_weburl", activity.getGeneralUrl("/zyphysique/answer") + "?fid=" + activity.mFid);
        // Tells the web activity that this page is a questionnaire to submit, unlike the report
        // pages opened from the list.
        mBundle.putBoolean("intent_key_is_need_submited",true);
        activity.goActivity(mBundle, PhysiqueWebActivity.class);
    }
}
