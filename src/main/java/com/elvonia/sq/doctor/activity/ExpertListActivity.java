/*
 * Shows a two-page pager, with an experts list on page 0 and a departments list on page 1, for the
 * patient whose id and name come from the launching intent's extras. Both fragments receive the
 * patient info before they go into the pager adapter. The tab rows, swipes and onPageSelected keep
 * positionItem, the tab colours and the enabled state in step. The header's right image swaps the
 * tab row for a search bar. A search is then sent to the fragment at index positionItem, which
 * relies on the fragment list keeping the expert fragment first and the department fragment
 * second.
 */
package com.elvonia.sq.doctor.activity;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.fragment.ExpertLookDepartmentsFragment;
import com.elvonia.sq.doctor.activity.fragment.ExpertLookExpertFragment;
import com.elvonia.sq.doctor.adapter.CommonViewPagerAdapter;
import com.elvonia.sq.doctor.utils.SysUtils;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.SearchEditView;

import java.util.ArrayList;
import java.util.List;

/*
 专家列表页面
 */
public class ExpertListActivity extends BaseFragmentActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {
    private SearchEditView searchEditView;
    private LinearLayout llExpertListTitle;
    private LinearLayout llItemExpert;
    private LinearLayout llItemDepartments;
    private TextView tvItemExpert;
    private TextView tvNavigationItemExpert;
    private TextView tvItemDepartments;
    private TextView tvNavigationItemDepartments;
    private ViewPager viewPager;
    /**
     * Tells the next header-icon tap whether to open the search bar (true) or close it; starting
     * at true means the first tap opens it.
     */
    private Boolean isShow = true;
    /**
     * Held only for callers of setIsLoad and getIsLoad; nothing else in this class reads it.
     */
    private boolean mIsLoad = false;
    /**
     * Set to true on a search and passed to the fragment's lazyLoad together with the typed text.
     */
    private Boolean isSearch = false;
    /**
     * Index of the page in view, 0 for experts and 1 for departments; it picks the search hint and
     * which fragment receives a search.
     */
    private int positionItem = 0;
    private String patientId;
    private String patientName;
    /**
     * The search listener casts by index, so index 0 must stay ExpertLookExpertFragment and index
     * 1 ExpertLookDepartmentsFragment.
     */
    private List<Fragment> mFragments = new ArrayList<Fragment>();
    //导航的
    private enum NavigationType {
        /**
         * NAVIGAYTION_EXPERT stands for pager page 0 and NAVIGATION_DEPARTMENT for page 1.
         */
        NAVIGAYTION_EXPERT , NAVIGATION_DEPARTMENT
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_looked_expert_list);
        // Extras are optional; without them patientId and patientName stay null and both fragments
        // receive null.
        if(getIntent().getExtras() !=null) {
            patientId  = getIntent().getExtras().getString("patientuid");
            patientName  = getIntent().getExtras().getString("patientname");
        }
        // initView must run first, because the fragment, adapter and listener steps all use the
        // view fields it fills.
        initView();
        initFragments();
        setViewpagerAdapter();
        setListener();
        // Page changes arrive in onPageSelected, whether they come from swipes or from the tab
        // taps handled in onClick.
        viewPager.setOnPageChangeListener(this);
        llItemExpert.setOnClickListener(this);
        llItemDepartments.setOnClickListener(this);
    }

    private void initFragments() {
        // The list is already created at its declaration, so this only matters if it has been set
        // to null.
        if(mFragments == null) {
            mFragments = new ArrayList<Fragment>();
        }
        ExpertLookExpertFragment expertFragment = new ExpertLookExpertFragment();
        // The patient info is set on each fragment before the list is handed to the adapter.
        expertFragment.setPatientInfor(patientId,patientName);
        mFragments.add(expertFragment);
        ExpertLookDepartmentsFragment expertDepartmentFragment = new ExpertLookDepartmentsFragment();
        expertDepartmentFragment.setPatientInfor(patientId,patientName);
        mFragments.add(expertDepartmentFragment);
    }

    private void setViewpagerAdapter() {
        // The adapter gets this activity's support FragmentManager and the two-fragment list in
        // its fixed order.
        CommonViewPagerAdapter adapter = new CommonViewPagerAdapter(getSupportFragmentManager(), mFragments);
        viewPager.setAdapter(adapter);
    }

    private void initView() {
        headerView = (ActivityHeaderView) findViewById(R.id.activity_look_expert_list_headview);
        headerView.setTitle(R.string.look_expert_list_title);
        // This right image is the search toggle that setListener handles.
        headerView.setVisibility(ActivityHeaderView.Component.RIGHT_IMAGE, View.VISIBLE);
        headerView.setImage(ActivityHeaderView.Component.RIGHT_IMAGE, R.drawable.icon_search_1);
        searchEditView = (SearchEditView) findViewById(R.id.activity_look_expert_list_searchview);
        searchEditView.setActivity(this);
        llExpertListTitle = (LinearLayout) findViewById(R.id.ll_expert_list_title);
        llItemExpert = (LinearLayout) findViewById(R.id.ll_item_expert);
        llItemDepartments = (LinearLayout) findViewById(R.id.ll_item_departments);
        tvItemExpert = (TextView) findViewById(R.id.tv_item_expert);
        tvNavigationItemExpert = (TextView) findViewById(R.id.tv_navigation_item_expert);
        tvItemDepartments = (TextView) findViewById(R.id.tv_item_departments);
        tvNavigationItemDepartments = (TextView) findViewById(R.id.tv_navigation_item_departments);
        viewPager = (ViewPager) findViewById(R.id.vp_expert_list);
    }

    /**
     * Disables the row of the page already shown and enables the other; a disabled view does not
     * perform clicks, so only the other tab reacts to a tap.
     */
    private void setViewEnable(NavigationType navigaytionType) {
        switch (navigaytionType) {
            case NAVIGAYTION_EXPERT:
                llItemExpert.setEnabled(false);
                llItemDepartments.setEnabled(true);
                break;
            case NAVIGATION_DEPARTMENT:
                llItemExpert.setEnabled(true);
                llItemDepartments.setEnabled(false);
                break;
        }
    }

    /**
     * The chosen tab's label text and indicator bar both take app_color. The other label takes
     * payment_pay_choice_title and its bar turns transparent.
     */
    private void setCheckedColor(NavigationType navigaytionType) {
        int CheckedColor = getResources().getColor(R.color.app_color);
        int unCheckedColor = getResources().getColor(R.color.payment_pay_choice_title);
        int uncheckedNavigationColor = getResources().getColor(R.color.transparent);
        switch (navigaytionType) {
            case NAVIGAYTION_EXPERT:
                tvItemExpert.setTextColor(CheckedColor);
                tvItemDepartments.setTextColor(unCheckedColor);
                tvNavigationItemExpert.setBackgroundColor(CheckedColor);
                tvNavigationItemDepartments.setBackgroundColor(uncheckedNavigationColor);
                break;
            case NAVIGATION_DEPARTMENT:
                tvItemExpert.setTextColor(unCheckedColor);
                tvItemDepartments.setTextColor(CheckedColor);
                tvNavigationItemExpert.setBackgroundColor(uncheckedNavigationColor);
                tvNavigationItemDepartments.setBackgroundColor(CheckedColor);
                break;
        }
    }

    private void setListener() {
        headerView.setOnHeaderListener(new ActivityHeaderView.HeaderEventListener() {
            @Override
            public void onEvent(ActivityHeaderView.Component c, String... arg) {
                switch (c) {
                    //搜索栏显示关闭
                    case RIGHT_IMAGE:
                        // The hint is chosen on every tap, so it matches the page in view when the
                        // bar opens.
                        if (positionItem == 0) {
                            searchEditView.setEditTextHint(R.string.look_expert_search_tips);
                        } else {
                            searchEditView.setEditTextHint(R.string.look_expert_search_tips1);
                        }
                        // When isShow is true the bar appears and the tab row is hidden. Otherwise
                        // the reverse happens and the soft keyboard is closed if it is up. The
                        // flag then flips, so taps alternate between open and close.
                        if (isShow) {
                            searchEditView.setVisibility(View.VISIBLE);
                            llExpertListTitle.setVisibility(View.GONE);
                        } else {
                            searchEditView.setVisibility(View.GONE);
                            llExpertListTitle.setVisibility(View.VISIBLE);
                            if (SysUtils.isSoftKeyboardShow()) {
                                SysUtils.showSoftKeyboard(searchEditView, false);
                            }
                        }
                        isShow = !isShow;
                        break;
                }
            }
        }, false);
        searchEditView.addSearchListener(new SearchEditView.SearchListener() {
            @Override
            public void onSearch(String text) {
                isSearch = true;
                // Example: with the departments page in view (positionItem 1), the text goes to
                // the fragment at index 1.
                if (positionItem == 0) {
                    ((ExpertLookExpertFragment) mFragments.get(0)).lazyLoad(isSearch, text);
                } else {
                    ((ExpertLookDepartmentsFragment) mFragments.get(1)).lazyLoad(isSearch, text);
                }
            }
        });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Any position other than 0 counts as departments, which with two pages means page 1.
        setCheckedColor(position == 0 ? NavigationType.NAVIGAYTION_EXPERT : NavigationType.NAVIGATION_DEPARTMENT);
        setViewEnable(position == 0 ? NavigationType.NAVIGAYTION_EXPERT : NavigationType.NAVIGATION_DEPARTMENT);
        // Updating the index here as well means a swipe also changes the search hint and the
        // target of a search.
        positionItem = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    // Rapid repeated clicks are filtered by the ClickFilterHook aspect
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_item_expert:
                // setCurrentItem triggers onPageSelected when the page actually changes, and that
                // call restyles the tabs; positionItem is also set directly here.
                viewPager.setCurrentItem(0);
                positionItem = 0;
                break;

            case R.id.ll_item_departments:
                viewPager.setCurrentItem(1);
                positionItem = 1;
                break;
        }
    }

    /**
     * Only stores the flag; getIsLoad returns it unchanged.
     */
    public void setIsLoad(boolean isLoad) {
        this.mIsLoad = isLoad;
    }

    public boolean getIsLoad() {
        return mIsLoad;
    }
}
