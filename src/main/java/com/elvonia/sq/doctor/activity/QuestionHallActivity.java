/*
 * Hosts two question-list fragments in one container and switches between them with the header's
 * left and right tabs by hiding one and showing the other. tabType records the visible tab, and
 * onResume uses it to refresh only that fragment, including on the first resume after onCreate.
 * Each tab switch also refreshes the fragment it shows.
 */
package com.elvonia.sq.doctor.activity;

import android.os.Bundle;
import androidx.fragment.app.FragmentManager;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.fragment.RobQuestionFragment;
import com.elvonia.sq.doctor.activity.fragment.UnReplayQuestionFragment;
import com.elvonia.sq.doctor.contants.HeaderTabType;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;

public class QuestionHallActivity extends BaseFragmentActivity {

    private FragmentManager fragmentManager;
    private RobQuestionFragment robQuestionFragment;
    private UnReplayQuestionFragment unReplayQuestionFragment;

    /**
     * Starts on the left tab, matching initFragment, which shows the left fragment first.
     */
    private HeaderTabType tabType = HeaderTabType.HEADER_TAB_LEFT;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_hall);
        fragmentManager = getSupportFragmentManager();
        initView();
        setListener();
        initFragment();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After onCreate both fragments exist, so the normal path only refreshes the visible one.
        if (robQuestionFragment != null && unReplayQuestionFragment != null) {
            switch (tabType) {
                case HEADER_TAB_LEFT:
                    robQuestionFragment.refreshData();
                    break;
                case HEADER_TAB_RIGHT:
                    unReplayQuestionFragment.refreshData();
                    break;
            }
        } else {
            // If either fragment is missing, both are rebuilt and the left one is shown, and then
            // the fragment matching tabType is refreshed.
            initFragment();
            if (tabType == HeaderTabType.HEADER_TAB_LEFT) {
                robQuestionFragment.refreshData();
            } else {
                unReplayQuestionFragment.refreshData();
            }
        }
    }

    private void initView() {
        headerView = (ActivityHeaderView) findViewById(R.id.activityHeaderView);
        headerView.setTabNavigation(R.string.rob_question, R.string.unreplay_question);
    }

    private void setListener() {
        headerView.setOnHeaderListener(new ActivityHeaderView.HeaderEventListener() {
            @Override
            public void onEvent(ActivityHeaderView.Component c, String... arg) {
                isInited = true;
                switch (c) {
                    case TAB_LEFT:
                        // Hide and show run in one transaction so both fragments never appear
                        // together; tabType is updated so the next onResume refreshes this tab.
                        fragmentManager.beginTransaction().hide(unReplayQuestionFragment).show(robQuestionFragment).commit();
                        tabType = HeaderTabType.HEADER_TAB_LEFT;
                        if (robQuestionFragment != null) {
                            robQuestionFragment.refreshData();
                        }
                        break;
                    case TAB_RIGHT:
                        fragmentManager.beginTransaction().hide(robQuestionFragment).show(unReplayQuestionFragment).commit();
                        tabType = HeaderTabType.HEADER_TAB_RIGHT;
                        if (unReplayQuestionFragment != null) {
                            unReplayQuestionFragment.refreshData();
                        }
                        break;
                }
            }
        });
    }

    private void initFragment() {
        robQuestionFragment = new RobQuestionFragment();         // 抢答..
        unReplayQuestionFragment = new UnReplayQuestionFragment(); // 未回答..
        // Both fragments are added to the same container, which is why one must always be hidden.
        fragmentManager.beginTransaction().add(
                R.id.activity_question_hall_fragment_container,
                robQuestionFragment).add(
                R.id.activity_question_hall_fragment_container,
                unReplayQuestionFragment).commit();
        // Commits a second transaction that hides the right fragment so the hall opens on the left
        // tab.
        fragmentManager.beginTransaction().hide(unReplayQuestionFragment).show(robQuestionFragment).commit();
    }
}
