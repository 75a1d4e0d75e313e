/*
 * Drives a BLE blood pressure monitor through the BleConnectionHandler hooks. Notifications reach
 * parseData as lowercase hex. Three kinds of result frame are collected in receiveBuffer until all
 * three prefixes are present. Then systolic, diastolic, pulse and a test time are read and sent
 * through SnDeviceReceiver with history or real-time status. Error, process-pressure and
 * time-reply frames are each handled from a single notification. onReady starts a timed sequence
 * on RxJava's single scheduler: acknowledge, date and time-of-day sync, and init-packet writes.
 * Commands and acknowledgements go to characteristic fca0 and the init packet to fca2.
 */
package com.dortano.multicriteriasdk.obscure;

import android.util.Log;

import androidx.annotation.NonNull;

import com.dortano.multicriteriasdk.bean.BaseDetectionData;
import com.dortano.multicriteriasdk.bean.DeviceDetectionData;
import com.dortano.multicriteriasdk.entity.DeviceDetectionState;
import com.dortano.multicriteriasdk.entity.IndicatorResultsInfo;
import com.dortano.multicriteriasdk.entity.SNDevice;
import com.dortano.multicriteriasdk.enumtype.DataStatus;
import com.dortano.multicriteriasdk.enumtype.ProjectType;
import com.dortano.multicriteriasdk.msg.SnDeviceReceiver;
import com.dortano.multicriteriasdk.utils.JsonUtils2;
import com.dortano.multicriteriasdk.utils.LogUtils;
import com.dortano.multicriteriasdk.utils.TimeUtils;

import java.util.Arrays;
import java.util.Calendar;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

//血压仪处理
public class BloodPressureDeviceHandler extends BleConnectionHandler {
    public static final String TAG = "r";
    public SNDevice device;
    /**
     * Concatenated lowercase hex of the buffered result frames, shared across parseData calls. It
     * is cleared after each reported result, error frame or process frame, and also when process
     * data is turned off.
     */
    public final StringBuffer receiveBuffer = new StringBuffer();
    public final String magicCode = "04b0a155";
    /**
     * 测量模式，true 代表历史，false 代表的是实时
     */
    public boolean historyMode = false;

    public BloodPressureDeviceHandler(BleConnectManager connection, @NonNull SNDevice device) {
        super(connection);
        this.device = device;
    }

    @Override
    public UUID[] getServiceUuids() {
        return new UUID[]{UUID.fromString("0000fc00-0000-1000-8000-00805f9b34fb")};
    }

    @Override
    public UUID[] getNotifyUuids() {
        return null;
    }

    @Override
    public UUID[] getWriteUuids() {
        return new UUID[]{UUID.fromString("0000fca1-0000-1000-8000-00805f9b34fb")};
    }


