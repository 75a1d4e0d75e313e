/*
 * Parses frames from a BLE meter for glucose, ketone and uric acid, and forwards results and
 * device states through SnDeviceReceiver. Raw notification bytes are fed one at a time to an
 * SN_ReceiveLib built around this handler. onDataReceived takes a frame and branches on the
 * command byte at index 3. Real-time results and each stored history record go through
 * buildAndSendResult, which decodes the time and value and uses the fill methods to range-check
 * and format them by unit. On readiness a time-sync frame is sent, and history numbering relies on
 * the receivedCount field, which is shared across pages.
 */
package com.dortano.multicriteriasdk.obscure;

import android.text.TextUtils;

import com.dortano.R;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * 多指标检测设备（血糖、血酮、尿酸）的数据解析
 **/
public class MultiCriteriaDevice extends BleConnectionHandler {
    public static final String TAG = "af";
    public SNDevice device;
    /**
     * Counts the history records delivered so far in the current sync. It goes up once per record
     * in parseHistoryFrames and is reset to 0 in buildAndSendResult when it equals the total.
     */
    public int receivedCount;//收到当前第几条结果
    public final SN_ReceiveLib receiveLib;

    public MultiCriteriaDevice(BleConnectManager bleConnectManager, SNDevice device) {
        super(bleConnectManager);
        this.device = device;
        // Bound to this handler; receiveBytes feeds it every incoming byte.
        receiveLib = new SN_ReceiveLib(this);
    }

    @Override
    public UUID[] getServiceUuids() {
        return new UUID[]{UUID.fromString("0000ffb2-0000-1000-8000-00805f9b34fb")};
    }

    @Override
    public UUID[] getIndicateUuids() {
        return null;
    }

    @Override
    public UUID[] getNotifyUuids() {
        return new UUID[]{UUID.fromString("0000ffb0-0000-1000-8000-00805f9b34fb")};
    }

    @Override
    public void sendCommand(Object data) {
        // The command arrives as a hex string. It is converted to raw bytes and written with the
        // first UUID from getServiceUuids.
        byte[] bytes = HexUtils.hexToBytes(data.toString());
        writeCharacteristic(getServiceUuids()[0], bytes);
    }

    @Override
    public Object parseData(UUID characteristic, byte[] msg) {
        return receiveBytes(characteristic, msg);
    }

    @Override
    public void onTimeout(long currentTime) {
        String timestamp = TimeUtils.formatDeviceTime(currentTime);
        // Command "03" carries the current time formatted for the device together with the
        // device's machine code; the device's answer is handled as command 0x03 in onDataReceived.
        String frame = buildFrame(device.getMachineCode(), "03", timestamp);
        sendCommand(frame);
    }

    // 数据解析
    public DeviceDetectionData receiveBytes(final UUID notifyUuid, byte[] bytes) {
        // Each byte goes to receiveLib with false as the second argument. The method returns null
        // in every case, so parseData never yields a result object.
        if (bytes == null) return null;
        for (byte b : bytes) {
            receiveLib.receiveByte(b, false);
        }
        return null;
    }

    /**
     * 连接就绪的处理
     * 发送一次时间同步指令
     */
    @Override
    public void onReady() {
        // Readiness reuses the time-sync frame that onTimeout builds from the current clock.
        onTimeout(System.currentTimeMillis());
    }

