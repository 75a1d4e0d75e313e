/*
 * Shows two expert lists for a transfer, local experts and specialty experts, as two fragments
 * stacked in one container, with the header's two tabs switching between them. Both fragments get
 * the same extras from the launching intent. When a screen opened for request 145 returns OK with
 * type 0, that result is passed back to this activity's caller and the activity closes.
 */
package com.elvonia.sq.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.fragment.TransferExcepterFragment;
import com.elvonia.sq.doctor.activity.fragment.TransferSpecialExcepterFragment;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;

/**
 * 转交给专家列表页面
 */

public class TransferExpertActivity extends BaseFragmentActivity {

    private FragmentManager manager;
    private TransferExcepterFragment transferFragment;
    private TransferSpecialExcepterFragment specialFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_expert);
        Bundle bundle = getIntent().getExtras();
        manager = getSupportFragmentManager();
        transferFragment = new TransferExcepterFragment();
        specialFragment = new TransferSpecialExcepterFragment();
        // Both fragments receive the very same Bundle object; getExtras() gives null when the
        // intent carries no extras.
        transferFragment.setArguments(bundle);
        specialFragment.setArguments(bundle);
        // Both fragments are added up front so that switching tabs only changes visibility and
        // never re-creates a fragment or loses its state.
        manager.beginTransaction().add(R.id.ll_transfer_container, transferFragment).commit();
        manager.beginTransaction().add(R.id.ll_transfer_container, specialFragment).commit();
        // The special list is hidden so the local list is the one shown on first display, which
        // matches the left tab.
        manager.beginTransaction().hide(specialFragment).show(transferFragment).commit();
        initView();
        setListener();
    }

    private void setListener() {
        //切换本地专家/专科专家页签
        headerView.setOnHeaderListener(new ActivityHeaderView.HeaderEventListener() {
            @Override
            public void onEvent(ActivityHeaderView.Component c, String... arg) {
                switch (c) {
                    case TAB_LEFT:
                        // Each tab shows its own fragment and hides the other, so exactly one list
                        // is visible in the shared container.
                        manager.beginTransaction().show(transferFragment).hide(specialFragment).commit();
                        break;
                    case TAB_RIGHT:
                        manager.beginTransaction().show(specialFragment).hide(transferFragment).commit();
                        break;
                }
            }
        });
    }


    private void initView() {
        headerView = (ActivityHeaderView) findViewById(R.id.activity_transfer_expert_headerView);
        headerView.setTabNavigation(R.string.local_excepter, R.string.special_excepter);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored.
        if (resultCode != RESULT_OK)
            return;
        if (requestCode == 145) {
            // A missing "type" reads as 1, so only an explicit 0 forwards the result and finishes;
            // for example, type 1 keeps this list open.
            int result_type = data.getIntExtra("type", 1);
            if (result_type == 0) {
                setResult(RESULT_OK, data);
                finish();
            }
        }
    }
}