    @Override
    public DeviceDetectionData parseData(UUID characteristicUuid, byte[] data) {
        // Lowercase hex lets the prefix checks below compare against lowercase literals.
        String SZtext = HexUtils.bytesToLowerHex(data);
        Log.d(TAG, "parseData1:----data-----= " + SZtext);
        // Only notifications starting with one of the three result prefixes are buffered. Their
        // arrival order is not checked, and a repeated frame is appended again.
        if (SZtext.startsWith("080bb8")) {
            receiveBuffer.append(SZtext);
        } else if (SZtext.startsWith("070bbd")) {
            receiveBuffer.append(SZtext);
        } else if (SZtext.startsWith("060bbe")) {
            receiveBuffer.append(SZtext);
        }
        String s = receiveBuffer.toString();

        // The completeness test looks at the whole buffer, so a result is reported only once all
        // three prefixes have been seen, in any order. Until then the error, process and
        // time-reply branches below are tried instead.
        if (s.contains("080bb8") && s.contains("070bbd") && s.contains("060bbe")) {
            LogUtils.debug(TAG, "parseData1:----data-----= " + s + "   " + s.length());
            BaseDetectionData baseDetectionRsp = new BaseDetectionData();
            if (historyMode) {//历史测量返回的code
                DataStatus historyStayus = DataStatus.HISTORYSTATUS;
                baseDetectionRsp.setCode(historyStayus.getCode());
                baseDetectionRsp.setMsg(historyStayus.getDesc());
            } else {//实时测量返回的code
                DataStatus realTimeStyus = DataStatus.REALTIMESTATUS;
                baseDetectionRsp.setCode(realTimeStyus.getCode());
                baseDetectionRsp.setMsg(realTimeStyus.getDesc());
            }
            DeviceDetectionData deviceRsp = new DeviceDetectionData();
            IndicatorResultsInfo bloodPressureResult = new IndicatorResultsInfo();
            // Offsets are in hex characters. Skipping 8 characters from the first prefixed frame
            // and taking 6 reads that frame's bytes 4 to 6. With the frame at the buffer start,
            // substring(8, 14) reads exactly those three bytes.
            int frameStart = s.indexOf("080bb8");
            String testResult = s.substring(frameStart + 8, frameStart + 14);
            LogUtils.debug(TAG, "parseData: ---testResult=" + testResult);
            // Each value is masked with 0xFF, so a reading of 0x82 becomes 130 instead of -126.
            byte[] bytes = HexUtils.hexStringToBytes(testResult);
            //高压
            bloodPressureResult.setBloodMeasureHigh(buildSimpleResultInfo((bytes[0] & 0xFF) + "", "mmHg"));
            //低压
            bloodPressureResult.setBloodMeasureLow(buildSimpleResultInfo((bytes[1] & 0xFF) + "", "mmHg"));
            //脉率
            bloodPressureResult.setP(buildSimpleResultInfo((bytes[2] & 0xFF) + "", null));


            // The test time uses absolute byte positions in the whole buffer: 11 to 13 for year
            // offset, month and day, and 18 and 19 for hour and minute, with seconds fixed at 0.
            // These positions only line up with one frame order. A buffer too short for them
            // throws, and the catch falls back to the current time.
            byte[] bytes1 = HexUtils.hexStringToBytes(s);
            try {
                deviceRsp.setTestTime(TimeUtils.formatTime((bytes1[11] & 0xFF) + 2000, bytes1[12] & 0xFF, bytes1[13] & 0xFF, bytes1[18] & 0xFF, bytes1[19] & 0xFF, 0));//HH mm
            } catch (Exception exception) {
                deviceRsp.setTestTime(TimeUtils.getCurrentTime());
            }

            deviceRsp.setResult(bloodPressureResult);
            deviceRsp.setType(ProjectType.BLOODPRE.getName());
            baseDetectionRsp.setData(JsonUtils2.toJson(deviceRsp));
            // Only the last notification's bytes, not the whole buffer, are passed as raw data.
            SnDeviceReceiver.sendDetectionData(this.contextProvider.getContext(), device, HexUtils.bytesToHex(data), baseDetectionRsp);
            // Clearing the buffer stops the same three frames from passing the completeness check
            // again on the next notification.
            receiveBuffer.setLength(0);
        } else if (SZtext.startsWith("050bb9") && SZtext.length() == 10) {
            historyMode = false;
            //测量异常的数据
            byte[] bytes = HexUtils.hexToBytes(SZtext);
            BaseDetectionData detectionRsp = new BaseDetectionData();
            DeviceDetectionData deviceRsp = new DeviceDetectionData();
            deviceRsp.setTestTime(TimeUtils.getCurrentTime());
            DataStatus errorStayus = DataStatus.ERRORSTAYUS;
            detectionRsp.setCode(errorStayus.getCode());
            detectionRsp.setMsg(errorStayus.getDesc());
            LogUtils.debug(TAG, "parseData1:----data-----= " + Arrays.toString(bytes));
            switch (bytes[3]) {
                case 0x00:
                    deviceRsp.setErrorMsg("测量不到有效脉搏");
                    deviceRsp.setErrorCode("Er-0");
                    break;
                case 0x01:
                    deviceRsp.setErrorMsg("气袋没绑好");
                    deviceRsp.setErrorCode("Er-1");
                    break;
                case 0x02:
                    deviceRsp.setErrorMsg("测量结果数值有误");
                    deviceRsp.setErrorCode("Er-2");
                    break;
                case 0x03:
                    deviceRsp.setErrorMsg("进入超压保护");
                    deviceRsp.setErrorCode("Er-3");
                    break;
                case 0x04:
                    deviceRsp.setErrorMsg("测量中干预过多");
                    deviceRsp.setErrorCode("Er-4");
                    break;
            }
            detectionRsp.setData(JsonUtils2.toJson(deviceRsp));
            SnDeviceReceiver.sendDetectionData(this.contextProvider.getContext(), device, HexUtils.bytesToHex(data), detectionRsp);
            receiveBuffer.setLength(0);
        } else if (SZtext.startsWith("060bb7")) {
            byte[] bytes = HexUtils.hexToBytes(SZtext);
            historyMode = false;
            if (!device.isOpenProcessData()) {
                receiveBuffer.setLength(0);
                return null;
            }
            BaseDetectionData baseDetectionRsp = new BaseDetectionData();
            //过程数据
            DataStatus processStayus = DataStatus.PROCESSDATA;
            baseDetectionRsp.setCode(processStayus.getCode());
            baseDetectionRsp.setMsg(processStayus.getDesc());

            DeviceDetectionData deviceRsp = new DeviceDetectionData();
            IndicatorResultsInfo bloodPressureResult = new IndicatorResultsInfo();
            String atmospheric = (bytes[4] & 0xFF) + "";
            bloodPressureResult.setBarometricPressure(buildSimpleResultInfo(atmospheric, null));
            deviceRsp.setTestTime(TimeUtils.getCurrentTime());
            deviceRsp.setResult(bloodPressureResult);
            deviceRsp.setType(ProjectType.BLOODPRE.getName());

            baseDetectionRsp.setData(JsonUtils2.toJson(deviceRsp));
            SnDeviceReceiver.sendDetectionData(this.contextProvider.getContext(), device, null, baseDetectionRsp);
            receiveBuffer.setLength(0);
        } else if (SZtext.startsWith("040bbccb")) {
            SnDeviceReceiver.sendDeviceState(this.contextProvider.getContext(), device, new DeviceDetectionState(DeviceDetectionState.DetectionStateEnum.STATE_TIME_SET_SUCCESS));
        }
        // Every path returns null; results leave only through SnDeviceReceiver.
        return null;
    }

