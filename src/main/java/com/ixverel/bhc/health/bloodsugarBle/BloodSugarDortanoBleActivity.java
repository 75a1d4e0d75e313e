/*
 * Finds a blood glucose meter over BLE, connects to it through DeviceStateStore, parses the
 * reading it sends and returns that value to the caller. initViews asks for permissions:
 * BlePermissionHelper on API 31 and above, and fine location below that. A granted location
 * request, or the retry button, runs checkBlueStatus, then startScanBle, which stops scanning at
 * the first matching device name and passes it to startConnect. Connection callbacks update the
 * status text, and data with code "04" goes to HandleData, which stores the glucose value in
 * XtString and shows the save button. SavaData returns that value, and onDestroy disposes the
 * polling timer before disconnecting every device in snDevices.
 */
package com.ixverel.bhc.health.bloodsugarBle;

import android.Manifest;
import android.app.AlertDialog;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import cn.com.heaton.blelibrary.ble.BleManager;
import cn.com.heaton.blelibrary.ble.model.BleDevice;

import com.google.gson.Gson;
import com.dortano.multicriteriasdk.BleCallback;
import com.dortano.multicriteriasdk.DeviceStateStore;
import com.dortano.multicriteriasdk.SNDeviceCallback;
import com.dortano.multicriteriasdk.bean.BaseDetectionData;
import com.dortano.multicriteriasdk.entity.BoothDeviceConnectState;
import com.dortano.multicriteriasdk.entity.DeviceDetectionState;
import com.dortano.multicriteriasdk.entity.SNDevice;
import com.dortano.multicriteriasdk.utils.JsonUtils2;
import com.dortano.multicriteriasdk.utils.LogUtils;
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingActivity;
import com.ixverel.bhc.base.utils.BHCPermissionUtils;
import com.ixverel.bhc.health.R;
import com.ixverel.bhc.health.constant.IntentKeyConstant;
import com.ixverel.bhc.health.databinding.ActivityFollowBloodsugarBleBinding;
import com.yujz.myble.BlePermissionHelper;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 三诺
 */
public class BloodSugarDortanoBleActivity extends BaseBindingActivity<ActivityFollowBloodsugarBleBinding> {

    /**
     * Read from the SIGNATURE_LIST_FROM extra in initData, and 0 when the extra is absent.
     */
    private int mFromType;

    /**
     * Used only for the support and enabled checks in checkBlueStatus, because scanning and
     * connecting go through DeviceStateStore.
     */
    private BleManager<BleDevice> ble = BleManager.a();

