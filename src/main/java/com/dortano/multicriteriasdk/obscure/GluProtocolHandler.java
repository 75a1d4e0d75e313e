/*
 * Talks to a blood glucose meter over BLE. Incoming notification bytes go one at a time into an
 * SN_ReceiveLib built around this handler, and onDataReceived dispatches a frame on its command
 * byte to report state, realtime or history readings, the serial number, and clear and shutdown
 * results through SnDeviceReceiver. Readings are decoded into a test time, a sample type and a GLU
 * result checked against a range for each unit code, then sent as JSON inside a BaseDetectionData.
 * Outgoing frames are hex strings written by sendCommand; readiness or a timeout sends a time sync
 * (06), and a 0x06 reply triggers a serial number request (07).
 */
package com.dortano.multicriteriasdk.obscure;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dortano.R;
import com.dortano.multicriteriasdk.DeviceStateStore;
import com.dortano.multicriteriasdk.bean.BaseDetectionData;
import com.dortano.multicriteriasdk.bean.DeviceDetectionData;
import com.dortano.multicriteriasdk.entity.DeviceDetectionState;
import com.dortano.multicriteriasdk.entity.DeviceDetectionState.DetectionStateEnum;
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

import java.util.UUID;

/**
 * 血糖处理
 * Handling values
 */
public class GluProtocolHandler extends BleConnectionHandler {
    public static final String TAG = "x";
    public SNDevice device;
    public SN_ReceiveLib receiveLib;//数据解析库

    public GluProtocolHandler(BleConnectManager connectManager, @NonNull SNDevice device) {
        super(connectManager);
        this.device = device;
        receiveLib = new SN_ReceiveLib(this);
    }

    /**
     * Pushes every byte into receiveLib in arrival order and ignores the characteristic UUID; it
     * always returns null, so parseData never yields a result object and readings are reported
     * from onDataReceived instead.
     */
    public DeviceDetectionData feedData(UUID characteristicUuid, byte[] data) {
        for (byte newByte : data) {
            receiveLib.receiveByte(newByte);
        }
        return null;
    }

    @Override
    public Object parseData(UUID characteristicUuid, byte[] data) {
        return feedData(characteristicUuid, data);
    }

    @Override
    public UUID[] getNotifyUuids() {
        return new UUID[]{UUID.fromString("0000ffb0-0000-1000-8000-00805f9b34fb")};
    }

    @Override
    public UUID[] getWriteUuids() {
        return null;
    }

    @Override
    public UUID[] getServiceUuids() {
        return new UUID[]{UUID.fromString("0000ffb2-0000-1000-8000-00805f9b34fb")};
    }

    @Override
    public void sendCommand(Object pack) {
        // Writes go to the same UUID that getServiceUuids returns, not to one from getWriteUuids,
        // which returns null.
        UUID uuid = UUID.fromString("0000ffb2-0000-1000-8000-00805f9b34fb");
        // pack is used through its toString(), which must be hex text for hexToBytes; the callers
        // here pass buildFrame results.
        writeCharacteristic(uuid, HexUtils.hexToBytes(pack.toString()));
    }

    @Override
    public void onReady() {
        // Readiness starts the exchange by sending the same time sync frame as a timeout, stamped
        // with the current time.
        onTimeout(System.currentTimeMillis());
    }

