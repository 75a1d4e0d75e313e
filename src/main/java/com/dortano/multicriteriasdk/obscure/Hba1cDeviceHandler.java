/*
 * Drives an HbA1c meter over BLE, listening on service ffb0 and writing to ffb2. onDataReceived
 * checks the machine code in frame bytes 1-2, then dispatches on the command byte at index 3 to
 * handle time-set replies, result frames, version and serial replies, and file-upload requests. A
 * serial reply triggers a clock-set command. File upload is a request-reply loop: each device
 * request makes sendFileChunk send the next 128 bytes of dataFile, while packetIndex, offset and
 * timer carry state between calls. dataFile, totalPackets and timer must be assigned before the
 * first upload request arrives.
 */
package com.dortano.multicriteriasdk.obscure;

import android.os.CountDownTimer;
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

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class Hba1cDeviceHandler extends BleConnectionHandler {



    public final static String TAG = "bf";

    public  SNDevice device;


    /**
     * Expected hex of bytes 11-12 in a command 0x04 frame; only frames carrying it are parsed as
     * results.
     */
    public final String dataFrameCode = "0113";

    //文件相关指令
    public final String infoUpCode = "030201";//文件发送
    public final String upSuccessCode = "0701";//文件发送成功
    public final String upFailCode = "0702";//文件发送失败
    public final String upStopCode = "07FF";//文件发送停止

    /**
     * File streamed to the device during upload; sendFileChunk reopens it for every chunk.
     */
    public File dataFile;

    /**
     * Byte position in dataFile of the next chunk; it advances by 128 per chunk sent and returns
     * to 0 when an upload ends.
     */
    public int offset = 0 ;

    /**
     * Starts at 1, is padded to four hex digits as the packet number in each chunk, and is reset
     * to 1 on success, failure or stop.
     */
    public int packetIndex = 1;//第几个数据包
    /**
     * Only read here, to build the progress text.
     */
    public int totalPackets;//总数据包

    /**
     * Created when packet 1 is requested and resent unchanged for every later packet of the same
     * upload.
     */
    public DeviceDetectionState deviceState = null;//设备状态

    /**
     * Must be non-null by the first upload request, since it is cancelled and restarted without a
     * check.
     */
    public CountDownTimer timer;

    public Hba1cDeviceHandler(BleConnectManager manager, @NonNull SNDevice device) {

        super(manager);

        this.device=device;

        receiveLib = new SN_ReceiveLib(this);



    }

    public SN_ReceiveLib receiveLib;

    /**
     * Feeds every byte of the notification to receiveLib in order and always returns null, so
     * parseData never yields a result object.
     */
    public DeviceDetectionData  receiveBytes(UUID characteristicUuid, byte[] value) {


        for(int i = 0;i<value.length;i++){

            receiveLib.receiveByte(value[i]);

        }

        return null;
    }



    @Override
    public Object parseData(UUID characteristicUuid, byte[] value) {


        return receiveBytes(characteristicUuid,  value);
    }

    @Override
    public UUID[] getServiceUuids() {
        UUID[] uuids =new UUID[1];
        uuids[0]= UUID.fromString("0000ffb0-0000-1000-8000-00805f9b34fb");
        return uuids;



    }

    @Override
    public UUID[] getWriteUuids() {
        UUID[] uuids =new UUID[1];
        uuids[0]= UUID.fromString("0000ffb2-0000-1000-8000-00805f9b34fb");
        return uuids;
    }
    @Override
    public UUID[] getNotifyUuids() {
        // No notify characteristics are listed; null is returned rather than an empty array.
        return null;
    }


    @Override
    public void onReady() {




        // The parent's ready handling runs first. The delayed command then fires once on RxJava's
        // single scheduler, off the calling thread.
        super.onReady();


        // 延迟1秒后发送读取版本指令
        io.reactivex.Observable.timer(1, TimeUnit.SECONDS).observeOn(io.reactivex.schedulers.Schedulers.single()).subscribe(new io.reactivex.functions.Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {

                sendCommand("534E06002907000036");
            }
        });




    }

    @Override
    public void onTimeout(long time) {
        // Formats the given epoch milliseconds as 12 digits, two each for year, month, day, hour,
        // minute and second, and sends them as command 06. The reply is a command 0x06 frame whose
        // byte 11 is handled below.
        SimpleDateFormat sdf = new SimpleDateFormat("yyMMddHHmmss");
        sendCommand(buildFrame(device.getMachineCode(),"06",sdf.format(time)));
    }



    @Override
    public void onDataReceived(byte[] value, byte[] bytes) {


        String datastr=HexUtils.bytesToHex(value);

        // Hex characters 2-5 are frame bytes 1 and 2, compared with the device's machine code.
        String prefix=datastr.substring(2,6);


        // A missing or different machine code only reports DEVICE_TEPY_ERROR; the frame is still
        // dispatched below.
        if(TextUtils.isEmpty(device.getMachineCode())||!device.getMachineCode().equals(prefix)){

            LogUtils.log( "（"+datastr+"=="+device.getName()+"----"+device.getBleNamePrefix()+"："+device.getMac()+"）"+"设备类型选择错误，请重新选择");

            DeviceDetectionState  deviceState =
                    new DeviceDetectionState(DeviceDetectionState.DetectionStateEnum.DEVICE_TEPY_ERROR);


            SnDeviceReceiver.sendState(contextProvider.getContext(),device,deviceState);

        }




        // Cases compare the signed byte, hence the (byte) casts for 0xCF and 0xF9. Commands
        // without a case are ignored.
        switch (value[3]){//命令分类
            case 0x06:
                try{
                    int result = value[11];
                    // 1 reports success and 0 reports failure; any other value sends no state.
                    if(result == 0x01){

                        SnDeviceReceiver.sendState(contextProvider.getContext(),device,
                                new DeviceDetectionState(DeviceDetectionState.DetectionStateEnum.STATE_TIME_SET_SUCCESS));
                    }else if(result == 0x00){
                        SnDeviceReceiver.sendState(contextProvider.getContext(),device,
                                new DeviceDetectionState(DeviceDetectionState.DetectionStateEnum.STATE_TIME_SET_FAI));
                    }

                }catch (Exception e){
                    e.printStackTrace();

                    LogUtils.logWithTag(TAG,"PchDeviceBean=== "+e.getMessage());
                }
                break;
            case 0x04:
                 try{

                     String dataString= HexUtils.bytesToHex(Arrays.copyOfRange(value,11,13));
                    // Only frames whose bytes 11-12 match dataFrameCode are handed to the result
                    // parser.
                    if(dataFrameCode.equals(dataString)){
                        handleHba1cFrame(value,bytes);

                    }

                 }catch (Exception e){
                     e.printStackTrace();

                     LogUtils.logWithTag(TAG,"PchDeviceBean=== "+e.getMessage());
                 }
                break;

            case (byte) 0xCF:
                //文件传输
                try {
                    // Bytes 4-6 select the upload action. A chunk request needs all three bytes to
                    // equal infoUpCode, while the success, failure and stop codes match on bytes
                    // 4-5 alone.
                    String res = HexUtils.bytesToHex(Arrays.copyOfRange(value, 4, 7));
                    if (infoUpCode.equals(res)) {
                        LogUtils.logWithTag(TAG,"PchDeviceBean:"+"=="+packetIndex+"/"+totalPackets+"包");

                        if (packetIndex == 1) {
                            deviceState = new DeviceDetectionState(DeviceDetectionState.DetectionStateEnum.DEVICEINFO_UP);

                        }

                        // The progress text, e.g. "3/10", is written on the enum constant itself,
                        // which is shared by every holder of DEVICEINFO_UP.
                        DeviceDetectionState.DetectionStateEnum.DEVICEINFO_UP.statusDes = packetIndex+"/"+totalPackets;


                        SnDeviceReceiver.sendState(contextProvider.getContext(), device, deviceState);


                        String packetHex = HexUtils.intToHex(packetIndex);

                        String offsetStr = null;

                        // Left-pads the hex packet number to four digits; if intToHex gives "A"
                        // for packet 10, offsetStr becomes "000A".
                        if (packetHex.length() == 4) {
                            offsetStr = packetHex;
                        } else if (packetHex.length() < 4) {
                            StringBuffer sb = new StringBuffer();

                            for (int i = 0; i < 4 - packetHex.length(); i++) {

                                sb.append("0");
                            }

                            offsetStr = sb.append(packetHex).toString();
                        }

                        //加载文件

                        sendFileChunk(device, offset, offsetStr);

                        // The chunk is sent at the current offset before both counters advance, so
                        // packet n starts at byte (n-1)*128; e.g. packet 3 starts at 256.
                        packetIndex++;
                        offset += 128;

                        // Cancelling and then starting restarts the countdown from its full length
                        // after each chunk.
                        timer.cancel();
                        timer.start();
                    } else if (res.startsWith(upSuccessCode)) {

                        SnDeviceReceiver.sendState(contextProvider.getContext(), device,
                                new DeviceDetectionState(DeviceDetectionState.DetectionStateEnum.DEVICEINFO_UPSUCCESS));

                        // Each ending code resets the counters, so the next upload starts again at
                        // packet 1 and byte 0.
                        packetIndex = 1;
                        offset = 0;
                        timer.cancel();


                    } else if (res.startsWith(upFailCode)) {

                        SnDeviceReceiver.sendState(contextProvider.getContext(), device,
                                new DeviceDetectionState(DeviceDetectionState.DetectionStateEnum.DEVICEINFO_UPFAIL));

                        packetIndex = 1;
                        offset = 0;
                        timer.cancel();
                    } else if (res.startsWith(upStopCode)) {
                        SnDeviceReceiver.sendState(contextProvider.getContext(), device,
                                new DeviceDetectionState(DeviceDetectionState.DetectionStateEnum.DEVICEINFO_STOP_UP));
                        packetIndex = 1;
                        offset = 0;
                        timer.cancel();
                    }



                }catch (Exception e) {

                    e.printStackTrace();

                    LogUtils.logWithTag(TAG,"PchDeviceBean=== "+e.getMessage());

                }



                break;
            case (byte) 0xF9:
                try {
                    BaseDetectionData baseDetectionData = new BaseDetectionData();
                    baseDetectionData.setCode(DataStatus.VERSION.getCode());
                    baseDetectionData.setMsg(DataStatus.VERSION.getDesc());

                    // value[0] is read unsigned as the frame length, and the version text spans
                    // bytes 4 to length-1; e.g. a length of 16 gives 12 characters.
                    int i = value[0] & 0xff;

                    byte[] dst = new byte[i-4];



                    System.arraycopy(value,4,dst,0,dst.length);


                    String version = HexUtils.bytesToCharString(dst);

                    baseDetectionData.setData(version);


                    // The version goes out with null raw data, unlike result frames.
                    SnDeviceReceiver.sendData(DeviceStateStore.getContext(),device,null,baseDetectionData);


                }catch (Exception e) {

                    e.printStackTrace();

                    LogUtils.logWithTag(TAG,"PchDeviceBean=== "+e.getMessage());

                }
                break;
            case 0x07:
                //设备序列号
                try {
                    byte[] sn = new byte[11];

                    // The serial is the 11 bytes from index 4, decoded as characters and trimmed.
                    System.arraycopy(value,4,sn,0,11);

                    device.setSn(HexUtils.bytesToCharString(sn).trim());

                    // Storing the serial is followed at once by a clock-set command with the
                    // current time, sent before the serial state is broadcast.
                    onTimeout(System.currentTimeMillis());

                    SnDeviceReceiver.sendState(contextProvider.getContext(),device,
                            new DeviceDetectionState(DeviceDetectionState.DetectionStateEnum.DEVICEINFO_SN));

                }catch (Exception e) {

                    e.printStackTrace();

                    LogUtils.logWithTag(TAG,"PchDeviceBean=== "+e.getMessage());

                }
                break;

        }



    }



    /**
     * 发送数据
     * @param mDevice 设备
     * @param offset 偏移量
     * @param packetStr 包序号
     */
    public final void sendFileChunk(SNDevice mDevice, int offset, String packetStr) {
        //读取文件数据
        try {
            // The file is reopened and skipped to offset on every call, so no stream stays open
            // between device requests.
            FileInputStream fis = new FileInputStream(dataFile);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] buffer = new byte[128];
            try {
                LogUtils.logWithTag(TAG,"data=== "+"跳过字节"+offset);
                fis.skip(offset);
                // A single read of up to 128 bytes, so the last chunk may be shorter. At end of
                // file read returns -1, write throws, and the outer catch only logs, so nothing is
                // sent.
                int count = fis.read(buffer);
                //读取数据
                baos.write(buffer, 0, count);
            } finally {
                fis.close();
            }
            baos.close();
            byte[] dataBytes = baos.toByteArray();
            // The payload is the four-digit packet number followed by the chunk's hex, framed as
            // command CF02 with the machine code.
            String fileBytesHex = packetStr+HexUtils.bytesToHex(dataBytes);
            String dataPackage = buildFrame(mDevice.getMachineCode(),"CF02", fileBytesHex);


            // Written through the split path, unlike sendCommand, which uses a single write.
            writeCharacteristicWithSplit(UUID.fromString("0000ffb2-0000-1000-8000-00805f9b34fb"), HexUtils.hexToBytes(dataPackage),false);

        } catch (Exception e) {
            LogUtils.logWithTag(TAG,"send data=== "+e.getMessage());

            e.printStackTrace();
        }

    }

    public final void handleHba1cFrame(byte[] value, byte[] bytes) {

        // Bytes 4-9 hold the test time, 13-14 the result, and 15-18 the type, sample and unit
        // fields.
        byte[] dst = Arrays.copyOfRange(value,4,10);

        byte[] res = Arrays.copyOfRange(value, 13, 15);
        String resStr = HexUtils.bytesToHex(res);
        byte[] yw = Arrays.copyOfRange(value, 15, 19);

        // yw[0] packs two nibbles: the high one is the result type passed to parseResultValue, and
        // the low one is the sample code. For example, 0x21 gives type 2 and sample code 1.
        int type = (yw[0] & 0xF0) >> 4;


        int fsc = yw[0] & 0x0F;


        // yw[1] is turned into binary text and parsed back to an int; 8 selects "%" and any other
        // value selects "mmol/mol".
        int danwei =         Integer.parseInt(HexUtils.byteToBinary(yw[1]),2);

        String sampleType = fsc+"";

        String ret = "";

        if ("0000".equals(resStr))//低于范围
        {
            ret = DeviceStateStore.getString(R.string.blood_sugar_L);
        } else if ("FFFF".equals(resStr))//高于范围
        {
            ret = DeviceStateStore.getString(R.string.blood_sugar_H);
        } else {
            // Values other than the two range markers are converted from the two unsigned bytes,
            // then normalized through parseFloatSafe.
            float bs = SN_ReceiveLib.parseResultValue(res[0] & 0xFF, res[1] & 0xFF, type);

            ret = String.valueOf(FormatUtil.parseFloatSafe(String.valueOf(bs)));
        }

        BaseDetectionData baseDetectionData = new BaseDetectionData();
        baseDetectionData.setCode(DataStatus.REALTIMESTATUS.getCode());
        baseDetectionData.setMsg(DataStatus.REALTIMESTATUS.getDesc());
        DeviceDetectionData deviceDetectionData = new DeviceDetectionData();

        IndicatorResultsInfo indicatorResultsInfo = new IndicatorResultsInfo();


        deviceDetectionData.setType(ProjectType.HBA1C.getName());

        deviceDetectionData.setTestTime(TimeUtils.bytesToTime(dst));

        if(danwei==8){

            indicatorResultsInfo.setHbA1c(buildSimpleResultInfo(ret,"%"));
        }else {
            indicatorResultsInfo.setHbA1c(buildSimpleResultInfo(ret,"mmol/mol"));
        }


        // Codes 1 and 2 share sample type 0008; codes above 3 leave the sample type unset.
        switch (sampleType) {

            case "0":
                deviceDetectionData.setSampleType(new SampleType("0007").getDesc());

                break;
            case "1":
            case "2":
                deviceDetectionData.setSampleType(new SampleType("0008").getDesc());

                break;
            case "3":
                deviceDetectionData.setSampleType(new SampleType("0009").getDesc());

                break;

        }

        deviceDetectionData.setResult(indicatorResultsInfo);



        baseDetectionData.setData(JsonUtils2.toJson(deviceDetectionData));


        // The raw frame bytes are sent as hex alongside the JSON result.
        SnDeviceReceiver.sendData(DeviceStateStore.getContext(), device,  HexUtils.bytesToHex(bytes),baseDetectionData);

    }

    @Override
    public void sendCommand(Object command) {
        // Command strings are hex and go out in one unsplit write to ffb2.
        writeCharacteristic(UUID.fromString("0000ffb2-0000-1000-8000-00805f9b34fb"),
                HexUtils.hexToBytes(command.toString()));
    }
}