    @Override
    public void onDataReceived(byte[] msgBytes, byte[] extra) {
        // Four bytes are the minimum: index 3 holds the command, and the machine-code substring
        // needs hex characters up to index 6, that is, the first three bytes.
        if (msgBytes == null || msgBytes.length < 4) {
            return;
        }
        String versionNumber = HexUtils.bytesToHex(msgBytes);
        // Hex characters 2 to 5 are bytes 1 and 2 of the frame, and they are compared with the
        // configured machine code.
        String machineCode = versionNumber.substring(2, 6);
        // An empty configured code or a mismatch reports DEVICE_TEPY_ERROR, but the frame still
        // goes on to the switch below.
        if (TextUtils.isEmpty(device.getMachineCode()) || !device.getMachineCode().equals(machineCode)) {
            LogUtils.error("（" + versionNumber + "==" + device.getName() + "----" + device.getBleNamePrefix() + "：" + device.getMac() + "）设备类型选择错误，请重新选择");
            SnDeviceReceiver.sendDetectionState(contextProvider.getContext(), device, new DeviceDetectionState(DeviceDetectionState.DetectionStateEnum.DEVICE_TEPY_ERROR));
        }
        // Command bytes not listed here are ignored.
        switch (msgBytes[3]) {
            case 0x02:
                // 历史结果
                if (msgBytes.length < 8) {
                    break;
                }
                // Bytes 6 and 7 are page numbers. When both are 0, or both are 0xFF, the device
                // holds no records, so a history status with the not_data message, null data and
                // null device info is sent instead of parsing.
                int currentNumber = msgBytes[6] & 0xFF; // 当前页码
                int totalPages = msgBytes[7] & 0xFF;    // 总页数
                // 检查数据是否为空
                if ((currentNumber == 0 && totalPages == 0) || (currentNumber == 0xFF && totalPages == 0xFF)) {
                    BaseDetectionData baseDetectionData = new BaseDetectionData();
                    baseDetectionData.setCode(DataStatus.HISTORYSTATUS.getCode());
                    baseDetectionData.setMsg(DeviceStateStore.getString(R.string.not_data, new Object[0]));
                    baseDetectionData.setData(null);
                    SnDeviceReceiver.sendDetectionData(contextProvider.getContext(), device, null, baseDetectionData);

                } else {
                    parseHistoryFrames(msgBytes, extra);
                }
                break;
            case 0x05:
                // 历史数据清空响应
                if (msgBytes.length < 7) {
                    break;
                }
                int isClean = msgBytes[6] & 0xFF; // 清空结果
                // Only 1 (cleared) and 0 (failed) produce a state; any other value sends nothing.
                switch (isClean) {
                    case 1:
                        SnDeviceReceiver.sendDetectionState(contextProvider.getContext(), device, new DeviceDetectionState(DeviceDetectionState.DetectionStateEnum.STATE_CLEAN_HISTORY_DATA_SUCCESS));
                        break;
                    case 0:
                        SnDeviceReceiver.sendDetectionState(contextProvider.getContext(), device, new DeviceDetectionState(DeviceDetectionState.DetectionStateEnum.STATE_CLEAN_HISTORY_DATA_FAIL));
                        break;
                }
                break;
            case 0x07:
                SnDeviceReceiver.sendDetectionState(contextProvider.getContext(), device, new DeviceDetectionState(DeviceDetectionState.DetectionStateEnum.STATE_START_TEST));
                break;
            case 0x06:
                SnDeviceReceiver.sendDetectionState(contextProvider.getContext(), device, new DeviceDetectionState(DeviceDetectionState.DetectionStateEnum.STATE_SHUTDOWN));
                break;
            // A real-time frame must be at least 18 bytes because it reads the project code at
            // bytes 4–5, the result block at 8–14 and the type code at 17.
            case 0x08:
                //实时测试结果
                if (msgBytes.length < 18) {
                    break;
                }
                // 解析项目代码
                String projectCode = HexUtils.bytesToHex(Arrays.copyOfRange(msgBytes, 4, 6));

                byte[] realMsgData = new byte[7];
                // The seven-byte block has the same layout as a history record's first seven
                // bytes. Passing -1 as the count below marks the result as real-time.
                System.arraycopy(msgBytes, 8, realMsgData, 0, 7);
                // 解析类型代码
                String typeCode = HexUtils.bytesToHex(Arrays.copyOfRange(msgBytes, 17, 18));

                // 处理 RealMsg 结果数据
                buildAndSendResult(realMsgData, projectCode, -1, typeCode, extra);
                break;
            case 0x03:
                // 时间同步响应
                if (msgBytes.length < 5) {
                    break;
                }
                // Byte 4 is 1 for success and 0 for failure; other values send nothing.
                int isSync = msgBytes[4] & 0xFF; // 响应数据
                switch (isSync) {
                    case 1:
                        SnDeviceReceiver.sendDetectionState(contextProvider.getContext(), device, new DeviceDetectionState(DeviceDetectionState.DetectionStateEnum.STATE_TIME_SET_SUCCESS));
                        break;
                    case 0:
                        SnDeviceReceiver.sendDetectionState(contextProvider.getContext(), device, new DeviceDetectionState(DeviceDetectionState.DetectionStateEnum.STATE_TIME_SET_FAI));
                        break;
                }
                break;
        }

    }