    @Override
    public void onDataReceived(byte[] readBuffer, byte[] mac) {
        String bleMachineCode = HexUtils.bytesToHex(readBuffer);
        // Characters 2 to 5 of the hex dump; with two hex digits per byte these are frame bytes 1
        // and 2, compared with the device's stored machine code.
        String machineCode = bleMachineCode.substring(2, 6); //机器编码
        //校验设备类型正确性
        if (TextUtils.isEmpty(device.getMachineCode()) || !device.getMachineCode().equals(machineCode)) {
            LogUtils.log("（" + bleMachineCode + "==" + device.getName() + "----" + device.getBleNamePrefix() + "：" + device.getMac() + "）设备类型选择错误，请重新选择");
            SnDeviceReceiver.sendDetectionState(contextProvider.getContext(), device, new DeviceDetectionState(DetectionStateEnum.DEVICE_TEPY_ERROR));
        }
        // Byte 3 is the command code; codes not listed in the switch are ignored.
        byte code = readBuffer[3];
        switch (code) {
            case (byte) 0x03:
                SnDeviceReceiver.sendDetectionState(contextProvider.getContext(), device, new DeviceDetectionState(DetectionStateEnum.STATE_BLOOD_SPARKLING));
                break;
            case (byte) 0x04://实时血糖数据
                parseRealtimeData(readBuffer, mac);
                break;
            case (byte) 0x05://历史数据
                // The frame counts are two-byte values at bytes 6–7 and 8–9, combined by
                // SN_ReceiveLib.toInt.
                int totalFrame = SN_ReceiveLib.toInt(readBuffer[6], readBuffer[7]);//总帧数
                int currentFrame = SN_ReceiveLib.toInt(readBuffer[8], readBuffer[9]);//当前帧数
                // 0 of 0 means the meter holds no records: a HISTORYSTATUS message with the
                // no-data text and null data is sent with a null mac, and no reading is parsed.
                if (totalFrame == 0 && currentFrame == 0) {
                    BaseDetectionData baseDetectionData = new BaseDetectionData();
                    baseDetectionData.setCode(DataStatus.HISTORYSTATUS.getCode());
                    baseDetectionData.setMsg(DeviceStateStore.getString(R.string.not_data));
                    baseDetectionData.setData(null);
                    SnDeviceReceiver.sendDetectionData(contextProvider.getContext(), device, null, baseDetectionData);
                } else {
                    DeviceDetectionData deviceDetectionData = new DeviceDetectionData();
                    deviceDetectionData.setCurrentNumber(String.valueOf(currentFrame));
                    deviceDetectionData.setTotalNumber(String.valueOf(totalFrame));
                    // The frame position travels in deviceDetectionData, so each history record
                    // reports its current and total numbers, for example 3 of 10.
                    parseHistoryData(readBuffer, mac, deviceDetectionData);
                }
                break;
            case (byte) 0x06: //同步时间
                try {
                    // Byte 11 carries the sync result; any value other than 1 or 0 sends no state.
                    if (readBuffer[11] == (byte) 0x01) {//同步成功
                        SnDeviceReceiver.sendDetectionState(contextProvider.getContext(), device, new DeviceDetectionState(DetectionStateEnum.STATE_TIME_SET_SUCCESS));
                    } else if (readBuffer[11] == (byte) 0x00) {//同步失败
                        SnDeviceReceiver.sendDetectionState(contextProvider.getContext(), device, new DeviceDetectionState(DetectionStateEnum.STATE_TIME_SET_FAI));
                    }
                } catch (ArrayIndexOutOfBoundsException e) {
                    SnDeviceReceiver.sendDetectionState(contextProvider.getContext(), device, new DeviceDetectionState(DetectionStateEnum.STATE_TIME_SET_FAI));
                    LogUtils.logWithTag(TAG, e.getMessage());
                }
                //从存储方式
                String dataType = "0000";
                // Whatever the outcome, the serial number is requested next with command 07 and
                // data 0000, and the 0x07 branch handles the reply.
                sendCommand(buildFrame(device.getMachineCode(), "07", dataType));
                break;
            case (byte) 0x07: //流水号
                byte[] snDev = new byte[12];
                // Twelve bytes from offset 4 (frame bytes 4 to 15) are read as characters, trimmed
                // and stored as the device serial number.
                System.arraycopy(readBuffer, 4, snDev, 0, snDev.length);
                device.setSn(HexUtils.bytesToCharString(snDev).trim());
                break;
            case (byte) 0x08: //清除历史数据
                // Byte 7 holds the clear result; values other than 1 or 0 send nothing.
                byte clearHistoryDataResult = readBuffer[7];
                if (clearHistoryDataResult == (byte) 0x01) {//清除成功
                    SnDeviceReceiver.sendDetectionState(contextProvider.getContext(), device, new DeviceDetectionState(DetectionStateEnum.STATE_CLEAN_HISTORY_DATA_SUCCESS));
                } else if (clearHistoryDataResult == (byte) 0x00) {//清除失败
                    SnDeviceReceiver.sendDetectionState(contextProvider.getContext(), device, new DeviceDetectionState(DetectionStateEnum.STATE_CLEAN_HISTORY_DATA_FAIL));
                }
                break;
            case (byte) 0x0B: //关机指令
                SnDeviceReceiver.sendDetectionState(contextProvider.getContext(), device, new DeviceDetectionState(DetectionStateEnum.STATE_SHUTDOWN));
                break;
        }
    }

