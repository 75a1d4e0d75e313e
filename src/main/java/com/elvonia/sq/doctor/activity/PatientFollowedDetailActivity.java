/*
 * Shows one visit plan in two tabs of a ViewPager: the plan itself as a web page and the list of
 * participating patients. Both fragments receive the launch extras as arguments. Tapping a tab row
 * and swiping a page both go through setCheckedColor and setViewEnable, so the highlighted and
 * disabled tab follows the current page. The header's right button appears only when launched from
 * chat or the main sliding menu. From chat it posts the plan for one patient and, on status 1,
 * returns the visit id and name as the result and finishes. Otherwise it forwards the extras to
 * SelectPatientPushActivity.
 */
package com.elvonia.sq.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.fragment.ParticipationPatientFragment;
import com.elvonia.sq.doctor.activity.fragment.PatientFollowedWebFragment;
import com.elvonia.sq.doctor.adapter.CommonViewPagerAdapter;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PatientFollowedDetailActivity extends BaseFragmentActivity implements View.OnClickListener,
        ViewPager.OnPageChangeListener {

    /**
     * Page 0 is the visit plan web fragment and page 1 is the participating patients fragment, the
     * order in which initFragments adds them.
     */
    private ViewPager mViewPager;

    private List<Fragment> mFragments = new ArrayList<>();

    private LinearLayout mLlVisitScheme;
    private LinearLayout mLlParticipantPatients;
    private TextView mTvVisitScheme;
    private TextView mTvParticipantPatients;
    private String mFrom;
    private Bundle mExtBundle;
    private String mVisitId;
    private String mVisitName;
    private TextView mTvNavigationVisitScheme;
    private TextView mTvNavigationParticipantPatients;

    @Override
    public void onClick(View v) {
        // A tab tap moves the pager and also restyles the tabs directly, so the tabs change even
        // if onPageSelected does not fire for the page already shown.
        switch (v.getId()) {
            case R.id.ll_visit_scheme_container:
                mViewPager.setCurrentItem(0);
                setCheckedColor(0);
                setViewEnable(0);
                break;
            case R.id.ll_visit_patients_container:
                mViewPager.setCurrentItem(1);
                setCheckedColor(1);
                setViewEnable(1);
                break;
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_follwed_detail);

        // mFrom must be read before initView, which uses it to decide whether the header's right
        // button is shown.
        mExtBundle = getIntent().getExtras();
        if (mExtBundle != null) {

            mFrom = mExtBundle.getString("from");

            mVisitId = mExtBundle.getString("visitid");
            mVisitName = mExtBundle.getString("visitname");

            // mPatientId is only filled for the chat entry point and stays 0 otherwise;
            // commitAddArrange sends this value as "uids".
            if (mFrom.equals("is_chat_skip"))
                mPatientId = mExtBundle.getInt("patientuid");
        } else {
            mFrom = "";
        }

        // The views must be found before setListener attaches listeners to them, and the fragment
        // list must be filled before setViewpagerAdapter hands it to the adapter.
        initView();
        setListener();
        initFragments();
        setViewpagerAdapter();
    }

    private void setViewpagerAdapter() {
        CommonViewPagerAdapter commonViewPagerAdapter = new CommonViewPagerAdapter(getSupportFragmentManager(), mFragments);
        mViewPager.setAdapter(commonViewPagerAdapter);
    }

    private void initFragments() {
        if (mFragments == null)
            mFragments = new ArrayList<>();

        PatientFollowedWebFragment patientFollowedWebFragment = new PatientFollowedWebFragment();
        patientFollowedWebFragment.setArguments(mExtBundle);

        mFragments.add(patientFollowedWebFragment);

        ParticipationPatientFragment participationPatientFragment = new ParticipationPatientFragment();
        participationPatientFragment.setArguments(mExtBundle);

        mFragments.add(participationPatientFragment);
    }

    private void setListener() {
        mLlVisitScheme.setOnClickListener(this);
        mLlParticipantPatients.setOnClickListener(this);
        mViewPager.setOnPageChangeListener(this);
    }

    private void initView() {
        headerView = (ActivityHeaderView) findViewById(R.id.include_visit_task_detail);
        headerView.setTitle(mVisitName);
        if (mFrom.equals("is_chat_skip") || mFrom.equals("from_main_slidingmenu")) {
            headerView.setText(ActivityHeaderView.Component.RIGHT, R.string.send);
            headerView.setVisibility(ActivityHeaderView.Component.RIGHT, View.VISIBLE);
        }
        mViewPager = (ViewPager) findViewById(R.id.vp_visit_scheme);

        mLlVisitScheme = (LinearLayout) findViewById(R.id.ll_visit_scheme_container);
        mLlParticipantPatients = (LinearLayout) findViewById(R.id.ll_visit_patients_container);

        mTvVisitScheme = (TextView) findViewById(R.id.tv_activity_visit_scheme);
        mTvParticipantPatients = (TextView) findViewById(R.id.tv_visit_patients);

        mTvNavigationVisitScheme = (TextView) findViewById(R.id.tv_navigation_visit_scheme);
        mTvNavigationParticipantPatients = (TextView) findViewById(R.id.tv_navigation_visit_patients);

        headerView.setOnHeaderListener(new ActivityHeaderView.HeaderEventListener() {

            @Override
            public void onEvent(ActivityHeaderView.Component component, String... args) {
                switch (component) {
                    case RIGHT:
                        if (mFrom.equals("is_chat_skip")) {
                            commitAddArrange(mVisitId, mVisitName);
                        } else {
                            // Overwrites "from" in the launch bundle with "patient_follow" before
                            // passing the same bundle on to the next screen.
                            mExtBundle.putString("from", "patient_follow");
                            goActivity(mExtBundle, SelectPatientPushActivity.class);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Disables the tab that is already shown so tapping it again does nothing. For example, 0
     * disables the plan tab and enables the patients tab, while any non-zero value does the
     * reverse.
     */
    private void setViewEnable(int navigaytionType) {
        mLlVisitScheme.setEnabled(navigaytionType != 0);
        mLlParticipantPatients.setEnabled(navigaytionType == 0);
    }

    private String visitId;
    private String visitName;
    private int mPatientId;

    /**
     * 添加随访的类型为病人随访提交接口申请
     */
    protected void commitAddArrange(String visitIds, String visitNames) {

        // These are kept in fields because onSuccess puts them into the returned result. The name
        // is not sent to the server.
        this.visitId = visitIds;
        this.visitName = visitNames;

        showLoadingDialog(R.string.submit_ing);

        // Posts "vid" as the visit id and "uids" as the single patient id. The response arrives
        // through simpleWrapsRequestCallback in onSuccess or onError.
        call = OkHttpController.getJsonObjectRequest().
                post().
                url(getGeneralUrl("/newvisit/addvisitplan/"))
                .addParams("is", "2")
                .addParams("vid", visitId)
                .addParams("uids", String.valueOf(mPatientId))
                .builder().enqueue(simpleWrapsRequestCallback);
    }

    @Override
    protected void onSuccess(String url, String flag, Object[] wraps, JSONObject jsonObject) {
        super.onSuccess(url, flag, wraps, jsonObject);
        // The loading dialog from commitAddArrange is dismissed whether the status means success
        // or not.
        postDismissDialog(-3);
        if (jsonObject.optInt("status") == 1) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The result carries visitid, visitname and finish_activity=true with
                    // RESULT_OK back to the starting activity.
                    isFinish = true;
                    Bundle bundle = new Bundle();
                    bundle.putString("visitid", visitId);
                    bundle.putString("visitname", visitName);
                    bundle.putBoolean("finish_activity", isFinish);
                    Intent data = new Intent();
                    data.putExtras(bundle);
                    setResult(RESULT_OK, data);
                    finish();
                }
            });
        } else {
            // Any status other than 1 keeps the activity open and shows the server's "msg".
            postErrorDialog(jsonObject.optString("msg"));
        }
    }

    private boolean isFinish;

    @Override
    protected void onError(String url, String flag, Object[] wraps, RequestException e) {
        super.onError(url, flag, wraps, e);
        postDismissDialog(-3);
        postErrorDialog(e.getErrorMsg());
    }

    /**
     * Index 0 colours the plan tab text and its indicator with app_color. Any other index colours
     * the patients tab instead, and the other indicator becomes transparent.
     */
    private void setCheckedColor(int navigaytionType) {
        int checkedColor = getResources().getColor(R.color.app_color);
        int unCheckedColor = getResources().getColor(R.color.listview_title_color);
        int uncheckedNavigationColor = getResources().getColor(R.color.transparent);
        mTvVisitScheme.setTextColor(navigaytionType == 0 ? checkedColor : unCheckedColor);
        mTvParticipantPatients.setTextColor(navigaytionType == 0 ? unCheckedColor : checkedColor);

        mTvNavigationVisitScheme.setBackgroundColor(navigaytionType == 0 ? checkedColor : uncheckedNavigationColor);
        mTvNavigationParticipantPatients.setBackgroundColor(navigaytionType == 0 ? uncheckedNavigationColor : checkedColor);
    }

    /**
     * The page listener interface requires this method. Only onPageSelected does any work.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        setCheckedColor(position);
        setViewEnable(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
