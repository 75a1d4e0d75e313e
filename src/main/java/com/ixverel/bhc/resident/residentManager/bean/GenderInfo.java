/*
 * Pairs a localized gender label with its numeric code and builds the fixed list of options.
 */
package com.ixverel.bhc.resident.residentManager.bean;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.redisent.R;

import java.util.ArrayList;
import java.util.List;

public class GenderInfo {

    public String genderName;

    public int genderType;

    /**
     * Shows only the label when the object is rendered as text.
     */
    @NonNull
    @Override
    public String toString() {
        return genderName;
    }

    /**
     * Returns a fresh list on each call: code 1 with the man string, then code 2 with the woman
     * string.
     */
    public static List<GenderInfo> list() {
        List<GenderInfo> items = new ArrayList<>();
        GenderInfo one = new GenderInfo();
        one.genderName = BHCContextCompat.getString(R.string.sex_man);
        one.genderType = 1;
        items.add(one);

        GenderInfo two = new GenderInfo();
        two.genderName = BHCContextCompat.getString(R.string.sex_woman);
        two.genderType = 2;
        items.add(two);

        return items;
    }
}
