/*
 * Hosts two credit-help list fragments, a task list and a detail list, which are switched by the
 * two header tabs. Both fragments sit in one container, and switching only hides one and shows the
 * other, so the hidden one keeps its view. tabType records the visible tab, and both tab clicks
 * and onResume use it to refresh only that fragment's data.
 */
package com.elvonia.sq.doctor.activity;

import android.os.Bundle;
import androidx.fragment.app.FragmentManager;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.fragment.CreditHelpDetailListFragment;
import com.elvonia.sq.doctor.activity.fragment.CreditHelpTaskListFragment;
import com.elvonia.sq.doctor.contants.HeaderTabType;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;

public class CreditHelpListActivity extends BaseFragmentActivity {
    private CreditHelpTaskListFragment creditHelpTaskListFragment;
    private CreditHelpDetailListFragment creditHelpDetailListFragment;
    private FragmentManager fragmentManager;
    /**
     * Starts on the left tab to match initFragment, which shows the task list first.
     */
    private HeaderTabType tabType = HeaderTabType.HEADER_TAB_LEFT;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_help_list);
        fragmentManager = getSupportFragmentManager();
        initView();
        setListener();
        //初始化碎片
        initFragment();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so the first visible list is refreshed once
        // both fragments exist. If either reference is null, both fragments are created and added
        // again before the current tab is refreshed.
        if (creditHelpTaskListFragment != null && creditHelpDetailListFragment != null) {
            switch (tabType) {
                case HEADER_TAB_LEFT:
                    creditHelpTaskListFragment.refreshData();
                    break;
                case HEADER_TAB_RIGHT:
                    creditHelpDetailListFragment.refreshData();
                    break;
            }
        } else {
            initFragment();
            if (tabType == HeaderTabType.HEADER_TAB_LEFT) {
                creditHelpTaskListFragment.refreshData();
            } else {
                creditHelpDetailListFragment.refreshData();
            }
        }
    }

    private void initView() {
        //标题栏
        headerView = (ActivityHeaderView) findViewById(R.id.activity_credit_help_list_title);
        // The left tab is the task list and the right tab is the detail list, which matches the
        // switch in setListener.
        headerView.setTabNavigation(R.string.credit_help_task_list, R.string.credit_help_detail_list);
    }

    private void setListener() {
        headerView.setOnHeaderListener(new ActivityHeaderView.HeaderEventListener() {
            @Override
            public void onEvent(ActivityHeaderView.Component c, String... arg) {
                isInited = true;
                switch (c) {
                    case TAB_LEFT://切换至标签1
                        // Tapping the tab that is already shown returns early, so no extra
                        // transaction or refresh takes place.
                        if (tabType == HeaderTabType.HEADER_TAB_LEFT)
                            return;
                        tabType = HeaderTabType.HEADER_TAB_LEFT;
                        // Hide and show are used instead of replace, so the hidden list keeps its
                        // view and loaded data.
                        fragmentManager.beginTransaction()
                                .hide(creditHelpDetailListFragment)
                                .show(creditHelpTaskListFragment)
                                .commit();
                        //刷新数据
                        if (creditHelpTaskListFragment != null)
                            creditHelpTaskListFragment.refreshData();
                        break;
                    case TAB_RIGHT:
                        if (tabType == HeaderTabType.HEADER_TAB_RIGHT)
                            return;
                        // Mirrors the left-tab case: records the right tab, shows the detail list
                        // and refreshes it.
                        tabType = HeaderTabType.HEADER_TAB_RIGHT;
                        fragmentManager.beginTransaction()
                                .hide(creditHelpTaskListFragment)
                                .show(creditHelpDetailListFragment)
                                .commit();
                        //刷新数据
                        if (creditHelpDetailListFragment != null)
                            creditHelpDetailListFragment.refreshData();
                        break;
                }
            }
        });
    }

    /**
     * 初始化碎片
     */
    private void initFragment() {
        // Both fragments are added to the same container in one transaction, and a second
        // transaction hides the detail list so only the task list shows. Calling this again
        // creates new instances and adds them as well.
        creditHelpTaskListFragment = new CreditHelpTaskListFragment();
        creditHelpDetailListFragment = new CreditHelpDetailListFragment();
        fragmentManager.beginTransaction()
                .add(R.id.activity_credit_help_list_fragment_container, creditHelpTaskListFragment)
                .add(R.id.activity_credit_help_list_fragment_container, creditHelpDetailListFragment)
                .commit();
        fragmentManager.beginTransaction()
                .hide(creditHelpDetailListFragment)
                .show(creditHelpTaskListFragment)
                .commit();
    }
}
