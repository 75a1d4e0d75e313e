/*
 * Shows a patient's health warnings in two tabs, one showing warnings not yet handled and one
 * showing all warnings. The header carries an optional start-chat button. onCreate reads the
 * patient id, type and name from the intent extras, and these feed both the header setup and the
 * two list fragments. Both fragments are added to one container and switched by show/hide
 * transactions, while tabType records which one is visible. Once the message service binds, the
 * connector is handed to both fragments and both are refreshed. A successful result for request
 * code 144 reloads the visible tab and reports success back to this activity's caller.
 */
package com.elvonia.sq.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.fragment.HealthWarningListFragment;
import com.elvonia.sq.doctor.bean.RemindMessageVo;
import com.elvonia.sq.doctor.callback.ServiceBindSucListener;
import com.elvonia.sq.doctor.contants.HeaderTabType;
import com.elvonia.sq.doctor.contants.MessageOptionType;
import com.elvonia.sq.doctor.service.NewChatConnector;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;

import java.util.ArrayList;

/**
 * 健康预警更多信息
 */

public class HealthWarningMessageMoreActivity extends BaseSocketActivity {


    /**
     * Assigned in initFragment. The tab handlers reuse it for every show/hide transaction.
     */
    public FragmentManager fragmentManager;
    /**
     * Both fragments live for the whole activity, so switching tabs hides a fragment rather than
     * recreating it.
     */
    private HealthWarningListFragment healthWarningListFragmentUntread, healthWarningListFragmentAll;
    private int userId, userType;
    /**
     * Starts on the left tab to match the initial transaction in initFragment, which shows the
     * unhandled list and hides the full list.
     */
    private HeaderTabType tabType = HeaderTabType.HEADER_TAB_LEFT;
    private String userName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_health_warning_message);
        Bundle bundle = getIntent().getExtras();
        // Each extra is read only if present, so missing ids stay 0.
        if (null != bundle) {
            if (bundle.containsKey("user_id")) {
                userId = bundle.getInt("user_id");
            }
            if (bundle.containsKey("user_type")) {
                userType = bundle.getInt("user_type");
            }
            if (bundle.containsKey("patientname")) {
                userName = bundle.getString("patientname");
            }
        }
        // Turns a null name from the extras into an empty string, so the chat bundle never carries
        // null.
        if (TextUtils.isEmpty(userName)) {
            userName = "";
        }
        initView();
        initFragment();
        setListener();
        // setListener runs first so the bind-success listener is registered before the bind is
        // requested.
        bindMessageService();
    }

    private void initView() {
        headerView = (ActivityHeaderView) findViewById(R.id.fragment_health_warning_message);
        // The start-chat button is shown only when user_type is 1. Every other type hides it.
        if (userType == 1) {
            headerView.setVisibility(ActivityHeaderView.Component.RIGHT, View.VISIBLE);
            headerView.setText(ActivityHeaderView.Component.RIGHT, R.string.start_chat);
        } else {
            headerView.setVisibility(ActivityHeaderView.Component.RIGHT, View.GONE);
        }
        headerView.setTabNavigation(R.string.health_warning_message_no_deal, R.string.health_warning_message_all);
    }

    private void initFragment() {
        fragmentManager = getSupportFragmentManager();
        healthWarningListFragmentUntread = new HealthWarningListFragment();
        // false selects the unhandled list and true selects the full list. Both lists get the same
        // patient id and type.
        healthWarningListFragmentUntread.setHealthWarningType(false);
        healthWarningListFragmentUntread.setRequestParams(userId, userType);
        healthWarningListFragmentAll = new HealthWarningListFragment();
        healthWarningListFragmentAll.setHealthWarningType(true);
        healthWarningListFragmentAll.setRequestParams(userId, userType);
        // The first transaction adds both fragments to the same container. The second makes only
        // the unhandled list visible.
        fragmentManager.beginTransaction().add(R.id.ll_health_warning_message_content, healthWarningListFragmentUntread).add(R.id.ll_health_warning_message_content, healthWarningListFragmentAll).commit();
        fragmentManager.beginTransaction().show(healthWarningListFragmentUntread).hide(healthWarningListFragmentAll).commit();
    }

    private void setListener() {
        headerView.setOnHeaderListener(new ActivityHeaderView.HeaderEventListener() {

            @Override
            public void onEvent(ActivityHeaderView.Component c, String... arg) {
                isInited = true;
                switch (c) {
                    case RIGHT:
                        Bundle bundle = new Bundle();
                        bundle.putInt("patientuid", userId);
                        bundle.putString("patientname", userName);
                        bundle.putBoolean("selectedMode", false);
                        bundle.putBoolean("isUid", true);
                        goActivity(bundle, PatientChatActivity.class);
                        break;
                    case TAB_LEFT:
                        // Tapping the tab that is already active returns early, so it neither
                        // commits a transaction nor refreshes.
                        if (tabType == HeaderTabType.HEADER_TAB_LEFT) {
                            return;
                        }
                        tabType = HeaderTabType.HEADER_TAB_LEFT;
                        fragmentManager.beginTransaction().hide(healthWarningListFragmentAll).show(healthWarningListFragmentUntread).commit();
                        if (healthWarningListFragmentUntread != null) {
                            // The list is reloaded each time its tab becomes visible, so changes
                            // made on the other tab show up.
                            healthWarningListFragmentUntread.refreshData();
                        }
                        break;
                    case TAB_RIGHT:
                        if (tabType == HeaderTabType.HEADER_TAB_RIGHT) {
                            return;
                        }
                        tabType = HeaderTabType.HEADER_TAB_RIGHT;
                        fragmentManager.beginTransaction().hide(healthWarningListFragmentUntread).show(healthWarningListFragmentAll).commit();
                        if (healthWarningListFragmentAll != null) {
                            healthWarningListFragmentAll.refreshData();
                        }
                        break;
                }
            }
        });

        setServiceBindSucListener(new ServiceBindSucListener() {

            @Override
            public void onSuccess(NewChatConnector connector) {
                // Each fragment receives the connector through its own bind listener before it is
                // refreshed.
                if (healthWarningListFragmentUntread != null) {
                    healthWarningListFragmentUntread.getServiceBindSucListener().onSuccess(connector);
                    healthWarningListFragmentUntread.refreshData();
                }
                if (healthWarningListFragmentAll != null) {
                    healthWarningListFragmentAll.getServiceBindSucListener().onSuccess(connector);
                    healthWarningListFragmentAll.refreshData();
                }

            }
        });
    }

    @Override
    public void onRemindMsg(MessageOptionType type, ArrayList<RemindMessageVo> remindMsgList) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 144:
                // Only the fragment on the visible tab is reloaded. The hidden one updates when
                // its tab is next selected.
                switch (tabType) {
                    case HEADER_TAB_LEFT:
                        if (healthWarningListFragmentUntread != null) {
                            healthWarningListFragmentUntread.refreshData();
                        }
                        break;
                    case HEADER_TAB_RIGHT:
                        if (healthWarningListFragmentAll != null) {
                            healthWarningListFragmentAll.refreshData();
                        }
                        break;
                }
                // Passes success on to the activity that started this one, so it can update too.
                setResult(RESULT_OK);
                break;
            default:
                break;
        }

    }

}
