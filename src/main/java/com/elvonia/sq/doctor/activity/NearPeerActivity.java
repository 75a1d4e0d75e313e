/*
 * Gets the device location, then fetches and lists nearby doctors as Peer records with their
 * follow status. onCreate registers locationCallback with the app's location helper and seeds
 * bdLocation with the stored location. It then asks for storage permission and attaches an adapter
 * over the still-empty list. Once storage is allowed, eventListener asks for location permission,
 * and locationDelegate shows a dialog and starts the helper. The first successful fix posts lat
 * and lng to the server, and onSuccess parses the reply into nearPeers and refreshes the adapter.
 * Follow changes made in the adapter or returned from the detail screen are reported to the caller
 * as RESULT_OK on back, and the callback is unregistered in onDestroy.
 */
package com.elvonia.sq.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.adapter.CommonPeerRecyclerViewAdapter;
import com.elvonia.sq.doctor.adapter.CommonRecyclerViewAdapter;
import com.elvonia.sq.doctor.bean.Peer;
import com.elvonia.sq.doctor.callback.SimplePermissionsEventListener;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.elvonia.sq.doctor.utils.BDLocationUtils;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.elvonia.sq.doctor.widget.dialog.LoadingDialog;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerView;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerViewManager;
import com.baidu.location.BDLocation;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 附近同行
 */

public class NearPeerActivity extends BaseFragmentActivity implements ErrorView.ErrorViewEventListener {
    /**
     * Shared by the adapter, the click handler and onActivityResult. parseData appends to it.
     */
    private List<Peer> nearPeers = new ArrayList<>();
    private XRecyclerView mLvNearPeers = null;
    private CommonPeerRecyclerViewAdapter adapter = null;
    /**
     * Set when the detail screen returns a new follow status. onBackPressed combines it with
     * adapter.isChanged().
     */
    private boolean isChanged = false;

    private BDLocationUtils bdLocationUtils;
    /**
     * Last known location, used by retry. It starts as the stored location and is replaced by the
     * first successful fix.
     */
    private BDLocation bdLocation;

    private LoadingDialog locationDialog;
    /**
     * Ensures only the first successful fix sends a request. Later callbacks return early while
     * the listener stays registered.
     */
    private boolean locationSuccess = false;
    private BDLocationUtils.LocationCallback locationCallback = new BDLocationUtils.LocationCallback() {
        @Override
        public void callback(BDLocationUtils.LocationResult result, BDLocation loc, Exception e) {
            if (locationSuccess) {
                return;
            }
            switch (result) {
                case Location_SUCCESS:
                    // The request uses the fresh fix rather than the stored location.
                    requestNearPeerList(loc);
                    dismissLocationDialog();
                    //记录当前定位位置
                    bdLocation = loc;
                    locationSuccess = true;
                    break;
                // A timeout only closes the dialog and sends no request. A later retry falls back
                // to bdLocation if it is non-null.
                case Location_TIMEOUT:
                    dismissLocationDialog();
                    break;
                case Location_FAIL:
                    // Shows the failure message in an error dialog that back can close but a touch
                    // outside cannot. This relies on the helper passing a non-null exception on
                    // failure.
                    setErrorDialogOnTouchOutsideCancelable(false);
                    setErrorDialogCancelable(true);
                    showErrorDialog(e.getMessage());
                    dismissLocationDialog();
                    break;
            }
        }
    };

    private SimplePermissionsEventListener eventListener = new SimplePermissionsEventListener() {
        @Override
        public void onStoragePermissionAllow(BaseFragmentActivity activity) {
            super.onStoragePermissionAllow(activity);
            // Location permission is asked only after storage permission is allowed, using the
            // same location helper.
            requestLocationPermissions(bdLocationUtils, null);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_near_peer);
        initView();
        initListener();
        bdLocationUtils = app.getBdLocationUtils();
        // Registered before permissions are requested, so fixes started later reach the callback.
        // It is unregistered in onDestroy.
        bdLocationUtils.registerListener(locationCallback);
        bdLocation = app.getParamManager().getLocation();
        requestStoragePermissions(null, eventListener);
        // Attaching an adapter over the empty list here means later results only need to notify
        // it.
        setAdapter();
    }

    @Override
    protected boolean useLocationDelegate() {
        return true;
    }

    @Override
    protected void locationDelegate(Bundle savedInstanceState) {
        super.locationDelegate(savedInstanceState);
        showLocationDialog();
        // The dialog is shown before locating starts, so any callback result can dismiss it.
        bdLocationUtils.start();
    }

    private void initView() {
        headerView = (ActivityHeaderView) findViewById(R.id.headerview_activity_near_peer);
        errorView = (ErrorView) findViewById(R.id.errorview_activity_near_peer);
        errorView.addErrorViewEventListener(this);
        mLvNearPeers = (XRecyclerView) findViewById(R.id.lv_activity_near_peer);
        XRecyclerViewManager.initLinearLayoutManager(this, mLvNearPeers, true);
        // Pull-to-refresh and load-more are disabled, so the list is loaded once per location.
        mLvNearPeers.setPullRefreshEnabled(false);
        mLvNearPeers.setLoadingMoreEnabled(false);
    }

    private void initListener() {
        headerView.setOnHeaderListener(new ActivityHeaderView.HeaderEventListener() {
            @Override
            public void onEvent(ActivityHeaderView.Component c, String... arg) {
                switch (c) {
                    case LEFT:
                        NearPeerActivity.this.onBackPressed();
                        break;
                }
            }
        }, true);
    }

    /**
     * 显示定位dialog
     */
    private void showLocationDialog() {
        // A new dialog is built on each call. The field keeps the latest one, so
        // dismissLocationDialog closes that one.
        this.locationDialog = new LoadingDialog(this);
        this.locationDialog.setMessage(R.string.locationing);
        this.locationDialog.setCanceledOnTouchOutside(false);
        this.locationDialog.show();
    }

