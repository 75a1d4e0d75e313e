/*
 * Decodes frames from a BLE meter that reports glucose and uric acid readings, and turns them into
 * detection data and state events sent through SnDeviceReceiver. Notification bytes reach
 * parseData, which feeds them one at a time into an SN_ReceiveLib built around this handler;
 * onDataReceived takes a frame and dispatches on its command byte at index 3. When the link is
 * ready, onReady sends a set-time command, and the set-time reply in turn sends an ID read whose
 * reply fills the device serial. History replies may span several packets, so the historyCount
 * field carries the running record number between calls of parseHistory until the last record
 * resets it. Range checks and unit handling for each reading are done in fillGlucose and
 * fillUricAcid.
 */
package com.dortano.multicriteriasdk.obscure;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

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
import java.util.List;
import java.util.UUID;

public class DortanoBleDevice extends BleConnectionHandler {

    /**
     * Receives every incoming byte from feedBytes; it is given this handler when built.
     */
    public SN_ReceiveLib receiveLib;
    public SNDevice device;
    public static final String TAG = "f";
    /**
     * Running record number across history packets: incremented once per record in parseHistory
     * and reset to 0 in parseHistoryRecord when it reaches the total for the transfer.
     */
    public int historyCount;
    public DortanoBleDevice(BleConnectManager connectManager, @NonNull SNDevice device) {
        super(connectManager);
        this.device = device;
        receiveLib = new SN_ReceiveLib(this);
    }


    /**
     * Pushes the bytes into receiveLib in arrival order and returns null, so parseData also yields
     * null; decoded results leave this class through SnDeviceReceiver notifications, not return
     * values. The uuid argument is not used.
     */
    public DeviceDetectionData feedBytes(UUID uuid, byte[] data) {
        for (int i = 0; i < data.length; i++) {
            receiveLib.receive(data[i]);
        }
        return null;
    }

    @Override
    public Object parseData(UUID uuid, byte[] data) {
        return feedBytes(uuid, data);
    }

    @Override
    public UUID[] getIndicateUuids() {
        // No indicate characteristics are used; data comes only from the notify characteristic
        // below.
        return null;
    }

    @Override
    public UUID[] getWriteUuids() {
        // The single characteristic that sendCommand writes to; sendCommand builds the same UUID
        // itself.
        return new UUID[]{UUID.fromString("0000ffb2-0000-1000-8000-00805f9b34fb")};
    }

    @Override
    public void onReady() {
        // Sends the set-time command with the current clock as soon as the link is ready, which
        // starts the time-set then ID-read chain handled in onDataReceived.
        onTimeout(System.currentTimeMillis());
    }

    @Override
    public UUID[] getNotifyUuids() {
        return new UUID[]{UUID.fromString("0000ffb0-0000-1000-8000-00805f9b34fb")};
    }

    @Override
    public boolean shouldSkipLog() {
        return true;
    }

