/*
 * Reassembles character records that arrive split across BLE notifications and turns a complete
 * record into glucose or lipid results. Each parse call appends the packet as hex to a static
 * buffer and decodes the whole buffer back to characters. It then takes the payload from the first
 * "000040" to the last packet marker, and splitting that payload on quotes and colons must give
 * 20, 32 or 36 fields. parse, isInvalidFrame and detectUnit share state that outlives one call:
 * the buffer, the packet marker and the last seen unit. A successful parse empties the buffer, and
 * scheduleClear with BufferClearThread also empties it once packets stop arriving.
 */
package com.dortano.multicriteriasdk.obscure;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dortano.multicriteriasdk.bean.DeviceDetectionData;
import com.dortano.multicriteriasdk.entity.IndicatorResultsInfo;
import com.dortano.multicriteriasdk.entity.ResutInfo;
import com.dortano.multicriteriasdk.entity.Unit;
import com.dortano.multicriteriasdk.enumtype.ProjectType;
import com.dortano.multicriteriasdk.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class ResultParser {

    private static final String TAG = "CardioCbekBlack";
    /**
     * Limit in hex characters, two per byte. It is checked before appending, so the buffer can
     * exceed it by one packet before the next call empties it.
     */
    private static final int MAX_BUFFER_LENGTH = 2100;
    private static final String PACKET_MARKER_P = "P1";
    private static final String SPLITE_INDEX = "000040";
    private static final String SPLITE_CHOL_DATA_CONDITION = "000440";
    private static final String SPLITE_NEL_END_INDEX = "000400";
    /**
     * Field count of a glucose record; lipid records are accepted with 32 or 36 fields.
     */
    private static final int GLU_LENGTH = 20;
    private static final int TIME_HOUR_INDEX = 8;
    private static final int TIME_MINUTE_INDEX = 9;
    private static final int GLU_INDEX = 18;
    private static final int TC_CHOL_VALUE_INDEX = 18;
    private static final int HDLC_VALUE_INDEX = 21;
    private static final int TG_VALUE_INDEX = 24;
    private static final int LDLC_VALUE_INDEX = 27;
    private static final int RATE_VALUE_INDEX = 30;
    private static final String GCHOL_TC_HDL_KEY = "TC/HDL";
    private static final String GCHOL_TRIG_KEY = "TRIG";
    private static final String CHOL_LDL_KEY = "CALC LDL";
    private static final String HDL_CHOL_KEY = "HDL CHOL";
    private static final String TC_CHOL_KEY = "CHOL";
    private static final String GLU_KEY = "GLUCOSE";

    /**
     * The units list is filled by its field initializer before this body runs, even though it is
     * declared further down. List order matters, because detectUnit keeps the last matching entry.
     */
    public ResultParser() {
        units.add(new Unit("00"));
        units.add(new Unit("22"));
        units.add(new Unit("55"));
    }

    /**
     * Builds the parser on the first call and returns the same one afterwards.
     */
    public static synchronized ResultParser getInstance() {
        if (instance == null) instance = new ResultParser();

        return instance;
    }

    private static ResultParser instance;
    /**
     * Unit from the most recent detectUnit match. It persists across calls and is not reset by
     * resetBuffer, so a later record with no unit text reuses it.
     */
    private  String unitDesc;
    private final List<Unit> units = new ArrayList<>();
    /**
     * Static, so every ResultParser instance shares it; parse and BufferClearThread both hold the
     * instance lock while touching it.
     */
    private static StringBuilder buffer = new StringBuilder();

    /**
     * True while a BufferClearThread is alive; the thread sets it back to false itself when it
     * exits.
     */
    private volatile boolean threadRunning = false;
    /**
     * scheduleClear sets it on new packets and each BufferClearThread tick resets it; a tick that
     * finds it false clears the buffer.
     */
    private volatile Boolean clearPending = false;
    private long lastInterval = 0;
    /**
     * Time of the previous scheduleClear call; 0 means no packet has been seen yet.
     */
    private long lastTime = 0;
    /**
     * Starts as "P1". isInvalidFrame may replace it with the two characters starting at the last
     * newline-preceded "P", and resetBuffer restores the default.
     */
    private String packetMarker = PACKET_MARKER_P;
    private int idleCount = 0;

    @NonNull
    private String toHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length);
        for (byte aByte : bytes) {
            // %02X prints a byte as unsigned, so -1 becomes "FF" and 10 becomes "0A"; each byte
            // gives exactly two characters.
            sb.append(String.format("%02X", aByte));
        }
        return sb.toString();
    }

    public synchronized DeviceDetectionData parse(byte[] bytes) {
        DeviceDetectionData baseData = null;
        // The size check runs before the new bytes are added, so an overlong incomplete buffer is
        // dropped and the new packet starts from empty.
        if (buffer.length()>MAX_BUFFER_LENGTH) {
            buffer.setLength(0);
        }

        if (bytes == null || bytes.length == 0) {
            return baseData;
        }
        // Only non-empty packets reach this point, so only they count as activity that keeps the
        // buffer from being cleared.
        scheduleClear();
        String result = toHexString(bytes);
        buffer.append(result);

        // The whole accumulated buffer is decoded again on every call, so a record split across
        // packets is seen as one string.
        String allString = HexUtils.bytesToCharString(HexUtils.hexToBytes(buffer.toString()));
        // Unit and packet marker are updated from the full text before the frame check and the
        // payload search that depend on them.
        detectUnit(allString);
        if (isInvalidFrame(allString))
            return baseData;

        int payloadStart = allString.indexOf(SPLITE_INDEX);
        // Nothing is parsed yet if "000040" is missing or lies after the last packet marker.
        int payloadEnd = allString.lastIndexOf(packetMarker);
        if (payloadStart < 0 || payloadEnd < payloadStart) return baseData;
        // substring excludes the end index, so the packet marker itself is left out of the
        // payload.
        String payload = substringRange(allString,payloadStart, payloadEnd);

        //读取解析切割的数组
        String[] dataArray = payload.split("\"|:");

        if (dataArray==null){
            LogUtils.info(TAG,"-----parse: failed ---dataArray null ");
            return baseData;
        }

        LogUtils.debug(TAG, "parse: ---allString---="+allString);
        // Only these three field counts are accepted. The single | operators evaluate all three
        // comparisons, which gives the same result as ||.
        if (dataArray.length==32|dataArray.length== GLU_LENGTH|dataArray.length==36) {
            LogUtils.debug(TAG, "-----parse: dataArray.length= " + dataArray.length);

            // Field 5 must hold three space-separated parts, e.g. "A B C" gives [A, B, C]. Any
            // other count rejects the record and keeps the buffer so more data can arrive.
            String[] testTime = dataArray[5].trim().split(" ");

            if (testTime.length!=3) {
                LogUtils.info(TAG, "-----parse: failed ---date error ");
                return baseData;
            }
            // After a successful build, resetBuffer empties the buffer and restores the marker, so
            // the next record starts from an empty buffer.
            baseData = buildDetectionData(dataArray, testTime);
            /**
             * 成功一次
             */
            resetBuffer();

            LogUtils.debug(TAG, "parse: success -------baseData---=" + baseData.toString());

        }else {
            LogUtils.info(TAG, "-----parse: failed ---dataArray short ");
        }
        return baseData;
    }

    /**
     * A 20-field record is read as glucose from field 18. Any other count is read as lipids from
     * fields 18, 21, 24, 27 and 30, so the caller must have checked the count first. Each value
     * has the current unit stripped and is tagged with unitDesc.
     */
    @NonNull
    private DeviceDetectionData buildDetectionData(String[] dataArray, String[] testTime) {
        DeviceDetectionData baseData = new DeviceDetectionData();
        IndicatorResultsInfo indicatorResultsInfo = new IndicatorResultsInfo();
        // Date parts are joined with "-", and a space separates the last part from the hour:
        // ["A","B","C"] with hour "H" and minute "M" gives "A-B-C H:M".
        baseData.setTestTime(testTime[0]+
                "-"+testTime[1]+"-"+testTime[2]+" "+dataArray[TIME_HOUR_INDEX]+":"+dataArray[TIME_MINUTE_INDEX]);
        if (dataArray.length== GLU_LENGTH) {
            indicatorResultsInfo.setGLU(createResult(stripUnit(dataArray[GLU_INDEX]), unitDesc));
            baseData.setType(ProjectType.GUL.getName());
        }else {
            baseData.setType(ProjectType.LIP.getName());
            indicatorResultsInfo.setCHOL(createResult(
                    stripUnit(dataArray[TC_CHOL_VALUE_INDEX]), unitDesc));
            indicatorResultsInfo.setHDLC(createResult(
                    stripUnit(dataArray[HDLC_VALUE_INDEX]), unitDesc));
            indicatorResultsInfo.setTG(createResult(
                    stripUnit(dataArray[TG_VALUE_INDEX]), unitDesc));
            indicatorResultsInfo.setLDLC(createResult(
                    stripUnit(dataArray[LDLC_VALUE_INDEX]), unitDesc));
            indicatorResultsInfo.setTCHDLC(createResult(
                    stripUnit(dataArray[RATE_VALUE_INDEX]), unitDesc));
        }
        baseData.setResult(indicatorResultsInfo);
        return baseData;
    }
    /**
     * Checks every known unit against the text without stopping at a match, so if several appear,
     * the one latest in the list wins. With no match, unitDesc keeps its earlier value.
     */
    private void detectUnit(String text){
        for (Unit unit : units) {
            if (text.contains(unit.getDesc())) {
                unitDesc = unit.getDesc();
            }
        }
    }

    @NonNull
    private String substringRange(String bytes,int startIndex, int endIndex) {
        return bytes.substring(startIndex, endIndex);
    }

    /**
     * Returns true only when none of the labels TC/HDL, TRIG, CALC LDL, HDL CHOL, CHOL or GLUCOSE
     * appears and the structural check also fails. Any single label lets the frame through.
     */
    private boolean isInvalidFrame(String bytes) {
        // When the last "P" follows a newline, it and the next character become the packet marker.
        // A "P" at position 0 or as the final character is ignored.
        if (bytes.contains("P")) {
            int index = bytes.lastIndexOf("P");
            String substring = index > 0 ? bytes.substring(index - 1, index) : "";
            if (substring.equals("\n") && index + 2 <= bytes.length()) {
                packetMarker = bytes.substring(index,index+2);
            }
        }

        // The structure counts as incomplete if "000440" is absent, "000040" or "000400" appears
        // fewer than twice, or the packet marker is missing.
        boolean notAll = !bytes.contains(SPLITE_CHOL_DATA_CONDITION) ||
                countOccurrences(bytes,SPLITE_INDEX)<2  || countOccurrences(bytes,SPLITE_NEL_END_INDEX)<2 ||
                !bytes.contains(packetMarker);
        boolean all = !bytes.contains(GCHOL_TC_HDL_KEY)&& !bytes.contains(GCHOL_TRIG_KEY)&&
                !bytes.contains(CHOL_LDL_KEY)&&!bytes.contains(HDL_CHOL_KEY)&&!bytes.contains(
                TC_CHOL_KEY)&&notAll&&
                !bytes.contains(GLU_KEY) && notAll;
        if (all) {
            LogUtils.debug(TAG, "-----parse: failed ---not all ="
            );
            return true;
        }
        return  false;
    }

    /**
     * Counts non-overlapping matches from the length lost by removing them: "000040x000040" with
     * "000040" gives (13 - 1) / 6 = 2.
     */
    private static int countOccurrences(String text, String sub) {
        return (text.length() - text.replace(sub, "").length()) / sub.length();
    }