    /**
     * 解析历史记录的多个帧
     *
     * @param data  数据
     * @param extra 其他
     */
    public final void parseHistoryFrames(byte[] data, byte[] extra) {
        // Ten header bytes must come before the records: project code at 4–5, current page at 6,
        // total pages at 7, record count at 8 and unit code at 9.
        if (data == null || data.length < 10) {
            return;
        }
        // 提取项目代码
        String machineCode = HexUtils.bytesToHex(Arrays.copyOfRange(data, 4, 6));


        // 获取当前页
        int currentPage = data[6] & 0xFF;
        // 获取总页数
        int totalPages = data[7] & 0xFF;
        // 获取当前页数据条数
        int dataCount = data[8] & 0xFF;
        // 获取型号代码
        String modelCode = HexUtils.bytesToHex(Arrays.copyOfRange(data, 9, 10));
        // The total is known only on the last page, so earlier pages pass 0.
        int receivedCounts = 0;
        // The formula counts each earlier page as five records. For example, page 3 of 3 holding 2
        // records gives (3-1)*5+2 = 12.
        if (currentPage == totalPages) {
            receivedCounts = (currentPage - 1) * 5 + dataCount;
        }


        List<byte[]> extraData = new ArrayList<>();
        int offset = 10; // Start after the header
        // Records are 9 bytes each, starting at offset 10. If the frame is too short, the copy
        // throws and the records are rebuilt from offset 9. For example, a 27-byte frame with 2
        // records fails at offset 10, because the second record would need index 27, but it fits
        // from offset 9 as bytes 9–17 and 18–26.
        try {
            for (int index = 0; index < dataCount; index++) {
                byte[] record = new byte[9];
                System.arraycopy(data, offset, record, 0, 9);
                extraData.add(record);
                offset += 9;
            }
        } catch (Exception ex) {
            extraData.clear();
            offset = 9;
            for (int index = 0; index < dataCount; index++) {
                try {
                    byte[] record = new byte[9];
                    System.arraycopy(data, offset, record, 0, 9);
                    extraData.add(record);
                    offset += 9;
                } catch (Exception e) {
                    // In the retry, the first record that does not fit ends the loop, and the
                    // records already copied are kept.
                    break;
                }
            }
        }

        // receivedCount is incremented before each call, so the first record of a sync is numbered
        // 1.
        for (byte[] bs : extraData) {
            receivedCount++;
            buildAndSendResult(bs, machineCode, receivedCounts, modelCode, extra);

        }

    }

