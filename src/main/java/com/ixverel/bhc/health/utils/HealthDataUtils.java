/*
 * Maps integer inspection type codes to display names and units, and formats byte arrays as hex
 * strings. Names come first from a map that saveHealthDataTypeFromNet fills from a list of beans.
 * When that map has no name for a code, a built-in table, refilled on each miss, is used instead.
 * Units come from a fixed table filled once at class load. For server names to win over the
 * built-in labels, saveHealthDataTypeFromNet must run before getHealthDataName.
 */
package com.ixverel.bhc.health.utils;

import android.text.TextUtils;

import com.ixverel.bhc.health.health_data.type_list.bean.HealthDataTypeBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 体检数据的工具类
 */
public class HealthDataUtils {

    /**
     * 血压
     */
    public static final int BLOOD_PRESSURE = 8 ;

    /**
     * 血糖
     */
    public static final int GLU = 10 ;

    /**
     * 糖化血红蛋白
     */
    public static final int HBALC = 12 ;

    /**
     * 总胆固醇
     */
    public static final int CHOLESTEROL = 14 ;

    /**
     * 血脂
     */
    public static final int BLOOD_FAT = 16 ;

    /**
     * 血氧
     */
    public static final int BLOOD_OXYGEN = 18 ;

    /**
     * 血红蛋白
     */
    public static final int OXYPHORASE = 20 ;

    /**
     * 尿常规
     */
    public static final int URINALYSIS = 22 ;

    /**
     * 尿酸
     */
    public static final int TRIOXYPURINE = 24 ;

    /**
     * 血生化
     */
    public static final int BIOCHEMISTRY = 26 ;

    /**
     * 血常规
     */
    public static final int CBC = 28 ;

    /**
     * 便隐血
     */
    public static final int FOBT = 38 ;

    /**
     * 体温
     */
    public static final int TEMPERATURE = 40 ;

    /**
     * BMI
     */
    public static final int BMI = 42 ;

    /**
     * 心率
     */
    public static final int HEART_RATE = 44 ;

    /**
     * 尿微量白蛋白
     */
    public static final int MAU = 46 ;

    /**
     * 乙肝五项
     */
    public static final int HBV = 48 ;

    /**
     * 呼吸
     */
    public static final int BREATHE = 52 ;

    /**
     * 腰围
     */
    public static final int WAISTLINE = 60 ;

    /**
     * 心电图
     */
    public static final int ECG = 4 ;

    /**
     * 超声
     */
    public static final int USG = 2 ;

    /**
     * Names from saveHealthDataTypeFromNet, keyed by inspectType, and the first place
     * getHealthDataName looks; it stays empty until that method runs.
     */
    private static Map<Integer,String> healthDataMap = new HashMap<>() ;

    /**
     * Unit per type code, filled once by the static block; codes without an entry, such as
     * CHOLESTEROL or ECG, get "" from getHealthDataUnit.
     */
    private static Map<Integer,String> healthDataUnit = new HashMap<>() ;

    /**
     * Fallback names, filled only by initBackupHealthDataMap when getHealthDataName misses in
     * healthDataMap.
     */
    private static Map<Integer,String> backupHealthDataMap = new HashMap<>() ;

    static {

        healthDataUnit.put(BLOOD_PRESSURE,"mmHg");
        healthDataUnit.put(GLU,"mmol/L");
        healthDataUnit.put(HBALC,"%");
        healthDataUnit.put(BMI,"kg/m²");
        healthDataUnit.put(HEART_RATE,"次/分");
        healthDataUnit.put(TEMPERATURE,"℃");
        healthDataUnit.put(OXYPHORASE,"g/L");
        healthDataUnit.put(BREATHE,"次/分");
        healthDataUnit.put(WAISTLINE,"cm");

    }

