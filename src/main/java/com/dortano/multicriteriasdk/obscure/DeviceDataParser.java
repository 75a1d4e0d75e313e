/*
 * Decodes a Bluetooth meter's protocol frames and sends it commands. Each notification goes
 * through parseData and feedBytes into an SN_ReceiveLib that was built with this object.
 * onDataReceived takes a whole frame, branches on the command byte at frame[3], and reports states
 * or JSON results to SnDeviceReceiver.dispatch. Outgoing frames come from buildFrame, using the
 * device's machine code, a command code and a hex payload, and sendCommand writes them. When
 * pendingCommandCode is non-empty, history is fetched in a loop: an index reply stores
 * lastEndSerial and requests the first serial, and each detail reply requests the next one until
 * lastEndSerial is reached.
 */
package com.dortano.multicriteriasdk.obscure;

import android.text.TextUtils;
import android.util.Log;

import com.dortano.R;
import com.dortano.multicriteriasdk.DeviceStateStore;
import com.dortano.multicriteriasdk.bean.BaseDetectionData;
import com.dortano.multicriteriasdk.bean.DeviceDetectionData;
import com.dortano.multicriteriasdk.entity.DeviceDetectionState;
import com.dortano.multicriteriasdk.entity.IndicatorResultsInfo;
import com.dortano.multicriteriasdk.entity.SNDevice;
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

/**
 * 设备数据解析器，负责处理蓝牙连接后的数据收发逻辑
 * 包括发送查询指令、解析返回的协议数据、回传结构化数据到上层
 */
public class DeviceDataParser extends BleConnectionHandler {
    /**
     * Used as the log tag when the time-set reply is too short to read its result byte.
     */
    public static final String TAG = "at";

    // 蓝牙写通道UUID
    private static final UUID WRITE_CHARACTERISTIC = UUID.fromString("0000ffb2-0000-1000-8000-00805f9b34fb");
    // 蓝牙通知通道UUID
    private static final UUID NOTIFY_CHARACTERISTIC =    UUID.fromString("0000ffb2-0000-1000-8000-00805f9b34fb");
    // 蓝牙服务通道UUID
    private static final UUID SERVICE_CHARACTERISTIC = UUID.fromString("0000ffb0-0000-1000-8000-00805f9b34fb");

    // 当前连接的设备
    public SNDevice device;

    // 是否使用流水号（默认true）
    public boolean useSerialNumber = true;

    /**
     * Created once, in the constructor, with this parser as its argument. feedBytes pushes the
     * bytes of every notification into this one instance, in the order they arrive.
     */
    public final SN_ReceiveLib snReceiver;
    // 当前操作码
    public String pendingCommandCode;

    // 记录历史数据结束流水号，用于判断是否继续下一段数据请求
    public int lastEndSerial;

    /**
     * 接收原始字节，逐字节交给协议解析
     */
    public DeviceDetectionData feedBytes(UUID characteristicUuid, byte[] bytes) {
        // Feeds the bytes one at a time in arrival order. An empty array feeds nothing, and a null
        // array throws here.
        for (int i = 0; i < bytes.length; i++) {
            snReceiver.receiveByte(bytes[i]);
        }
        // Always null. Decoded results leave through SnDeviceReceiver.dispatch, not through this
        // return value.
        return null;
    }


    /**
     * The receiver is created after device is assigned. It is handed this parser, so frame
     * handling can already read device.
     */
    public DeviceDataParser(BleConnectManager manager, SNDevice device) {
        super(manager);
        this.device = device;
        this.snReceiver = new SN_ReceiveLib(this);
    }

    /**
     * 接收蓝牙通知数据并交给协议解析
     * @param characteristic 通知的特征UUID
     * @param bytes 收到的字节数组
     */
    @Override
    public Object parseData(UUID characteristic, byte[] bytes) {
        // The characteristic UUID is not checked, so bytes from any notifying characteristic go to
        // the same receiver. The result is always null.
        return feedBytes(characteristic, bytes);
    }

    // 项目类型映射
    public final String projectTypeName(byte cc) {
        // Turns a project byte into a ProjectType name. Bytes 0x03 to 0x09 all map to LIP. 0xFF
        // needs a (byte) cast because Java bytes are signed. Any other value returns "", so
        // data.setType receives an empty name.
        switch (cc) {
            case 0x00: return ProjectType.GUL.getName();
            case 0x01: return ProjectType.URICACID.getName();
            case 0x02: return ProjectType.KET.getName();
            case 0x03:
            case 0x04:
            case 0x05:
            case 0x06:
            case 0x07:
            case 0x08:
            case 0x09: return ProjectType.LIP.getName();
            case 0x0A: return ProjectType.CREA.getName();
            case 0x0B: return ProjectType.HBA1C.getName();
            case (byte) 0xFF: return ProjectType.MULTIPLE_TYPES.getName();
            default: return "";
        }
    }

    /**
     * 通知特征UUID
     */
    @Override
    public UUID[] getNotifyUuids() {
        // Returns a single-element array holding NOTIFY_CHARACTERISTIC.
        return new UUID[]{NOTIFY_CHARACTERISTIC};
    }


    /**
     * 服务UUID
     */
    @Override
    public UUID[] getServiceUuids() {
        // Returns a single-element array holding SERVICE_CHARACTERISTIC.
        return new UUID[]{SERVICE_CHARACTERISTIC};
    }

    /**
     * 写入特征UUID
     */
    @Override
    public UUID[] getWriteUuids() {
        // Returns an empty array. sendCommand does not look this list up; it writes to
        // WRITE_CHARACTERISTIC directly.
        return new UUID[]{};
    }