    @Override
    public void onDataReceived(byte[] bytes, byte[] respond) {
        String se = HexUtils.bytesToHex(bytes);
        Log.e("ddddddd", se);
        // Four hex characters starting at index 2 of the frame's hex text, compared with the
        // machine code stored on the device.
        String machineCode = se.substring(2, 6);
        // An empty stored code or a mismatch only raises the wrong-device-type state; parsing
        // still continues into the switch below.
        if (TextUtils.isEmpty(device.getMachineCode()) || !device.getMachineCode().equals(machineCode)) {
            LogUtils.log("（" + se + "==" + device.getName() + "----" + device.getBleNamePrefix() + "：" + device.getMac() + "）设备类型选择错误，请重新选择");
            SnDeviceReceiver.notifyState(contextProvider.getContext(), device, new DeviceDetectionState(DeviceDetectionState.DetectionStateEnum.DEVICE_TEPY_ERROR));
        }
        // Dispatch on the command byte at index 3; unknown values fall through and nothing is
        // sent.
        switch (bytes[3]) {
            case 0x02://错误状态
                BaseDetectionData baseDetectionData = new BaseDetectionData();
                DeviceDetectionData deviceDetectionData = new DeviceDetectionData();
                deviceDetectionData.setTestTime(TimeUtils.now());
                // Byte 4 selects the error form: 1 means byte 5 gives a high (1) or low (2)
                // reading message; 0 maps byte 5 through setErrorFromCode. Any other byte 4 sends
                // nothing.
                if (bytes[4] == 1) {
                    baseDetectionData.setCode(DataStatus.ERRORSTAYUS.getCode());
                    baseDetectionData.setMsg(DataStatus.ERRORSTAYUS.getDesc());
                    if (bytes[5] == 1) {
                        deviceDetectionData.setErrorMsg(DeviceStateStore.getString(R.string.blood_test_H));
                        deviceDetectionData.setErrorCode(DeviceStateStore.getString(R.string.blood_sugar_H));
                    } else if (bytes[5] == 2) {
                        deviceDetectionData.setErrorMsg(DeviceStateStore.getString(R.string.blood_test_L));
                        deviceDetectionData.setErrorCode(DeviceStateStore.getString(R.string.blood_sugar_L));
                    }
                    baseDetectionData.setData(JsonUtils2.toJson(deviceDetectionData));
                    SnDeviceReceiver.notifyData(contextProvider.getContext(), device, HexUtils.bytesToHex(respond), baseDetectionData);
                } else if (bytes[4] == 0) {
                    baseDetectionData.setCode(DataStatus.ERRORSTAYUS.getCode());
                    baseDetectionData.setMsg(DataStatus.ERRORSTAYUS.getDesc());
                    setErrorFromCode(deviceDetectionData, bytes[5]);
                    baseDetectionData.setData(JsonUtils2.toJson(deviceDetectionData));
                    SnDeviceReceiver.notifyData(contextProvider.getContext(), device, HexUtils.bytesToHex(respond), baseDetectionData);

                }
                break;
            case 0x03://待测试
                SnDeviceReceiver.notifyState(contextProvider.getContext(), device, new DeviceDetectionState(DeviceDetectionState.DetectionStateEnum.STATE_BLOOD_SPARKLING));
                break;
            case 0x04://实时返回
                // A real-time frame needs bytes 4 to 16, so shorter frames are dropped silently.
                if (bytes.length < 17) {
                    break;
                }
                BaseDetectionData baseData = new BaseDetectionData();
                DeviceDetectionData deviceData = new DeviceDetectionData();
                IndicatorResultsInfo indicatorResultsInfo = new IndicatorResultsInfo();
                baseData.setCode(DataStatus.REALTIMESTATUS.getCode());
                baseData.setMsg(DataStatus.REALTIMESTATUS.getDesc());
                // Bytes 4 to 9 are year offset, month, day, hour, minute and second; the year byte
                // is added to 2000.
                String historyTime = TimeUtils.formatDateTime((bytes[4] & 0xff) + 2000, bytes[5] & 0xff, bytes[6] & 0xff, bytes[7] & 0xff, bytes[8] & 0xff, bytes[9] & 0xff);

                // Bytes 11 and 12 form the test selector: 0 is glucose, 1 is uric acid, and other
                // values leave type and result empty.
                int setValue = ((bytes[11] << 8) + bytes[12]);
                int v, v2;
                v = bytes[13] & 0xff;
                v2 = bytes[14] & 0xff;

                // Characters 4 to 7 of the binary text of byte 15, parsed base 2; for text
                // 00000001 that is 0001, so aa is 1, which picks the second sample type.
                String ff = HexUtils.byteToBinary(bytes[15]);
                ff = ff.substring(4, 8);
                int aa = Integer.parseInt(ff, 2);


                // Byte 16 is the unit flag; glucose accepts 0 and 1, uric acid accepts 2 and 1,
                // and any other value leaves the result unfilled.
                byte dWReceivedData = bytes[16];


                // Bytes 13 and 14 are the raw reading, decoded by SN_ReceiveLib into a float.
                float value = SN_ReceiveLib.decodeValue(v, v2);
                deviceData.setTestTime(historyTime);
                if (setValue == 0) {
                    deviceData.setType(ProjectType.GUL.getName());
                    if (aa == 0) {
                        deviceData.setSampleType(new SampleType("0001").getDesc());
                    } else if (aa == 1) {
                        deviceData.setSampleType(new SampleType("0002").getDesc());
                    }
                    if (dWReceivedData == 0) {
                        fillGlucose(indicatorResultsInfo, "mmol/L", value, baseData);
                    } else if (dWReceivedData == 1) {
                        fillGlucose(indicatorResultsInfo, "mg/dL", value, baseData);

                    }
                } else if (setValue == 1) {
                    deviceData.setType(ProjectType.URICACID.getName());
                    if (aa == 0) {
                        deviceData.setSampleType(new SampleType("0005").getDesc());
                    } else if (aa == 1) {
                        deviceData.setSampleType(new SampleType("0006").getDesc());
                    }
                    // Uric acid readings are scaled by 10 before range checks, so a decoded 35.0
                    // is checked and reported as 350.0.
                    if (dWReceivedData == 2) {
                        fillUricAcid(indicatorResultsInfo, "μmol/L", value * 10, baseData);
                    } else if (dWReceivedData == 1) {
                        fillUricAcid(indicatorResultsInfo, "mg/dL", value * 10, baseData);
                    }

                }
                deviceData.setResult(indicatorResultsInfo);

                baseData.setData(JsonUtils2.toJson(deviceData));

                SnDeviceReceiver.notifyData(DeviceStateStore.getContext(), device, HexUtils.bytesToHex(respond), baseData);


                break;
            case 0x06://设置时间结果
                // Byte 11 is the set-time result, 1 success and 0 failure; a frame too short to
                // reach it is reported as a failure. The ID read command is sent after either
                // outcome.
                try {
                    if (bytes[11] == 1) {
                        SnDeviceReceiver.notifyState(contextProvider.getContext(), device, new DeviceDetectionState(DeviceDetectionState.DetectionStateEnum.STATE_TIME_SET_SUCCESS));
                    } else if (bytes[11] == 0) {
                        SnDeviceReceiver.notifyState(contextProvider.getContext(), device, new DeviceDetectionState(DeviceDetectionState.DetectionStateEnum.STATE_TIME_SET_FAI));

                    }
                } catch (ArrayIndexOutOfBoundsException e) {
                    SnDeviceReceiver.notifyState(contextProvider.getContext(), device, new DeviceDetectionState(DeviceDetectionState.DetectionStateEnum.STATE_TIME_SET_FAI));
                    LogUtils.log(TAG, e.getMessage());
                }

                //读取ID
                sendCommand(buildFrame(device.getMachineCode(), "07", "0000"));
                break;
            case 0x07://读取ID
                // The ID occupies bytes 4 to 15, so frames shorter than 16 bytes are ignored.
                if (bytes.length < 16) {
                    break;
                }
                byte[] idByte = new byte[12];
                System.arraycopy(bytes, 4, idByte, 0, 12);
                // The 12 ID bytes are read as characters and trimmed before being stored as the
                // serial number, then the serial-info state is raised.
                device.setSn(HexUtils.bytesToCharString(idByte).trim());
                SnDeviceReceiver.notifyState(contextProvider.getContext(), device, new DeviceDetectionState(DeviceDetectionState.DetectionStateEnum.DEVICEINFO_SN));
                break;
            case 0x0A://开始检测
                SnDeviceReceiver.notifyState(contextProvider.getContext(), device, new DeviceDetectionState(DeviceDetectionState.DetectionStateEnum.STATE_START_TEST));
                break;
            case 0x05://返回历史数据
                // Bytes 6 and 7 are read below, so at least 8 bytes are needed.
                if (bytes.length < 8) {
                    break;
                }
                int thisNumber = (bytes[6] & 0xff);
                int sumNumber = bytes[7] & 0xff;
                // Both packet number and packet total at 0 means the device holds no history;
                // listeners get a history-status message with null data and null raw frame.
                if (thisNumber == 0 && sumNumber == 0) {//表示没有历史数据
                    BaseDetectionData baseData1 = new BaseDetectionData();
                    baseData1.setCode(DataStatus.HISTORYSTATUS.getCode());
                    baseData1.setMsg(DeviceStateStore.getString(R.string.not_data));
                    baseData1.setData(null);
                    SnDeviceReceiver.notifyData(contextProvider.getContext(), device, null, baseData1);
                } else {
                    parseHistory(bytes, respond);
                }
                break;
            case 0x0B://关机返回
                SnDeviceReceiver.notifyState(contextProvider.getContext(), device, new DeviceDetectionState(DeviceDetectionState.DetectionStateEnum.STATE_SHUTDOWN));
                break;
            case 0x08://清除历史数据功能
                // Byte 7 carries the clear result; values other than 0 and 1 raise no state.
                int ispo = bytes[7];//0 失败 1 成功
                if (ispo == 1) {
                    SnDeviceReceiver.notifyState(contextProvider.getContext(), device, new DeviceDetectionState(DeviceDetectionState.DetectionStateEnum.STATE_CLEAN_HISTORY_DATA_SUCCESS));
                } else if (ispo == 0) {
                    SnDeviceReceiver.notifyState(contextProvider.getContext(), device, new DeviceDetectionState(DeviceDetectionState.DetectionStateEnum.STATE_CLEAN_HISTORY_DATA_FAIL));
                }
                break;
        }
    }

