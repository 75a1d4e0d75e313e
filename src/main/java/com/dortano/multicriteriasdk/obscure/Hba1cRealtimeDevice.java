/*
 * Handles an HbA1c meter that pushes results, listening on service ffb0 and writing hex commands
 * to ffb2. parseData feeds raw bytes into receiveLib. onDataReceived checks the machine code in
 * frame bytes 1-2, ignores every command except 0x08, and passes a 9-byte block plus sample and
 * unit codes to handleRealtimeFrame. handleRealtimeFrame builds the JSON result and broadcasts it.
 */
package com.dortano.multicriteriasdk.obscure;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dortano.multicriteriasdk.DeviceStateStore;
import com.dortano.multicriteriasdk.bean.BaseDetectionData;
import com.dortano.multicriteriasdk.bean.DeviceDetectionData;
import com.dortano.multicriteriasdk.entity.DeviceDetectionState;
import com.dortano.multicriteriasdk.entity.IndicatorResultsInfo;
import com.dortano.multicriteriasdk.entity.SNDevice;
import com.dortano.multicriteriasdk.entity.SampleType;
import com.dortano.multicriteriasdk.entity.Unit;
import com.dortano.multicriteriasdk.enumtype.DataStatus;
import com.dortano.multicriteriasdk.enumtype.ProjectType;
import com.dortano.multicriteriasdk.msg.SN_ReceiveLib;
import com.dortano.multicriteriasdk.msg.SnDeviceReceiver;
import com.dortano.multicriteriasdk.utils.JsonUtils2;
import com.dortano.multicriteriasdk.utils.LogUtils;
import com.dortano.multicriteriasdk.utils.TimeUtils;

import java.util.Arrays;
import java.util.UUID;

public class Hba1cRealtimeDevice extends BleConnectionHandler {

    public final static String TAG = Hba1cRealtimeDevice.class.getSimpleName();

    public SNDevice device;


    public Hba1cRealtimeDevice(BleConnectManager manager, @NonNull SNDevice device) {

        super(manager);


        this.device = device;

        receiveLib = new SN_ReceiveLib(this);

    }


    public SN_ReceiveLib receiveLib;

    public DeviceDetectionData receiveBytes(UUID characteristicUuid, byte[] value) {

        // A null notification returns at once; otherwise each byte is fed with the flag false, and
        // the method always returns null.
        if (value == null) return null;

        for (int i = 0; i < value.length; i++) {

            receiveLib.feedByte(value[i], false);

        }


        return null;
    }


    @Override
    public Object parseData(UUID characteristicUuid, byte[] value) {

        return receiveBytes(characteristicUuid, value);

    }

    @Override
    public UUID[] getServiceUuids() {
        UUID[] uuids = new UUID[1];
        uuids[0] = UUID.fromString("0000ffb0-0000-1000-8000-00805f9b34fb");
        return uuids;

    }

    @Override
    public UUID[] getWriteUuids() {
        UUID[] uuids = new UUID[1];
        uuids[0] = UUID.fromString("0000ffb2-0000-1000-8000-00805f9b34fb");
        return uuids;
    }

    @Override
    public UUID[] getNotifyUuids() {
        return null;
    }


    @Override
    public void onDataReceived(byte[] value, byte[] bytes) {


        String datastr = HexUtils.bytesToHex(value);

        String prefix = datastr.substring(2, 6);


        // A missing or different machine code only reports DEVICE_TEPY_ERROR; a command 0x08 frame
        // is still parsed after it.
        if (TextUtils.isEmpty(device.getMachineCode()) || !device.getMachineCode().equals(prefix)) {

            LogUtils.log("（" + datastr + "==" + device.getName() + "----" + device.getBleNamePrefix() + "：" + device.getMac() + "）" + "设备类型选择错误，请重新选择");

            DeviceDetectionState deviceState =
                    new DeviceDetectionState(DeviceDetectionState.DetectionStateEnum.DEVICE_TEPY_ERROR);


            SnDeviceReceiver.sendState(contextProvider.getContext(), device, deviceState);

        }


        if (value[3] != (byte) 0x08) return;

        // Bytes 4-5 are the sample type code and byte 17 the unit code, both kept as hex. Bytes
        // 8-16 form the block, so block index k is frame byte 8+k.
        String liliao = HexUtils.bytesToHex(Arrays.copyOfRange(value, 4, 6));

        String  danwei = HexUtils.bytesToHex(Arrays.copyOfRange(value,17,18));

        byte[] dst = new byte[9];

        System.arraycopy(value, 8, dst, 0, 9);

        handleRealtimeFrame(dst, liliao, danwei,bytes);


    }

    public final void handleRealtimeFrame(byte[] bytes, String liliao, String danwei,byte[] byte0D) {


        BaseDetectionData baseDetectionData = new BaseDetectionData();
        baseDetectionData.setCode(DataStatus.REALTIMESTATUS.getCode());
        baseDetectionData.setMsg(DataStatus.REALTIMESTATUS.getDesc());
        DeviceDetectionData deviceDetectionData = new DeviceDetectionData();
        IndicatorResultsInfo indicatorResultsInfo = new IndicatorResultsInfo();
        // Block bytes 0-4 are year since 2000, month, day, hour and minute, read unsigned; seconds
        // are always 0.
        deviceDetectionData.setTestTime(TimeUtils.formatTime((bytes[0] & 0xff) + 2000, bytes[1] & 0xff, bytes[2] & 0xff, bytes[3] & 0xff, bytes[4] & 0xff, 0));
        byte[] dst = new byte[2];

        System.arraycopy(bytes, 5, dst, 0, dst.length);

        // Block bytes 5-6, frame bytes 13-14, form the result, which is reported as an integer
        // string with no scaling.
        int value = SN_ReceiveLib.combineBytes(dst[0] & 0xff,dst[1] & 0xff);

        indicatorResultsInfo.setHbA1c(buildSimpleResultInfo(value + "",new Unit(danwei).getDesc()));

        deviceDetectionData.setSampleType(new SampleType(liliao).getDesc());

        // Block bytes 7-8, frame bytes 15-16, are stored as raw hex rather than converted to a
        // number.
        deviceDetectionData.setTemperature(""+HexUtils.bytesToHex(Arrays.copyOfRange(bytes,7,9)));

        deviceDetectionData.setResult(indicatorResultsInfo);

        deviceDetectionData.setType(ProjectType.HBA1C.getName());

        baseDetectionData.setData(JsonUtils2.toJson(deviceDetectionData));

        // byte0D is the raw frame, sent as hex with the JSON.
        SnDeviceReceiver.sendData(DeviceStateStore.getContext(), device,HexUtils.bytesToHex(byte0D), baseDetectionData);
    }


    @Override
    public void sendCommand(Object command){

        writeCharacteristic(UUID.fromString("0000ffb2-0000-1000-8000-00805f9b34fb"),
                HexUtils.hexToBytes(command.toString()));

    }
}
