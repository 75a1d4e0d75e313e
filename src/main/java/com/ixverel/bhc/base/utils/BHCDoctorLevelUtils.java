/*
 * Holds a fixed table of doctor and nurse titles keyed by numeric level id, built once in the
 * static initializer with localized names. It exposes the table two ways: as a list indexed by
 * display position, and as a lookup by level id. Both lookups fall back to a new "other" level
 * (position 10, id DEFAULT_DOCTOR_LEVEL) when nothing matches, so callers never receive null.
 */
package com.ixverel.bhc.base.utils;

import android.content.Context;

import com.ixverel.bhc.base.R;
import com.ixverel.bhc.base.ahbean.DoctorLevel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;

public class BHCDoctorLevelUtils {

    public static final int DEFAULT_DOCTOR_LEVEL = 5;

    private static List<DoctorLevel> sDoctorLevelList;
    private static LinkedHashMap<Integer, DoctorLevel> sLevelLinkedHashMap = new LinkedHashMap<>();

    static {
        BHCAppHolder.getApp();
        // In each entry the first constructor argument equals the entry's index in
        // getDoctorLevelList and the second equals its map key. Ids 6 and 5 are put last, so they
        // take positions 9 and 10 despite their smaller ids.
        sLevelLinkedHashMap.put(1, new DoctorLevel(0, 1, BHCContextCompat.getString(R.string.bhc_cm_archiater)));
        sLevelLinkedHashMap.put(2, new DoctorLevel(1, 2, BHCContextCompat.getString(R.string.bhc_cm_deputy_archiater)));
        sLevelLinkedHashMap.put(3, new DoctorLevel(2, 3, BHCContextCompat.getString(R.string.bhc_cm_visiting_staff)));
        sLevelLinkedHashMap.put(4, new DoctorLevel(3, 4, BHCContextCompat.getString(R.string.bhc_cm_qualified_doctor)));
        sLevelLinkedHashMap.put(7, new DoctorLevel(4, 7, BHCContextCompat.getString(R.string.bhc_cm_assistant_doctor)));
        sLevelLinkedHashMap.put(8, new DoctorLevel(5, 8, BHCContextCompat.getString(R.string.bhc_cm_head_nurse)));
        sLevelLinkedHashMap.put(9, new DoctorLevel(6, 9, BHCContextCompat.getString(R.string.bhc_cm_associate_nurse)));
        sLevelLinkedHashMap.put(10, new DoctorLevel(7, 10, BHCContextCompat.getString(R.string.bhc_cm_charge_nurse)));
        sLevelLinkedHashMap.put(11, new DoctorLevel(8, 11, BHCContextCompat.getString(R.string.bhc_cm_senior_nurse)));
        sLevelLinkedHashMap.put(6, new DoctorLevel(9, 6, BHCContextCompat.getString(R.string.bhc_cm_nurse)));
        sLevelLinkedHashMap.put(DEFAULT_DOCTOR_LEVEL, new DoctorLevel(10, DEFAULT_DOCTOR_LEVEL, BHCContextCompat.getString(R.string.bhc_cm_other)));
    }

    /**
     * Built on the first call by copying the map's values in insertion order, and the same list
     * instance is returned afterwards. Any change a caller makes to it therefore shifts what
     * getDoctorLevelByPosition returns.
     */
    public static List<DoctorLevel> getDoctorLevelList() {
        if (sDoctorLevelList == null) {
            sDoctorLevelList = new ArrayList<>();
            Collection<DoctorLevel> values = sLevelLinkedHashMap.values();
            sDoctorLevelList.addAll(values);
        }
        return sDoctorLevelList;
    }

    public static DoctorLevel getDoctorLevelByPosition(int position) {
        DoctorLevel doctorLevel = null;
        try {
            // An index outside 0..10 throws from get, is logged, and leads to the fallback below.
            doctorLevel = getDoctorLevelList().get(position);
        } catch (Exception e) {
            ElvoNiaLog.logException(e);
        }
        return doctorLevel != null ? doctorLevel : new DoctorLevel(10, DEFAULT_DOCTOR_LEVEL, BHCContextCompat.getString(R.string.bhc_cm_other));
    }

    public static DoctorLevel getDoctorLevelByLevelId(int levelId) {
        DoctorLevel doctorLevel = sLevelLinkedHashMap.get(levelId);
        // An id with no entry, such as 12, yields a fresh "other" level rather than null.
        return doctorLevel != null ? doctorLevel : new DoctorLevel(10, DEFAULT_DOCTOR_LEVEL, BHCContextCompat.getString(R.string.bhc_cm_other));
    }

    public static String getLevelByString(Context context, String levelId) {
        // The text is turned into an int with BHCNumberConvertUtils.String2Int before the id
        // lookup, so it gets getDoctorLevelByLevelId's fallback too.
        return getDoctorLevelByLevelId(BHCNumberConvertUtils.String2Int(levelId)).levelName;
    }

    public static String getLevelByInt(Context context, int levelId) {
        return getDoctorLevelByLevelId(levelId).levelName;
    }

}