    /**
     * Decodes one result block and sends it. Bytes 0–4 are the year as an offset from 2000, then
     * month, day, hour and minute; seconds are fixed at 0, and bytes 5–6 are the raw value.
     * History records are 9 bytes, but only the first seven are read. A currentNumber of -1 means
     * real-time; any other value is the total record count.
     */
    public final void buildAndSendResult(byte[] realMsgData, String projectCode, int currentNumber, String typeCode, byte[] extra) {
        BaseDetectionData baseDetectionData = new BaseDetectionData();
        DeviceDetectionData deviceDetectionData = new DeviceDetectionData();
        // 转换为 16 进制字符串
        String deviceInfo = HexUtils.bytesToHex(extra);

        // 解析年
        int year = (realMsgData[0] & 0xFF) + 2000;
        // 解析月
        int month = realMsgData[1] & 0xFF;
        // 解析日
        int day = realMsgData[2] & 0xFF;
        // 解析时
        int hour = realMsgData[3] & 0xFF;
        // 解析分
        int minute = realMsgData[4] & 0xFF;
        // 解析秒
        int second = 0;
        // 获取格式化的时间
        String formattedTime = TimeUtils.formatTime(year, month, day, hour, minute, second);
        deviceDetectionData.setTestTime(formattedTime);
        // 解析结果数据
        byte[] result = new byte[2];
        System.arraycopy(realMsgData, 5, result, 0, 2);
        // 结果数据的两个字节
        int result1 = result[0] & 0xFF;
        int result2 = result[1] & 0xFF;
        // 解析类型
        IndicatorResultsInfo indicatorResultsInfo = new IndicatorResultsInfo();
        // The project code picks the indicator, its sample type and how the value is decoded. An
        // unrecognised code leaves the result info empty, but the data is still sent.
        if ("0001".equals(projectCode) || "0002".equals(projectCode)) {
            deviceDetectionData.setType(ProjectType.GUL.getName());
            float abs = SN_ReceiveLib.getGlucoseValue(result1, result2);
            deviceDetectionData.setSampleType(("0001".equals(projectCode)) ? new SampleType("0001").getDesc() : new SampleType("0002").getDesc());
            fillGlucose(indicatorResultsInfo, typeCode, abs, baseDetectionData);
        } else if ("0003".equals(projectCode) || "0004".equals(projectCode)) {
            deviceDetectionData.setType(ProjectType.KET.getName());
            float abs = SN_ReceiveLib.getKetoneValue(result1, result2);
            deviceDetectionData.setSampleType(("0003".equals(projectCode)) ? new SampleType("0003").getDesc() : new SampleType("0004").getDesc());
            fillKetone(indicatorResultsInfo, typeCode, abs, baseDetectionData);
        } else if ("0006".equals(projectCode) || "0005".equals(projectCode)) {
            deviceDetectionData.setType(ProjectType.URICACID.getName());
            float abs = SN_ReceiveLib.getUricAcidValue(result1, result2);
            deviceDetectionData.setSampleType(("0005".equals(projectCode)) ? new SampleType("0005").getDesc() : new SampleType("0006").getDesc());
            fillUricAcid(indicatorResultsInfo, typeCode, abs, baseDetectionData);
        }
        deviceDetectionData.setResult(indicatorResultsInfo);
        if (currentNumber == -1) {
            // The fill methods run first, so a low or high message they set is kept; otherwise the
            // status description is used.
            if (TextUtils.isEmpty(baseDetectionData.getMsg())) {
                baseDetectionData.setMsg(DataStatus.REALTIMESTATUS.getDesc());
            }
            baseDetectionData.setCode(DataStatus.REALTIMESTATUS.getCode());
            baseDetectionData.setData(JsonUtils2.toJson(deviceDetectionData));
        } else {
            // For history, the current number is the running receivedCount and the total is the
            // count computed in parseHistoryFrames, which is 0 on pages before the last.
            deviceDetectionData.setCurrentNumber(String.valueOf(receivedCount));
            deviceDetectionData.setTotalNumber(String.valueOf(currentNumber));
            if (TextUtils.isEmpty(baseDetectionData.getMsg())) {
                baseDetectionData.setMsg(DataStatus.HISTORYSTATUS.getDesc());
            }
            baseDetectionData.setCode(DataStatus.HISTORYSTATUS.getCode());
            baseDetectionData.setData(JsonUtils2.toJson(deviceDetectionData));

        }
        // Once the count reaches the total, it resets so the next history sync starts from 1. The
        // reset comes after the count is written into the data above, so the last record keeps
        // its position.
        if (receivedCount == currentNumber) {
            receivedCount = 0;
        }
        // The extra bytes, converted to hex, go out as the device info string alongside the
        // result.
        SnDeviceReceiver.sendDetectionData(contextProvider.getContext(), device, deviceInfo, baseDetectionData);

    }

    /**
     * Unit code "00" treats the value as mmol and checks 1.1 to 33.3. Code "55" multiplies by 10
     * and checks 20 to 600, so 2.0 becomes 20.0 and is shown as is, since only values below 20
     * count as low. Out-of-range values show a low or high label and also set the message. Any
     * other unit code leaves the display empty.
     */
    public final void fillGlucose(IndicatorResultsInfo target, String unitCode, float value, BaseDetectionData msg) {
        String displayValue = "";
        if (unitCode.equals("00")) {
            double mmol = value;
            if (mmol < 1.1) { // < 1.1
                displayValue = DeviceStateStore.getString(R.string.blood_sugar_L, new Object[0]);
                msg.setMsg(DeviceStateStore.getString(R.string.blood_test_L, new Object[0]));
            } else if (mmol > 33.3) { // > 33.3
                displayValue = DeviceStateStore.getString(R.string.blood_sugar_H, new Object[0]);
                msg.setMsg(DeviceStateStore.getString(R.string.blood_test_H, new Object[0]));
            } else {
                displayValue = String.valueOf(value);
            }
        } else if (unitCode.equals("55")) {
            float mg = value * 10.0f;
            if (mg < 20) {
                displayValue = DeviceStateStore.getString(R.string.blood_sugar_L, new Object[0]);
                msg.setMsg(DeviceStateStore.getString(R.string.blood_test_L, new Object[0]));
            } else if (mg > 600) {
                displayValue = DeviceStateStore.getString(R.string.blood_sugar_H, new Object[0]);
                msg.setMsg(DeviceStateStore.getString(R.string.blood_test_H, new Object[0]));
            } else {
                displayValue = String.valueOf(mg);
            }
        }
        target.setGLU(buildSimpleResultInfo(displayValue, new Unit(unitCode).getDesc()));
    }

