/*
 * Shows the last screen of a contract termination. It inflates the finish layout, titles the
 * shared header view, and wires its one button to a listener that closes the screen while
 * filtering out rapid repeat taps.
 */
package com.elvonia.sq.doctor.activity;

import android.os.Bundle;
import android.widget.Button;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;

public class RemoveContractFinishActivity extends BaseFragmentActivity {
    private Button finish;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remove_contract_finish);

        headerView = (ActivityHeaderView) findViewById(R.id.head_view_remove_contract_finish);
        headerView.setTitle(getString(R.string.contract_termination));

        finish = (Button) findViewById(R.id.btn_remove_contract_finish);

        finish.setOnClickListener(new RemoveContractFinishClickListener(this));
    }

}
