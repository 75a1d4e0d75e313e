/*
 * Decodes glycated-hemoglobin frames from a device. handleBytes compares the frame's machine code
 * with the device's. For command 0x08 it slices out the sample type, the unit and a 9-byte result
 * block, and passes them to handleHbA1c. That method builds the test time, result and temperature,
 * wraps them as JSON in a realtime BaseDetectionData and broadcasts it through SnDeviceReceiver.
 */
package com.dortano.multicriteriasdk.obscure;

import android.content.Context;
import android.text.TextUtils;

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

/**
 * @Description:糖化数据处理器
 */
public class HbA1cDataHandler extends BaseDeviceHandler {


    public HbA1cDataHandler(Context context, SNDevice device) {
        super(context, device);
    }

    @Override
    public void handleBytes(byte[] bytes) {
        String cmdId = HexUtils.bytesToHex(bytes);
        // With two hex characters per byte, characters 6 to 10 are frame bytes 3 and 4, used as
        // the machine code; a frame under 5 bytes makes substring throw.
        String mc = cmdId.substring(6, 10);
        if (TextUtils.isEmpty(device.getMachineCode()) || !device.getMachineCode().equals(mc)) {
            LogUtils.logMessage("（" + cmdId + "==" + device.getName() + "----" + device.getBleNamePrefix() + "：" + device.getMac() + "）" + "设备类型选择错误，请重新选择");
            // A mismatch only broadcasts a device-type error; decoding below still runs on the
            // same frame.
            SnDeviceReceiver.sendDetectionState(context, device, new DeviceDetectionState(DeviceDetectionState.DetectionStateEnum.DEVICE_TEPY_ERROR));
        }
        String data = HexUtils.bytesToHex(bytes);
        // Byte 5 is the command number; it is read signed, which does not affect the match on
        // 0x08.
        int cm = bytes[5];// 命令号
        switch (cm) {
            case 0x08:
                // 实时测量结果
                byte[] sampleB = Arrays.copyOfRange(bytes, 6, 8);
                byte[] unitB = Arrays.copyOfRange(bytes, 19, 20);

                byte[] hba1c = new byte[9];
                // Frame bytes 10 to 18 form the result block; a frame shorter than 19 bytes makes
                // this copy throw.
                System.arraycopy(bytes, 10, hba1c, 0, 9);
                // The hex text of the whole frame is passed on as the cmdId that is reported with
                // the data.
                handleHbA1c(data, hba1c,
                        HexUtils.bytesToHex(sampleB),
                        HexUtils.bytesToHex(unitB));
                break;
            default:
                break;
        }
    }

    @Override
    public void handleMessage(DeviceMessage msg) {
    }

    public final void handleHbA1c(String cmdId, byte[] data, String sampleStr, String unitStr) {
        BaseDetectionData mGlobalData = new BaseDetectionData();
        mGlobalData.setCode(DataStatus.REALTIMESTATUS.getCode());
        mGlobalData.setMsg(DataStatus.REALTIMESTATUS.getDesc());
        DeviceDetectionData hbA1cData = new DeviceDetectionData();
        IndicatorResultsInfo resultsInfo = new IndicatorResultsInfo();

//        序号	字段名
//        00	年	2000+ 年
//        01	月
//        02	日
//        03	时
//        04	分
//        05-06	糖化结果
//        07-08	温度

        int year = (data[0] & 0xFF) + (2000);
        // 月份
        int month = (data[1] & 0XFF);
        // 月份中的天数
        int day = (data[2] & 0XFF);
        // 小时
        int hour = (data[3] & 0XFF);
        // 分钟
        int minute = (data[4] & 0XFF);
        // The block carries no seconds, so the time is built with zero seconds.
        int second = 0;
        // The year is an offset from 2000; for example, block byte 0 = 0x18 (24) gives 2024.
        hbA1cData.setTestTime(TimeUtils.buildDate(year, month, day, hour, minute, second));


        byte[] hb1cByte = new byte[2];
        System.arraycopy(data, 5, hb1cByte, 0, 2);
        // Block bytes 5 and 6 (frame bytes 15 and 16) are combined as unsigned values and stored
        // as a decimal string with no scaling here. The unit description comes from frame byte 19.
        resultsInfo.setHbA1c(buildResult(String.valueOf(SN_ReceiveLib.combineBytes((hb1cByte[0] & 0xFF), (hb1cByte[1] & 0xFF))), new Unit(unitStr).getDesc()));
        hbA1cData.setSampleType(new SampleType(sampleStr).getDesc());

        hbA1cData.setResult(resultsInfo);
        // The temperature stays as the raw hex of block bytes 7 and 8 and is not converted to a
        // number.
        hbA1cData.setTemperature("" + HexUtils.bytesToHex(Arrays.copyOfRange(data, 7, 9)));

//        保存项目
        hbA1cData.setType(ProjectType.HBA1C.getName());
        mGlobalData.setData(JsonUtils2.toJson(hbA1cData));
        // The broadcast uses DeviceStateStore's context rather than the handler's own context
        // field.
        SnDeviceReceiver.sendDetectionData(DeviceStateStore.getContext(), device, cmdId, mGlobalData);

    }

}
