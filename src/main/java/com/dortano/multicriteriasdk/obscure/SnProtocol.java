/*
 * Implements the BLE protocol of a blood glucose meter. Notifications pass through parseData into
 * feedBytes, which feeds them byte by byte to SN_ReceiveLib; complete frames are handled in
 * onDataReceived. onDataReceived turns each frame into a state event or a detection result and
 * sends it out through SnDeviceReceiver.dispatch. When the link is ready, a clock calibration
 * frame is sent; the 0x06 reply triggers a serial number query, answered as 0x07. historyCount is
 * shared across history frames to number the records.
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

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

public class SnProtocol extends BleConnectionHandler {
  public static final String TAG = "ai";


  /**
   * Running count of history records across frames; parseHistoryRecord reports it as the current
   * number and resets it to 0 once it equals the total.
   */
  public int historyCount;
  public SNDevice device;
  public SN_ReceiveLib receiveLib;

  public SnProtocol(BleConnectManager manager, SNDevice device) {
    super(manager);
    this.device = device;
    receiveLib = new SN_ReceiveLib(this);
  }

  /**
   * Returns null because results are dispatched from onDataReceived rather than returned; the uuid
   * is ignored.
   */
  public DeviceDetectionData feedBytes(UUID uuid,byte[] bytes) {
    for (byte aByte : bytes) {
      receiveLib.feed(aByte);
    }
    return null;
  }
  @Override
  public Object parseData(UUID uuid, byte[] bytes) {
    return feedBytes( uuid,bytes);
  }
  @Override
  public UUID[] getNotifyUuids() {
    return new UUID[]{UUID.fromString("0000ffb2-0000-1000-8000-00805f9b34fb")};

  }

  @Override
  public void onReady() {
    // Uses the current time as the connect time, so the device clock is set as soon as the link is
    // ready.
    onTimeout(System.currentTimeMillis());
  }

  @Override
  public UUID[] getIndicateUuids() {
    // null means no indicate characteristics are used, so data arrives by notification only.
    return null;
  }

  @Override
  public UUID[] getWriteUuids() {
    return new UUID[]{UUID.fromString("0000ffb0-0000-1000-8000-00805f9b34fb")};
  }



  @Override
  public void onDataReceived(byte[] bytes, byte[] bytesOrigin) {

    // With two hex characters per byte, characters 2 to 5 are frame bytes 1 and 2: a frame
    // beginning 0x01 0x12 0x34 gives "1234". The frame needs at least 3 bytes or substring throws.
    String substring = HexUtils.bytesToHex(bytes).substring(2, 6);
    // A mismatch only dispatches DEVICE_TEPY_ERROR; the frame is still parsed by the switch below.
    if ((TextUtils.isEmpty(device.getMachineCode()) || !device.getMachineCode().equals(substring))) {
      LogUtils.log("（" + HexUtils.bytesToHex(bytes) + "==" + device.getName()+ "----" + device.getBleNamePrefix() + "：" + device.getMac() + "）设备类型选择错误，请重新选择");
      //机器码不匹配，设备类型选择错误
      SnDeviceReceiver.dispatch(contextProvider.getContext(), device, new DeviceDetectionState(DeviceDetectionState.DetectionStateEnum.DEVICE_TEPY_ERROR));
    }
    String hexOrigin = HexUtils.bytesToHex(bytesOrigin);
    // Byte 3 is the command code; each case dispatches either a state event or a BaseDetectionData
    // result carrying the raw hex.
    switch (bytes[3]) {
      case (byte) 0x0A:
        //开始测试
        SnDeviceReceiver.dispatch(contextProvider.getContext(), device, new DeviceDetectionState(DeviceDetectionState.DetectionStateEnum.STATE_START_TEST));
        break;
      //测量完成返回测量结果
      case (byte) 0x02:
        BaseDetectionData measureResultData = new BaseDetectionData();
        DeviceDetectionData deviceDetectionData = new DeviceDetectionData();
        deviceDetectionData.setTestTime(TimeUtils.now());
        // Byte 4 0x01 carries a high/low flag in byte 5, and 0x00 an error code in byte 5. With
        // any other value the result is dispatched with neither code nor message set.
        if (bytes[4] == 0x01) {
          measureResultData.setCode(DataStatus.REALTIMESTATUS.getCode());
          IndicatorResultsInfo dortanoMeasureResult = new IndicatorResultsInfo();
          if (bytes[5] == 0x01) {
            //血糖高
            dortanoMeasureResult.setGLU(buildSimpleResultInfo(DeviceStateStore.getString(R.string.blood_sugar_H), ""));
            measureResultData.setMsg(DeviceStateStore.getString(R.string.blood_test_H));
          } else if (bytes[5] == 0x02) {
            //血糖低
            dortanoMeasureResult.setGLU(buildSimpleResultInfo(DeviceStateStore.getString(R.string.blood_sugar_L), ""));
            measureResultData.setMsg(DeviceStateStore.getString(R.string.blood_test_L));
          }
          deviceDetectionData.setType(ProjectType.GUL.getName());
          deviceDetectionData.setResult(dortanoMeasureResult);
        } else if (bytes[4] == 0x00) {
          //出错
          DataStatus errorstayus = DataStatus.ERRORSTAYUS;
          measureResultData.setMsg(errorstayus.getDesc());
          measureResultData.setCode(errorstayus.getCode());
          setErrorFromCode(deviceDetectionData, bytes[5]);
        }
        measureResultData.setData(JsonUtils2.toJson(deviceDetectionData));
        SnDeviceReceiver.dispatch(contextProvider.getContext(), device, hexOrigin, measureResultData);
        break;
      case (byte) 0x0B:
        //关机
        SnDeviceReceiver.dispatch(contextProvider.getContext(), device, new DeviceDetectionState(DeviceDetectionState.DetectionStateEnum.STATE_SHUTDOWN));
        break;
      case (byte) 0x03:
        //取血测试中
        SnDeviceReceiver.dispatch(contextProvider.getContext(), device, new DeviceDetectionState(DeviceDetectionState.DetectionStateEnum.STATE_BLOOD_SPARKLING));
        break;
      case (byte) 0x04:
        //查询实时
        BaseDetectionData realtimeResultData = new BaseDetectionData();
        realtimeResultData.setCode(DataStatus.REALTIMESTATUS.getCode());
        realtimeResultData.setMsg(DataStatus.REALTIMESTATUS.getDesc());

        DeviceDetectionData realtimeDeviceDetectionData = new DeviceDetectionData();
        realtimeDeviceDetectionData.setType(ProjectType.GUL.getName());
        IndicatorResultsInfo dortanoMeasureResult = new IndicatorResultsInfo();

        byte[] realtimeData = new byte[11];
        // Copies frame bytes 4..13 into the first 10 slots, so the frame must be at least 14 bytes
        // long.
        System.arraycopy(bytes, 4, realtimeData, 0, 10);


        // Layout: year offset from 2000, month, day, hour, minute, two glucose bytes, a sample
        // type flag, then temperature in tenths with the high byte first.
        int y1 = (realtimeData[0] & 0xff) + 2000;
        int m1 = realtimeData[1] & 0xff;
        int d1 = realtimeData[2] & 0xff;
        int h1 = realtimeData[3] & 0xff;
        int mi1 = realtimeData[4] & 0xff;

        int bloodHis1 = realtimeData[5] & 0xff;
        int bloodSugarHis1 = realtimeData[6] & 0xff;
        int aHisByte3 = realtimeData[7] & 0xff;

        float realtimeBs = (float) SN_ReceiveLib.computeValue(bloodHis1, bloodSugarHis1);
        int temp1 = realtimeData[9] & 0xff;
        int temp2 = realtimeData[8] & 0xff;
        // Bytes 0x01 0x2C give 1 * 256 + 44 = 300, reported as "30.0".
        int temp = temp2 * 256 + temp1;
        float tempreal = (float) ((double) temp / (double) 10);

        realtimeDeviceDetectionData.setTestTime(TimeUtils.of(y1,m1,d1,h1,mi1,0));

        realtimeDeviceDetectionData.setTemperature(tempreal + "");

        String realtimeResult;
        // Readings below 1.1 or above 33.3 are reported as the low or high text rather than a
        // number; 0.9 gives the low string, while 5.6 gives "5.6".
        if (realtimeBs < 1.1) {
          realtimeResult = DeviceStateStore.getString(R.string.blood_sugar_L);
        } else if (realtimeBs > 33.3) {
          realtimeResult = DeviceStateStore.getString(R.string.blood_sugar_H);
        } else {
          realtimeResult = realtimeBs + "";
        }

        // Flag 0x01 selects sample type "0002"; any other value selects "0001".
        if (aHisByte3 == 0x01) {
          realtimeDeviceDetectionData.setSampleType(new SampleType("0002").getDesc());
        } else {
          realtimeDeviceDetectionData.setSampleType(new SampleType("0001").getDesc());
        }

        dortanoMeasureResult.setGLU(buildSimpleResultInfo(realtimeResult, "mmol/L"));
        realtimeDeviceDetectionData.setResult(dortanoMeasureResult);
        realtimeResultData.setData(JsonUtils2.toJson(realtimeDeviceDetectionData));
        SnDeviceReceiver.dispatch(contextProvider.getContext(), device, hexOrigin, realtimeResultData);
        break;
      //查询历史返回条数
      case (byte) 0x05:
        // Byte 6 is the number of history frames; zero dispatches an empty history result with
        // null raw hex instead of parsing.
        int size = bytes[6] & 0xFF;
        if (size == 0) {
          //没有历史数据
          BaseDetectionData dortanoGlu16HisResultNull = new BaseDetectionData();
          dortanoGlu16HisResultNull.setCode(DataStatus.HISTORYSTATUS.getCode());
          dortanoGlu16HisResultNull.setMsg(DeviceStateStore.getString(R.string.not_data));
          dortanoGlu16HisResultNull.setData(null);
          SnDeviceReceiver.dispatch(contextProvider.getContext(), device, null, dortanoGlu16HisResultNull);

        } else {
          parseHistory(bytes, hexOrigin);
        }
        break;
      case (byte) 0x07:
        //设备SN
        byte[] snData = new byte[12];

        // Twelve bytes from offset 4 are read as characters and trimmed. The serial is stored on
        // the device before DEVICEINFO_SN is dispatched, so listeners can read it.
        System.arraycopy(bytes, 4, snData, 0, 12);
        String snChar = HexUtils.bytesToCharString(snData);
        device.setSn(snChar.trim());
        SnDeviceReceiver.dispatch(contextProvider.getContext(), device,new DeviceDetectionState(DeviceDetectionState.DetectionStateEnum.DEVICEINFO_SN));
        break;
      //时间校准返回
      case (byte) 0x06:
        //时间校准成功
        SnDeviceReceiver.dispatch(contextProvider.getContext(), device, new DeviceDetectionState(DeviceDetectionState.DetectionStateEnum.STATE_TIME_SET_SUCCESS));
        // A confirmed calibration is followed by command 07, the serial query, whose reply is
        // handled in the 0x07 case.
        sendCommand(buildFrame(device.getMachineCode(), "07", "0000"));
        break;
      case (byte) 0x08:
        //清除数据
        if (bytes[6] == 0x01) {
          SnDeviceReceiver.dispatch(contextProvider.getContext(), device, new DeviceDetectionState(DeviceDetectionState.DetectionStateEnum.STATE_CLEAN_HISTORY_DATA_SUCCESS));
        } else if (bytes[6] == 0x00) {
          SnDeviceReceiver.dispatch(contextProvider.getContext(), device, new DeviceDetectionState(DeviceDetectionState.DetectionStateEnum.STATE_CLEAN_HISTORY_DATA_FAIL));
        }
        break;
      default:
        break;
    }

  }


  /**
   * Header bytes: 5 is the sample flag, 6 the frame count, 7 this frame's sequence and 8 the
   * records in this frame. 9-byte records follow from offset 9.
   */
  public final void parseHistory(byte[] bytes, String hexOrigin) {

    byte aHisByte2 = bytes[5];
    int hisLen = bytes[6] & 0xFF;
    int seq = bytes[7] & 0xFF;
    int hisBytesLen = bytes[8] & 0xFF;

    int totalNumber = 0;

    // The total is computed only on the frame whose sequence equals the count; other frames report
    // 0. For example, 3 frames with 2 records in the last give (3 - 1) * 5 + 2 = 12.
    if (hisLen == seq) {
      totalNumber = (hisLen - 1) * 5 + hisBytesLen;
    }


    List<byte[]> datas = new ArrayList<>();
    int pos = 9;

    // Stops at the announced record count or when fewer than 9 bytes remain, so a short frame
    // yields fewer records instead of an out-of-bounds copy.
    for (int i = 0; i < hisBytesLen && pos + 9 <= bytes.length; i++) {
      byte[] hisByteData = new byte[9];
      System.arraycopy(bytes, pos, hisByteData, 0, 9);
      datas.add(hisByteData);
      pos += 9;
    }

    for (byte[] aHis : datas) {
      // Incremented before parsing, so the first record is numbered 1.
      historyCount++;
      parseHistoryRecord(aHis, aHisByte2, totalNumber, hexOrigin);
    }

  }

  public final void parseHistoryRecord(byte[] bytes, byte aHisByte2, int totalNumber, String hexOrigin) {
    BaseDetectionData historyData = new BaseDetectionData();
    DataStatus historystatus = DataStatus.HISTORYSTATUS;
    historyData.setCode(historystatus.getCode());
    historyData.setMsg(historystatus.getDesc());

    DeviceDetectionData dortanoDetectionData = new DeviceDetectionData();
    dortanoDetectionData.setType(ProjectType.GUL.getName());

    IndicatorResultsInfo gluResults = new IndicatorResultsInfo();
    dortanoDetectionData.setTotalNumber(totalNumber + "");
    dortanoDetectionData.setCurrentNumber(historyCount + "");
    // When the total is 0 (any frame but the last), no reset happens and the count keeps growing.
    if (historyCount == totalNumber) {
      historyCount = 0;
    }
    int y1 = (bytes[0] & 0xff) + 2000;
    int m1 = bytes[1] & 0xff;
    int d1 = bytes[2] & 0xff;
    int h1 = bytes[3] & 0xff;
    int mi1 = bytes[4] & 0xff;

    byte[] glu16values = new byte[2];
    // Record bytes 5 and 6 hold the glucose reading, converted by SN_ReceiveLib.computeValue;
    // bytes 7 and 8 hold temperature in tenths, high byte first.
    System.arraycopy(bytes, 5, glu16values, 0, 2);

    float bloodHis = (float) SN_ReceiveLib.computeValue(glu16values[0] & 0xff, glu16values[1] & 0xff);
    String gluText;
    if (bloodHis < 1.1) {
      gluText = DeviceStateStore.getString(R.string.blood_sugar_L);
      // Out-of-range readings also replace the HISTORYSTATUS message with the low or high test
      // text.
      historyData.setMsg(DeviceStateStore.getString(R.string.blood_test_L));
    } else if (bloodHis > 33.3) {
      gluText = DeviceStateStore.getString(R.string.blood_sugar_H);
      historyData.setMsg(DeviceStateStore.getString(R.string.blood_test_H));
    } else {
      gluText = bloodHis + "";
    }


    if (aHisByte2 == 0x01) {
      dortanoDetectionData.setSampleType(new SampleType("0002").getDesc());
    } else {
      dortanoDetectionData.setSampleType(new SampleType("0001").getDesc());
    }

    int temp4 = bytes[8] & 0xff;
    int temp3 = bytes[7] & 0xff;
    int temp2 = temp3 * 256 + temp4;
    float temp = (float) ((double) temp2 / (double) 10);

    dortanoDetectionData.setTestTime(TimeUtils.of(y1,m1,d1,h1,mi1,0));
    dortanoDetectionData.setTemperature(temp + "");

    gluResults.setGLU(buildSimpleResultInfo(gluText,"mmol/L"));
    dortanoDetectionData.setResult(gluResults);
    historyData.setData(JsonUtils2.toJson(dortanoDetectionData));

    SnDeviceReceiver.dispatch(contextProvider.getContext(), device, hexOrigin, historyData);
  }

  @Override
  public void sendCommand(Object msg) {
    // msg must be hex text, as produced by buildFrame; it is converted to bytes before the write.
    writeCharacteristic(getNotifyUuids()[0], HexUtils.hexToBytes(msg.toString()));
  }

  @Override
  public void onTimeout(long connectTime) {
    //校准时间
    Calendar curDate = Calendar.getInstance();
    curDate.setTimeInMillis(connectTime);
    // Each field is sent through intToHex: year minus 2000, month plus 1 because Calendar months
    // start at 0, day, 24-hour hour and minute.
    int year = curDate.get(Calendar.YEAR) - 2000;
    int month = curDate.get(Calendar.MONTH) + 1;
    int day = curDate.get(Calendar.DATE);
    int hour = curDate.get(Calendar.HOUR_OF_DAY);
    int minute = curDate.get(Calendar.MINUTE);
    String contect = HexUtils.intToHex(year) + HexUtils.intToHex(month) + HexUtils.intToHex(day) + HexUtils.intToHex(hour) + HexUtils.intToHex(minute);

    // Command 06; the device confirms it with a 0x06 frame, handled in onDataReceived.
    sendCommand(buildFrame(device.getMachineCode(), "06", contect));
  }

}