    /**
     * Splits one history packet into 11-byte records and sends each through parseHistoryRecord in
     * order. Header: byte 5 test type, byte 6 packet number, byte 7 packet total, byte 8 records
     * in this packet.
     */
    public final void parseHistory(byte[] bytes, byte[] respond) {
        // Records start at offset 9, so a packet needs at least the 9 header bytes.
        if (bytes == null || bytes.length < 9) {
            return;
        }
        byte testType = bytes[5];
        int thisNumber = (bytes[6] & 0xff);
        int sumNumber = bytes[7] & 0xff;
        //当前包的记录条数
        int tn = (bytes[8]) & 0xff;
        // Total record count is known only on the last packet and assumes 5 records in each
        // earlier one: packet 3 of 3 with 2 records gives (3-1)*5+2 = 12. On earlier packets it
        // stays 0.
        int ff = 0;
        if (thisNumber == sumNumber) {
            ff = (sumNumber - 1) * 5 + tn;
        }

        List<byte[]> historyBytes = new ArrayList<>();
        int count = 9;
        // Stops early if the packet is shorter than the header count claims: a 31-byte packet with
        // tn 3 yields records at offsets 9 and 20 only, since 31+11 exceeds 31.
        for (int i = 0; i < tn && count + 11 <= bytes.length; i++) {
            byte[] data = new byte[11];
            System.arraycopy(bytes, count, data, 0, 11);
            count += 11;
            historyBytes.add(data);
        }
        for (byte[] history : historyBytes) {
            // Incremented before the record is built, so the first record of a transfer is
            // numbered 1.
            historyCount += 1;
            parseHistoryRecord(history, testType, ff, respond);
        }
    }

