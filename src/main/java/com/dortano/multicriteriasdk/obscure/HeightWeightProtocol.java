/*
 * Decodes notification frames from a weighing scale over BLE and publishes the results as device
 * states or JSON detection data through SnDeviceReceiver. decodeFrame first matches whole-frame
 * acknowledgement codes. It then routes by first byte and frame length to a real-time path (11
 * bytes, handleWeightFrame) or a stored-history path (18 bytes); both convert the raw weight with
 * fillWeightUnits. Weight and resistance from earlier frames are kept in fields, so a frame
 * reporting zero can reuse them. Once the connection is ready, the handler writes a time-setting
 * command built from the current clock.
 */
package com.dortano.multicriteriasdk.obscure;

import com.dortano.R;
import com.dortano.multicriteriasdk.DeviceStateStore;
import com.dortano.multicriteriasdk.bean.BaseDetectionData;
import com.dortano.multicriteriasdk.bean.DeviceDetectionData;
import com.dortano.multicriteriasdk.entity.DeviceDetectionState;
import com.dortano.multicriteriasdk.entity.IndicatorResultsInfo;
import com.dortano.multicriteriasdk.entity.SNDevice;
import com.dortano.multicriteriasdk.enumtype.DataStatus;
import com.dortano.multicriteriasdk.enumtype.ProjectType;
import com.dortano.multicriteriasdk.msg.SnDeviceReceiver;
import com.dortano.multicriteriasdk.utils.JsonUtils2;
import com.dortano.multicriteriasdk.utils.TimeUtils;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

public class HeightWeightProtocol extends BleConnectionHandler {
    /**
     * Holds the last non-zero raw weight. 0xca and 0xce frames reset it to 0, so only 0xcf frames
     * can fall back on it.
     */
    public double lastWeight;
    /**
     * Holds the last non-zero 24-bit resistance, which is reported whenever a frame carries zero.
     */
    public int lastResistance;
    /**
     * The first 18-byte history record clears this flag; after that, an F200 reply no longer sends
     * the no-data message.
     */
    public boolean showEmptyMessage =true;
    public SNDevice device;
    public HeightWeightProtocol(BleConnectManager connectManager, SNDevice device) {
        super(connectManager);
        this.device=device;
    }

