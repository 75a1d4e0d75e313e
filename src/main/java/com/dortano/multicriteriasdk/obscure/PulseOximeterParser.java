/*
 * BLE handler for a pulse oximeter. parseData passes each packet to parseOximeter. That method
 * accepts packets that begin 0xEB 0x01 and reads pulse and SpO2 from bytes 2 to 4. When the SpO2
 * is valid it broadcasts realtime data stamped with the current time. Nothing is returned.
 */
package com.dortano.multicriteriasdk.obscure;

import androidx.annotation.NonNull;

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

public class PulseOximeterParser extends BleConnectionHandler {
    public BleConnectManager connection;
    public SNDevice device;
    public static final String TAG = "br";


    public PulseOximeterParser(BleConnectManager connection, @NonNull SNDevice device) {
        super(connection);
        this.device = device;
        this.connection = connection;
    }


    public DeviceDetectionData parseOximeter(UUID characteristicUuid, byte[] value) {
        // -21 is 0xEB as a signed byte. A packet must have at least 5 bytes, or the reads below
        // throw.
        if (value[0] == -21 && value[1] == 0x01) {
            BaseDetectionData mGlobalData = new BaseDetectionData();
            mGlobalData.setCode(DataStatus.REALTIMESTATUS.getCode());
            mGlobalData.setMsg(DataStatus.REALTIMESTATUS.getDesc());
            DeviceDetectionData mSfygData = new DeviceDetectionData();
            String date = TimeUtils.getNow();
            mSfygData.setTestTime(date);
            IndicatorResultsInfo indicatorsInfo = new IndicatorResultsInfo();
            // The pulse has 8 bits: bit 1 of byte 2 becomes bit 7, and the low 7 bits of byte 3
            // fill the rest. For example, 0x02 and 0x10 give 128 | 16 = 144.
            int p = ((2 & value[2]) << 6) | (value[3] & 0x7F);
            int o2 = value[4] & 0x7F;
            // An SpO2 of 0 or 0x7F is treated as no reading, and the whole packet is dropped.
            if (o2 > 0x0 && o2 < 0x7F) {
                indicatorsInfo.setSPO2(buildSimpleResultInfo(String.valueOf(o2), null));
                // The pulse can reach at most 255, so this only rejects 0 and 255; both are
                // reported as "0".
                if (p > 0x0 && p < 0xFF) {
                    indicatorsInfo.setP(buildSimpleResultInfo(String.valueOf(p), null));
                } else {
                    indicatorsInfo.setP(buildSimpleResultInfo(String.valueOf(0), null));
                }
//        保存项目
                mSfygData.setResult(indicatorsInfo);
                mSfygData.setType(ProjectType.BLOODOXY.getName());
                mGlobalData.setData(JsonUtils2.toJson(mSfygData));
                // The cmdId sent is the hex of the raw packet.
                SnDeviceReceiver.sendDetectionData(DeviceStateStore.getContext(), device, HexUtils.bytesToHex(value), mGlobalData);
            }
        }
        return null;
    }

    @Override
    public UUID[] getServiceUuids() {
        return new UUID[]{UUID.fromString("0000ff12-0000-1000-8000-00805f9b34fb")};
    }

    @Override
    public UUID[] getNotifyUuids() {
        return null;
    }

    @Override
    public void sendCommand(Object cmd) {
        // Commands must be hex strings and are written to ff01.
        writeCharacteristic(
                UUID.fromString("0000ff01-0000-1000-8000-00805f9b34fb"),
                HexUtils.hexToBytes(cmd.toString())
        );
    }

    @Override
    public UUID[] getWriteUuids() {
        return new UUID[]{UUID.fromString("0000ff02-0000-1000-8000-00805f9b34fb")};
    }

    @Override
    public Object parseData(UUID characteristicUuid, byte[] value) {
        return parseOximeter(characteristicUuid, value);
    }
}
