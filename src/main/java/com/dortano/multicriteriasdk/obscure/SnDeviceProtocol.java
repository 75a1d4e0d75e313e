/*
 * Drives a BLE glucose meter. parseData pushes each notified byte into an SN_ReceiveLib and
 * returns nothing, while onDataReceived takes a framed message, checks the machine code in bytes 1
 * and 2, and dispatches on the command byte at offset 3. Results are not returned but broadcast
 * through SnDeviceReceiver as device states or detection data. onReady sends a time-sync command
 * at once. History replies span several frames, so receivedCount and parseHistory carry record
 * numbering from one frame to the next until the last frame supplies the total.
 */
package com.dortano.multicriteriasdk.obscure;

import android.os.Bundle;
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
import com.dortano.multicriteriasdk.enumtype.DataStatus;
import com.dortano.multicriteriasdk.enumtype.ProjectType;
import com.dortano.multicriteriasdk.msg.SN_ReceiveLib;
import com.dortano.multicriteriasdk.msg.SnDeviceReceiver;
import com.dortano.multicriteriasdk.utils.JsonUtils2;
import com.dortano.multicriteriasdk.utils.LogUtils;
import com.dortano.multicriteriasdk.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

public class SnDeviceProtocol extends BleConnectionHandler {
    public static final String TAG = "l";
    public SNDevice device;
    public SN_ReceiveLib receiveLib; // 接收操作类
    /**
     * Running count of history records across frames: parseHistory raises it once per record, and
     * parseRecord resets it to 0 when it equals the announced total.
     */
    public int receivedCount;
    /**
     * Decides how a 0x07 reply is read: when true its payload is the serial number, when false it
     * counts as a time-set acknowledgement.
     */
    public boolean snRequested = false; // 标示，收到SN设置为false


    public SnDeviceProtocol(BleConnectManager bleConnManager, @NonNull SNDevice snDevice) {
        super(bleConnManager);
        this.device = snDevice;
        // The receive helper is built with this handler and must exist before parseData feeds it
        // any bytes.
        receiveLib = new SN_ReceiveLib(this);
    }


    /**
     * Every write in sendCommand targets this characteristic, which is why getWriteUuids can
     * return null.
     */
    public static final UUID WRITE_UUID = UUID.fromString("0000ffe2-0000-1000-8000-00805f9b34fb");


    @Override
    public Object parseData(UUID uuid, byte[] data) {
        // Delegates to feed, so this always returns null; decoded results reach callers only
        // through SnDeviceReceiver broadcasts.
        return feed(uuid, data);
    }

    public DeviceDetectionData feed(UUID uuid, byte[] data) {
        // Bytes go to receiveLib in arrival order, so a frame split across several notifications
        // is assembled there, not here.
        for (int i = 0; i < data.length; i++) {
            receiveLib.receiveByte(data[i]);
        }
        return null;
    }

    @Override
    public UUID[] getServiceUuids() {
        return new UUID[]{
                UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb"),
        };
    }

    @Override
    public UUID[] getNotifyUuids() {
        return new UUID[]{
                UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb"),
        };
    }

    @Override
    public UUID[] getWriteUuids() {
        return null;
    }

    @Override
    public void onReady() {
        // Runs the time sync right away with the current clock, so the meter is set as soon as the
        // link is ready.
        onTimeout(System.currentTimeMillis());
    }

    @Override
    public void onTimeout(long now) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(now);
        // The year goes out as an offset from 2000 and the month is shifted because Calendar
        // months start at 0, so January becomes 1; parseRecord adds the 2000 back when reading
        // records.
        final int year = calendar.get(Calendar.YEAR) - 2000;
        final int month = calendar.get(Calendar.MONTH) + 1;
        final int day = calendar.get(Calendar.DATE);
        final int hour = calendar.get(Calendar.HOUR_OF_DAY);
        final int minute = calendar.get(Calendar.MINUTE);
        String year16 = HexUtils.intToHex(year);
        String month16 = HexUtils.intToHex(month);
        String day16 = HexUtils.intToHex(day);
        String hour16 = HexUtils.intToHex(hour);
        String minute16 = HexUtils.intToHex(minute);
        // The five hex fields are joined in the order year, month, day, hour, minute and become
        // the payload of command "06" framed with the device machine code.
        String finalString = year16
                + month16
                + day16
                + hour16
                + minute16;