    /**
     * Unit "00" checks 0.1 to 6 and unit "55" checks 1 to 62.4, both on the value as given with no
     * conversion. Inside the range, the value is shown unchanged.
     */
    public final void fillKetone(IndicatorResultsInfo target, String unitCode, float value, BaseDetectionData msg) {
        String displayValue = "";
        if (unitCode.equals("00")) {
            if (value < 0.1) {
                displayValue = DeviceStateStore.getString(R.string.blood_sugar_L, new Object[0]);
                msg.setMsg(DeviceStateStore.getString(R.string.blood_test_L, new Object[0]));
            } else if (value > 6) {
                displayValue = DeviceStateStore.getString(R.string.blood_sugar_H, new Object[0]);
                msg.setMsg(DeviceStateStore.getString(R.string.blood_test_H, new Object[0]));
            } else {
                displayValue = String.valueOf(value);
            }
        } else if (unitCode.equals("55")) {
            if (value < 1) {
                displayValue = DeviceStateStore.getString(R.string.blood_sugar_L, new Object[0]);
                msg.setMsg(DeviceStateStore.getString(R.string.blood_test_L, new Object[0]));
            } else if (value > 62.4) {
                displayValue = DeviceStateStore.getString(R.string.blood_sugar_H, new Object[0]);
                msg.setMsg(DeviceStateStore.getString(R.string.blood_test_H, new Object[0]));
            } else {
                displayValue = String.valueOf(value);
            }
        }
        target.setKET(buildSimpleResultInfo(displayValue, new Unit(unitCode).getDesc()));
    }

    /**
     * Units "00" and "11" check 181 to 1188 and always report with unit "11". Unit "55" divides by
     * 10 and checks 3 to 20, so 250 is shown as 250.0 under "00" but is high under "55" (25.0).
     * Any other unit code never calls setUA.
     */
    public final void fillUricAcid(IndicatorResultsInfo target, String unitCode, float value, BaseDetectionData msg) {
        String displayValue = "";
        if (unitCode.equals("00") || unitCode.equals("11")) {
            if (value < 181) { // < 181
                displayValue = DeviceStateStore.getString(R.string.blood_sugar_L, new Object[0]);
                msg.setMsg(DeviceStateStore.getString(R.string.blood_test_L, new Object[0]));
            } else if (value > 1188) { // > 1188
                displayValue = DeviceStateStore.getString(R.string.blood_sugar_H, new Object[0]);
                msg.setMsg(DeviceStateStore.getString(R.string.blood_test_H, new Object[0]));
            } else {
                displayValue = String.valueOf(value);
            }
            target.setUA(buildSimpleResultInfo(displayValue, new Unit("11").getDesc()));
        } else if (unitCode.equals("55")) {
            float mg = value / 10.0f;
            if (mg < 3) {
                displayValue = DeviceStateStore.getString(R.string.blood_sugar_L, new Object[0]);
                msg.setMsg(DeviceStateStore.getString(R.string.blood_test_L, new Object[0]));
            } else if (mg > 20) {
                displayValue = DeviceStateStore.getString(R.string.blood_sugar_H, new Object[0]);
                msg.setMsg(DeviceStateStore.getString(R.string.blood_test_H, new Object[0]));
            } else {
                displayValue = String.valueOf(mg);
            }
            target.setUA(buildSimpleResultInfo(displayValue, new Unit("55").getDesc()));
        }
    }
}
