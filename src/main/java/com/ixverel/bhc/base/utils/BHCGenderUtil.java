/*
 * Maps a gender code string to its localized label.
 */
package com.ixverel.bhc.base.utils;

import com.ixverel.bhc.base.R;

public class BHCGenderUtil {


    /**
     * 0:未知 1:男、2:女
     *
     * @param sex
     */
    public static String getGenderById(String sex) {
        String gender = "";
        // A switch on a null String throws NullPointerException. Any code other than "0", "1" or
        // "2" returns an empty string.
        switch (sex) {
            case "0":
                gender = BHCContextCompat.getString(R.string.sex_unknow);
                break;
            case "1":
                gender = BHCContextCompat.getString(R.string.sex_man);
                break;
            case "2":
                gender = BHCContextCompat.getString(R.string.sex_woman);
                break;
        }
        return gender;
    }
}
