/*
 * Stand-in for the iFlytek speech SDK (com.iflytek.cloud.SpeechUtility), a speech recognition
 * service that is not rebuilt: it only records that the app set it up with its app id.
 */
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
    private static SpeechUtility sUtility;

    private SpeechUtility() {
    }

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        if (sUtility == null) {
            sUtility = new SpeechUtility();
        }
        return sUtility;
    }

    public static synchronized SpeechUtility getUtility() {
        return sUtility;
    }
}
