/*
 * Measures blood pressure with a Bluetooth LE cuff and returns the reading to the caller.
 * BleOptions configures the shared Ble instance with service and characteristic UUIDs; after the
 * permission and Bluetooth checks, a scan looks for a device whose name starts with "BP" and is 17
 * characters long, then stops and connects. Once the link is ready the activity writes a fixed
 * start command and enables notifications, and each notified value is turned into a hex string by
 * HealthDataUtils.toHexString and parsed by HandleData on the UI thread. Parsed values are shown
 * and kept in three string fields that SavaData returns with result code 1001.
 */
package com.ixverel.bhc.health.hypertensionBle;

import android.Manifest;
import android.app.AlertDialog;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import cn.com.heaton.blelibrary.ble.Ble;
import cn.com.heaton.blelibrary.ble.BleLog;
import cn.com.heaton.blelibrary.ble.b.BleNotifyCallback;
import cn.com.heaton.blelibrary.ble.b.BleScanCallback;
import cn.com.heaton.blelibrary.ble.b.BleWriteCallback;
import cn.com.heaton.blelibrary.ble.model.BleDevice;

import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingActivity;
import com.ixverel.bhc.base.utils.BHCPermissionUtils;
import com.ixverel.bhc.health.R;
import com.ixverel.bhc.health.constant.IntentKeyConstant;
import com.ixverel.bhc.health.databinding.ActivityFollowHypertensionBleBinding;
import com.ixverel.bhc.health.receiver.BleRssiDevice;
import com.ixverel.bhc.health.utils.HealthDataUtils;
import com.yujz.myble.BlePermissionHelper;

import java.util.UUID;