        // 发送命令 同步时间
        String command = buildFrame(device.getMachineCode(), "06", finalString);
        sendCommand(command);
    }

    @Override
    public void sendCommand(Object data) {
        // A number is parsed through its string form, so Integer or Long values work, but a
        // non-integral one such as 1.5 makes parseInt throw; only 1 maps to a frame, and other
        // numbers are logged without any write.
        if (data instanceof Number) {
            int cmd = Integer.parseInt(data.toString());
            if (cmd == 1) {
                writeCharacteristic(WRITE_UUID, HexUtils.hexToBytes("534e0800040153494e4f46"));
            }
        } else {        // 直接发送hex字符串
            // Any non-number object is treated as a hex string and written as its bytes.
            writeCharacteristic(WRITE_UUID, HexUtils.hexToBytes(data.toString()));
        }
        LogUtils.logWithTag(TAG, "发送指令 " + data);
    }

    @Override
    public void onDataReceived(byte[] data, byte[] totalData) {
        String totalHex = HexUtils.bytesToHex(data);
        // Hex characters 2 to 5 are frame bytes 1 and 2; an empty stored machine code counts as a
        // mismatch too.
        String realmachineCode= totalHex.substring(2, 6);
        if(TextUtils.isEmpty(device.getMachineCode())
                || !device.getMachineCode().equals(realmachineCode)) {

            //设备类型错误
            LogUtils.log("（" + totalHex+"=="+device.getName()+"----"+device.getBleNamePrefix() + "：" + device.getMac() + "）设备类型选择错误，请重新选择");
            // After the type error is reported the switch below still runs, so the frame is
            // dispatched anyway.
            SnDeviceReceiver.sendDeviceState(this.contextProvider.getContext(), device, new DeviceDetectionState(DetectionStateEnum.DEVICE_TEPY_ERROR));
        }
        // Command codes not listed below are ignored without any broadcast.
        switch (data[3]) {
            // ------------------操作部分--------------------
            case 0x01: {
                SnDeviceReceiver.sendDeviceState(this.contextProvider.getContext(), device, new DeviceDetectionState(DetectionStateEnum.STATE_CONNECTION_SUCCESS));
            }
            break;
            case 0x06: {//同步时间
                SnDeviceReceiver.sendDeviceState(this.contextProvider.getContext(), device, new DeviceDetectionState(DetectionStateEnum.STATE_TIME_SET_SUCCESS));
            }
            break;
            case 0x07: {//SN

                if (!snRequested) {
                    //不是请求sn，而请求同步时间后的回复
                    SnDeviceReceiver.sendDeviceState(this.contextProvider.getContext(), device, new DeviceDetectionState(DetectionStateEnum.STATE_TIME_SET_SUCCESS));

                } else {
                    //请求sn
                    snRequested = false; // 置为false

                    // The serial is the 12 bytes from offset 4 read as characters and trimmed; a
                    // frame shorter than 16 bytes makes arraycopy throw.
                    byte[] snByte = new byte[12];
                    System.arraycopy(data, 4, snByte, 0, snByte.length);
                    String resultSn = HexUtils.bytesToCharString(snByte);
                    // sn码处理
                    resultSn = resultSn.trim();
                    device.setSn(resultSn);

                    SnDeviceReceiver.sendDeviceState(this.contextProvider.getContext(), device, new DeviceDetectionState(DetectionStateEnum.DEVICEINFO_SN));
                }
            }
            break;
            // ------------------数据部分--------------------

            case 0x05: {//读取历史数据
                // A history reply carries the frame number in data[4] and the last-frame number in
                // data[5]; both zero means no stored records, sent as HISTORYSTATUS with the
                // not_data message and null data.
                final int last = (data[5] & 0xff);
                final int serialNumber = (data[4] & 0xff);
                if (last == 0 && serialNumber == 0) { // 历史数据
                    BaseDetectionData baseDetectionData = new BaseDetectionData();
                    baseDetectionData.setCode(DataStatus.HISTORYSTATUS.getCode());
                    baseDetectionData.setMsg(DeviceStateStore.getString(R.string.not_data));
                    baseDetectionData.setData(null);
                    SnDeviceReceiver.sendDetectionData(this.contextProvider.getContext(), device, null, baseDetectionData);

                } else {
                    parseHistory(data);
                }
            }
            break;
            case 0x04: {//实时数据
                // Seven bytes from offset 4 match the record layout parseRecord expects: year
                // offset, month, day, hour, minute, then the high and low result bytes.
                byte[] resultData = new byte[7];
                System.arraycopy(data, 4, resultData, 0, resultData.length);
                // A total of 0 marks the reading as real-time, so no record numbering is set and
                // receivedCount is only reset if it is already 0.
                parseRecord(resultData, false, 0, totalData);
            }
            break;
            case 0x0A: {
                DeviceDetectionState deviceDetectionState = new DeviceDetectionState();
                Bundle bundle = deviceDetectionState.getBundle();
                // The correction code is big-endian, with data[4] as the high byte: 0x01 and 0x2C
                // give 256 + 44 = 300, stored under device_correction_code.
                int mCorrectionCodeSet = ((data[4] & 0xff) << 8) + ((data[5] & 0xff) << 0);
                bundle.putInt("device_correction_code", mCorrectionCodeSet);
                deviceDetectionState.setDetectionState(DetectionStateEnum.STATE_START_TEST);
                // This branch and the 0x03 branch take the context from DeviceStateStore rather
                // than contextProvider.
                SnDeviceReceiver.sendDeviceState(DeviceStateStore.getContext(), device, deviceDetectionState);
            }
            break;
            case 0x08: {
                // Only 1 (cleared) and 0 (failed) are reported; any other status byte sends
                // nothing.
                byte status = data[5];
                if (status == 1) {
                    SnDeviceReceiver.sendDeviceState(this.contextProvider.getContext(), device, new DeviceDetectionState(DetectionStateEnum.STATE_CLEAN_HISTORY_DATA_SUCCESS));
                } else if (status == 0) {
                    SnDeviceReceiver.sendDeviceState(this.contextProvider.getContext(), device, new DeviceDetectionState(DetectionStateEnum.STATE_CLEAN_HISTORY_DATA_FAIL));
                }
            }
            break;
            case 0x02: {//测试条信息

                final BaseDetectionData baseDetectionData = new BaseDetectionData();
                final DeviceDetectionData deviceDetectionData = new DeviceDetectionData();

                deviceDetectionData.setTestTime(TimeUtils.getCurrentTime());
                //判断通讯状态
                if (data[4] == 0x01) {
                    baseDetectionData.setCode(DataStatus.REALTIMESTATUS.getCode());
                    IndicatorResultsInfo mIndicatorResults = new IndicatorResultsInfo();
                    // 0x01 means above range and 0x02 below; other values leave the glucose field
                    // unset, though type and result are still attached.
                    switch (data[5]) {
                        case (byte) 0x01: {
                            baseDetectionData.setMsg(DeviceStateStore.getString(R.string.blood_test_H));
                            mIndicatorResults.setGLU(buildSimpleResultInfo(DeviceStateStore.getString(R.string.blood_sugar_H), ""));  // 血糖结果高
                        }
                        break;
                        case (byte) 0x02: {
                            baseDetectionData.setMsg(DeviceStateStore.getString(R.string.blood_test_L));
                            mIndicatorResults.setGLU(buildSimpleResultInfo(DeviceStateStore.getString(R.string.blood_sugar_L), "")); // 血糖结果低
                        }
                        default:
                            break;
                    }
                    //保存数据
                    deviceDetectionData.setType(ProjectType.GUL.getName());
                    deviceDetectionData.setResult(mIndicatorResults);
                } else if (data[4] == 0x00) {
                    baseDetectionData.setCode(DataStatus.ERRORSTAYUS.getCode());
                    baseDetectionData.setMsg(DataStatus.ERRORSTAYUS.getDesc());
                    setErrorFromCode(deviceDetectionData, data[5]);
                }
                // These payloads are stamped with the phone's current time, not a meter time.
                baseDetectionData.setData(JsonUtils2.toJson(deviceDetectionData));
                SnDeviceReceiver.sendDetectionData(this.contextProvider.getContext(), device, HexUtils.bytesToHex(totalData), baseDetectionData);
            }
            break;
            case 0x03: {//校正码
                // Decoded as in the 0x0A branch but reported with STATE_BLOOD_SPARKLING.
                final int mCorrectionCodeSet = ((data[4] & 0xff) << 8) + ((data[5] & 0xff) << 0);
                DeviceDetectionState deviceDetectionState=  new DeviceDetectionState();
                deviceDetectionState.getBundle().putInt("device_correction_code",mCorrectionCodeSet);
                deviceDetectionState.setDetectionState(DetectionStateEnum.STATE_BLOOD_SPARKLING);
                SnDeviceReceiver.sendDeviceState(DeviceStateStore.getContext(),device,deviceDetectionState);
            }
            break;
        }

    }


    public final void parseRecord(byte[] data, boolean isHistory, int total, byte[] totalData) {
        int fullYear = (data[0] & 0xff) + 2000;
        int month = data[1] & 0xff;
        int day = data[2] & 0xff;
        int hour = data[3] & 0xff;
        int minute = data[4] & 0xff;
        int resultH = data[5] & 0xff;
        int resultL = data[6] & 0xff;
        // SN_ReceiveLib converts the high and low result bytes into the mmol/L value checked
        // below.
        float glucoseLevel = SN_ReceiveLib.toGlucoseValue(resultH, resultL);

        BaseDetectionData baseDetectionData = new BaseDetectionData();
        DeviceDetectionData deviceDetectionData = new DeviceDetectionData();
        IndicatorResultsInfo mIndicatorResultsInfo = new IndicatorResultsInfo();
        // 当前上传数据类型
        deviceDetectionData.setSampleType(new SampleType("0001").getDesc());
        if (isHistory) {
            baseDetectionData.setCode(DataStatus.HISTORYSTATUS.getCode());
            baseDetectionData.setMsg(DataStatus.HISTORYSTATUS.getDesc());
            // Record position and total are filled only for history records; real-time data leaves
            // them unset.
            deviceDetectionData.setCurrentNumber(String.valueOf(receivedCount));
            deviceDetectionData.setTotalNumber(String.valueOf(total));

        } else {
            baseDetectionData.setCode(DataStatus.REALTIMESTATUS.getCode());
            baseDetectionData.setMsg(DataStatus.REALTIMESTATUS.getDesc());
        }
        // The reset comes after the record is numbered: with 12 records, the last one still
        // reports 12 of 12 and the counter then returns to 0 for the next download.
        if (receivedCount == total) {
            receivedCount = 0;
        }
        String testTime = TimeUtils.formatTime(fullYear, month, day, hour, minute, 0);

        deviceDetectionData.setTestTime(testTime);
        //对比结果
        if (glucoseLevel < 1.1) {
            // 设置低血糖状态
            mIndicatorResultsInfo.setGLU(buildSimpleResultInfo(DeviceStateStore.getString(R.string.blood_sugar_L), "mmol/L"));
            baseDetectionData.setMsg(DeviceStateStore.getString(R.string.blood_test_L));
        } else if (glucoseLevel > 33.3) {
            mIndicatorResultsInfo.setGLU(buildSimpleResultInfo(DeviceStateStore.getString(R.string.blood_sugar_H), "mmol/L"));
            baseDetectionData.setMsg(DeviceStateStore.getString(R.string.blood_test_H));
        } else {
            mIndicatorResultsInfo.setGLU(buildSimpleResultInfo(String.valueOf(glucoseLevel), "mmol/L"));
        }
        deviceDetectionData.setType(ProjectType.GUL.getName());
        deviceDetectionData.setResult(mIndicatorResultsInfo);
        baseDetectionData.setData(JsonUtils2.toJson(deviceDetectionData));
        SnDeviceReceiver.sendDetectionData(this.contextProvider.getContext(), device, HexUtils.bytesToHex(totalData), baseDetectionData);
    }

    //读取历史数据时的解析
    public final void parseHistory(byte[] data) {
        final int current = data[4] & 0xff;//第几帧(历史数据)
        final int last = data[5] & 0xff;//最后一帧(历史数据)
        final int resultCount = data[6] & 0xff;

        // The total is known only on the last frame (current equals last) and assumes five records
        // in each earlier frame: last frame 3 with 2 records gives 5 × 2 + 2 = 12. Earlier frames
        // pass 0, so receivedCount is not reset before the last frame.
        final int total = (current == last) ? (5 * (current - 1) + resultCount) : 0;

        byte[] contentData = null;
        List<byte[]> contentList = new ArrayList<>();
        // Records are 8 bytes each from offset 7; the bound stops early when the frame holds fewer
        // bytes than resultCount claims, and parseRecord reads only the first 7 of each 8.
        int index = 7;
        for (int i_result = 0; i_result < resultCount && index + 8 <= data.length; i_result++) {
            contentData = new byte[8];
            System.arraycopy(data, index, contentData, 0, 8);
            contentList.add(contentData);
            index += 8;
        }

        for (byte[] aContentList : contentList) {
            // Counting before parsing makes the first record number 1.
            receivedCount++;
            parseRecord(aContentList, true, total, null);
        }
    }

}