    /**
     * Builds and sends one history reading. Record layout: bytes 0 to 5 are date and time (year
     * offset from 2000), bytes 6 and 7 the raw value, byte 10 the unit flag; bytes 8 and 9 are not
     * read.
     */
    public final void parseHistoryRecord(byte[] historyBytes, byte testType, int ff, byte[] respond) {
        BaseDetectionData baseData = new BaseDetectionData();
        baseData.setCode(DataStatus.HISTORYSTATUS.getCode());
        baseData.setMsg(DataStatus.HISTORYSTATUS.getDesc());
        DeviceDetectionData deviceData = new DeviceDetectionData();
        IndicatorResultsInfo indicatorResultsInfo = new IndicatorResultsInfo();

        // On packets before the last, the total is sent as "0".
        deviceData.setTotalNumber(ff + "");
        deviceData.setCurrentNumber(historyCount + "");
        // With 12 records, numbers run 1 to 12 and the twelfth, matching ff, clears the counter
        // for the next transfer. Since historyCount is at least 1 here, an ff of 0 never triggers
        // the reset.
        if (historyCount == ff) {
            historyCount = 0;
        }
        int year = (historyBytes[0] & 0xff) + 2000;
        int month = historyBytes[1] & 0xff;
        int day = historyBytes[2] & 0xff;
        int hour = historyBytes[3] & 0xff;
        int min = historyBytes[4] & 0xff;
        int se = historyBytes[5] & 0xff;
        byte[] bytes_value = new byte[2];
        System.arraycopy(historyBytes, 6, bytes_value, 0, 2);
        int v, v2;
        float value = 0;
        String msg = "";
        // Raw value 0xFFFF marks an over-range reading and 0x0000 an under-range one; both skip
        // decoding and leave value at 0.
        if ((bytes_value[0] & 0xff) == 0xff && (bytes_value[1] & 0xff) == 0xff) {
            msg = DeviceStateStore.getString(R.string.blood_sugar_H);
            baseData.setMsg(DeviceStateStore.getString(R.string.blood_test_H));
        } else if (bytes_value[0] == 0 && bytes_value[1] == 0) {
            msg = DeviceStateStore.getString(R.string.blood_sugar_L);
            baseData.setMsg(DeviceStateStore.getString(R.string.blood_test_L));
        } else {
            v = bytes_value[0] & 0xff;
            v2 = bytes_value[1] & 0xff;
            value = SN_ReceiveLib.decodeValue(v, v2);
            msg = String.valueOf(value);
        }
        deviceData.setTestTime(TimeUtils.formatDateTime(year, month, day, hour, min, se));
        // Test types 0 and 1 are glucose and 2 and 3 uric acid, each pair differing only in sample
        // type; other types leave type, sample type and result unset.
        if (testType == 0) {
            deviceData.setType(ProjectType.GUL.getName());
            deviceData.setSampleType(new SampleType("0001").getDesc());
            // Unit flag 1 selects Unit("55"); otherwise glucose uses Unit("00"). High or low
            // markers are stored as-is, while real values go through range checks.
            if (historyBytes[10] == 1) {
                Unit unit = new Unit("55");
                if (msg.equals(DeviceStateStore.getString(R.string.blood_sugar_L)) || msg.equals(DeviceStateStore.getString(R.string.blood_sugar_H))) {
                    indicatorResultsInfo.setGLU(buildSimpleResultInfo(msg, unit.getDesc()));
                } else {
                    fillGlucose(indicatorResultsInfo, unit.getDesc(), value, baseData);
                }
            } else {
                Unit unit = new Unit("00");
                if (msg.equals(DeviceStateStore.getString(R.string.blood_sugar_L)) || msg.equals(DeviceStateStore.getString(R.string.blood_sugar_H))) {
                    indicatorResultsInfo.setGLU(buildSimpleResultInfo(msg, unit.getDesc()));
                } else {
                    fillGlucose(indicatorResultsInfo, unit.getDesc(), value, baseData);
                }
            }

        } else if (testType == 1) {
            deviceData.setType(ProjectType.GUL.getName());
            deviceData.setSampleType(new SampleType("0002").getDesc());
            if (historyBytes[10] == 1) {
                Unit unit = new Unit("55");
                if (msg.equals(DeviceStateStore.getString(R.string.blood_sugar_L)) || msg.equals(DeviceStateStore.getString(R.string.blood_sugar_H))) {
                    indicatorResultsInfo.setGLU(buildSimpleResultInfo(msg, unit.getDesc()));
                } else {
                    fillGlucose(indicatorResultsInfo, unit.getDesc(), value, baseData);
                }
            } else {
                Unit unit = new Unit("00");
                if (msg.equals(DeviceStateStore.getString(R.string.blood_sugar_L)) || msg.equals(DeviceStateStore.getString(R.string.blood_sugar_H))) {
                    indicatorResultsInfo.setGLU(buildSimpleResultInfo(msg, unit.getDesc()));
                } else {
                    fillGlucose(indicatorResultsInfo, unit.getDesc(), value, baseData);
                }
            }
        } else if (testType == 2) {
            // Uric acid uses Unit("11") when the unit flag is not 1, and its decoded value is
            // scaled by 10 before checking.
            deviceData.setType(ProjectType.URICACID.getName());
            deviceData.setSampleType(new SampleType("0005").getDesc());
            if (historyBytes[10] == 1) {
                Unit unit = new Unit("55");
                if (msg.equals(DeviceStateStore.getString(R.string.blood_sugar_L)) || msg.equals(DeviceStateStore.getString(R.string.blood_sugar_H))) {
                    indicatorResultsInfo.setUA(buildSimpleResultInfo(msg, unit.getDesc()));
                } else {
                    fillUricAcid(indicatorResultsInfo, unit.getDesc(), value * 10, baseData);
                }
            } else {
                Unit unit = new Unit("11");
                if (msg.equals(DeviceStateStore.getString(R.string.blood_sugar_L)) || msg.equals(DeviceStateStore.getString(R.string.blood_sugar_H))) {
                    indicatorResultsInfo.setUA(buildSimpleResultInfo(msg, unit.getDesc()));
                } else {
                    fillUricAcid(indicatorResultsInfo, unit.getDesc(), value * 10, baseData);
                }
            }
        } else if (testType == 3) {
            deviceData.setType(ProjectType.URICACID.getName());
            deviceData.setSampleType(new SampleType("0006").getDesc());
            if (historyBytes[10] == 1) {
                Unit unit = new Unit("55");
                if (msg.equals(DeviceStateStore.getString(R.string.blood_sugar_L)) || msg.equals(DeviceStateStore.getString(R.string.blood_sugar_H))) {
                    indicatorResultsInfo.setUA(buildSimpleResultInfo(msg, unit.getDesc()));
                } else {
                    fillUricAcid(indicatorResultsInfo, unit.getDesc(), value * 10, baseData);
                }
            } else {
                Unit unit = new Unit("11");
                if (msg.equals(DeviceStateStore.getString(R.string.blood_sugar_L)) || msg.equals(DeviceStateStore.getString(R.string.blood_sugar_H))) {
                    indicatorResultsInfo.setUA(buildSimpleResultInfo(msg, unit.getDesc()));
                } else {
                    fillUricAcid(indicatorResultsInfo, unit.getDesc(), value * 10, baseData);
                }
            }
        }
        deviceData.setResult(indicatorResultsInfo);
        baseData.setData(JsonUtils2.toJson(deviceData));
        // The whole packet's raw hex is attached to every record sent from it.
        SnDeviceReceiver.notifyData(contextProvider.getContext(), device, HexUtils.bytesToHex(respond), baseData);
    }

