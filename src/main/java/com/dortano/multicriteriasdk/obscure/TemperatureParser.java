/*
 * BLE handler for a thermometer that sends ASCII frames. parseData passes them to
 * parseTemperature. That method accepts frames that start "DT41" and reads the following three
 * digits as a value with one decimal place. It broadcasts the value as realtime temperature data
 * with the current time. sendCommand does nothing, and no notify UUIDs are given.
 */
package com.dortano.multicriteriasdk.obscure;

import android.text.TextUtils;

import com.dortano.multicriteriasdk.bean.BaseDetectionData;
import com.dortano.multicriteriasdk.bean.DeviceDetectionData;
import com.dortano.multicriteriasdk.entity.IndicatorResultsInfo;
import com.dortano.multicriteriasdk.entity.SNDevice;
import com.dortano.multicriteriasdk.enumtype.DataStatus;
import com.dortano.multicriteriasdk.enumtype.ProjectType;
import com.dortano.multicriteriasdk.msg.SnDeviceReceiver;
import com.dortano.multicriteriasdk.utils.JsonUtils2;
import com.dortano.multicriteriasdk.utils.TimeUtils;

import java.util.UUID;

public class TemperatureParser extends BleConnectionHandler {

    public SNDevice device;
    public static final String TAG = "e";

    public TemperatureParser(BleConnectManager connection, SNDevice device) {
        super(connection);
        this.device = device;
    }

    @Override
    public UUID[] getServiceUuids() {
        return new UUID[]{UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb")};
    }

    @Override
    public UUID[] getWriteUuids() {
        return new UUID[]{UUID.fromString("0000fff3-0000-1000-8000-00805f9b34fb")};
    }

    @Override
    public UUID[] getNotifyUuids() {
        return null;
    }

    // 体温数据以 "DT" 开头，第 3、4 个字符为 "41"，第 5-7 个字符为体温数值
    public DeviceDetectionData parseTemperature(UUID characteristicUuid, byte[] value) {
        String strRxd = HexUtils.bytesToCharString(value);
        if (!TextUtils.isEmpty(strRxd)) {
            // The length check covers indices 0 to 6 only if the text has one character per byte;
            // charAt(2) and charAt(3) must be '4' and '1'.
            if ( value.length >= 7 && strRxd.startsWith("DT") && strRxd.charAt(3) == '1' && strRxd.charAt(2) == '4') {
                // For example, "DT41365" becomes "36" + "." + "5" = "36.5".
                String div = strRxd.substring(4, 6) + "." + strRxd.charAt(6);
                BaseDetectionData mGlobalData = new BaseDetectionData();
                DeviceDetectionData mSfygData = new DeviceDetectionData();
                IndicatorResultsInfo indicatorsInfo = new IndicatorResultsInfo();
                indicatorsInfo.setT(buildSimpleResultInfo(div, null));
                mSfygData.setTestTime(TimeUtils.getNow());
                mSfygData.setResult(indicatorsInfo);
                mSfygData.setType(ProjectType.T.getName());
                mGlobalData.setCode(DataStatus.REALTIMESTATUS.getCode());
                mGlobalData.setMsg(DataStatus.REALTIMESTATUS.getDesc());
                mGlobalData.setData(JsonUtils2.toJson(mSfygData));
                // This handler uses contextProvider's context for the broadcast rather than
                // DeviceStateStore's.
                SnDeviceReceiver.sendDetectionData(contextProvider.getContext(), device, HexUtils.bytesToHex(value), mGlobalData);
            }
        }

        // Always returns null; a valid reading leaves only as a broadcast.
        return null;
    }


    @Override
    public Object parseData(UUID characteristicUuid, byte[] value) {
        return parseTemperature(characteristicUuid, value);
    }

    /**
     * This thermometer is sent no commands; every call is ignored.
     */
    @Override
    public void sendCommand(Object cmd) {

    }
}