//region================重置数据===========================================
    private  void resetBuffer(){
        LogUtils.debug(TAG, "closeCheckDataThread: ---bufferAll.length="+buffer.length());
        buffer.setLength(0);
        // Restoring the default matters because isInvalidFrame changes the marker only when it
        // finds a newline-preceded P; otherwise the previous record's marker would be searched for
        // in the next.
        packetMarker = PACKET_MARKER_P;
    }
    //endregion

    private void scheduleClear() {

        // A packet less than 100 ms after the previous one only updates lastTime and flags
        // clearPending.
        if (lastTime==0) {
            // The first packet only records its time, then falls through to arm the clear thread.
            lastTime = System.currentTimeMillis();
        }else {
            lastInterval = System.currentTimeMillis() - lastTime;
            // Example: a packet 40 ms after the previous one takes this branch and marks activity
            // without reaching the thread start below.
            if (lastInterval < 100) {
                lastTime = System.currentTimeMillis();
                clearPending = true;
                return;
            }
            lastTime = System.currentTimeMillis();
        }

        // Once activity is flagged, later packets return here until BufferClearThread resets the
        // flag.
        if (clearPending) {
            return;
        }

        //启动计数线程，超时无新数据时清空缓冲区
        clearPending = true;
        // Only one clear thread runs at a time; a new one is started once the previous has ended.
        if (!threadRunning) {
            // The flag is set before start so a later call cannot launch a second thread. parse is
            // synchronized, so this check and set do not race with another parse.
            threadRunning = true;
            new BufferClearThread().start();
        }
    }
    /**
     * Returns null only when the value is empty and no unit is known; an empty value with a known
     * unit still yields a result.
     */
    private ResutInfo createResult(String value, String unit) {
        if (TextUtils.isEmpty(value) && unit == null) {
            return null;
        }
        ResutInfo result = new ResutInfo();
        result.setValue(value);
        if (unit!=null) {
            result.setUnit(unit);
        }
        return result;
    }

    /**
     * Cuts the value at the first occurrence of the unit and removes spaces, e.g. "5.2 mg" with
     * unit "mg" gives "5.2". Without the unit, only the ends are trimmed.
     */
    private String stripUnit(String value) {
        if (value.contains(unitDesc)) {
            return substringRange(value, 0, value.indexOf(unitDesc)).replace(" ", "");
        }
        return value.trim();
    }

    /**
     * Inner class, so it locks and changes the enclosing parser's state.
     */
    class BufferClearThread extends Thread {
        @Override
        public void run() {
            while (threadRunning) {
                try {
                    // Each 3-second tick runs under the parser lock, so it cannot run in the
                    // middle of parse. A tick either consumes the activity flag, or, if nothing
                    // flagged activity since the previous tick, clears the buffer and ends the
                    // thread. The buffer is cleared roughly 3 to 6 seconds after the last flagged
                    // packet.
                    Thread.sleep(3000);
                    synchronized (ResultParser.this) {
                        idleCount++;
                        if (!clearPending) {
                            buffer.setLength(0);
                            LogUtils.debug(TAG, "run: ------clear---count="+idleCount);
                            idleCount =0;
                            threadRunning = false;
                            return;
                        }else {
                            clearPending = false;
                        }
                    }
                } catch (InterruptedException e) {
                    // An interrupt is only printed; the loop keeps going while threadRunning is
                    // true.
                    e.printStackTrace();
                }
            }
        }
    }

}