    /**
     * Stores a glucose result text in indicatorResultsInfo and, when out of range, replaces the
     * message on baseDetectionData. A unit matching neither known description leaves the text
     * empty.
     */
    public final void fillGlucose(IndicatorResultsInfo indicatorResultsInfo, String unit, float value, BaseDetectionData baseDetectionData) {
        String gu = "";
        if (unit.equals(new Unit("00").getDesc())) {
            // For Unit("00") the accepted range is 1.1 to 33.3; below gives the low text, above
            // the high text, otherwise the value itself, so 5.6 is stored as "5.6".
            if (value < 1.1) {
                gu = DeviceStateStore.getString(R.string.blood_sugar_L);
                baseDetectionData.setMsg(DeviceStateStore.getString(R.string.blood_test_L));
            } else if (value > 33.3) {
                gu = DeviceStateStore.getString(R.string.blood_sugar_H);
                baseDetectionData.setMsg(DeviceStateStore.getString(R.string.blood_test_H));
            } else {
                gu = value + "";
            }

        } else if (unit.equals(new Unit("55").getDesc())) {
            // For Unit("55") the value is scaled by 10 and checked against 20 to 600: 12.5 becomes
            // 125.0 and is stored as "125.0", while 1.5 becomes 15.0 and is reported low.
            float mgValue = value * 10;
            if (mgValue < 20) {
                gu = DeviceStateStore.getString(R.string.blood_sugar_L);
                baseDetectionData.setMsg(DeviceStateStore.getString(R.string.blood_test_L));
            } else if (mgValue > 600) {
                gu = DeviceStateStore.getString(R.string.blood_sugar_H);
                baseDetectionData.setMsg(DeviceStateStore.getString(R.string.blood_test_H));
            } else {
                gu = mgValue + "";
            }
        }
        indicatorResultsInfo.setGLU(buildSimpleResultInfo(gu, unit));
    }

