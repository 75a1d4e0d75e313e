/*
 * Turns raw notification bytes from one BLE characteristic into detection results and delivers
 * them through SnDeviceReceiver.sendData rather than as a return value. The caller asks
 * getServiceUuids and getCharacteristicUuids which service and characteristic to subscribe to,
 * then hands each notification to parseBytes, which passes it to parseData. parseData feeds the
 * bytes to the shared ResultParser singleton, which gathers fragments across calls. Once a full
 * record is assembled, parseData wraps it as JSON with the real-time status and sends it along
 * with the device and the fragment converted by HexUtils.bytesToHex.
 */
package com.dortano.multicriteriasdk.obscure;

import com.dortano.multicriteriasdk.DeviceStateStore;
import com.dortano.multicriteriasdk.bean.BaseDetectionData;
import com.dortano.multicriteriasdk.bean.DeviceDetectionData;
import com.dortano.multicriteriasdk.entity.SNDevice;
import com.dortano.multicriteriasdk.enumtype.DataStatus;
import com.dortano.multicriteriasdk.msg.SnDeviceReceiver;
import com.dortano.multicriteriasdk.utils.JsonUtils2;
import com.dortano.multicriteriasdk.utils.LogUtils;

import java.util.UUID;

public class DetectionHandler extends BleConnectionHandler {
    private static final String TAG = "w";
    /**
     * service uuid
     */
    private static  String serviceUuid = "0000fff0-0000-1000-8000-00805f9b34fb";
    /**
     * read characteristic uuid
     */
    private static String readCharacteristicUuid = "0000fff4-0000-1000-8000-00805f9b34fb";

    private static  String descriptorUuid = "00002902-0000-1000-8000-00805f9b34fb";

    /**
     * Device sent with every decoded record; it is set once in the constructor.
     */
    private SNDevice device;

    public DetectionHandler(BleConnectManager connectManager, SNDevice device) {
        super(connectManager);
        this.device = device;
    }

    @Override
    public DeviceDetectionData parseBytes(UUID characterUuid, byte[] value) {
        return parseData(characterUuid, value);
    }

    @Override
    public UUID[] getCharacteristicUuids() {
        return new UUID[]{UUID.fromString(readCharacteristicUuid)};
    }

    @Override
    public UUID[] getDescriptorUuids() {
        // No descriptor UUIDs are supplied, so callers get null rather than an empty array.
        return null;
    }

    @Override
    public UUID[] getServiceUuids() {
        return new UUID[]{UUID.fromString(serviceUuid)};
    }

    /**
     * Returns null on every path, including success, so a decoded record reaches listeners only
     * through SnDeviceReceiver.sendData. Nothing is sent while ResultParser returns null, which it
     * does until the buffered fragments form a complete record.
     */
    public DeviceDetectionData parseData(UUID characteristics, byte[] dataArray) {
        LogUtils.debug(TAG, "parseData:" );
        //判断数组不为空并且长度不为0
        if (dataArray == null || dataArray.length <= 0) {
            return null;
        }

        BaseDetectionData baseData = new BaseDetectionData();

        try {
            DeviceDetectionData msg = ResultParser.getInstance().parse(dataArray);
            if (msg != null) {
                baseData.setMsg(DataStatus.REALTIMESTATUS.getDesc());
                baseData.setCode(DataStatus.REALTIMESTATUS.getCode());
                baseData.setData(JsonUtils2.toJson(msg));
                SnDeviceReceiver.sendData(DeviceStateStore.getContext(), this.device,
                        HexUtils.bytesToHex(dataArray), baseData);
            }
        } catch (Exception e) {
            // Any failure while parsing or sending is printed and swallowed, so the exception
            // never reaches the caller of parseBytes.
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void sendCommand(Object params) {
    }
}
