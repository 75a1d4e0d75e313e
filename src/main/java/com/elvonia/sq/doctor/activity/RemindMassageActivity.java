package com.elvonia.sq.doctor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bean.ReadMarkVo;
import com.elvonia.sq.doctor.dao.imp.ReadMarkDbOperator;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;

/**
 * The remind messages of the message list (read mark 1/2): health warnings, signings, expired
 * trainings and service packages. Each row shows the last content that the home screen or the
 * socket stored under its point (2/4, 2/2, 2/9, 2/10) and a dot while its point is unread; a click
 * clears the dot and opens the row's screen. The caller passes the unread warning count as
 * "remindMum".
 */
public class RemindMassageActivity extends BaseFragmentActivity implements View.OnClickListener {

    private static final int[] ROWS = {R.id.remind_health_warning_ll, R.id.remind_sign_ll, R.id.remind_train_ll, R.id.remind_package_ll};
    private static final int[] CONTENTS = {R.id.remind_health_warning_content_tv, R.id.remind_sign_content_tv, R.id.remind_train_content_tv, R.id.remind_package_content_tv};
    private static final int[] TIMES = {R.id.remind_health_warning_time_tv, R.id.remind_sign_time_tv, R.id.remind_train_time_tv, R.id.remind_package_time_tv};
    private static final int[] DOTS = {R.id.remind_health_warning_dot, R.id.remind_sign_dot, R.id.remind_train_dot, R.id.remind_package_dot};
    /** The point whose content each row shows, and the point of its dot. */
    private static final int[] CONTENT_POINTS = {4, 2, 9, 10};
    private static final int[] DOT_POINTS = {3, 2, 9, 10};
    private static final Class<?>[] TARGETS = {HealthWarningMessageActivity.class, SignRecordActivity.class,
            TrainExpiredActivity.class, BundlingServiceActivity.class};

    private ReadMarkDbOperator readMarkDbOperator;
    private int remindNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remind_massage);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            remindNum = bundle.getInt("remindMum");
        }
        readMarkDbOperator = new ReadMarkDbOperator(this);
        ActivityHeaderView headerView = (ActivityHeaderView) findViewById(R.id.remind_massage_headerView);
        headerView.setTitle(getString(R.string.remind_message_title));
        headerView.setActivity(this);
        for (int row : ROWS) {
            findViewById(row).setOnClickListener(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        for (int i = 0; i < ROWS.length; i++) {
            ReadMarkVo content = readMarkDbOperator.querySignReadMark(1, 2, CONTENT_POINTS[i]);
            String text = content.getLastsign();
            if (i == 0 && remindNum > 0) {
                text = getString(R.string.remind_message_health_warning_count, remindNum);
            }
            ((TextView) findViewById(CONTENTS[i])).setText(text);
            ((TextView) findViewById(TIMES[i])).setText(content.getLasttime());
            findViewById(DOTS[i]).setVisibility(readMarkDbOperator.queryReadMark(2, DOT_POINTS[i]) == 1 ? View.VISIBLE : View.GONE);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onClick(View v) {
        for (int i = 0; i < ROWS.length; i++) {
            if (v.getId() == ROWS[i]) {
                if (i == 0) {
                    remindNum = 0;
                }
                readMarkDbOperator.updatePointStatus(2, DOT_POINTS[i], 0);
                goActivity((Class<? extends android.app.Activity>) TARGETS[i]);
            }
        }
    }
}
