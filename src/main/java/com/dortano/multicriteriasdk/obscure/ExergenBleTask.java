/*
 * Decodes notification frames from an Exergen device and forwards each valid reading to the app.
 * parseData validates the frame, builds a DeviceDetectionData of project type T holding one value,
 * and stores it as JSON in a BaseDetectionData tagged realtime or history. It then broadcasts that
 * through SnDeviceReceiver together with the raw hex. It returns null in every case, so
 * parseResult also yields null. The task writes nothing: sendCommand is empty and getWriteUuids
 * returns null.
 */
package com.dortano.multicriteriasdk.obscure;

import com.dortano.R;
import com.dortano.multicriteriasdk.DeviceStateStore;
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

public class ExergenBleTask extends BleConnectionHandler {

    public static final String TAG = "k";
    public SNDevice device;

    public ExergenBleTask(BleConnectManager bleConnectManager, SNDevice sNDevice) {
        super(bleConnectManager);
        this.device = sNDevice;
    }

    public DeviceDetectionData parseData(UUID characteristicUUID, byte[] bytesData) {

        // At least 11 bytes are needed because bytes 9 and 10 carry the value.
        if (bytesData == null || bytesData.length < 11) return null;

        String s = HexUtils.bytesToHex(bytesData);
        int sum = 0;
        // 校验和：除倒数第二个字节外所有字节之和
        for (int i = 0; i < bytesData.length; i++) {
            if (i == bytesData.length - 2) continue;
            int j = (bytesData[i] & 0xFF);
            sum += j;
        }

        // Example: if all bytes other than the check byte sum to 0x3A5, the check byte must be
        // 0xA5. Frames whose hex form does not start with FFFF04 are dropped as well.
        if (!s.startsWith("FFFF04") || ((byte) (sum & 0xFF) != bytesData[bytesData.length - 2])) return null;

        // A type byte of FA marks a realtime reading; any other value is tagged as history.
        String type = HexUtils.byteToHex(bytesData[5]).toUpperCase();

        BaseDetectionData detectionData = new BaseDetectionData();
        DeviceDetectionData data = new DeviceDetectionData();
        IndicatorResultsInfo indicatorResultsInfo = new IndicatorResultsInfo();
        data.setTestTime(TimeUtils.getCurrentTime());
        if (type.equals("FA")) {
            detectionData.setCode(DataStatus.REALTIMESTATUS.getCode());
            detectionData.setMsg(DataStatus.REALTIMESTATUS.getDesc());
        } else {
            detectionData.setCode(DataStatus.HISTORYSTATUS.getCode());
            detectionData.setMsg(DataStatus.HISTORYSTATUS.getDesc());
        }
        // The codes 0xE0 and 0xF0 select two fixed resource strings. Any other value prints byte
        // 9, a dot and byte 10 as unsigned decimals, so 36 and 7 give "36.7", and 36 and 12 give
        // "36.12".
        if ((bytesData[9] & 0XFF) == 0XE0) {
            indicatorResultsInfo.setT(buildSimpleResultInfo(DeviceStateStore.getString(R.string.blood_sugar_L), null));
        } else if ((bytesData[9] & 0XFF) == 0XF0) {
            indicatorResultsInfo.setT(buildSimpleResultInfo(DeviceStateStore.getString(R.string.blood_sugar_H), null));
        } else {
            indicatorResultsInfo.setT(buildSimpleResultInfo((bytesData[9] & 0XFF) + "." + (bytesData[10] & 0XFF), null));
        }
        data.setResult(indicatorResultsInfo);
        data.setType(ProjectType.T.getName());
        detectionData.setData(JsonUtils2.toJson(data));
        // The reading leaves through this broadcast rather than through the return value.
        SnDeviceReceiver.sendDetectionData(contextProvider.getContext(), device, HexUtils.bytesToHex(bytesData), detectionData);
        return null;
    }

    public Object parseResult(UUID characteristicUUID, byte[] bytesData) {
        return parseData(characteristicUUID, bytesData);
    }

    @Override
    public UUID[] getNotifyUuids() {
        return new UUID[]{
                UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb")
        };
    }

    @Override
    public void sendCommand(Object object) {

    }

    @Override
    public UUID[] getWriteUuids() {
        return null;
    }

    @Override
    public UUID[] getServiceUuids() {
        return new UUID[]{
                UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb")
        };
    }
}
