/*
 * Drives a BLE glucose meter. parseData feeds every notification byte, in order, to an
 * SN_ReceiveLib built with this handler. Framed messages are handled in onDataReceived, which
 * checks the machine code in the header and then branches on header byte 3. The branches cover
 * activation, single result or error, a STATE_BLOOD_SPARKLING notice, real-time and history
 * records, time-set replies, serial number, history clearing, test start and shutdown. Record
 * frames go through parseGlucoseRecord, which reads time, value, unit, sample type and temperature
 * and range-checks the value. Time sync is sent on ready and on command 3 through onTimeout, and
 * every outcome is reported through SnDeviceReceiver.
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
import com.dortano.multicriteriasdk.enumtype.DataStatus;
import com.dortano.multicriteriasdk.enumtype.ProjectType;
import com.dortano.multicriteriasdk.msg.SN_ReceiveLib;
import com.dortano.multicriteriasdk.msg.SnDeviceReceiver;
import com.dortano.multicriteriasdk.utils.JsonUtils2;
import com.dortano.multicriteriasdk.utils.LogUtils;
import com.dortano.multicriteriasdk.utils.TimeUtils;

import java.util.UUID;

/**
 * 血糖仪处理
 */
public class GlucoseDeviceHandler extends BleConnectionHandler {
    public static final String TAG = "q";

    public SNDevice device;

    /**
     * One parser per handler, given every received byte in arrival order.
     */
    public SN_ReceiveLib receiveLib;

    /**
     * The manager passed to the constructor is kept here as well as handed to the base class.
     */
    public BleConnectManager connection;

    public GlucoseDeviceHandler(BleConnectManager connection, SNDevice device) {
        super(connection);
        this.device = device;
        this.connection = connection;
        receiveLib = new SN_ReceiveLib(this);
    }

    @Override
    public DeviceDetectionData parseData(UUID characteristicUuid, byte[] data) {
        // Returns null on every call; results are reported from onDataReceived instead.
        for (int i = 0; i < data.length; i++) {
            receiveLib.receiveByte(data[i]);
        }
        return null;
    }

    @Override
    public UUID[] getServiceUuids() {
        return new UUID[]{UUID.fromString("0000ffb0-0000-1000-8000-00805f9b34fb")};
    }

    @Override
    public UUID[] getNotifyUuids() {
        return null;
    }

    @Override
    public UUID[] getWriteUuids() {
        return new UUID[]{UUID.fromString("0000ffb2-0000-1000-8000-00805f9b34fb")};
    }

    @Override
    public void onReady() {
        // Connecting triggers a time sync right away.
        onTimeout(System.currentTimeMillis());
    }

    @Override
    public void sendCommand(Object command) {
        // Numbers 1, 2 and 4 write fixed packets, 3 resyncs the clock, and other numbers do
        // nothing. Any other object is written as a hex string without further checks.
        if (command instanceof Number) {
            int value = (int) command;
            switch (value) {
                case 1:
                    writeCharacteristic(UUID.fromString("0000ffb2-0000-1000-8000-00805f9b34fb"), HexUtils.hexToBytes("534e0800120153494e4f54"));
                    break;
                case 2:
                    writeCharacteristic(UUID.fromString("0000ffb2-0000-1000-8000-00805f9b34fb"), HexUtils.hexToBytes("534E0600120500001D"));
                    break;
                case 3:
                    //设置时间
                    onTimeout(System.currentTimeMillis());
                    break;
                case 4:
                    writeCharacteristic(UUID.fromString("0000ffb2-0000-1000-8000-00805f9b34fb"), HexUtils.hexToBytes("534E06001208000020"));
                    break;
                default:
                    break;
            }

        } else {
            writeCharacteristic(UUID.fromString("0000ffb2-0000-1000-8000-00805f9b34fb"), HexUtils.hexToBytes(command.toString()));
        }
    }

