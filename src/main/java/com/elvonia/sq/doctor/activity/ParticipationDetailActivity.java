/*
 * Shows the answer records of one visit as a swipeable pager of web fragments, one page per answer
 * time, with a horizontal strip of date and hour tabs above it. onCreate reads the intent extras
 * and measures the screen, then initView takes one of two paths. With a tid it builds a single
 * page and makes no request. Without one, getRequestData posts to the server; onSuccess hands the
 * array to parseRequestData, which either shows a no-data picture or calls initData to build the
 * tabs and fragments. Four view lists and mFragmentList share indexes, so tab i always belongs to
 * page i, and onClick and onPageSelected keep the highlight and the strip's scroll position in
 * step with the pager.
 */
package com.elvonia.sq.doctor.activity;

import android.graphics.Color;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvonia.sq.doctor.Account;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.fragment.PatientFollowedWebFragment;
import com.elvonia.sq.doctor.adapter.CommonViewPagerAdapter;
import com.elvonia.sq.doctor.bean.Visitanswertime;
import com.elvonia.sq.doctor.callback.ScrollChanged;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.okhttputils.request.BaseRequest;
import com.elvonia.sq.doctor.okhttputils.request.JSONObjectRequest;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.elvonia.sq.doctor.utils.DateTimeUtils;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.elvonia.sq.doctor.widget.ScrollListenerHorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own listener for tab clicks and page changes; the scroll callback methods are
 * present only to satisfy their interfaces.
 */