    /**
     * Always returns null, because results leave only through SnDeviceReceiver broadcasts. Each
     * byte becomes two hex characters, so byte n sits at hex.substring(2n, 2n+2).
     */
    public DeviceDetectionData decodeFrame(UUID uuid, byte[] frame){
            String hex = HexUtils.bytesToHex(frame);
            // Two-byte acknowledgement frames are matched as a whole before any byte-level
            // parsing.
            switch (hex) {
                case "F100":
                    SnDeviceReceiver.sendDeviceState(contextProvider.getContext(), device, new DeviceDetectionState(DeviceDetectionState.DetectionStateEnum.STATE_TIME_SET_SUCCESS));
                    return null;
                case "F201":
                    //历史数据删除成功
                    SnDeviceReceiver.sendDeviceState(contextProvider.getContext(), device, new DeviceDetectionState(DeviceDetectionState.DetectionStateEnum.STATE_CLEAN_HISTORY_DATA_SUCCESS));
                    return null;
                case "F200":
                    if (showEmptyMessage){
                        //没有历史数据
                        BaseDetectionData baseDetectionData = new BaseDetectionData();
                        baseDetectionData.setCode(DataStatus.HISTORYSTATUS.getCode());
                        baseDetectionData.setMsg(DeviceStateStore.getString(R.string.not_data, new Object[0]));
                        baseDetectionData.setData(null);
                        SnDeviceReceiver.sendDetectionData(contextProvider.getContext(), device, null,baseDetectionData);
                    }
                    return null;
                case "F300":
                    //关机
                    SnDeviceReceiver.sendDeviceState(contextProvider.getContext(), device, new DeviceDetectionState(DeviceDetectionState.DetectionStateEnum.STATE_SHUTDOWN));
                    return null;
                default:
                    break;
            }
            // The header byte also sets the gram scale in unitScale: 0xca counts as ×1 and the
            // others as ×10.
            switch (frame[0]){
                case (byte) 0xca:
                case (byte) 0xce:
                    // There is no break here: after clearing the remembered weight, 0xca and 0xce
                    // fall through to the shared 0xcf handling.
                    lastWeight=0;
                case (byte) 0xcf:

                    // An 11-byte frame is a live reading. A non-zero byte 9 marks process data,
                    // which is forwarded only when the device has process data enabled.
                    if (frame.length == 11) {
                        if (device.isOpenProcessData()) {
                            handleWeightFrame(frame, hex);
                        } else {
                            if (frame[9] == 0) {
                                handleWeightFrame(frame, hex);
                            }
                        }
                    }else if (frame.length==18){
                        showEmptyMessage=false;
                        BaseDetectionData baseDetectionData = new BaseDetectionData();
                        baseDetectionData.setCode(DataStatus.HISTORYSTATUS.getCode());
                        baseDetectionData.setMsg(DataStatus.HISTORYSTATUS.getDesc());
                        DeviceDetectionData deviceDetectionData = new DeviceDetectionData();
                        deviceDetectionData.setType(ProjectType.HEIGHRAWEI.getName());
                        IndicatorResultsInfo results = new IndicatorResultsInfo();
                        // Weight is little-endian in bytes 3 and 4: bytes 10 27 give hex 2710,
                        // which is 10000.
                        String weightLowHex = hex.substring(6, 8);
                        String weightHighHex = hex.substring(8, 10);
                        String weightHex = weightHighHex + weightLowHex;
                        int weightValue = Integer.parseInt(weightHex, 16);
                        fillWeightUnits(results, weightValue, frame[8],frame[0]);
                        //脂肪

                        String fat = hex.substring(2, 4);

                        String resistanceLowHex = hex.substring(10, 12);
                        String resistanceMidHex = hex.substring(12, 14);
                        String resistanceHighHex = hex.substring(14, 16);

                        // Resistance is a 24-bit little-endian value in bytes 5 to 7, reassembled
                        // from high to low before parsing.
                        String resistanceHex = resistanceHighHex +  resistanceMidHex +resistanceLowHex;
                        int resistance = Integer.parseInt(resistanceHex, 16);

                        results.setP(buildSimpleResultInfo(Integer.parseInt(fat, 16)+"",null));
                        results.setResistance(buildSimpleResultInfo(String.valueOf(resistance),null));
                        //测量时间
                        String yearHex = hex.substring(22, 26);
                        deviceDetectionData.setTestTime(TimeUtils.buildTime(Integer.parseInt(yearHex, 16),frame[13]&0xff,frame[14]&0xff,frame[15]&0xff,frame[16]&0xff,frame[17]&0xff));
                        deviceDetectionData.setResult(results);
                        baseDetectionData.setData(JsonUtils2.toJson(deviceDetectionData));
                        SnDeviceReceiver.sendDetectionData(contextProvider.getContext(), device,hex,baseDetectionData);
                    }

                    break;
            }
        return null;
    }

    /**
     * Entry point from the base handler; it delegates to decodeFrame, so it also returns null.
     */
    @Override
    public Object parseData(UUID uuid, byte[] data) {
        return decodeFrame(uuid,data);
    }

    @Override
    public UUID[] getNotifyUuids() {
        return new UUID[]{UUID.fromString("0000fff4-0000-1000-8000-00805f9b34fb")};
    }

    @Override
    public UUID[] getWriteUuids() {
        return new UUID[0];
    }

    /**
     * Sends the time-setting command as soon as the connection is usable, by reusing onTimeout
     * with the current time.
     */
    @Override
    public void onReady() {
        onTimeout(System.currentTimeMillis());
    }