    /**
     * 关闭定位dialog
     */
    private void dismissLocationDialog() {
        // Called from several callback paths and from onDestroy, possibly before any dialog has
        // been created.
        if (this.locationDialog != null && this.locationDialog.isShowing()) {
            this.locationDialog.dismiss();
        }
    }

    /**
     * 请求附近同行列表
     */
    private void requestNearPeerList(BDLocation location) {
        // The loading view is shown only while isInited is true, as it is after a retry.
        if (isInited) {
            errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
        }
        call = OkHttpController
                .getJsonObjectRequest()
                .post()
                .url(getGeneralUrl("/doctoruser/near/"))
                .addParams("lat", String.valueOf(location.getLatitude()))
                .addParams("lng", String.valueOf(location.getLongitude()))
                .builder()
                .enqueue(simpleWrapsRequestCallback);
    }

    @Override
    protected void onSuccess(String url, String flag, Object[] wraps, JSONObject jsonObject) {
        super.onSuccess(url, flag, wraps, jsonObject);
        try {
            // Status 1 parses and shows the list, status 0 shows the no-nearby-peers view, and any
            // other status is reported with the server's msg.
            if (jsonObject.getInt("status") == 1) {
                //停止下载动画
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                // The data is parsed before the UI update is posted, so setAdapter sees the new
                // rows.
                parseData(jsonArray);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                        setAdapter();
                    }
                });
            } else if (jsonObject.getInt("status") == 0) {
                //无数据展示
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        errorView.setMode(ErrorView.ErrorMode.MODE_NO_DATA_NEERBY_PEER);
                    }
                });
            } else {
                runOnUiThread(new ResponseErrorRunnable(isInited,
                        new RequestException(ErrorCode.ERROR_RESPONSE, jsonObject.optString("msg"))));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            RequestException exception = new RequestException(ErrorCode.ERROR_RESPONSE,
                    getString(R.string.jsonException));
            runOnUiThread(new ResponseErrorRunnable(isInited, exception));
        }
    }

    private void parseData(JSONArray jsonArray) throws JSONException {
        // A null array adds nothing and raises no error.
        if (null == jsonArray) {
            return;
        }
        for (int j = 0; j < jsonArray.length(); j++) {
            Peer doctor = new Peer();
            JSONObject jsonObject = jsonArray.getJSONObject(j);
            // optInt gives 0 for a missing or non-numeric field, and optString gives an empty
            // string.
            doctor.doctoruid = jsonObject.optInt("doctoruid");
            // The is_community_doctor value is stored in the ID_identification field.
            doctor.ID_identification = jsonObject.optInt("is_community_doctor");
            doctor.doctorname = jsonObject.optString("doctorname");
            doctor.hospital_name = jsonObject.optString("hospital_name");
            doctor.department_name = jsonObject.optString("department_name");
            doctor.avatar = jsonObject.optString("avatar");
            doctor.followstatus = jsonObject.optInt("followstatus");
            doctor.specialSigned = jsonObject.optInt("special_signed");
            nearPeers.add(doctor);
        }
    }

    /**
     * 设置adapter
     */
    private void setAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            return;
        }
        adapter = new CommonPeerRecyclerViewAdapter(this, R.layout.item_add_and_near_peer, nearPeers, 2) {

            // Dismissing an item does nothing on this screen.
            @Override
            public void adapterDissmissItem(boolean isDissmiss, Peer item) {

            }

            @Override
            public void adapterShowLoadingDialog(boolean isShow) {
                // The adapter switches a submitting dialog on and off. False dismisses it through
                // postDismissDialog.
                if (isShow) {
                    showLoadingDialog(R.string.subminting_tip);
                } else {
                    postDismissDialog(-3);
                }
            }
        };

        mLvNearPeers.setAdapter(adapter);
        adapter.setOnItemClickListener(new CommonRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (nearPeers == null) {
                    return;
                }
                Bundle extras = new Bundle();
                // The position is passed along so the detail screen can send it back with the new
                // follow status under request 102.
                extras.putInt("doctoruid", nearPeers.get(position).doctoruid);
                extras.putInt("position", position);
                goActivityForResult(DoctorDetailActivity.class, 102, extras);
            }
        });


    }

    @Override
    public void onRetryRequest() {
        // Retry reuses the last known location. If none is known, it does nothing.
        isInited = true;
        if (bdLocation != null) {
            requestNearPeerList(bdLocation);
        }
    }

    @Override
    public void onBackPressed() {
        if (adapter != null) {
            // RESULT_OK is set if either this screen or the adapter recorded a change. Otherwise
            // the result is left untouched.
            if (isChanged || adapter.isChanged()) {
                setResult(RESULT_OK);
            }
        }
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 102) { // 跳转到详情关注状态返回
            if (nearPeers == null) {
                return;
            }
            if (data != null) {
                // Reads the row position and the new follow status that the detail screen
                // returned. followstatus defaults to 0 when it is absent.
                int position = data.getIntExtra("position", -1);
                int followstatus = data.getIntExtra("followstatus", 0);
                if (adapter != null) {
                    Peer doctor = nearPeers.get(position);
                    doctor.followstatus = followstatus;
                    adapter.notifyDataSetChanged();
                    // Records the change so onBackPressed reports RESULT_OK.
                    isChanged = true;
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Runs only if the helper was obtained. It closes any open dialog and detaches the
        // callback before the activity is torn down.
        if (this.bdLocationUtils != null) {
            dismissLocationDialog();
            this.bdLocationUtils.unregisterListener(locationCallback);
        }
        super.onDestroy();
    }
}