    @Override
    public void onReady() {
        // After connection the timeline is: acknowledge now, date and time sync at 200 ms, init
        // packet at 2 s, acknowledge again at 4 s, and init packet again at 6 s. Each timer is
        // independent, so the writes happen in that order but do not wait for earlier writes to
        // finish.
        sendAckCommand();
        io.reactivex.Observable.timer(200, TimeUnit.MILLISECONDS).observeOn(io.reactivex.schedulers.Schedulers.single()).subscribe(aLong -> {
            onTimeout(System.currentTimeMillis());
        });
        io.reactivex.Observable.timer(2, TimeUnit.SECONDS).observeOn(io.reactivex.schedulers.Schedulers.single()).subscribe(aLong -> {
            triggerInitPacket(this);
        });
        io.reactivex.Observable.timer(4, TimeUnit.SECONDS).observeOn(io.reactivex.schedulers.Schedulers.single()).subscribe(aLong -> {
            triggerAckCommand(this);
        });
        io.reactivex.Observable.timer(6, TimeUnit.SECONDS).observeOn(io.reactivex.schedulers.Schedulers.single()).subscribe(aLong -> {
            triggerInitPacket(this);
        });
    }

    @Override
    public void sendCommand(Object command) {
        // The command's string form is read as hex and written to fca0 with a BleStep tag; a null
        // command is ignored.
        if (command != null) {
            writeResponseWithCallback(UUID.fromString("0000fca0-0000-1000-8000-00805f9b34fb"), HexUtils.hexToBytes(command.toString()), 20, new BleStep("ok"));
        }
    }

