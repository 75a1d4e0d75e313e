/*
 * BLE handler for a blood-lipid and glucose meter. Notifications reach parseData, which feeds them
 * byte by byte into an SN_ReceiveLib built around this handler. onDataReceived takes a whole frame
 * and checks its machine code. It then decodes one timestamp and several 10-byte result records
 * into one IndicatorResultsInfo. The result goes out as realtime data for flag 0x04 or retroactive
 * data for flag 0x0e. Nothing is returned; results leave only through SnDeviceReceiver broadcasts.
 */
package com.dortano.multicriteriasdk.obscure;

import android.text.TextUtils;

import androidx.annotation.NonNull;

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

public class LipidGlucoseParser extends BleConnectionHandler {

    public SNDevice device;
    public static final String TAG = "bx";
    /**
     * Created once per parser, so the same receiver object handles every notification this parser
     * gets.
     */
    public SN_ReceiveLib snMeterReceiver;

    public LipidGlucoseParser(BleConnectManager connection, @NonNull SNDevice device) {
        super(connection);
        this.device = device;
        snMeterReceiver = new SN_ReceiveLib(this);
    }

    /**
     * Always returns null; decoded results are broadcast, not returned.
     */
    public DeviceDetectionData receiveBytes(UUID characteristicUuid, byte[] value) {
        for (int i = 0; i < value.length; i++) {
            snMeterReceiver.receiveByte(value[i]);
        }
        return null;
    }