    /**
     * The last glucose value parsed by HandleData. It stays empty until a bloodGlucose result
     * arrives, and SavaData returns it as it is.
     */
    private String XtString = "";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_follow_bloodsugar_ble;
    }

    @Override
    public void initData() {
        if (getIntent() != null) {
            mFromType = getIntent().getIntExtra(IntentKeyConstant.SIGNATURE_LIST_FROM, 0);
        }
    }

    @Override
    public void initViews() {

        mBinding.BHCToolbar.setBHCTitle("");
        // HandleData makes this button visible only after it has read a glucose value.
        mBinding.beginOrEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SavaData();


            }
        });

        // Runs the whole check, scan and connect path again.
        mBinding.retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                checkBlueStatus();
            }
        });
        // From API 31 the request goes through BlePermissionHelper. Below that only fine location
        // is checked, and only a missing grant calls requestLocationPermission, whose success
        // starts checkBlueStatus.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {

            BlePermissionHelper mBlePermissionHelper = new BlePermissionHelper();
            mBlePermissionHelper.requestBlePermissions(this);

        } else {

            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                requestLocationPermission(this);
            }
        }
    }

    /**
     * Checks support first, then whether Bluetooth is enabled. A disabled adapter shows a toast
     * and finishes the activity, and only an enabled one goes on to checkGpsStatus.
     */
    private void checkBlueStatus() {
        if (!ble.isSupportBle(this)) {
            Toast.makeText(this, "设备不支持蓝牙", Toast.LENGTH_SHORT).show();
            finish();
        }
        if (!ble.isBleEnabled()) {
            Toast.makeText(this, "请打开设备蓝牙", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            checkGpsStatus();
        }
    }


    /**
     * Makes no GPS check; it goes straight to startScanBle(true).
     */
    private void checkGpsStatus() {
        // 进行扫描
        startScanBle(true);
    }


    /**
     * Each call rebuilds the snDevice template through JsonUtils2 before scanning, so the MAC from
     * an earlier scan is not kept on the new template.
     */
    private void startScanBle(boolean enable) {
        snDevice = JsonUtils2.fromJson("", SNDevice.class);

        Log.e("", "");
        mBinding.deviceStatusText.setText("连接状态：扫描中...");
        // enable and 100 are passed through unchanged to DeviceStateStore.startScan.
        DeviceStateStore.startScan(getApplication(), "", enable, 100, new BleCallback() {
            @Override
            public void getScanResult(BluetoothDevice bluetoothDevice) {
                LogUtils.debug("BloodSugarDortanoBleActivity", "getScanResult: " + bluetoothDevice.toString());
                Log.e("", "扫描中设备：" + bluetoothDevice.getName());
                mBinding.deviceStatusText.setText("连接状态：扫描中...");

                // A null name is rejected before startsWith is called, so an unnamed device never
                // triggers a connection.
                if (bluetoothDevice.getName() != null && (bluetoothDevice.getName().startsWith("") || bluetoothDevice.getName().startsWith(""))) {
                    Log.e("", "扫描到设备：" + bluetoothDevice.getName());
                    mBinding.deviceStatusText.setText("连接状态：连接中...");
                    // The scan is stopped before connecting, so scanning ends once a target is
                    // chosen.
                    DeviceStateStore.stopScan();
                    snDevice.setMac(bluetoothDevice.getAddress());
                    // onDestroy disconnects whatever is in snDevices, so a device must be added
                    // here to be disconnected later.
                    snDevices.add(snDevice);
                    startConnect(snDevices);
                }

            }

            @Override
            public void complete() {

            }

            @Override
            public void getData(BluetoothDevice bluetoothDevice, byte[] bytes) {
            }
        });
        LogUtils.debug("查找经典蓝牙", "");

    }


    /**
     * Connects every device in the list and reacts to three callbacks: incoming data, connection
     * state and detection state.
     */
    private void startConnect(List<SNDevice> deviceList) {
        DeviceStateStore.connect(deviceList, false, new SNDeviceCallback() {
            @Override
            public void onDataComing(SNDevice snDevice, BaseDetectionData data) {

                LogUtils.debug("startConnect", "ble****onDataComing****: " + data.getData());

                // Routes incoming data by code: "04" is a measurement that goes to HandleData,
                // "02" is shown in a dialog, and any other code shows its message as a toast.
                if ("04".equals(data.getCode())) {
                    HandleData(data.getData());
                } else if ("02".equals(data.getCode())) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(BloodSugarDortanoBleActivity.this);
                    builder.setTitle("");
                    builder.setMessage("" + data.getData());
                    builder.setPositiveButton("", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            dialog.dismiss();
                        }
                    });
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                } else {
                    Toast.makeText(BloodSugarDortanoBleActivity.this, "" + data.getMsg(), Toast.LENGTH_SHORT).show();
                }


                LogUtils.debug("BloodSugarDortanoBleActivity", "" + data.toString());
            }

            @Override
            public void onDeviceStateChange(SNDevice snDevice, BoothDeviceConnectState connectState) {


                LogUtils.debug("BloodSugarDortanoBleActivity", "onDeviceStateChange: -----snDevice----" + snDevice.toString());
                // The SDK's description of the state is shown first, whatever the numeric state
                // turns out to be.
                mBinding.deviceStatusText.setText( "" + connectState.getStateDes());

                // State 0 stops polling, and state 2 with a matching protocol code starts it. Any
                // other state only updates the text.
                switch (connectState.getState()) {
                    case 0:
                        if (mKangTaiSpO2Disposable != null && !mKangTaiSpO2Disposable.isDisposed()) {
                            mKangTaiSpO2Disposable.dispose();
                        }
                        break;
                    // Any existing poller is disposed first, so repeated state-2 events never
                    // leave two timers sending commands.
                    case 2:
                        if ("".equals(snDevice.getDataProtocolCode())) {
                            if (mKangTaiSpO2Disposable != null && !mKangTaiSpO2Disposable.isDisposed()) {
                                mKangTaiSpO2Disposable.dispose();
                            }
                            // 每15秒发送一次指令
                            mKangTaiSpO2Disposable = Observable.interval(1, 15, TimeUnit.SECONDS)
                                    .subscribeOn(Schedulers.io())
                                    .subscribe(aLong -> {
                                        DeviceStateStore.sendCommand(snDevice, "");
                                    });
                        }
                        break;
                }
            }

            @Override
            public void onDetectionStateChange(SNDevice snDevice, DeviceDetectionState detectionState) {

                LogUtils.debug("startConnect", "ble****DeviceDetectionState****: " + detectionState.getMessage());

                // Status 2 shows the connected text and status 0 replaces the text. Any other
                // status shows its statusDes as a toast.
                if (detectionState.getDetail().status == 2) {
                    mBinding.deviceStatusText.setText("连接状态：已连接");
                } else if (detectionState.getDetail().status == 0) {

                    mBinding.deviceStatusText.setText("");
                } else {
                    Toast.makeText(BloodSugarDortanoBleActivity.this, "" + detectionState.getDetail().statusDes, Toast.LENGTH_SHORT).show();
                }


            }
        });
    }

    /**
     * Handle of the periodic command timer. It is null until the first matching state-2 event and
     * is shared by the state callback and onDestroy.
     */
    private Disposable mKangTaiSpO2Disposable;
    /**
     * Filled by scan results and passed to both connect and disconnect, so it grows by one for
     * each matched scan result.
     */
    private ArrayList<SNDevice> snDevices = new ArrayList<>();
    /**
     * startScanBle replaces this instance before every scan, and it receives the MAC of the
     * matched device.
     */
    private SNDevice snDevice = new SNDevice();


    /**
     * The timer is stopped first so no command is sent to a device that is being disconnected. The
     * list is then disconnected and cleared.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mKangTaiSpO2Disposable != null && !mKangTaiSpO2Disposable.isDisposed()) {
            mKangTaiSpO2Disposable.dispose();
        }
        DeviceStateStore.disconnect(snDevices);
        snDevices.clear();
    }


    @Override
    public void initListener() {

    }

    @Override
    public void onReload() {
    }



    /**
     * A grant starts checkBlueStatus, and a refusal shows a toast and closes the activity.
     */
    private void requestLocationPermission(FragmentActivity fragmentActivity) {
        BHCPermissionUtils.requestLocationPermission(fragmentActivity, new BHCPermissionUtils.AbsSimpleRequestPermissionSameGroupCallback() {
            @Override
            public void onRequestPermissionFinish(boolean allPermissionGranted) {
                if (allPermissionGranted) {

                    checkBlueStatus();
                } else {
                    Toast.makeText(fragmentActivity, "已拒绝定位权限", Toast.LENGTH_SHORT).show();
                    BloodSugarDortanoBleActivity.this.finish();
                }
            }
        });
    }


    /**
     * Follows the same grant and refusal handling as requestLocationPermission, but for the
     * Bluetooth permission group.
     */
    private void requestBlePermission(FragmentActivity fragmentActivity) {
        BHCPermissionUtils.requestBlePermission(fragmentActivity, new BHCPermissionUtils.AbsSimpleRequestPermissionSameGroupCallback() {
            @Override
            public void onRequestPermissionFinish(boolean allPermissionGranted) {
                if (allPermissionGranted) {
                    checkBlueStatus();

                } else {
                    Toast.makeText(fragmentActivity, "已拒绝定位权限", Toast.LENGTH_SHORT).show();
                    BloodSugarDortanoBleActivity.this.finish();
                }
            }
        });
    }


    /**
     * Returns XtString under the extra key "XtString" with result code 1002, then closes. The
     * caller has to check for 1002 to read the value.
     */
    private void SavaData() {


        Intent intent = new Intent();
        intent.putExtra("XtString", XtString);

        setResult(1002, intent);
        finish();

    }

    /**
     * Parses the JSON into SnResultBean with Gson. For type "bloodGlucose" it reads
     * result.GLU.value, shows it, stores it in XtString and reveals the save button. Any other
     * type shows the bean's toString, and a null bean or null result shows a toast.
     */
    private void HandleData(String json) {
        Gson gson = new Gson();
        SnResultBean snResultBean = gson.fromJson(json, SnResultBean.class);
        try {
            if (snResultBean != null) {
                if (snResultBean.getResult() != null) {
                    if ("bloodGlucose".equals(snResultBean.getType())) {
                        XtString = snResultBean.getResult().getGLU().getValue();
                        mBinding.sugarValue.setText("" + XtString);
                        mBinding.beginOrEnd.setVisibility(View.VISIBLE);
                    } else {
                        mBinding.sugarValue.setText("" + snResultBean.toString());
                    }
                } else {
                    Toast.makeText(BloodSugarDortanoBleActivity.this, "", Toast.LENGTH_SHORT).show();
                }
            } else {

                Toast.makeText(BloodSugarDortanoBleActivity.this, "", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Exceptions inside the try block, such as a result with no GLU entry, are only
            // printed, and the screen keeps its previous value.
            e.printStackTrace();
        }


    }


    @Override
    protected void init() {

    }
}