    public final void sendAckCommand() {
        LogUtils.debug(TAG, "cmd_ok: ");
        // The four-byte packet holds three fixed bytes, then a check byte. The check byte is
        // HexUtils.sumBytes over the first three, cut to its low 8 bits by the cast.
        final byte[] cmd_ok = new byte[4];
        cmd_ok[0] = 0x04;
        cmd_ok[1] = (byte) 0xB0;
        cmd_ok[2] = (byte) 0xA0;
        cmd_ok[3] = (byte) HexUtils.sumBytes(cmd_ok, 0, 3);
        writeResponseWithCallback(UUID.fromString("0000fca0-0000-1000-8000-00805f9b34fb"), cmd_ok, 20, new BleStep("ok"));
    }

    @Override
    public void onTimeout(long now) {
        // Date and time of day travel as two packets. The time-of-day packet is built 200 ms later
        // from a fresh clock reading, not from now.
        String data = encodeDate(now);
        // The catch covers only the immediate send and the scheduling; an error in the delayed
        // send is not caught here.
        try {
            Log.d(TAG, "setTime:----data-----= " + data);
            sendCommand(data);
            io.reactivex.Observable.timer(200, TimeUnit.MILLISECONDS).observeOn(io.reactivex.schedulers.Schedulers.single()).subscribe(aLong -> {
                sendCommand(timeOfDayCommand(this, System.currentTimeMillis()));
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void writeInitPacket() {
        // Fixed payload written to characteristic fca2 without a response callback.
        byte[] init_packet = HexUtils.hexToBytes("f0d2a9c60f01010008000400000000");
        writeCharacteristic(UUID.fromString("0000fca2-0000-1000-8000-00805f9b34fb"), init_packet);
    }

    /**
     * These static wrappers let the timer lambdas in onReady and onTimeout call each step on a
     * given handler.
     */
    public static void triggerAckCommand(BloodPressureDeviceHandler connection) {
        connection.sendAckCommand();
    }

    public static void triggerInitPacket(BloodPressureDeviceHandler connection) {
        connection.writeInitPacket();
    }

    public static String timeOfDayCommand(BloodPressureDeviceHandler connection, long now) {
        return connection.encodeTimeOfDay(now);
    }

    public final String encodeDate(long now) {
        // Calendar uses the default time zone. Its months are zero-based, so +1 turns index 2 into
        // 3.
        Calendar cur = Calendar.getInstance();
        cur.setTimeInMillis(now);
        final int year = cur.get(Calendar.YEAR);
        final int month = cur.get(Calendar.MONTH) + 1;
        final int day = cur.get(Calendar.DAY_OF_MONTH);
        byte[] packet = new byte[7];
        packet[0] = 0x07;
        packet[1] = (byte) 0xB0;
        packet[2] = (byte) 0xA8;
        // The year is sent in one byte as an offset from 2000.
        packet[3] = (byte) (year - 2000);
        packet[4] = (byte) month;
        packet[5] = (byte) day;
        // Byte 6 is the check value over bytes 0 to 5. The packet becomes 14 lowercase hex
        // characters, which sendCommand turns back into bytes.
        packet[6] = (byte) HexUtils.sumBytes(packet, 0, 6);
        return HexUtils.bytesToUpperHex(packet).toLowerCase();
    }


    /**
     * Same 7-byte layout as encodeDate with a different third byte, carrying the 24-hour hour,
     * minute and second.
     */
    public final String encodeTimeOfDay(long now) {
        Calendar cur = Calendar.getInstance();
        cur.setTimeInMillis(now);
        final int hour = cur.get(Calendar.HOUR_OF_DAY);
        final int minute = cur.get(Calendar.MINUTE);
        final int second = cur.get(Calendar.SECOND);
        byte[] packet = new byte[7];
        packet[0] = 0x07;
        packet[1] = (byte) 0xB0;
        packet[2] = (byte) 0xA9;
        packet[3] = (byte) hour;
        packet[4] = (byte) minute;
        packet[5] = (byte) second;
        packet[6] = (byte) HexUtils.sumBytes(packet, 0, 6);
        return HexUtils.bytesToUpperHex(packet).toLowerCase();
    }
}