public class ParticipationDetailActivity extends BaseFragmentActivity implements
        ScrollChanged, ViewPager.OnPageChangeListener, View.OnClickListener {

    private ViewPager mViewPager;
    private String mVisitId;
    private String mUserId;
    private String mDoctorId;
    private String mVisitName;
    private String mFrom;
    /**
     * Position selected on the previous page change, compared with the new one to tell a forward
     * move from a backward move.
     */
    private int mPage;
    private CommonViewPagerAdapter mPagerAdapter;
    private List<Fragment> mFragmentList = new ArrayList<Fragment>();
    /**
     * Strip scroll offset in pixels; it persists between onPageSelected calls because some
     * branches there leave it unchanged.
     */
    private int x;
    /**
     * Each tab's clickable container; its index also serves as the page index in onClick.
     */
    private List<View> mContentList = new ArrayList<View>();
    private List<View> mViewList = new ArrayList<View>();
    private List<View> mLineList = new ArrayList<View>();
    private List<View> mHourList = new ArrayList<View>();
    private ScrollListenerHorizontalScrollView hScrollView;
    /**
     * Screen width in pixels; each tab label and underline takes a third of it.
     */
    private int mWidth;
    private String mTimeId;
    private String mOwner;
    /**
     * Set by onClick just before setCurrentItem so onPageSelected uses the click alignment rule;
     * onPageSelected clears it again.
     */
    private boolean mIsClick;
    private List<Visitanswertime> mVisitAnswerList = new ArrayList<Visitanswertime>();
    /**
     * 1 sends the id as uid in the request, and any other value sends it as fid.
     */
    private int mMyType = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_partici_pation);
        // The account is read only when the extras lack doctoruid; if there are no extras at all,
        // every id field stays null.
        final Account account = app.getAccount();
        final Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            if (bundle.containsKey("doctoruid")) {
                mDoctorId = bundle.getString("doctoruid");
            } else {
                mDoctorId = account.doctoruid + "";
            }
            if (bundle.containsKey("visitid")) {
                mVisitId = bundle.getString("visitid");
            }
            if (bundle.containsKey("visitname")) {
                mVisitName = bundle.getString("visitname");
            }
            if (bundle.containsKey("uid")) {
                mUserId = bundle.getString("uid");
            }
            if (bundle.containsKey("from_follow")) {
                mFrom = bundle.getString("from_follow");
            }
            if (bundle.containsKey("followed_patient_type")) {
                mMyType = bundle.getInt("followed_patient_type");
            }
            if (bundle.containsKey("tid")) {
                mTimeId = bundle.getString("tid");
            }
            if (bundle.containsKey("owner")) {
                mOwner = bundle.getString("owner");
            }
        }

        // Width is captured before initView, because initData sizes the tabs from mWidth whenever
        // a response arrives.
        final DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        mWidth = outMetrics.widthPixels;
        initView();
        initListner();
    }

    /**
     * init listener
     */
    private void initListner() {
        headerView.setOnHeaderListener(new ActivityHeaderView.HeaderEventListener() {

            @Override
            public void onEvent(ActivityHeaderView.Component component, String... args) {
                switch (component) {
                    case LEFT:
                        ParticipationDetailActivity.this.finish();
                        break;
                    // Opens another instance of this screen with the same visit and patient extras
                    // but no tid or owner, so that instance requests the full list of answer
                    // times.
                    case RIGHT:
                        final Bundle extras = new Bundle();
                        extras.putString("visitid", mVisitId);
                        extras.putString("uid", mUserId);
                        extras.putString("from_follow", mFrom);
                        extras.putString("visitname", mVisitName);
                        extras.putInt("followed_patient_type", mMyType);
                        goActivity(extras, ParticipationDetailActivity.class);
                    default:
                        break;
                }
            }
        }, true);

        errorView.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {

            @Override
            public void onRetryRequest() {
                // Setting isInited lets getRequestData show the loading mode and lets
                // parseRequestData's UI block run, since that block does nothing while isInited is
                // false.
                isInited = true;
                getRequestData();
            }
        });
    }

    /**
     * parse request data
     */
    private void parseRequestData(final JSONArray data) throws JSONException {
        // Cleared so a repeated response replaces the previous entries instead of appending to
        // them. Each element must be an object with string tid, uid and create_time; a missing key
        // throws JSONException, which onSuccess catches.
        mVisitAnswerList.clear();

        for (int i = 0; i < data.length(); i++) {
            final JSONObject jsonobj = (JSONObject) data.get(i);
            final Visitanswertime visitanswertime = new Visitanswertime();
            visitanswertime.tid = jsonobj.getString("tid");
            // The visit id comes from this screen's extras, not from the response.
            visitanswertime.vid = mVisitId;
            visitanswertime.uid = jsonobj.getString("uid");
            visitanswertime.create_time = jsonobj.getString("create_time");
            mVisitAnswerList.add(visitanswertime);
        }

        // Both branches reset isInited, so a later response with no retry in between leaves the
        // views as they are.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (isInited) {
                    if (mVisitAnswerList.size() == 0) {
                        // An adapter is swapped in only when one already exists; a first load that
                        // returns nothing just shows the no-data picture.
                        if (null != mPagerAdapter) {
                            mPagerAdapter =
                                    new CommonViewPagerAdapter(
                                            getSupportFragmentManager(), mFragmentList);
                            mViewPager.setAdapter(mPagerAdapter);
                        }

                        errorView.setMode(ErrorView.ErrorMode.MODE_NO_DATA_PICTURE);
                        isInited = false;
                    } else {
                        initData();
                        errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                        isInited = false;

                        // onPageSelected recolours only on a page change, so tab 0 is coloured
                        // here to match the pager's starting page.
                        if (mViewList.size() > 0) {
                            final TextView view = (TextView) mViewList.get(0);
                            view.setTextColor(getResources().getColor(R.color.app_color));

                            final TextView viewline = (TextView) mLineList.get(0);
                            viewline.setBackgroundColor(getResources().getColor(R.color.app_color));

                            final TextView viewhour = (TextView) mHourList.get(0);
                            viewhour.setTextColor(getResources().getColor(R.color.app_color));
                        }
                    }
                }
            }
        });
    }

    /**
     * get data from server
     */
    private void getRequestData() {
        if (isInited) {
            errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
        }
        final BaseRequest baseRequest = OkHttpController
                .getJsonObjectRequest().post().url(getGeneralUrl("/newvisit/visitanswertime"));
        baseRequest.addParams("vid", mVisitId);
        // The same id is sent under a different key depending on mMyType, and mytype tells the
        // server which one it got.
        if (mMyType == 1) {
            baseRequest.addParams("uid", mUserId);
        } else {
            baseRequest.addParams("fid", mUserId);
        }
        baseRequest.addParams("mytype", String.valueOf(mMyType));
        // The response arrives through simpleWrapsRequestCallback into onSuccess; the returned
        // call is kept in the inherited call field.
        call = baseRequest.builder().enqueue(simpleWrapsRequestCallback);

    }

    @Override
    protected void onSuccess(final String url, final String flag, final Object[] wraps,
                             final JSONObject response) {
        super.onSuccess(url, flag, wraps, response);
        try {
            // Status 1 is success; any other status becomes a RequestException carrying the
            // server's msg, shown on the UI thread. A JSONException is only printed, so the error
            // view stays in whatever mode it had.
            if (response.getInt("status") == 1) {
                final JSONArray data = response.getJSONArray("data");
                parseRequestData(data);
            } else {
                runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(
                        ErrorCode.ERROR_RESPONSE, response.optString("msg"))));
            }
        } catch (final JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * init data
     */
    private void initData() {
        // One row holds all tabs (a LinearLayout is horizontal by default) and is added to the
        // scroll view after the loop.
        final LinearLayout ll = new LinearLayout(this);
        hScrollView.setBackgroundColor(Color.WHITE);

        for (int i = 0; i < mVisitAnswerList.size(); i++) {
            final View view = View.inflate(this, R.layout.layout_tab_item, null);
            final LinearLayout llView = (LinearLayout) view.findViewById(R.id.ll_view);
            final TextView tvname = (TextView) view.findViewById(R.id.tv_name);
            final TextView tvtime = (TextView) view.findViewById(R.id.tv_time);
            final TextView tvline = (TextView) view.findViewById(R.id.tv_line);
            // create_time should be a numeric millisecond string; when parseLong cannot read it
            // the tab's date and hour are left blank.
            String strDate = "";
            String strHour = "";
            try {
                final String strTime = DateTimeUtils.millionsToDateFormatForCase(Long
                        .parseLong(mVisitAnswerList.get(i).create_time));
                // The last six characters are taken to be one separator plus a five-character
                // time. strDate is everything before them and strHour is the final five.
                strDate = strTime.substring(0, (strTime.length() - 6));
                // For a 16-character strTime, strDate is characters 0 to 9 and strHour is
                // characters 11 to 15, skipping the separator at 10.
                strHour = strTime.substring((strDate.length() + 1),
                        strTime.length());
            } catch (NumberFormatException e) {
            }
            tvname.setText(strDate);
            tvtime.setText(strHour);
            ll.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
            // With each tab a third of the width, three tabs fill the visible strip, which is why
            // onPageSelected scrolls in groups of three.
            tvname.setLayoutParams(new LinearLayout.LayoutParams(mWidth / 3,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            tvname.setTag(i);
            // The index tag on the container is what onClick reads back to choose the page.
            llView.setTag(i);
            // The underline is four pixels high and coloured only for the selected tab.
            tvline.setLayoutParams(new LinearLayout.LayoutParams(mWidth / 3, 4));
            ll.addView(view);

            // Each page gets that entry's visit, patient and time ids, and it is added at the same
            // index as its tab.
            final Fragment fragment = new PatientFollowedWebFragment();
            final Bundle bundle = new Bundle();
            bundle.putString("from_follow", mFrom);
            bundle.putString("visitid", mVisitAnswerList.get(i).vid);
            bundle.putString("uid", mVisitAnswerList.get(i).uid);
            bundle.putString("tid", mVisitAnswerList.get(i).tid);
            ElvoNiaLog.e("--------------", bundle.toString());
            fragment.setArguments(bundle);
            mFragmentList.add(fragment);
            mContentList.add(llView);
            mLineList.add(tvline);
            mViewList.add(tvname);
            mHourList.add(tvtime);
        }
        hScrollView.addView(ll);
        hScrollView.setVisibility(View.VISIBLE);

        mPagerAdapter = new CommonViewPagerAdapter(getSupportFragmentManager(),
                mFragmentList);
        mViewPager.setAdapter(mPagerAdapter);
        // Page changes drive the tab highlight and the strip scrolling in onPageSelected.
        mViewPager.setOnPageChangeListener(this);

        for (int i = 0; i < mContentList.size(); i++) {
            mContentList.get(i).setOnClickListener(this);
        }
    }

    private void initView() {
        mViewPager = (ViewPager) findViewById(R.id.vp);
        hScrollView = (ScrollListenerHorizontalScrollView) findViewById(R.id.hs_view);
        headerView = (ActivityHeaderView) findViewById(R.id.include_participation_detail);
        errorView = (ErrorView) findViewById(R.id.error_partici_pation);
        headerView.setTitle(mVisitName);
        // With a tid, only that one answer is shown: the tab strip is hidden and no request is
        // made. The right header button is hidden only when owner is "1".
        if (!TextUtils.isEmpty(mTimeId)) {
            headerView.setText(ActivityHeaderView.Component.RIGHT, "记录");

            if ("1".equals(mOwner)) {
                headerView.setVisibility(ActivityHeaderView.Component.RIGHT,
                        View.GONE);
            } else {
                headerView.setVisibility(ActivityHeaderView.Component.RIGHT,
                        View.VISIBLE);
            }

            hScrollView.setVisibility(View.GONE);
            final Fragment fragment = new PatientFollowedWebFragment();
            final Bundle bundle = new Bundle();
            bundle.putString("from_follow", mFrom);
            bundle.putString("visitid", mVisitId);
            bundle.putString("uid", mUserId);
            bundle.putString("tid", mTimeId);
            fragment.setArguments(bundle);
            mFragmentList.add(fragment);
            mPagerAdapter = new CommonViewPagerAdapter(getSupportFragmentManager(),
                    mFragmentList);
            mViewPager.setAdapter(mPagerAdapter);
        } else {
            getRequestData();
        }
    }

    @Override
    public void onScrollChanged(final int l, final int t, final int oldl, final int oldt) {

    }


    @Override
    public void onPageScrollStateChanged(final int state) {

    }

    @Override
    public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {

    }

    /**
     * Colours the selected tab's label, underline and hour in the app colour and resets all
     * others, then scrolls the strip.
     */
    @Override
    public void onPageSelected(final int position) {
        for (int i = 0; i < mViewList.size(); i++) {
            if (i == position) {
                final TextView view = (TextView) mViewList.get(i);
                view.setTextColor(getResources().getColor(R.color.app_color));

                final TextView viewline = (TextView) mLineList.get(i);
                viewline.setBackgroundColor(getResources()
                        .getColor(R.color.app_color));

                final TextView viewHour = (TextView) mHourList.get(i);
                viewHour.setTextColor(getResources().getColor(R.color.app_color));
            } else {
                final TextView view = (TextView) mViewList.get(i);
                view.setTextColor(getResources().getColor(
                        R.color.text_title_color_dark));

                final TextView viewline = (TextView) mLineList.get(i);
                viewline.setBackgroundColor(getResources()
                        .getColor(R.color.transparent));

                final TextView viewHour = (TextView) mHourList.get(i);
                viewHour.setTextColor(getResources().getColor(
                        R.color.text_title_color_dark));
            }
        }
        if (!mIsClick) {
            // On a swipe forward the strip moves only on entering a new group of three. With
            // mWidth 1080 and position 3, x = 360 * 3 - 1 = 1079. On a swipe back it moves only at
            // positions 2, 5, 8 and so on; position 5 gives x = 360 * 3 = 1080. Every other
            // position keeps the previous x.
            if ((position - mPage) > 0) {
                if (position % 3 == 0) {
                    x = (mWidth / 3) * position - 1;
                }
            } else {
                if ((position + 1) % 3 == 0) {
                    x = (mWidth / 3) * (position - 2);
                }
            }
            mPage = position;
        } else {
            // After a tab click the strip aligns to the group of three holding the position. With
            // mWidth 1080, position 4 has remainder 1 and gives 360 * 3 = 1080, and position 3
            // gives 1079.
            if (position % 3 == 0) {
                x = (mWidth / 3) * position - 1;
            } else if (position % 3 == 1) {
                x = (mWidth / 3) * (position - 1);
            } else {
                x = (mWidth / 3) * (position - 2);
            }
            mIsClick = false;
            mPage = position;
        }

        // Runs on every selection, even when x was not recomputed, so the strip returns to the
        // last computed offset.
        hScrollView.scrollTo(x, 0);

    }

    @Override
    public void onClick(final View view) {
        for (int i = 0; i < mContentList.size(); i++) {
            // The tag is an Integer stored in initData; converting it through String.valueOf and
            // parseInt gives the clicked tab's index, and only the matching index changes the
            // page.
            if (Integer.parseInt(String.valueOf(view.getTag())) == i) {
                mIsClick = true;
                mViewPager.setCurrentItem(i);
            }
        }
    }

}