    /**
     * Builds one real-time reading, stamped with the phone's current time rather than a device
     * time.
     */
    public final void handleWeightFrame(byte[] frame, String hex) {
        BaseDetectionData baseDetectionData = new BaseDetectionData();
        DeviceDetectionData deviceDetectionData = new DeviceDetectionData();
        if (frame[9] == 0) {
            baseDetectionData.setCode(DataStatus.REALTIMESTATUS.getCode());
            baseDetectionData.setMsg(DataStatus.REALTIMESTATUS.getDesc());
        } else {
            baseDetectionData.setCode(DataStatus.PROCESSDATA.getCode());
            baseDetectionData.setMsg(DataStatus.PROCESSDATA.getDesc());
        }
        IndicatorResultsInfo results = new IndicatorResultsInfo();
        deviceDetectionData.setTestTime(TimeUtils.now());
        //脂肪
        String fat = hex.substring(2, 4);
        String statusHex = hex.substring(4, 6);
        int fatValue = 0;
        // toBinaryString drops leading zeros, so these tests see the highest set bit and the one
        // after it. For example, 0xC5 (11000101) takes the fat value, while 0x80 (10000000)
        // reports heart-rate testing and sends fat 0.
        String statusBits = Integer.toBinaryString(Integer.parseInt(statusHex, 16));
        if (statusBits.startsWith("10")) {
            SnDeviceReceiver.sendDeviceState(contextProvider.getContext(), device, new DeviceDetectionState(DeviceDetectionState.DetectionStateEnum.TESTING_HEART_RATE));
            fatValue = 0;
        } else if (statusBits.startsWith("11")) {
            fatValue = Integer.parseInt(fat, 16);
        } else {
            fatValue = 0;
        }

        String weightLowHex = hex.substring(6, 8);

        String weightHighHex = hex.substring(8, 10);
        String weightHex = weightHighHex + weightLowHex;
        double weightValue = Integer.parseInt(weightHex, 16);
        // A zero weight reuses lastWeight. If no weight is stored, the frame is dropped without
        // sending anything.
        if (weightValue != 0) {
            lastWeight = weightValue;
        } else if (lastWeight == 0) {
            //实时未获取到重量
            return;
        }
        results.setP(buildSimpleResultInfo(fatValue + "", null));
        fillWeightUnits(results, lastWeight, frame[8],frame[0]);
        //阻抗

        String resistanceLowHex = hex.substring(10, 12);
        String resistanceMidHex = hex.substring(12, 14);
        String resistanceHighHex = hex.substring(14, 16);
        String resistanceHex = resistanceHighHex + resistanceMidHex + resistanceLowHex;
        int resistance = Integer.parseInt(resistanceHex, 16);
        // A zero resistance keeps the previous value, which starts at 0.
        if (resistance != 0) {
            lastResistance = resistance;
        }
        results.setResistance(buildSimpleResultInfo(String.valueOf(lastResistance), null));
        deviceDetectionData.setResult(results);
        deviceDetectionData.setType(ProjectType.HEIGHRAWEI.getName());
        baseDetectionData.setData(JsonUtils2.toJson(deviceDetectionData));
        SnDeviceReceiver.sendDetectionData(contextProvider.getContext(), device,hex,baseDetectionData);
    }