    @Override
    public UUID[] getWriteUuids() {
        // The write characteristic listed here, ffb2, is the same one sendCommand writes to, under
        // service ffb0.
        return new UUID[]{UUID.fromString("0000ffb2-0000-1000-8000-00805f9b34fb")};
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
    public Object parseData(UUID characteristicUuid, byte[] value) {
        return receiveBytes(characteristicUuid, value);
    }

    @Override
    public void sendCommand(Object cmd) {
        // cmd must turn into a hex string through toString; it is converted to bytes before the
        // write.
        writeCharacteristic(
                UUID.fromString("0000ffb2-0000-1000-8000-00805f9b34fb"),
                HexUtils.hexToBytes(cmd.toString())
        );
    }

    @Override
    public void onDataReceived(byte[] data, byte[] characteristicUuid) {
        String cmdId = HexUtils.bytesToHex(data);

        // Characters 2 to 6 of the hex text are frame bytes 1 and 2, used as the machine code; a
        // mismatch sends a type-error state, but decoding continues.
        String mc = cmdId.substring(2, 6);
        if (TextUtils.isEmpty(device.getMachineCode()) || !device.getMachineCode().equals(mc)) {
            LogUtils.logMessage("（" + cmdId + "==" + device.getName() + "----" + device.getBleNamePrefix() + "：" + device.getMac() + "）" + "设备类型选择错误，请重新选择");
            SnDeviceReceiver.sendDetectionState(contextProvider.getContext(), device, new DeviceDetectionState(DeviceDetectionState.DetectionStateEnum.DEVICE_TEPY_ERROR));
        }


        BaseDetectionData mGlobalData = new BaseDetectionData();
        DeviceDetectionData mSfygData = new DeviceDetectionData();
        IndicatorResultsInfo indicatorsInfo = new IndicatorResultsInfo();
        // Byte 3 selects the frame kind; only 0x04 and 0x0e are decoded, and any other flag sends
        // nothing.
        int flag = data[3];
        switch (flag) {
            case 0x04:
            case 0x0e:
//            4-9  年月日时分秒
//            10 结果个数，每个结果 10 个字节，从 11 开始
                if (data.length < 11) {
                    // A frame too short to hold the header plus the count byte leaves the switch
                    // before the send below, so nothing is broadcast for it.
                    break;
                }
                int year = (data[4] & 0XFF) + 2000;
                int month = (data[5] & 0XFF);
                int day = (data[6] & 0XFF);
                int hour = (data[7] & 0XFF);
                int minute = (data[8] & 0XFF);
                int second = (data[9] & 0XFF);
                // The record count is clamped to the number of whole records present. For example,
                // length 35 with a count byte of 5 gives min(5, (35-11)/10) = 2 records.
                int testNo = Math.min(data[10] & 0XFF, (data.length - 11) / 10);
                if (flag == 0x04) {
                    mGlobalData.setCode(DataStatus.REALTIMESTATUS.getCode());
                    mGlobalData.setMsg(DataStatus.REALTIMESTATUS.getDesc());
                } else {
                    mGlobalData.setCode(DataStatus.RETROACTIVEDAA.getCode());
                    mGlobalData.setMsg(DataStatus.RETROACTIVEDAA.getDesc());
                }
                // All records in a frame share this single test time.
                mSfygData.setTestTime(TimeUtils.buildDate(year, month, day, hour, minute, second));
                byte[] acotmByte = new byte[10];
                for (int j = 0; j < testNo; j++) {
                    // Record j occupies frame bytes 11+10j to 20+10j; the one buffer is
                    // overwritten for each record.
                    System.arraycopy(data, 11 + j * 10, acotmByte, 0, 10);
                    // 项目编号
                    int mark = HexUtils.toUnsignedShort(acotmByte[1], acotmByte[0]);

                    //   测量结果
                    String result = null;
                    //p  小数点位置
                    int p = (acotmByte[4] & 0XF0);
                    //data  测量数据
                    int data1 = (acotmByte[2] & 0XFF);
                    // Bytes 2 and 3 hold the raw measurement. The high nibble of byte 4 gives the
                    // decimal position, and its low nibble gives the blood source read at the
                    // glucose case.
                    int data2 = (acotmByte[3] & 0XFF);
                    //测量值范围
                    int rangeBits = (acotmByte[8] & 0XC0);
                    // The top two bits of byte 8 give the range: for example, 0xC0 gives 3 (plain
                    // value), 0x40 gives 1 (above) and 0x80 gives 2 (below).
                    int range = rangeBits >> 6;
                    result = formatResult(range, data1, data2, mark, p >> 4);
                    //  单位
                    int i = acotmByte[5];
                    // The unit stays null for any unit code other than 0 or 1.
                    String unit = null;
                    if (i == 0x00) {
                        unit = "mmol/L";
                    } else if (i == 0x01) {
                        unit = "mg/dL";
                    }
                    // The type is reset for every record and changed to GUL only in the glucose
                    // case, so the last record decides the reported type.
                    mSfygData.setType(ProjectType.LIP.getName());
                    // Marks 1, 2 and values above 9 fall to default and are dropped.
                    switch (mark) {
                        case 0://血糖
                            if (i == 0x00) {
                                // Only exact text matches are replaced with the localized high or
                                // low glucose string; any other out-of-range text passes through.
                                if (">33.3".equals(result)) {
                                    result = DeviceStateStore.getString(R.string.blood_sugar_H, new Object[0]);
                                }
                                if ("<1.1".equals(result)) {
                                    result = DeviceStateStore.getString(R.string.blood_sugar_L, new Object[0]);
                                }
                            } else if (i == 0x01) {
                                if (">600".equals(result)) {
                                    result = DeviceStateStore.getString(R.string.blood_sugar_H, new Object[0]);
                                }
                                if ("<20".equals(result)) {
                                    result = DeviceStateStore.getString(R.string.blood_sugar_L, new Object[0]);
                                }
                            }
                            // The result can be null here, because formatResult returns null for
                            // range 0 when the mark is not 6 to 9.
                            indicatorsInfo.setGLU(buildSimpleResultInfo(result, unit));
//            保存项目
                            int bloodSource = acotmByte[4] & 0x0F;
                            // A low nibble of 0 marks capillary blood and 1 marks venous blood;
                            // any other value leaves the sample type unset.
                            if (bloodSource == 0) {
                                mSfygData.setSampleType(new SampleType("0001").getDesc());//代表毛细血管
                            } else if (bloodSource == 1) {
                                mSfygData.setSampleType(new SampleType("0002").getDesc());//代表静脉血
                            }
                            mSfygData.setType(ProjectType.GUL.getName());
                            break;
                        case 3://总胆固醇
                            indicatorsInfo.setCHOL(buildSimpleResultInfo(result, unit));
                            break;
                        case 4://高密度脂蛋白
                            indicatorsInfo.setHDLC(buildSimpleResultInfo(result, unit));
                            break;
                        case 5://甘油三酯
                            indicatorsInfo.setTG(buildSimpleResultInfo(result, unit));
                            break;
                        case 6://低密度脂蛋白
                            indicatorsInfo.setLDLC(buildSimpleResultInfo(result, unit));
                            break;
                        case 7://非高密度脂蛋白
                            indicatorsInfo.setNONHDLC(buildSimpleResultInfo(result, unit));
                            break;
                        case 8://总胆固醇/高密度脂蛋白
                            indicatorsInfo.setTCHDLC(buildSimpleResultInfo(result, unit));
                            break;
                        case 9://低密度脂蛋白/高密度脂蛋白
                            indicatorsInfo.setLDLCHDLC(buildSimpleResultInfo(result, unit));
                            break;
                        default:
                            break;
                    }
                }
                // Records with the same mark overwrite earlier ones, so only the last value for
                // each indicator is sent.
                mSfygData.setResult(indicatorsInfo);
                mGlobalData.setData((JsonUtils2.toJson(mSfygData)));
                // The cmdId reported here is the hex of the characteristicUuid byte array, not the
                // frame.
                SnDeviceReceiver.sendDetectionData(DeviceStateStore.getContext(), device, HexUtils.bytesToHex(characteristicUuid), mGlobalData);
                break;
            default:
                break;
        }

    }

    /**
     * Builds the display text from the range code. Range 1 adds ">" and range 2 adds "<" before
     * the decimal value, and range 3 gives the plain value. Range 0 gives "----" only for marks 6
     * to 9 and null otherwise. For example, if formatDecimal yields "33.3", range 1 gives ">33.3",
     * which the glucose case then maps to the high text.
     */
    public final String formatResult(int range, int data1, int data2, int mark, int p) {
        String data = null;

        switch (range) {
            case 0:
                if (6 <= mark && mark <= 9) {
                    data = "----";
                }
                break;
            case 1:
                data = ">" + SN_ReceiveLib.formatDecimal(data1, data2, p);
                break;
            case 2:
                data = "<" + SN_ReceiveLib.formatDecimal(data1, data2, p);
                break;
            case 3:

                data = SN_ReceiveLib.formatDecimal(data1, data2, p);
                break;
            default:
                break;


        }
        return data;
    }


}