    /**
     * Same pattern as fillGlucose for uric acid; callers pass the value already scaled by 10, and
     * an unmatched unit leaves the text empty.
     */
    public final void fillUricAcid(IndicatorResultsInfo indicatorResultsInfo, String unit, float value, BaseDetectionData baseDetectionData) {
        String uri = "";
        if (unit.equals(new Unit("11").getDesc())) {
            // For Unit("11") the accepted range is 181 to 1188, so a scaled 350.0 is stored as
            // "350.0" and 150.0 is reported low.
            if (value < 181) {
                uri = DeviceStateStore.getString(R.string.blood_sugar_L);
                baseDetectionData.setMsg(DeviceStateStore.getString(R.string.blood_test_L));
            } else if (value > 1188) {
                uri = DeviceStateStore.getString(R.string.blood_sugar_H);
                baseDetectionData.setMsg(DeviceStateStore.getString(R.string.blood_test_H));
            } else {
                uri = value + "";
            }
        } else if (unit.equals(new Unit("55").getDesc())) {
            // For Unit("55") the accepted range is 3 to 20, applied to the already scaled value.
            if (value < 3) {
                uri = DeviceStateStore.getString(R.string.blood_sugar_L);
                baseDetectionData.setMsg(DeviceStateStore.getString(R.string.blood_test_L));
            } else if (value > 20) {
                uri = DeviceStateStore.getString(R.string.blood_sugar_H);
                baseDetectionData.setMsg(DeviceStateStore.getString(R.string.blood_test_H));
            } else {
                uri = value + "";
            }
        }
        indicatorResultsInfo.setUA(buildSimpleResultInfo(uri, unit));
    }

    @Override
    public void onTimeout(long timestamp) {
        // Sends command 06 carrying the given timestamp formatted by TimeUtils; onReady calls this
        // with the current time.
        sendCommand(buildFrame(device.getMachineCode(), "06", TimeUtils.formatTimestamp(timestamp)));
    }

    @Override
    public void sendCommand(Object cmd) {
        // The bare text "04", in any letter case, is expanded into a full frame with the current
        // time and a fixed 0001 suffix.
        if (cmd.toString().toUpperCase().equals("04")) {
            cmd = buildFrame(device.getMachineCode(), "04", TimeUtils.formatTimestamp(System.currentTimeMillis()) + "0001");
            writeCharacteristic(UUID.fromString("0000ffb2-0000-1000-8000-00805f9b34fb"), HexUtils.hexToBytes((String) cmd));
        } else {
            // Any other command is taken as an already built hex frame and written as-is.
            writeCharacteristic(UUID.fromString("0000ffb2-0000-1000-8000-00805f9b34fb"), HexUtils.hexToBytes(cmd.toString()));
        }

    }
}