    /**
     * Turns the raw weight into display text for the unit code in unitByte and stores it with its
     * unit label. It also stores a separate gram figure scaled by the header byte. Unit codes
     * outside 0 to 11 keep the default one-decimal value labelled g.
     */
    public final void fillWeightUnits(IndicatorResultsInfo result, double weight, byte unitByte,byte header) {
        String value = String.format("%.1f",weight);
        String unitText = "g";

        switch (unitByte) {
            // Example: raw 6543 gives 65.43 kg.
            case 0: {//kg0.01kg
                value = new BigDecimal(String.valueOf(weight * 0.01)).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
                unitText = "kg";
                break;
            }
            case 1: {//lb Pounds 0.01lb
                // Example: raw 6543 rounds to 65.4, and times 2.20462262185 that is 144.18...,
                // truncated to 144.1 lb.
                BigDecimal bigDecimal = new BigDecimal(String.valueOf(weight * 0.01)).setScale(1, BigDecimal.ROUND_HALF_UP);
                BigDecimal result1 = new BigDecimal(String.valueOf(bigDecimal.doubleValue() * 2.20462262185)).setScale(1, BigDecimal.ROUND_DOWN);
                value = result1.toString();
                unitText = "lb";
                break;
            }
            case 2: {//st:lb Stone (stone:pound)0.01lb
                BigDecimal bigDecimal = new BigDecimal(String.valueOf(0.01 * weight)).setScale(1, BigDecimal.ROUND_HALF_UP);
                BigDecimal bigDecimal2 = new BigDecimal(String.valueOf(bigDecimal.doubleValue() * 2.20462262185)).setScale(1, BigDecimal.ROUND_DOWN);

                // Splits pounds into stone and remainder: 144.1 gives quotient 10 and remainder
                // 4.1, shown as 10:4.1.
                BigDecimal[] decimals = bigDecimal2.divideAndRemainder(new BigDecimal(14));
                BigDecimal bigDecimal3 = new BigDecimal(decimals[1].doubleValue()).setScale(1, BigDecimal.ROUND_HALF_UP);
                value = (int) (bigDecimal2.doubleValue() / 14) + ":" + bigDecimal3.doubleValue();
                unitText = "st:lb";
                break;
            }
            case 3: {//斤 Catties 0.01kg*2
                value = new BigDecimal(String.valueOf(0.01 * weight * 2)).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
                unitText = "斤";
                break;
            }
            case 4: {//自动 automatic 1g
                value = String.format("%.0f", weight);
                unitText="g";
                break;
            }
            case 5: {//lb:oz Pounds (ounces)1/16lb
                // Example: 1000 / 28.34952 rounds to 35.3, and times 0.0625 that is 2.20625. The
                // fraction 0.20625 times 16 is 3.3, giving 2:3.3.
                BigDecimal bigDecimal = new BigDecimal(String.valueOf(weight / 28.34952));
                bigDecimal = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP);
                bigDecimal = bigDecimal.multiply(new BigDecimal(0.0625));//1/16
                String[] items = String.valueOf(bigDecimal).split("\\.");
                double doubles = Double.parseDouble("0." + items[1]);
                doubles = doubles * 16;
                value = items[0] + ":" + doubles;
                unitText = "lb:oz";
                break;
            }
            case 6: {//oz
                value = new BigDecimal(String.valueOf(0.03527 * weight)).setScale(1, BigDecimal.ROUND_HALF_UP).toString();
                unitText = "oz";
                break;
            }
            case 7: {//ml(water)
                value = String.format("%.0f", weight);
                unitText = "ml(water)";
                break;
            }
            case 8: {//牛奶 ml(Milk)
                value = new BigDecimal(String.valueOf(weight / 1.03)).setScale(0, BigDecimal.ROUND_HALF_UP).toString();
                unitText = "ml(milk)";
                break;
            }
            case 9: {//水 fl oz(water)
                value = new BigDecimal(String.valueOf(weight * 10000 * 0.035273962 / 10000)).setScale(1, BigDecimal.ROUND_HALF_UP).toString();
                unitText = "fl oz(water)";
                break;
            }
            case 10: {//oz(milk) 牛奶
                // This is floating division, so raw 65536 gives 22446 / 10, which is 2244.6.
                value = new BigDecimal(String.valueOf(weight * 22446 / 65536 / 10)).setScale(1, BigDecimal.ROUND_HALF_UP).toString();
                unitText = "fl oz(milk)";
                break;
            }
            case 11: {//st Stone
                // Example: raw 6543 rounds to 65.4, and times 0.157473 that is 10.298...,
                // truncated to 10.29 st.
                BigDecimal bigDecimal = new BigDecimal(String.valueOf(weight * 0.01)).setScale(1, BigDecimal.ROUND_HALF_UP);
                BigDecimal result1 = new BigDecimal(bigDecimal.doubleValue() * 0.157473).setScale(2, BigDecimal.ROUND_DOWN);
                value = result1.toString();
                unitText = "st";
                break;
            }
        }

        // The gram figure ignores unitByte. Header 0xca keeps the raw number and other headers
        // multiply it by 10, so raw 6543 under 0xcf becomes 65430.0.
        result.setWeightG(buildSimpleResultInfo(String.format("%.1f", unitScale(header) * weight),"g"));
        result.setWeight(buildSimpleResultInfo(value,unitText));
    }

    @Override
    public UUID[] getServiceUuids() {
        return new UUID[]{UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb")};
    }

    @Override
    public void sendCommand(Object cmd) {
        // cmd must be a hex string; it is decoded to bytes and written to the fixed write
        // characteristic.
        writeCharacteristic(UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb"), HexUtils.hexToBytes(cmd.toString()));
    }

    /**
     * Builds F1 followed by a four-hex-digit year and two-hex-digit month, day, hour, minute and
     * second. Month is Calendar's zero-based value plus one, so December becomes 0C, and the whole
     * command is uppercased before sending.
     */
    @Override
    public void onTimeout(long mills) {
        try {
            StringBuilder command = new StringBuilder();
            command.append("F1");
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date(mills));
            command.append(String.format("%04x", calendar.get(Calendar.YEAR)));
            command.append(String.format("%02x", calendar.get(Calendar.MONTH) + 1));
            command.append(String.format("%02x", calendar.get(Calendar.DAY_OF_MONTH)));
            command.append(String.format("%02x", calendar.get(Calendar.HOUR_OF_DAY)));
            command.append(String.format("%02x", calendar.get(Calendar.MINUTE)));
            command.append(String.format("%02x", calendar.get(Calendar.SECOND)));
            String upperCase = command.toString();
            sendCommand(upperCase.toUpperCase());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final double unitScale(byte units) {
        return units==(byte)0xca?1:10;
    }
}