    @Override
    public boolean shouldSkipLog() {
        return false;
    }

    /**
     * 协议就绪时回调
     */
    @Override
    public void onReady() {
        // As soon as the connection is ready, the 0C command is sent, with no other setup first.
        sendConnectCommand();
    }


    /**
     * 发送 0C 指令
     */
    public void sendConnectCommand() {
        // TextUtils.isEmpty covers both null and "". The default "2000" is stored on the device,
        // so every later frame built by this parser uses the same machine code.
        if (TextUtils.isEmpty(device.getMachineCode())) {
            device.setMachineCode("2000");
        }
        // The third buildFrame argument here is the fixed payload "0000", even though the variable
        // is named len.
        String len = "0000";
        String code = "0C";
        String cmd = buildFrame(device.getMachineCode(), code, len);
        // Write failures are only printed. onReady's caller is never told that the command did not
        // go out.
        try {
            sendCommand(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 协议帧回调处理入口
     * @param frame 协议帧字节数组
     * @param raw 原始数据
     */
    @Override
    public void onDataReceived(byte[] frame, byte[] raw) {
        // frame[3] holds the command code, so a frame shorter than 4 bytes cannot be routed and is
        // dropped silently.
        if (frame == null || frame.length < 4) {
            return;
        }
        switch (frame[3]) {
            case 0x07: // 设备序列号
                try {
                    // The serial number is the 12 bytes from offset 4, read as characters and
                    // trimmed. If the frame has fewer than 16 bytes, arraycopy throws inside the
                    // try and the empty catch swallows it, so no serial-number state is
                    // dispatched.
                    byte[] serialNumberBytes = new byte[12];
                    System.arraycopy(frame, 4, serialNumberBytes, 0, 12);
                    device.setSn(HexUtils.bytesToCharString(serialNumberBytes).trim());
                    SnDeviceReceiver.dispatch(contextProvider.getContext(), device, new DeviceDetectionState(DeviceDetectionState.DetectionStateEnum.DEVICEINFO_SN));
                } catch (Exception ex) {
                }
                break;
            case 0x03: // 滴血状态
                // Only a value of 0x01 at byte 7 raises the blood state. A shorter frame, or any
                // other value, dispatches nothing.
                if (frame.length > 7 && frame[7] == 0x01) {
                    SnDeviceReceiver.dispatch(contextProvider.getContext(), device, new DeviceDetectionState(DeviceDetectionState.DetectionStateEnum.STATE_BLOOD_SPARKLING));
                }
                break;
            case 0x04: { // 实时数据
                // A real-time frame needs 27 bytes: a 2-byte serial at offsets 4–5 and a 21-byte
                // record at offsets 6–26 (6 + 21 = 27).
                if (frame.length < 27) {
                    break;
                }
                byte[] recordBytes = new byte[21];
                byte[] serialByte = new byte[2];
                System.arraycopy(frame, 6, recordBytes, 0, 21);
                System.arraycopy(frame, 4, serialByte, 0, 2);
                 // The serial is read big-endian through its hex form. For bytes 0x01 0x2C the hex
                 // is "012C", which gives 300.
                 int serial = Integer.parseInt(HexUtils.bytesToHex(serialByte), 16);
                handleResultRecord(serial, recordBytes, raw, true);
                break;
            }
            case 0x05: // 历史数据
                // Byte 4 picks the history sub-type: 0x01 is an index of serial ranges and 0x02 is
                // one detailed record. Any other value is ignored.
                if (frame.length < 5) {
                    break;
                }
                if (frame[4] == 0x01) {
                    if (frame.length < 12) {
                        break;
                    }
                    // 历史数据流水号
                    if ((frame[8] & 0xff) == 0 && (frame[9] & 0xff) == 0 && (frame[10] & 0xff) == 0 && (frame[11] & 0xff) == 0) {
                        // When bytes 8–11 are all zero, the index holds no ranges. The caller
                        // receives a HISTORYSTATUS envelope with the "no data" message and null
                        // data.
                        BaseDetectionData baseData = new BaseDetectionData();
                        baseData.setCode(DataStatus.HISTORYSTATUS.getCode());
                        baseData.setMsg(DeviceStateStore.getString(R.string.not_data, new Object[0]));
                        baseData.setData(null);
                        SnDeviceReceiver.dispatch(contextProvider.getContext(), device, null, baseData);
                    }else {
                        // Each byte becomes two hex characters, so substring(16,20) is bytes 8–9
                        // and substring(20,24) is bytes 10–11. For example, bytes 00 05 00 0C give
                        // start 5 and end 12.
                        String s = HexUtils.bytesToHex(frame);
                        // The value of frame[2] chooses the layout: below 2 means a single range
                        // in fixed positions, and 2 or more means a list of 7-byte entries.
                        int recordCount = frame[2] & 0xff;
                        if (recordCount < 2) {
                            // 单条历史数据（表格历史数据传输）
                            int serialStart = Integer.parseInt(s.substring(16, 20), 16);
                            int serialEnd = Integer.parseInt(s.substring(20, 24), 16);
                            // In pending mode, the range is not reported. The end serial is stored
                            // and the first record is requested. Its detail reply then drives the
                            // rest of the loop.
                            if (!TextUtils.isEmpty(pendingCommandCode)) {
                                this.lastEndSerial = serialEnd;
                                sendConfigCommand(pendingCommandCode, serialStart);
                            } else {
                                List<DeviceDetectionData> dataList = new ArrayList<>();
                                BaseDetectionData baseData = new BaseDetectionData();
                                baseData.setCode(DataStatus.ORDERNUMBER.getCode());
                                baseData.setMsg(DataStatus.ORDERNUMBER.getDesc());
                                DeviceDetectionData data = new DeviceDetectionData();
                                // The sample label joins the project name from frame[6] with the
                                // category from frame[7]. An unknown category adds an empty
                                // suffix.
                                data.setSampleType(sampleTypeName(frame[6]) + sampleCategoryName(frame[7] & 0xff));
                                data.setType(projectTypeName(frame[6]));
                                // useSerialNumber only chooses which pair of fields receives the
                                // range. The numbers are the same either way.
                                if (useSerialNumber) {
                                    data.setEndSerialNumber(serialEnd + "");
                                    data.setStartSerialNumber(serialStart + "");
                                } else {
                                    data.setEndOrderNumber(serialEnd + "");
                                    data.setStartOrderNumber(serialStart + "");
                                }
                                dataList.add(data);
                                baseData.setData(JsonUtils2.toJson(dataList));
                                SnDeviceReceiver.dispatch(contextProvider.getContext(), device, null, baseData);
                            }
                        } else if (recordCount >= 2) {
                            // 多条历史数据
                            int typeCount = frame[5] & 0xff;
                            List<DeviceDetectionData> dataList = new ArrayList<>();
                            int offset = 6;
                            for (int i = 0; i < typeCount; i++) {
                                // Entries that would run past the frame end are not read. For a
                                // 20-byte frame that claims 3 entries, offsets 6 and 13 fit (13
                                // and 20 ≤ 20), offset 20 needs 27, and the loop stops after 2
                                // entries.
                                if (offset + 7 > frame.length) {
                                    break;
                                }
                                byte[] typeBytes = new byte[7];
                                System.arraycopy(frame, offset, typeBytes, 0, 7);
                                String typeStr = HexUtils.bytesToHex(typeBytes);
                                // Within a 7-byte entry, byte 1 is the project, byte 2 the
                                // category, bytes 3–4 the start serial (hex characters 6–10) and
                                // bytes 5–6 the end serial (hex characters 10–14).
                                int serialStart = Integer.parseInt(typeStr.substring(6, 10), 16);
                                int serialEnd = Integer.parseInt(typeStr.substring(10, 14), 16);
                                // In pending mode, each entry overwrites lastEndSerial and sends
                                // its own start request. After the loop, lastEndSerial holds the
                                // last read entry's end serial.
                                if (!TextUtils.isEmpty(pendingCommandCode)) {
                                    this.lastEndSerial = serialEnd;
                                    sendConfigCommand(pendingCommandCode, serialStart);
                                    offset += 7;
                                } else {
                                    DeviceDetectionData data = new DeviceDetectionData();
                                    // This branch always fills the order-number fields, whatever
                                    // useSerialNumber is set to.
                                    data.setEndOrderNumber(serialEnd + "");
                                    data.setStartOrderNumber(serialStart + "");
                                    data.setType(projectTypeName(typeBytes[1]));
                                    data.setSampleType(sampleTypeName(typeBytes[1]) + sampleCategoryName(typeBytes[2] & 0xff));
                                    dataList.add(data);
                                    offset += 7;
                                }
                            }
                            // The list is reported only outside pending mode. If frame[5] was 0,
                            // or no entry fit, the data is the JSON of an empty list.
                            if (TextUtils.isEmpty(pendingCommandCode)) {
                                BaseDetectionData baseData = new BaseDetectionData();
                                baseData.setCode(DataStatus.ORDERNUMBER.getCode());
                                baseData.setMsg(DataStatus.ORDERNUMBER.getDesc());
                                baseData.setData(JsonUtils2.toJson(dataList));
                                SnDeviceReceiver.dispatch(contextProvider.getContext(), device, null, baseData);
                            }
                        }
                    }
                } else if (frame[4] == 0x02) {
                    // 历史数据详细
                    try {
                        // A detail frame carries its serial at bytes 5–6 and a 21-byte record at
                        // bytes 7–27. A frame shorter than 28 bytes throws here and ends in the
                        // catch below.
                        byte[] recData = new byte[21];
                        byte[] serialNum = new byte[2];
                        System.arraycopy(frame, 7, recData, 0, 21);
                        System.arraycopy(frame, 5, serialNum, 0, 2);
                        int serial = Integer.parseInt(HexUtils.bytesToHex(serialNum), 16);
                        handleResultRecord(serial, recData, raw, false);
                        // The loop continues until the received serial reaches lastEndSerial. For
                        // example, with lastEndSerial 12, serial 10 requests 11, and serial 12
                        // clears pendingCommandCode, which ends the loop.
                        if (!TextUtils.isEmpty(pendingCommandCode)) {
                            // 未到结束流水号时继续请求下一条
                            if (serial < lastEndSerial) {
                                sendConfigCommand(pendingCommandCode, serial + 1);
                            } else {
                                pendingCommandCode = "";
                            }
                        }
                    } catch (Exception ex) {
                        // Any exception in this block lands here, including one from record
                        // parsing or from sending the next request. The caller then receives the
                        // same "no data" envelope as an empty index, and the automatic loop stops
                        // without clearing pendingCommandCode.
                        BaseDetectionData baseData = new BaseDetectionData();
                        baseData.setCode(DataStatus.HISTORYSTATUS.getCode());
                        baseData.setMsg(DeviceStateStore.getString(R.string.not_data, new Object[0]));
                        baseData.setData(null);
                        SnDeviceReceiver.dispatch(contextProvider.getContext(), device, null, baseData);
                    }
                }
                break;
            case 0x0A: // 开始测试
                // Test start and shutdown carry no payload, so only a state is dispatched.
                SnDeviceReceiver.dispatch(contextProvider.getContext(), device, new DeviceDetectionState(DeviceDetectionState.DetectionStateEnum.STATE_START_TEST));
                break;
            case 0x0B: // 关机
                SnDeviceReceiver.dispatch(contextProvider.getContext(), device, new DeviceDetectionState(DeviceDetectionState.DetectionStateEnum.STATE_SHUTDOWN));
                break;
            case 0x08: // 清除历史数据
                // The result byte is frame[8], so 9 bytes are required. 0x01 reports success, 0x00
                // reports failure, and any other value reports nothing.
                if (frame.length < 9) {
                    break;
                }
                if (frame[8] == 0x01) {
                    SnDeviceReceiver.dispatch(contextProvider.getContext(), device, new DeviceDetectionState(DeviceDetectionState.DetectionStateEnum.STATE_CLEAN_HISTORY_DATA_SUCCESS));
                } else if(frame[8] == 0x00){
                    SnDeviceReceiver.dispatch(contextProvider.getContext(), device, new DeviceDetectionState(DeviceDetectionState.DetectionStateEnum.STATE_CLEAN_HISTORY_DATA_FAIL));
                }
                break;
            case 0x06: // 设置时间
                try {
                    // frame[11] is read without a length check. A shorter frame throws
                    // ArrayIndexOutOfBoundsException, which is reported as a failed time set and
                    // logged.
                    if (frame[11]==0x01){
                        SnDeviceReceiver.dispatch(contextProvider.getContext(), device, new DeviceDetectionState(DeviceDetectionState.DetectionStateEnum.STATE_TIME_SET_SUCCESS));
                    }else if(frame[11]==0x00){
                        SnDeviceReceiver.dispatch(contextProvider.getContext(), device, new DeviceDetectionState(DeviceDetectionState.DetectionStateEnum.STATE_TIME_SET_FAI));
                    }
                } catch (ArrayIndexOutOfBoundsException e) {
                    SnDeviceReceiver.dispatch(contextProvider.getContext(), device, new DeviceDetectionState(DeviceDetectionState.DetectionStateEnum.STATE_TIME_SET_FAI));
                    LogUtils.error(TAG, e.getMessage());
                }
                // This fixed frame is sent after every time-set reply, whether the set succeeded,
                // failed or could not be read.
                sendCommand("534E0620000700002D");
                break;
            case 0x0f: // 开关声音
                if (frame.length < 5) {
                    break;
                }
                // frame[4] gives the new sound state: 0x01 opened and 0x00 closed. Any other value
                // dispatches nothing.
                if (frame[4] == 0x01) {
                    SnDeviceReceiver.dispatch(contextProvider.getContext(), device, new DeviceDetectionState(DeviceDetectionState.DetectionStateEnum.DEVICE_OPEN_SOUND_SUCCEEDED));
                } else if (frame[4] == 0x00) {
                    SnDeviceReceiver.dispatch(contextProvider.getContext(), device, new DeviceDetectionState(DeviceDetectionState.DetectionStateEnum.DEVICE_COSLE_SOUND_SUCCEEDED));
                }
                break;
            case 0x02: // 错误
                // The error code is the low nibble of frame[9], so 10 bytes are required.
                if (frame.length < 10) {
                    break;
                }
                BaseDetectionData baseData = new BaseDetectionData();
                DeviceDetectionData data = new DeviceDetectionData();
                // The frame carries no time, so the error is stamped with the current time when it
                // is parsed.
                data.setTestTime(TimeUtils.now());
                baseData.setCode(DataStatus.ERRORSTAYUS.getCode());
                baseData.setMsg(DataStatus.ERRORSTAYUS.getDesc());
                // Only the low four bits count. For example, 0x27 & 0x0F = 7, which gives E-7.
                // Values 10 to 15 hit the default case and are still dispatched, but with no error
                // message or code set.
                int errorCode = frame[9] & 0x0f;
                switch (errorCode) {
                    case 0x00:
                        data.setErrorMsg("仪器异常");
                        data.setErrorCode("E-0");
                        break;
                    case 0x01:
                        data.setErrorMsg("电力不足");
                        data.setErrorCode("E-1");
                        break;
                    case 0x02:
                        data.setErrorMsg("测试环境温度过高或过低");
                        data.setErrorCode("E-2");
                        break;
                    case 0x03:
                        data.setErrorMsg("错误操作，比如使用用过的试条");
                        data.setErrorCode("E-3");
                        break;
                    case 0x04:
                        data.setErrorMsg("试条或检测错误");
                        data.setErrorCode("E-4");
                        break;
                    case 0x05:
                        data.setErrorMsg("仪器吸入样本到测试完成之间，拔条");
                        data.setErrorCode("E-5");
                        break;
                    case 0x06:
                        data.setErrorMsg("仪器参数错误");
                        data.setErrorCode("E-6");
                        break;
                    case 0x07:
                        data.setErrorMsg("吸样不足");
                        data.setErrorCode("E-7");
                        break;
                    case 0x08:
                        data.setErrorMsg("测试过程数据异常");
                        data.setErrorCode("E-8");
                        break;
                    case 0x09:
                        data.setErrorMsg("红细胞压积异常");
                        data.setErrorCode("E-9");
                        break;
                    default:
                        break;
                }
                baseData.setData(JsonUtils2.toJson(data));
                // Unlike the other status dispatches, this one also passes the raw frame as hex.
                SnDeviceReceiver.dispatch(contextProvider.getContext(), device, HexUtils.bytesToHex(raw), baseData);
                break;
            case 0x0c: // 获取当前时间
                if (frame.length < 10) {
                    break;
                }
                // The year byte counts years after 2000, so it is added to 2000. The remaining
                // five bytes are used as stored.
                int year = (frame[4] & 0xff) + 2000;
                int month = frame[5] & 0xff;
                int day = frame[6] & 0xff;
                int hour = frame[7] & 0xff;
                int minute = frame[8] & 0xff;
                int second = frame[9] & 0xff;
                Log.i("Notify", year + "/" + month + "/" + day + " " + hour + ":" + minute + ":" + second);
                BaseDetectionData timeData = new BaseDetectionData();
                timeData.setCode(DataStatus.GET_TIME.getCode());
                timeData.setMsg(DeviceStateStore.getString(R.string.get_time, new Object[0]));
                timeData.setData(TimeUtils.format(year, month, day, hour, minute, second));
                SnDeviceReceiver.dispatch(contextProvider.getContext(), device, null, timeData);
                // Reading the device clock is always followed by a 06 time-set command built from
                // the phone's current time, which onTimeout sends.
                onTimeout(System.currentTimeMillis());
                break;
            default:
                break;
        }
    }

    /**
     * 发送数据
     * @param value 发送数据的16进制字符串
     */
    @Override
    public void sendCommand(Object value) {
        // value.toString() must be a hex string. It is converted to bytes and written to
        // WRITE_CHARACTERISTIC.
        writeCharacteristic(WRITE_CHARACTERISTIC, HexUtils.hexToBytes(value.toString()));
    }

    /**
     * 发送历史数据或者其他数据索引
     */
    public final void sendConfigCommand(String mainCode, int serial) {
        // Sends command 0502 with a payload of a fixed 3-byte prefix for mainCode, the serial, and
        // "0000". For example, mainCode "0002" with serial 5 gives the payload "00000100050000".
        if (TextUtils.isEmpty(device.getMachineCode())) {
            device.setMachineCode("2000");
        }
        String cmd;
        if (mainCode.equals("0001")) {
            // %04x writes the serial as lowercase hex, padded to four digits: 300 becomes "012c".
            // A serial above 0xFFFF produces more digits and makes the payload longer.
            cmd = "000000" + String.format("%04x", serial) + "0000";
            sendCommand(buildFrame(device.getMachineCode(), "0502", cmd));
        } else if (mainCode.equals("0002")) {
            cmd = "000001" + String.format("%04x", serial) + "0000";
            sendCommand(buildFrame(device.getMachineCode(), "0502", cmd));
        } else if (mainCode.equals("0005")) {
            cmd = "000100" + String.format("%04x", serial) + "0000";
            sendCommand(buildFrame(device.getMachineCode(), "0502", cmd));
        } else if (mainCode.equals("0006")) {
            cmd = "000101" + String.format("%04x", serial) + "0000";
            sendCommand(buildFrame(device.getMachineCode(), "0502", cmd));
        } else if (mainCode.equals("0003")) {
            cmd = "000200" + String.format("%04x", serial) + "0000";
            sendCommand(buildFrame(device.getMachineCode(), "0502", cmd));
        } else if (mainCode.equals("0004")) {
            cmd = "000201" + String.format("%04x", serial) + "0000";
            sendCommand(buildFrame(device.getMachineCode(), "0502", cmd));
        } else if (mainCode.equals("0010")) {
            cmd = "000A00" + String.format("%04x", serial) + "0000";
            sendCommand(buildFrame(device.getMachineCode(), "0502", cmd));
        } else if (mainCode.equals("0011")) {
            cmd = "000A01" + String.format("%04x", serial) + "0000";
            sendCommand(buildFrame(device.getMachineCode(), "0502", cmd));
        } else if (mainCode.equals("0007")) {
            cmd = "000B00" + String.format("%04x", serial) + "0000";
            sendCommand(buildFrame(device.getMachineCode(), "0502", cmd));
        } else if (mainCode.equals("0008")) {
            cmd = "000B01" + String.format("%04x", serial) + "0000";
            // A mainCode outside this list sends nothing, and no error is raised. A null mainCode
            // throws at the first equals call.
            sendCommand(buildFrame(device.getMachineCode(), "0502", cmd));
        }

    }

    /**
     * Shared by the real-time and history-detail paths; isRealTime only selects the envelope's
     * status code and message. The test time comes from the first 10 record bytes, and
     * fillResultData fills the rest and dispatches, passing the whole raw frame as hex.
     */
    public final void handleResultRecord(int currentNumber, byte[] recordBytes, byte[] raw, boolean isRealTime) {
        BaseDetectionData baseData = new BaseDetectionData();
        DeviceDetectionData data = new DeviceDetectionData();
        data.setCurrentNumber(String.valueOf(currentNumber));
        if (isRealTime) {
            baseData.setCode(DataStatus.REALTIMESTATUS.getCode());
            baseData.setMsg(DataStatus.REALTIMESTATUS.getDesc());
        } else {
            baseData.setCode(DataStatus.HISTORYSTATUS.getCode());
            baseData.setMsg(DataStatus.HISTORYSTATUS.getDesc());
        }
        String s = HexUtils.bytesToHex(raw);
        data.setTestTime(parseTimestamp(recordBytes));
        fillResultData(recordBytes, s, data, baseData);
    }

    /**
     * 直接回传protocol中的结构体内容， 让应用层去处理
     * @param recordBytes 业务数据
     * @param rawDataHex 原始数据的16进制字符串
     * @param data 回传的对象
     * @param baseData 回传的外层封包
     */
    public final void fillResultData(byte[] recordBytes, String rawDataHex, DeviceDetectionData data, BaseDetectionData baseData) {
        // The 21-byte record layout is: bytes 0–9 time, 12 project, 13–14 the integer and decimal
        // parts of the value, 15 value type (high nibble) and sample flag (low nibble), 16 unit,
        // 17 test timing (low nibble), 18 hematocrit, 19 state (high nibble) and flags (low
        // nibble), and 20 calibration index.
        IndicatorResultsInfo info = new IndicatorResultsInfo();
        byte sampleType = recordBytes[10];
        int intPart = recordBytes[13] & 0xff;
        int decPart = recordBytes[14] & 0xff;
        int valueType = (recordBytes[15] & 0xf0) >> 4;
        int sampleFlag = recordBytes[15] & 0x0f;
        // SN_ReceiveLib.formatValue builds the display text of the value from the integer part,
        // the decimal part and the value type.
        String value = SN_ReceiveLib.formatValue(intPart, decPart, valueType);
        byte projectType = recordBytes[12];
        byte unitType = recordBytes[16];
        // A state of 1 or 2 later swaps the shown result for the low or high text and overwrites
        // the envelope message. The numeric value is still passed as the third argument.
        int nutritionState = (recordBytes[19] & 0xf0) >> 4;
        // Keeps the last four characters of the binary string, which are the low nibble of byte
        // 19. Index 3 is the predictor flag, 2 time calibration, 1 first record after power
        // failure, and 0 history time calibration.
        String binaryStr = HexUtils.byteToBinary(recordBytes[19]).substring(4, 8);
        // Hex characters 6–10 of the raw frame are raw bytes 3–4. The flags and the calibration
        // code are filled only when these are not "2000".
        String len = rawDataHex.substring(6, 10);
        data.setHematocrit("" + (recordBytes[18] & 0xff));
        if (!TextUtils.isEmpty(binaryStr) && binaryStr.length() == 4 && !"2000".equals(len)) {
            data.setPredictorFlag(binaryStr.substring(3, 4));
            data.setTimeCalibrationFlags(binaryStr.substring(2, 3));
            data.setFirstDataFlagAfterPowerFailure(binaryStr.substring(1, 2));
            data.setHistoryTimeCalibrationFlags(binaryStr.substring(0, 1));
            int caliIndex = recordBytes[20] & 0xff;
            // The index is padded to two digits. For example, 7 gives "C07" and 12 gives "C12".
            if (caliIndex<=9){
                data.setCalibrationCode("C0"+caliIndex);
            }else {
                data.setCalibrationCode("C"+caliIndex);
            }
        }
        // Only the low nibble of byte 17 is read. Values 0 to 2 have their own labels, and 3 to 15
        // are reported as undefined.
        int testWay = recordBytes[17] & 0x0f;
        if (testWay == 0) {
            info.setTestNutritionalTime("随机");
        } else if (testWay == 1) {
            info.setTestNutritionalTime("餐前(空腹)");
        } else if (testWay == 2) {
            info.setTestNutritionalTime("餐后(非空腹)");
        } else {
            info.setTestNutritionalTime("未定义");
        }
        Unit unitBean;
        // Unit bytes 0 to 6 each get their own Unit code. Any other byte gets Unit(""), whose
        // description still goes into every result.
        switch (unitType) {
            case 0:
                unitBean = new Unit("00"); break;
            case 1:
                unitBean = new Unit("55"); break;
            case 2:
                unitBean = new Unit("11"); break;
            case 3:
                unitBean = new Unit("33"); break;
            case 4:
                unitBean = new Unit("99"); break;
            case 5:
                unitBean = new Unit("66"); break;
            case 6:
                unitBean = new Unit("AA"); break;
            default:
                unitBean = new Unit(""); break;
        }
        // Each project code fills its own result field. Codes 3 to 9 set the LIP type but no
        // sample type. An unknown code leaves the result empty, and it is still dispatched.
        switch (projectType) {
            case 0:
                if (nutritionState == 1) {
                    info.setGLU(buildResultInfo(DeviceStateStore.getString(R.string.blood_sugar_L, new Object[0]), unitBean.getDesc(), value));
                    baseData.setMsg(DeviceStateStore.getString(R.string.blood_test_L, new Object[0]));
                } else if (nutritionState == 2) {
                    info.setGLU(buildResultInfo(DeviceStateStore.getString(R.string.blood_sugar_H, new Object[0]), unitBean.getDesc(), value));
                    baseData.setMsg(DeviceStateStore.getString(R.string.blood_test_H, new Object[0]));
                } else {
                    info.setGLU(buildResultInfo(value, unitBean.getDesc(), value));
                }
                data.setSampleType("血糖" + sampleCategoryName(sampleFlag));
                data.setType(ProjectType.GUL.getName());
                break;
            case 1:
                if (nutritionState == 1) {
                    info.setUA(buildResultInfo(DeviceStateStore.getString(R.string.blood_sugar_L, new Object[0]), unitBean.getDesc(), value));
                    baseData.setMsg(DeviceStateStore.getString(R.string.blood_test_L, new Object[0]));
                } else if (nutritionState == 2) {
                    info.setUA(buildResultInfo(DeviceStateStore.getString(R.string.blood_sugar_H, new Object[0]), unitBean.getDesc(), value));
                    baseData.setMsg(DeviceStateStore.getString(R.string.blood_test_H, new Object[0]));
                } else {
                    info.setUA(buildResultInfo(value, unitBean.getDesc(), value));
                }
                data.setSampleType("尿酸" + sampleCategoryName(sampleFlag));
                data.setType(ProjectType.URICACID.getName());
                break;
            case 2:
                if (nutritionState == 1) {
                    // For a ketone low result, a fixed "<0.1" is shown instead of the low text
                    // from string resources.
                    info.setKET(buildResultInfo("<0.1", unitBean.getDesc(), value));
                    baseData.setMsg(DeviceStateStore.getString(R.string.blood_test_L, new Object[0]));
                } else if (nutritionState == 2) {
                    info.setKET(buildResultInfo(DeviceStateStore.getString(R.string.blood_sugar_H, new Object[0]), unitBean.getDesc(), value));
                    baseData.setMsg(DeviceStateStore.getString(R.string.blood_test_H, new Object[0]));
                } else {
                    info.setKET(buildResultInfo(value, unitBean.getDesc(), value));
                }
                data.setSampleType("血酮" + sampleCategoryName(sampleFlag));
                data.setType(ProjectType.KET.getName());
                break;
            case 3:
                if (nutritionState == 1) {
                    info.setCHOL(buildResultInfo(DeviceStateStore.getString(R.string.blood_sugar_L, new Object[0]), unitBean.getDesc(), value));
                    baseData.setMsg(DeviceStateStore.getString(R.string.blood_test_L, new Object[0]));
                } else if (nutritionState == 2) {
                    info.setCHOL(buildResultInfo(DeviceStateStore.getString(R.string.blood_sugar_H, new Object[0]), unitBean.getDesc(), value));
                    baseData.setMsg(DeviceStateStore.getString(R.string.blood_test_H, new Object[0]));
                } else {
                    info.setCHOL(buildResultInfo(value, unitBean.getDesc(), value));
                }
                data.setType(ProjectType.LIP.getName());
                break;
            case 4:
                if (nutritionState == 1) {
                    info.setHDLC(buildResultInfo(DeviceStateStore.getString(R.string.blood_sugar_L, new Object[0]), unitBean.getDesc(), value));
                    baseData.setMsg(DeviceStateStore.getString(R.string.blood_test_L, new Object[0]));
                } else if (nutritionState == 2) {
                    info.setHDLC(buildResultInfo(DeviceStateStore.getString(R.string.blood_sugar_H, new Object[0]), unitBean.getDesc(), value));
                    baseData.setMsg(DeviceStateStore.getString(R.string.blood_test_H, new Object[0]));
                } else {
                    info.setHDLC(buildResultInfo(value, unitBean.getDesc(), value));
                }
                data.setType(ProjectType.LIP.getName());
                break;
            case 5:
                if (nutritionState == 1) {
                    info.setTG(buildResultInfo(DeviceStateStore.getString(R.string.blood_sugar_L, new Object[0]), unitBean.getDesc(), value));
                    baseData.setMsg(DeviceStateStore.getString(R.string.blood_test_L, new Object[0]));
                } else if (nutritionState == 2) {
                    info.setTG(buildResultInfo(DeviceStateStore.getString(R.string.blood_sugar_H, new Object[0]), unitBean.getDesc(), value));
                    baseData.setMsg(DeviceStateStore.getString(R.string.blood_test_H, new Object[0]));
                } else {
                    info.setTG(buildResultInfo(value, unitBean.getDesc(), value));
                }
                data.setType(ProjectType.LIP.getName());
                break;
            case 6:
                if (nutritionState == 1) {
                    info.setLDLC(buildResultInfo(DeviceStateStore.getString(R.string.blood_sugar_L, new Object[0]), unitBean.getDesc(), value));
                    baseData.setMsg(DeviceStateStore.getString(R.string.blood_test_L, new Object[0]));
                } else if (nutritionState == 2) {
                    info.setLDLC(buildResultInfo(DeviceStateStore.getString(R.string.blood_sugar_H, new Object[0]), unitBean.getDesc(), value));
                    baseData.setMsg(DeviceStateStore.getString(R.string.blood_test_H, new Object[0]));
                } else {
                    info.setLDLC(buildResultInfo(value, unitBean.getDesc(), value));
                }
                data.setType(ProjectType.LIP.getName());
                break;
            case 7:
                if (nutritionState == 1) {
                    info.setNONHDLC(buildResultInfo(DeviceStateStore.getString(R.string.blood_sugar_L, new Object[0]), unitBean.getDesc(), value));
                    baseData.setMsg(DeviceStateStore.getString(R.string.blood_test_L, new Object[0]));
                } else if (nutritionState == 2) {
                    info.setNONHDLC(buildResultInfo(DeviceStateStore.getString(R.string.blood_sugar_H, new Object[0]), unitBean.getDesc(), value));
                    baseData.setMsg(DeviceStateStore.getString(R.string.blood_test_H, new Object[0]));
                } else {
                    info.setNONHDLC(buildResultInfo(value, unitBean.getDesc(), value));
                }
                data.setType(ProjectType.LIP.getName());
                break;
            case 8:
                if (nutritionState == 1) {
                    info.setTCHDLC(buildResultInfo(DeviceStateStore.getString(R.string.blood_sugar_L, new Object[0]), unitBean.getDesc(), value));
                    baseData.setMsg(DeviceStateStore.getString(R.string.blood_test_L, new Object[0]));
                } else if (nutritionState == 2) {
                    info.setTCHDLC(buildResultInfo(DeviceStateStore.getString(R.string.blood_sugar_H, new Object[0]), unitBean.getDesc(), value));
                    baseData.setMsg(DeviceStateStore.getString(R.string.blood_test_H, new Object[0]));
                } else {
                    info.setTCHDLC(buildResultInfo(value, unitBean.getDesc(), value));
                }
                data.setType(ProjectType.LIP.getName());
                break;
            case 9:
                if (nutritionState == 1) {
                    info.setLDLCHDLC(buildResultInfo(DeviceStateStore.getString(R.string.blood_sugar_L, new Object[0]), unitBean.getDesc(), value));
                    baseData.setMsg(DeviceStateStore.getString(R.string.blood_test_L, new Object[0]));
                } else if (nutritionState == 2) {
                    info.setLDLCHDLC(buildResultInfo(DeviceStateStore.getString(R.string.blood_sugar_H, new Object[0]), unitBean.getDesc(), value));
                    baseData.setMsg(DeviceStateStore.getString(R.string.blood_test_H, new Object[0]));
                } else {
                    info.setLDLCHDLC(buildResultInfo(value, unitBean.getDesc(), value));
                }
                data.setType(ProjectType.LIP.getName());
                break;
            case 10:
                if (nutritionState == 1) {
                    info.setCrea(buildResultInfo(DeviceStateStore.getString(R.string.blood_sugar_L, new Object[0]), unitBean.getDesc(), value));
                    baseData.setMsg(DeviceStateStore.getString(R.string.blood_test_L, new Object[0]));
                } else if (nutritionState == 2) {
                    info.setCrea(buildResultInfo(DeviceStateStore.getString(R.string.blood_sugar_H, new Object[0]), unitBean.getDesc(), value));
                    baseData.setMsg(DeviceStateStore.getString(R.string.blood_test_H, new Object[0]));
                } else {
                    info.setCrea(buildResultInfo(value, unitBean.getDesc(), value));
                }
                data.setSampleType("肌酐" + sampleCategoryName(sampleFlag));
                data.setType(ProjectType.CREA.getName());
                break;
            case 11:
                if (nutritionState == 1) {
                    info.setHGB(buildResultInfo(DeviceStateStore.getString(R.string.blood_sugar_L, new Object[0]), unitBean.getDesc(), value));
                    baseData.setMsg(DeviceStateStore.getString(R.string.blood_test_L, new Object[0]));
                } else if (nutritionState == 2) {
                    info.setHGB(buildResultInfo(DeviceStateStore.getString(R.string.blood_sugar_H, new Object[0]), unitBean.getDesc(), value));
                    baseData.setMsg(DeviceStateStore.getString(R.string.blood_test_H, new Object[0]));
                } else {
                    info.setHGB(buildResultInfo(value, unitBean.getDesc(), value));
                }
                data.setSampleType("血红蛋白" + sampleCategoryName(sampleFlag));
                data.setType(ProjectType.HGB.getName());
                break;
            default:
                break;
        }
        // The result object is attached whichever project branch ran, so every record dispatches
        // exactly one envelope.
        data.setResult(info);
        // 回传统一包
        baseData.setData(JsonUtils2.toJson(data));
        SnDeviceReceiver.dispatch(contextProvider.getContext(), device, rawDataHex, baseData);
    }

    /**
     * 字节转时间戳
     * @param recordBytes 业务数据
     * @return 字符串时间戳
     */
    public final String parseTimestamp(byte[] recordBytes) {
        // 记录中的基准时间加上偏移秒数即为测试时间
        int year = (recordBytes[0] & 0xff) + 2000;
        int month = recordBytes[1] & 0xff;
        int day = recordBytes[2] & 0xff;
        int hour = recordBytes[3] & 0xff;
        int minute = recordBytes[4] & 0xff;
        int second = recordBytes[5] & 0xff;
        String baseTime = TimeUtils.format(year, month, day, hour, minute, second);
        byte[] offsetBytes = new byte[4];
        System.arraycopy(recordBytes, 6, offsetBytes, 0, 4);
        int offsetSeconds = (int) Long.parseLong(HexUtils.bytesToHex(offsetBytes), 16);
        long finalTimestamp = TimeUtils.parseMillis(baseTime) + (offsetSeconds * 1000L);
        return TimeUtils.format(finalTimestamp);
    }

    @Override
    public void onTimeout(long now) {
        if (TextUtils.isEmpty(device.getMachineCode())) {
            device.setMachineCode("2000");
        }
        String len = TimeUtils.formatMillis(now);
        String code = "06";
        String cmd = buildFrame(device.getMachineCode(), code, len);
        try {
            sendCommand(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 检测项目名称
    public final String sampleTypeName(byte cc) {
        // Uses the same project byte codes as projectTypeName, but gives each lipid code from 0x03
        // to 0x09 its own label. Unknown bytes return "".
        switch (cc) {
            case (byte)0xFF:
                return "多类型指标";
            case (byte)0x00:
                return "血糖";
            case (byte)0x01:
                return "尿酸";
            case (byte)0x02:
                return "血酮";
            case (byte)0x03:
                return "血脂TC";
            case (byte)0x04:
                return "血脂HDL";
            case (byte)0x05:
                return "血脂TG";
            case (byte)0x06:
                return "血脂LDL";
            case (byte)0x07:
                return "血脂NONHDL";
            case (byte)0x08:
                return "血脂TC/HDL";
            case (byte)0x09:
                return "血脂LDL/HDL";
            case (byte)0x0A:
                return "肌酐";
            case (byte)0x0B:
                return "血红蛋白";
            default:
                return "";
        }
    }
    /**
     * Returns the category suffix added to sample type labels. Values 0x04 to 0x0D share one
     * label, and 0 or any unlisted value returns "", so the label gets no suffix.
     */
    public final String sampleCategoryName(int main) {
        switch (main) {
            case 0x01: return "质控液";
            case 0x02: return "室间质评质控液";
            case 0x03: return "尿液";
            case 0x04:
            case 0x05:
            case 0x06:
            case 0x07:
            case 0x08:
            case 0x09:
            case 0x0A:
            case 0x0B:
            case 0x0C:
            case 0x0D: return "不限定类型";
            case 0x0E: return "工装标准条";
            case 0x0F: return "注册标准条";
            default: return "";
        }
    }
}