    @Override
    public void onDataReceived(byte[] headand, byte[] data) {
        String headHex = HexUtils.bytesToHex(headand);
        String isba = HexUtils.bytesToHex(data);
        try {
            // Hex characters 2 to 5 of the header are bytes 1 and 2, compared with the device's
            // machine code. An empty or different code sends DEVICE_TEPY_ERROR, and the frame is
            // still handled below.
            String machineStr = headHex.substring(2, 6);
            if (TextUtils.isEmpty(device.getMachineCode()) || !device.getMachineCode().equals(machineStr)) {
                LogUtils.debug("（" + headHex + "==" + device.getName() + "----" + device.getBleNamePrefix() + "：" + device.getMac() + "）" + "设备类型选择错误，请重新选择");
                SnDeviceReceiver.sendDeviceState(contextProvider.getContext(), device, new DeviceDetectionState(DeviceDetectionState.DetectionStateEnum.DEVICE_TEPY_ERROR));
            }
            // Byte 3 is the message type, compared as a signed byte against the small values 1 to
            // 0xB.
            int i = headand[3];
            switch (i) {
                case 0X01:
                    // 激活成功
                    SnDeviceReceiver.sendDeviceState(contextProvider.getContext(), device, new DeviceDetectionState(DeviceDetectionState.DetectionStateEnum.STATE_CONNECTION_SUCCESS));
                    break;
                case 0X02:
                    {
                        BaseDetectionData detectionData = new BaseDetectionData();
                        DeviceDetectionData deviceData = new DeviceDetectionData();
                        deviceData.setTestTime(TimeUtils.getCurrentTime());
                        // If byte 4 is 1, byte 5 flags an out-of-range reading (1 high, 2 low)
                        // under real-time status; any other byte 5 leaves both GLU and the message
                        // unset. If byte 4 is 0, the code in byte 5 goes to setErrorFromCode. Any
                        // other byte 4 leaves code and message unset, yet the packet is still
                        // sent.
                        if (headand[4] == 0X01) {
                            detectionData.setCode(DataStatus.REALTIMESTATUS.getCode());
                            IndicatorResultsInfo indicatorResults = new IndicatorResultsInfo();
                            if (headand[5] == 0X01) {
                                //血糖值大于33.3或小于1.1的提示
                                indicatorResults.setGLU(buildSimpleResultInfo(DeviceStateStore.getString(R.string.blood_sugar_H), ""));
                                detectionData.setMsg(DeviceStateStore.getString(R.string.blood_test_H));
                            } else if (headand[5] == 0X02) {
                                detectionData.setMsg(DeviceStateStore.getString(R.string.blood_test_L));
                                indicatorResults.setGLU(buildSimpleResultInfo(DeviceStateStore.getString(R.string.blood_sugar_L), ""));
                            }
                            deviceData.setType(ProjectType.GUL.getName());
                            deviceData.setResult(indicatorResults);
                        } else if (headand[4] == 0X00) {
                            DataStatus dataStatus = DataStatus.ERRORSTAYUS;
                            detectionData.setCode(dataStatus.getCode());
                            detectionData.setMsg(dataStatus.getDesc());
                            setErrorFromCode(deviceData, headand[5]);
                        }
                        detectionData.setData(JsonUtils2.toJson(deviceData));
                        // The flags come from the header, while the raw data sent is the hex of
                        // the data array.
                        SnDeviceReceiver.sendDetectionData(this.contextProvider.getContext(), device, HexUtils.bytesToHex(data), detectionData);
                    }
                    break;
                case 0X03:
                    SnDeviceReceiver.sendDeviceState(contextProvider.getContext(), device, new DeviceDetectionState(DeviceDetectionState.DetectionStateEnum.STATE_BLOOD_SPARKLING));
                    break;
                case 0X04:
                    //实时数据接收成功
                {
                    BaseDetectionData detectionData = new BaseDetectionData();
                    DataStatus dataStatus = DataStatus.REALTIMESTATUS;
                    detectionData.setCode(dataStatus.getCode());
                    detectionData.setMsg(dataStatus.getDesc());
                    // Real-time records start at header offset 4.
                    parseGlucoseRecord(headand, 4, isba, detectionData);
                }
                break;
                case 0X05:
                    //历史数据
                {
                    // Byte 4 is the history record count. Zero sends a not_data message with null
                    // data and null raw bytes; otherwise the record starting at offset 6 is
                    // parsed.
                    int historyDataLength = headand[4] & 0XFF;
                    BaseDetectionData detectionData = new BaseDetectionData();
                    DataStatus dataStatus = DataStatus.HISTORYSTATUS;
                    detectionData.setCode(dataStatus.getCode());
                    if (historyDataLength == 0) {
                        detectionData.setMsg(DeviceStateStore.getString(R.string.not_data));
                        detectionData.setData(null);
                        SnDeviceReceiver.sendDetectionData(this.contextProvider.getContext(), device, null, detectionData);
                    } else {
                        detectionData.setMsg(dataStatus.getDesc());
                        parseGlucoseRecord(headand, 6, isba, detectionData);
                    }
                }
                break;
                case 0X06:
                    //时间设置
                    try {
                        // Bytes 16 to 21 are read only to confirm the reply is long enough. A
                        // short header throws and is reported as STATE_TIME_SET_FAI; otherwise
                        // success is reported.
                        int year = headand[16];
                        int month = headand[17];
                        int day = headand[18];
                        int hour = headand[19];
                        int minute = headand[20];
                        int second = headand[21];
                        SnDeviceReceiver.sendDeviceState(contextProvider.getContext(), device, new DeviceDetectionState(DeviceDetectionState.DetectionStateEnum.STATE_TIME_SET_SUCCESS));
                    } catch (ArrayIndexOutOfBoundsException e) {
                        LogUtils.debug(TAG, e.getMessage());
                        SnDeviceReceiver.sendDeviceState(this.contextProvider.getContext(), device, new DeviceDetectionState(DeviceDetectionState.DetectionStateEnum.STATE_TIME_SET_FAI));
                    }
                    // Either way a frame of type 07 follows, the type whose reply case 7 reads as
                    // the serial number.
                    sendCommand(buildFrame(device.getMachineCode(), "07", "0000"));
                    break;
                case 0X7:
                    //获取设备SN号的接收
                {
                    byte[] sn = new byte[12];
                    // Twelve bytes from offset 4 are decoded as characters and trimmed; an empty
                    // result keeps the stored serial number.
                    System.arraycopy(headand, 4, sn, 0, 12);
                    String deviceSn = HexUtils.bytesToCharString(sn).trim();
                    if (TextUtils.isEmpty(deviceSn)) {
                        device.setSn(device.getSn());
                    } else {
                        device.setSn(deviceSn);
                    }
                    SnDeviceReceiver.sendDeviceState(contextProvider.getContext(), device, new DeviceDetectionState(DeviceDetectionState.DetectionStateEnum.DEVICEINFO_SN));
                }
                break;
                case 0X8:
                    //清空历史数据
                {
                    // The status byte's position depends on byte 0: 6 gives offset 5, 7 gives
                    // offset 6, and anything else gives offset 0. For example, a header starting
                    // with 7 reads byte 6. A status other than 1 or 0 sends nothing.
                    int start = 0;
                    if (headand[0] == 0X6) {
                        start = 5;
                    } else if (headand[0] == 0X7) {
                        start = 6;
                    }
                    if (headand[start] == 0X01) {
                        SnDeviceReceiver.sendDeviceState(contextProvider.getContext(), device, new DeviceDetectionState(DeviceDetectionState.DetectionStateEnum.STATE_CLEAN_HISTORY_DATA_SUCCESS));
                    } else if (headand[start] == 0X00) {
                        SnDeviceReceiver.sendDeviceState(contextProvider.getContext(), device, new DeviceDetectionState(DeviceDetectionState.DetectionStateEnum.STATE_CLEAN_HISTORY_DATA_FAIL));
                    }
                }
                break;
                case 0XA:
                    //开启测量
                    SnDeviceReceiver.sendDeviceState(contextProvider.getContext(), device, new DeviceDetectionState(DeviceDetectionState.DetectionStateEnum.STATE_START_TEST));
                    break;
                case 0XB:
                    //关机
                    SnDeviceReceiver.sendDeviceState(contextProvider.getContext(), device, new DeviceDetectionState(DeviceDetectionState.DetectionStateEnum.STATE_SHUTDOWN));
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.error("（" + headHex + "==" + device.getName() + "----" + device.getBleNamePrefix() + "：" + device.getMac() + "）" + e.getMessage());
        }
    }

    @Override
    public void onTimeout(long tick) {
        //同步时间
        String data = buildFrame(device.getMachineCode(), "06", TimeUtils.toDeviceTime(tick));
        try {
            sendCommand(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析接收到的数据
     *
     * @param byteData     接收的数据
     * @param start        记录起始位置，6 表示历史数据，4 表示实时数据
     * @param data         接收数据的十六进制字符串
     * @param detectionRsp 接口返回数据对象
     */
    public final void parseGlucoseRecord(byte[] byteData, int start, String data, BaseDetectionData detectionRsp) {
        String glucose = "";
        String glucoseUnitBlood = "";
        IndicatorResultsInfo indicatorResults = new IndicatorResultsInfo();
        DeviceDetectionData deviceData = new DeviceDetectionData();
        deviceData.setType(ProjectType.GUL.getName());
        if (start == 6) {
            // History frames carry the total in byte 4 and a zero-based index in byte 5, so total
            // 10 with index 0 is reported as "10" and "1".
            int totalCount = byteData[4] & 0xFF;
            int currentCount = byteData[5] & 0xFF;
            deviceData.setTotalNumber(String.valueOf(totalCount));
            deviceData.setCurrentNumber(String.valueOf(currentCount + 1));
        }
        byte[] dateBytes = new byte[14];
        // The record is 14 bytes from start. Bytes 0 to 5 are year offset, month, day, hour,
        // minute and second; 6 and 7 are the raw value for toFloatValue; 8 is the sample flag; 9
        // and 10 are temperature; 13 is the unit flag. A header shorter than start plus 14 makes
        // arraycopy throw.
        System.arraycopy(byteData, start, dateBytes, 0, 14);
        int year = (dateBytes[0] & 0XFF) + 2000;
        int month = (dateBytes[1] & 0XFF);
        int day = dateBytes[2] & 0XFF;
        int hour = (dateBytes[3] & 0XFF);
        int minute = (dateBytes[4] & 0XFF);
        int second = (dateBytes[5] & 0XFF);
        float glu = SN_ReceiveLib.toFloatValue((dateBytes[6] & 0XFF), (dateBytes[7] & 0XFF));
        if (dateBytes[8] == 0X01) {
            // Sample flag 1 selects sample type "0002"; any other value selects "0001".
            deviceData.setSampleType(new SampleType("0002").getDesc());
        } else {
            deviceData.setSampleType(new SampleType("0001").getDesc());
        }
        // Temperature is big-endian in tenths: bytes 0x01 and 0x6D give 365, reported at the end
        // as "36.5".
        int temperature = ((dateBytes[9] & 0XFF) << 8) + (dateBytes[10] & 0XFF);

        // 单位标志为 1 时按 mg/dL 处理，否则按 mmol/L
        if (dateBytes[13] == 0X01) {
            // For mg/dL the raw value is scaled by 10, so 5.5 becomes 55.0. Readings below 20 or
            // above 600 are replaced by the low or high text and set the matching message, while
            // exactly 20 or 600 pass as numbers.
            glu *= 10;
            if (glu < 20F) {
                glucose = DeviceStateStore.getString(R.string.blood_sugar_L);
                detectionRsp.setMsg(DeviceStateStore.getString(R.string.blood_test_L));
            } else if (glu > 600F) {
                glucose = DeviceStateStore.getString(R.string.blood_sugar_H);
                detectionRsp.setMsg(DeviceStateStore.getString(R.string.blood_test_H));
            } else {
                glucose = String.valueOf(glu);
            }
            glucoseUnitBlood = "mg/dL";
        } else {
            // In mmol/L the accepted range is 1.1 to 33.3 inclusive; outside it the value becomes
            // the low or high text along with the matching message.
            if (glu < 1.1F) {
                glucose = DeviceStateStore.getString(R.string.blood_sugar_L);
                detectionRsp.setMsg(DeviceStateStore.getString(R.string.blood_test_L));
            } else if (glu > 33.3F) {
                glucose = DeviceStateStore.getString(R.string.blood_sugar_H);
                detectionRsp.setMsg(DeviceStateStore.getString(R.string.blood_test_H));
            } else {
                glucose = String.valueOf(glu);
            }
            glucoseUnitBlood = "mmol/L";
        }
        indicatorResults.setGLU(buildSimpleResultInfo(glucose, glucoseUnitBlood));


        // The test time comes from the record itself, unlike case 2, which uses the current time.
        deviceData.setTestTime(TimeUtils.formatTime(year, month, day, hour, minute, second));


        deviceData.setTemperature(temperature / 10.0F + "");


        deviceData.setResult(indicatorResults);
        detectionRsp.setData(JsonUtils2.toJson(deviceData));
        // The hex of the data array is sent as raw data alongside the JSON result.
        SnDeviceReceiver.sendDetectionData(this.contextProvider.getContext(), device, data, detectionRsp);

    }

}