    /**
     * 实时血糖数据
     */
    public final void parseRealtimeData(byte[] readBuffer, byte[] mac) {
        BaseDetectionData baseDetectionData = new BaseDetectionData();
        baseDetectionData.setCode(DataStatus.REALTIMESTATUS.getCode());
        baseDetectionData.setMsg(DataStatus.REALTIMESTATUS.getDesc());
        DeviceDetectionData deviceDetectionData = new DeviceDetectionData();
        IndicatorResultsInfo indicatorResultsInfo = new IndicatorResultsInfo();
        deviceDetectionData.setType(ProjectType.GUL.getName());
        // The reading fills 15 bytes from offset 4, so the frame must hold at least 19 bytes; the
        // indices below are relative to this copy.
        byte[] realTime = new byte[15];
        System.arraycopy(readBuffer, 4, realTime, 0, realTime.length);
        // The year is stored as an offset from 2000, so byte 0x18 gives 2024; each field is read
        // unsigned through & 0xff.
        String year = (2000 + (realTime[0] & 0xff)) + "";
        String month = (realTime[1] & 0xff) + "";
        String day = (realTime[2] & 0xff) + "";
        String hour = (realTime[3] & 0xff) + "";
        String min = (realTime[4] & 0xff) + "";
        String sec = (realTime[5] & 0xff) + "";
        // The device timestamp is formatted, parsed back and re-encoded as frame time, so the
        // reply echoes the reading's own time and not the current clock.
        String dateStr = TimeUtils.toFrameTime(TimeUtils.parseDateTime(TimeUtils.formatDateTime(Integer.parseInt(year), Integer.parseInt(month), Integer.parseInt(day), Integer.parseInt(hour)
                , Integer.parseInt(min), Integer.parseInt(sec))));//向设备回复获取数据时间
        String dataType = "0001";
        String timeAndType = dateStr + dataType;
        // Command 04 answers with that time plus data type 0001, sent before the value is decoded.
        sendCommand(buildFrame(device.getMachineCode(), "04", timeAndType)); //参考给仪器回复时间

        int numLength = (realTime[14] & 0xf0) >> 4;//小数点位数
        // The low four bits of realTime[14], the same byte whose high bits give the decimal
        // places.
        String preMatch = HexUtils.byteToBinary(realTime[14]).substring(4, 8);//前置匹配
        int preMatchNumber = Integer.parseInt(preMatch, 2);//前置匹配
        // Value bytes 9 and 10 (frame bytes 13 and 14) go to formatValue together with the decimal
        // count taken from byte 14.
        int i = (realTime[9] & 0xff);
        int j = (realTime[10] & 0xff);
        String gluValue = SN_ReceiveLib.formatValue(i, j, numLength);//葡萄糖值
        float gluValueFloat = FormatUtil.parseFloatSafe(gluValue);
        // Unit byte 12 (frame byte 16): 1 selects code 55 and 0 selects code 00; any other value
        // skips fillGlucoseResult, so the result has no GLU entry and the message stays the
        // REALTIMESTATUS text.
        int km = (realTime[12] & 0xff);//单位
        // A low nibble of 0 maps to sample type 0001 and any other value to 0002; for byte 0x21
        // the nibble is 1, giving 0002 with 2 decimal places.
        if (preMatchNumber == 0) {
            preMatch = new SampleType("0001").getDesc();
            deviceDetectionData.setSampleType(preMatch);
        } else {
            preMatch = new SampleType("0002").getDesc();
            deviceDetectionData.setSampleType(preMatch);
        }
        if (km == 1) {
            String unit = "55";
            fillGlucoseResult(indicatorResultsInfo, unit, gluValueFloat, baseDetectionData);
        } else if (km == 0) {
            String unit = "00";
            fillGlucoseResult(indicatorResultsInfo, unit, gluValueFloat, baseDetectionData);
        }
        deviceDetectionData.setTestTime(TimeUtils.formatDateTime(Integer.parseInt(year), Integer.parseInt(month),
                Integer.parseInt(day), Integer.parseInt(hour), Integer.parseInt(min), Integer.parseInt(sec)));
        deviceDetectionData.setResult(indicatorResultsInfo);
        String resultJson = JsonUtils2.toJson(deviceDetectionData);
        baseDetectionData.setData(resultJson);
        String macStr = HexUtils.bytesToHex(mac);
        // The mac bytes are sent as hex text alongside the JSON payload.
        SnDeviceReceiver.sendDetectionData(DeviceStateStore.getContext(), device, macStr, baseDetectionData);
    }