public class HypertensionBleActivity  extends BaseBindingActivity<ActivityFollowHypertensionBleBinding> {
    private int mFromType;
    /**
     * Shared instance from Ble.getInstance; the scan lock, connect, write and notify calls and the
     * callback removal in onDestroy all go through it.
     */
    private Ble<BleDevice> ble = Ble.getInstance();
    /**
     * Set to the matched device when the scan finds one; the retry dialog writes to it and
     * onDestroy uses it to cancel or close the link. Stays null if no device matched.
     */
    private BleDevice bleDevice;
    /**
     * With the two fields below, holds the decimal text of the last good reading, all three set
     * together in HandleData; they stay empty until then, so saving before a reading returns three
     * empty strings.
     */
    private String SsyString = "";
    private String SzyString = "";
    private String XtString = "";
    /**
     * Every scan result updates the status text; a device named "BP" plus 15 more characters ends
     * the scan and is connected with connectCallback.
     */
    private     BleScanCallback<BleDevice> scanCallback = new BleScanCallback<BleDevice>() {

        @Override
        public void onLeScan(BleDevice device, int rssi, byte[] scanRecord) {

            // The name check and the stop-and-connect run under the library's lock, so two scan
            // results cannot pass through this block at the same time.
            synchronized (ble.getLocker()) {
                mBinding.deviceStatusText.setText("外设连接状态:搜索设备中");
                if (device.getBleName() != null) {
                    Log.e("*****Ble****", "扫描中......." + device.getBleName());
                    // Example: "BP" followed by 15 characters, 17 in all, matches; "BP123" starts
                    // right but is rejected for its length of 5.
                    if (device.getBleName().startsWith("BP") && device.getBleName().length()==17){
                        bleDevice = device;
                        Log.e("*****Ble****", "扫描到设备：" + device.getBleName());
                        ble.stopScan();
                        ble.connect(device, connectCallback);

                    }
                }
            }



        }

        @Override
        public void onStart() {
            super.onStart();
            Log.e("*****Ble****", "onStart");
        }

        @Override
        public void onStop() {
            super.onStop();
            Log.e("*****Ble****", "onStop");
        }

        @Override
        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);
            Log.e("*****Ble****", "错误码" + errorCode);
        }
    };



    /**
     * Connection callback: onConnectionChanged mirrors the link state into the status text,
     * onConnectFailed shows the error code, and onReady starts a measurement.
     */
    private cn.com.heaton.blelibrary.ble.b.a_2<BleDevice> connectCallback = new cn.com.heaton.blelibrary.ble.b.a_2<BleDevice>() {

        @Override
        public void onConnectionChanged(BleDevice device) {

            Log.e("", "onConnectionChanged: " + device.getConnectionState() + Thread.currentThread().getName());

            // The checks run in the order connected, connecting, disconnected; a state matching
            // none leaves the status text unchanged.
            if (device.isConnected()) {
                Log.e("*****Ble****", "isConnected");
                mBinding.deviceStatusText.setText("外设连接状态:连接成功");
            } else if (device.isConnecting()) {
                Log.e("*****Ble****", "isConnecting");
                mBinding.deviceStatusText.setText("外设连接状态:连接中");
            } else if (device.isDisconnected()) {
                Log.e("*****Ble****", "isDisconnected");
                mBinding.deviceStatusText.setText("外设连接状态:断开连接");
            }
        }

        @Override
        public void onConnectFailed(BleDevice device, int errorCode) {
            super.onConnectFailed(device, errorCode);
            Log.e("*****Ble****", "onConnectFailed" + errorCode);
            mBinding.deviceStatusText.setText("外设连接状态:连接失败" + errorCode);
        }

        @Override
        public void onConnectCancel(BleDevice device) {
            super.onConnectCancel(device);
            Log.e("", "onConnectCancel: " + device.getBleName());
        }

        @Override
        public void onServicesDiscovered(BleDevice device, BluetoothGatt gatt) {
            super.onServicesDiscovered(device, gatt);
        }

        @Override
        public void onReady(BleDevice device) {
            super.onReady(device);

            // Hides retry once the link is usable, then writes the start command; the same bytes
            // are resent from the error dialog in HandleData.
            mBinding.retry.setVisibility(View.GONE);
            writeBleData(device, hexStringToByte("CC80020301020001"));
            Log.e("*****Ble****", "连接成功后: " + device);
            // Notifications are enabled after the write is issued; each change sets the button
            // label to the save text and passes the hex form of the value to HandleData.
            ble.enableNotify(device, true, new BleNotifyCallback<BleDevice>() {

                @Override
                public void onChanged(BleDevice device, final BluetoothGattCharacteristic characteristic) {
                    mBinding.beginOrEnd.setText("保存");
                    BleLog.a("HypertensionBle", "onChanged==uuid:" + characteristic.getUuid().toString());
                    BleLog.a("HypertensionBle", "测量结果:" + HealthDataUtils.toHexString(characteristic.getValue()));
                    // HandleData builds dialogs and sets views, so it is posted to the UI thread
                    // instead of running on the notify callback's thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            HandleData(HealthDataUtils.toHexString(characteristic.getValue()));
                        }
                    });
                }

                @Override
                public void onNotifySuccess(BleDevice device) {
                    super.onNotifySuccess(device);
                    BleLog.a("HypertensionBle", "onNotifySuccess: " + device.getBleName());
                }
            });
        }
    };


    @Override
    protected int getLayoutId() {
        return R.layout.activity_follow_hypertension_ble;
    }

    @Override
    protected void init() {
        BleOptions();
    }

    @Override
    public void initData() {
        if (getIntent() != null) {
            mFromType = getIntent().getIntExtra(IntentKeyConstant.SIGNATURE_LIST_FROM, 0);
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onReload() {

    }

    @Override
    public void initViews() {
        mBinding.BHCToolbar.setBHCTitle("血压测量");
        //保存设备读到的血压数据
        mBinding.beginOrEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SavaData();
            }
        });
        //重试蓝牙的连接与扫描
        mBinding.retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkBlueStatus();
            }
        });
        //检查权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            BlePermissionHelper blePermissionHelper = new BlePermissionHelper();
            blePermissionHelper.requestBlePermissions(this);
        } else {
            if (ContextCompat.checkSelfPermission(HypertensionBleActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                requestLocationPermission(this);
            }
        }
    }
    //检查蓝牙开关
    private void checkBlueStatus() {
        if (!ble.a(this)) {//手机是否支持蓝牙
            Toast.makeText(this, "设备不支持蓝牙", Toast.LENGTH_SHORT).show();
            finish();
        }
        if (!ble.d()) {//是否启用蓝牙
            Toast.makeText(this, "请打开设备蓝牙", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            checkGpsStatus();
        }
    }

    private void checkGpsStatus() {
        // Goes straight to scanning; no location-service state is read here.
        startScanBle();
    }

    /*
    开始扫描
     */
    private void startScanBle() {
        Log.e("*****BleName****", "开启扫描");
        mBinding.deviceStatusText.setText("开始扫描....");
        // Results arrive in scanCallback, which stops this scan when a matching device shows up.
        ble.startScan(scanCallback);
    }
    /*
    写入数据
     */
    private void writeBleData(BleDevice device, byte[] data) {
        // Success and failure of the write are only logged; the caller is not told which happened.
        ble.write(device, data, new BleWriteCallback<BleDevice>() {
            @Override
            public void onWriteSuccess(BleDevice device, BluetoothGattCharacteristic characteristic) {
                BleLog.a("HypertensionBle", "onWriteSuccess: 写入数据成功");
            }

            @Override
            public void onWriteFailed(BleDevice device, int failedCode) {
                BleLog.a("HypertensionBle", "onWriteFailed: 写入数据失败");
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the link: a pending connect is cancelled, an open one is disconnected, and
        // nothing is done when no device was matched.
        if (null != ble) {
            if (null != bleDevice) {
                if (bleDevice.isConnecting()) {
                    ble.cancelConnecting(bleDevice);
                } else if (bleDevice.isConnected()) {
                    ble.disconnect(bleDevice);
                }
            }
            //注销
            ble.cancelCallback((Object) scanCallback);
            ble.cancelCallback(connectCallback);
        }
    }
    /*
    申请定位权限
     */
    private void requestLocationPermission(FragmentActivity activity) {
        // Granted runs checkBlueStatus to reach scanning; refused shows a toast and closes the
        // screen.
        BHCPermissionUtils.requestLocationPermission(activity, new BHCPermissionUtils.AbsSimpleRequestPermissionSameGroupCallback() {
            @Override
            public void onRequestPermissionFinish(boolean allow) {
                if (allow) {
                    checkBlueStatus();
                } else {
                    Toast.makeText(activity, "已拒绝定位权限", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        });
    }
    /*
    数据解析
     */
    private void HandleData(String data) {
        BleLog.a("HypertensionBle", "结果:" + data);
        // Field count picks the branch: 8 or fewer fields shows the retry dialog, 20 or more goes
        // to parsing, and 9 through 19 shows the error toast.
        String[] split = data.split(",");
        if (split.length > 0) {
            if (split.length <= 8) {
                AlertDialog.Builder builder = new AlertDialog.Builder(HypertensionBleActivity.this);
                builder.setTitle("提示");
                builder.setMessage("测量错误重试");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirming resends the same start command written in onReady to
                        // bleDevice, without reconnecting.
                        writeBleData(bleDevice, hexStringToByte("CC80020301020001"));
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            } else if (split.length > 19){
                try {
                    // Field 14 goes to sysValue, 16 to diaValue and 18 to pulseValue and XtString.
                    // Each is read as base 16; for example, "78" becomes 120 and "50" becomes 80.
                    String shousuoya = split[14];
                    String shuzhangya =split[16];
                    String maibo =split[18];
                    int i = Integer.parseInt(shousuoya,16);
                    int j = Integer.parseInt(shuzhangya,16);
                    int k = Integer.parseInt(maibo,16);
                    BleLog.a("HypertensionBle", "结果:"+"收缩压"+i+"舒张压"+j+"心跳"+k);
                    mBinding.sysValue.setText("" + i);
                    mBinding.diaValue.setText("" + j);
                    ((TextView) findViewById(R.id.pulseValue)).setText("" + k);
                    mBinding.beginOrEnd.setVisibility(View.VISIBLE);
                    SsyString = "" + i;
                    SzyString = "" + j;
                    XtString = ""+k;
                }catch (Exception e){
                    // A field that is not valid hex throws before any view or string field is set,
                    // so the previous values and save button stay as they were.
                    BleLog.a("HypertensionBle","数据解析错误");
                }

        }else {
                Toast.makeText(this, "测量错误！", Toast.LENGTH_LONG).show();
            }
        }
    }
    /*
    返回血压信息
     */
    private void SavaData() {
        // Returns the three strings from the last good reading, or empty strings if none, under
        // these keys with result code 1001, then closes the screen.
        Intent data = new Intent();
        data.putExtra("SsyString", SsyString);
        data.putExtra("SzyString", SzyString);
        data.putExtra("XtString", XtString);
        setResult(1001, data);
        finish();
    }
    /*
    初始化库
     */
    public void BleOptions() {
        // Configures the connect timeout at 10000 ms (10 s), the scan period at 12000 ms (12 s),
        // up to 7 connections, auto connect on and repeated results not ignored. The service UUID
        // ends in fff0, write and read both use fff2, and notifications come from fff1; each found
        // device is built as a BleRssiDevice. Init success or failure is only logged, with its
        // code.
        Ble.options()
                .setLogBleEnable(true)
                .setThrowBleException(true)
                .a("AndroidBLE")
                .setAutoConnect(true)
                .setIgnoreRepeat(false)
                .a(3)
                .setConnectTimeout(10000L)
                .setScanPeriod(12000L)
                .setMaxConnectNum(7)
                .setUuidService(UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb"))
                .setUuidWriteCha(UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb"))
                .setUuidReadCha(UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb"))
                .setUuidNotifyCha(UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb"))
                .setFactory(new cn.com.heaton.blelibrary.ble.model.BleFactory() {
                    @Override
                    public BleRssiDevice create(String address, String name) {
                        return new BleRssiDevice(address, name);
                    }
                })
                .create(this, new Ble.InitCallback() {
                    @Override
                    public void success() {
                        BleLog.a("IntHealth", "Ble初始化成功");
                    }

                    @Override
                    public void failed(int code) {
                        BleLog.a("IntHealth", "Ble初始化失败：" + code);
                    }
                });

    }
    //十六进制字符串转字节数组
    private byte[] hexStringToByte(String hex) {
        // Spaces are removed first, so "0A FF" and "0AFF" give the same bytes. Example: "0AFF"
        // gives 0x0A, then (0xF << 4) + 0xF = 255, which casts to byte -1. Needs an even count of
        // hex digits: an odd count reads past the end and throws, and a non-hex character gives
        // digit -1 and a wrong byte.
        hex = hex.replaceAll(" ", "");
        byte[] result = new byte[hex.length() / 2];
        for (int i = 0; i < hex.length(); i += 2) {
            result[i / 2] = (byte) ((Character.digit(hex.charAt(i), 16) << 4) + Character.digit(hex.charAt(i + 1), 16));
        }
        return result;
    }
}