    /**
     * Puts the same 21 entries on every call, so repeated calls overwrite them rather than grow
     * the map.
     */
    private static void initBackupHealthDataMap(){
        backupHealthDataMap.put(BLOOD_PRESSURE,"血压");
        backupHealthDataMap.put(GLU,"血糖");
        backupHealthDataMap.put(HBALC,"糖化血红蛋白 ");
        backupHealthDataMap.put(BMI,"BMI");
        backupHealthDataMap.put(HEART_RATE,"心率");
        backupHealthDataMap.put(TEMPERATURE,"体温");
        backupHealthDataMap.put(OXYPHORASE,"血红蛋白");
        backupHealthDataMap.put(CHOLESTEROL,"总胆固醇");
        backupHealthDataMap.put(BLOOD_FAT,"血脂");
        backupHealthDataMap.put(BLOOD_OXYGEN,"血氧");
        backupHealthDataMap.put(URINALYSIS,"尿常规");
        backupHealthDataMap.put(TRIOXYPURINE,"尿酸");
        backupHealthDataMap.put(BIOCHEMISTRY,"血生化");
        backupHealthDataMap.put(ECG,"心电图");
        backupHealthDataMap.put(USG,"超声");
        backupHealthDataMap.put(BREATHE,"呼吸");
        backupHealthDataMap.put(WAISTLINE,"腰围");
        backupHealthDataMap.put(CBC,"血常规");
        backupHealthDataMap.put(HBV,"乙肝五项");
        backupHealthDataMap.put(FOBT,"便隐血");
        backupHealthDataMap.put(MAU,"尿微量白蛋白");

    }

    /**
     * An entry with the same inspectType as an earlier one overwrites it, and nothing is ever
     * removed, so codes from earlier calls remain; a null list throws NullPointerException in the
     * loop.
     */
    public static void saveHealthDataTypeFromNet(List<HealthDataTypeBean> list){
        for (HealthDataTypeBean typeBean : list){
            healthDataMap.put(typeBean.inspectType,typeBean.inspectName);
        }
    }
    /**
     * Lookup order is server name, then built-in label, then ""; it never returns null. An empty
     * server name also falls through to the built-in label. Example: code 8 with no server entry
     * gives "血压", and an unknown code 99 gives "".
     */
    public static String getHealthDataName(int inspectType){
        String inspectName = healthDataMap.get(inspectType) ;
        if(TextUtils.isEmpty(inspectName)){
            initBackupHealthDataMap();
            inspectName = backupHealthDataMap.get(inspectType) ;
            if(TextUtils.isEmpty(inspectName)){
                inspectName = "" ;
            }
        }

        return inspectName ;
    }

    /**
     * Example: 44 gives "次/分", and 14 has no entry so it gives "".
     */
    public static String getHealthDataUnit(int inspectType){
        String inspectUnit = healthDataUnit.get(inspectType) ;
        if(inspectUnit == null){
            inspectUnit = "" ;
        }

        return inspectUnit ;
    }

    /**
     * Each byte becomes two lowercase hex digits, comma-separated with no spaces, e.g. {0x0A,
     * (byte) 0xFF} gives "0a,ff". Masking with 0xff keeps each value in 0–255.
     */
    public static String toHexString(byte[] bytes) {
        if (bytes == null)
            return "null";
        int iMax = bytes.length - 1;
        if (iMax == -1)
            return "[]";

        String sh = "";
        StringBuilder builder = new StringBuilder();
        builder.append(sh);
        // The loop has no condition and ends only through the return at the last index, so commas
        // go between elements but not after the last one.
        for (int i = 0; ; i++) {
            builder.append(String.format("%02x", bytes[i] & 0xff));
            if (i == iMax)
                return builder.append(sh).toString();
            builder.append(",");
        }
    }

    /**
     * Unlike toHexString, digits are not zero-padded: 0x0A gives "a" and 0xFF gives "ff". A null
     * array throws NullPointerException at data.length.
     */
    public static String[] byteToHexStringArray(byte[] data) {
        final int size = data.length;
        final String[] hexRequest = new String[size];
        for (int i = 0; i < size; i++) {
            hexRequest[i] = Integer.toHexString(data[i] & 0xFF); // Converting signed byte to unsigned hex.
        }

        return hexRequest;
    }
}