    /**
     * 填充血糖结果
     */
    public final void fillGlucoseResult(IndicatorResultsInfo indicatorResultsInfo, String unit, float gluValue, BaseDetectionData baseDetectionData) {
        // The result text is the value itself when it lies inside the unit's range and otherwise
        // the low or high label; an out-of-range value also replaces baseDetectionData's message
        // with the low or high test text.
        String Result = "";
        // Code 00 accepts 1.1 to 33.3 inclusive: 0.9 gives the low label, 33.3 stays numeric and
        // 33.4 gives the high label. Code 55 uses 20 to 600 the same way, and any other code
        // leaves Result empty.
        if (unit.equals("00")) {
            if (gluValue < 1.1) {
                Result = DeviceStateStore.getString(R.string.blood_sugar_L);
                baseDetectionData.setMsg(DeviceStateStore.getString(R.string.blood_test_L));
            } else if (gluValue > 33.3) {
                Result = DeviceStateStore.getString(R.string.blood_sugar_H);
                baseDetectionData.setMsg(DeviceStateStore.getString(R.string.blood_test_H));
            } else {
                Result = String.valueOf(gluValue);
            }
        } else if (unit.equals("55")) {
            if (gluValue < 20) {
                Result = DeviceStateStore.getString(R.string.blood_sugar_L);
                baseDetectionData.setMsg(DeviceStateStore.getString(R.string.blood_test_L));
            } else if (gluValue > 600) {
                Result = DeviceStateStore.getString(R.string.blood_sugar_H);
                baseDetectionData.setMsg(DeviceStateStore.getString(R.string.blood_test_H));
            } else {
                Result = String.valueOf(gluValue);
            }
        }

        // The code is swapped for its Unit description before the value and unit go into
        // buildSimpleResultInfo as the GLU entry.
        unit = new Unit(unit).getDesc();
        indicatorResultsInfo.setGLU(buildSimpleResultInfo(Result, unit));
    }

    /**
     * 历史数据记录
     */
    public final void parseHistoryData(byte[] readBuffer, byte[] mac, DeviceDetectionData deviceDetectionData) {
        BaseDetectionData baseDetectionData = new BaseDetectionData();
        baseDetectionData.setCode(DataStatus.HISTORYSTATUS.getCode());
        baseDetectionData.setMsg(DataStatus.HISTORYSTATUS.getDesc());
        IndicatorResultsInfo indicatorResultsInfo = new IndicatorResultsInfo();
        // A history record uses 11 bytes from offset 10, so the frame must hold at least 21 bytes:
        // the date is at 0–5, the value at 6–7, the decimal and sample byte at 8 and the unit at
        // 9.
        byte[] realTime = new byte[11];
        System.arraycopy(readBuffer, 10, realTime, 0, realTime.length);
        String year = (2000 + (realTime[0] & 0xff)) + "";
        String month = (realTime[1] & 0xff) + "";
        String day = (realTime[2] & 0xff) + "";
        String hour = (realTime[3] & 0xff) + "";
        String min = (realTime[4] & 0xff) + "";
        String sec = (realTime[5] & 0xff) + "";
        int i = (realTime[6] & 0xff);
        int j = (realTime[7] & 0xff);
        int numLength = (realTime[8] & 0xf0) >> 4;//小数点位数
        // The low four bits of realTime[8], the same byte whose high bits give the decimal places.
        String preMatch = HexUtils.byteToBinary(realTime[8]).substring(4, 8);//前置匹配
        int preMatchNumber = Integer.parseInt(preMatch, 2);//前置匹配
        if (preMatchNumber == 0) {
            preMatch = new SampleType("0001").getDesc();
            deviceDetectionData.setSampleType(preMatch);
        } else {
            preMatch = new SampleType("0002").getDesc();
            deviceDetectionData.setSampleType(preMatch);
        }
        String gluValue = SN_ReceiveLib.formatValue(i, j, numLength);//葡萄糖值
        float gluValueFloat = FormatUtil.parseFloatSafe(gluValue);
        // Same unit mapping as realtime: 1 gives code 55, 0 gives code 00, and other values leave
        // GLU unset.
        int km = (realTime[9] & 0xff);//单位
        if (km == 1) {
            String unit = "55";
            fillGlucoseResult(indicatorResultsInfo, unit, gluValueFloat, baseDetectionData);
        } else if (km == 0) {
            String unit = "00";
            fillGlucoseResult(indicatorResultsInfo, unit, gluValueFloat, baseDetectionData);
        }
        deviceDetectionData.setTestTime(TimeUtils.formatDateTime(Integer.parseInt(year), Integer.parseInt(month)
                , Integer.parseInt(day), Integer.parseInt(hour), Integer.parseInt(min), Integer.parseInt(sec)));
        deviceDetectionData.setResult(indicatorResultsInfo);
        deviceDetectionData.setType(ProjectType.GUL.getName());
        String resultJson = JsonUtils2.toJson(deviceDetectionData);
        baseDetectionData.setData(resultJson);
        String macStr = HexUtils.bytesToHex(mac);
        // Unlike realtime readings, history records send no reply frame to the meter; each history
        // frame yields one message.
        SnDeviceReceiver.sendDetectionData(contextProvider.getContext(), device, macStr, baseDetectionData);
    }

    @Override
    public void onTimeout(long time) {
        // Command 06 carries the given time in frame format, and the 0x06 branch of onDataReceived
        // handles the outcome.
        sendCommand(buildFrame(device.getMachineCode(), "06", TimeUtils.toFrameTime(time)));//同步系统时间
    }

}
