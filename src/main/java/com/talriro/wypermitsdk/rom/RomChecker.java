/*
 * Detects the device ROM and caches its name in romName, then answers whether it matches a given
 * name. Below Android O it checks keys in build.prop; from O on it runs getprop in a process. The
 * cache is reused only once it is non-empty, so when nothing matches, each call repeats the
 * detection.
 */
package com.talriro.wypermitsdk.rom;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class RomChecker {

    private static String romName = "";

    private static String propValue;

    public static boolean isEmui() {
        return isRom("EMUI");
    }

    /**
     * Compares with equals, so the match is case-sensitive; isRom("EMUI") is true only after an
     * EMUI key was found.
     */
    public static boolean isRom(String rom) {
        long start = System.currentTimeMillis();
        Log.e("TAG", "start check:");
        if (TextUtils.isEmpty(romName)) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                try {
                    BuildProp buildProp = BuildProp.getInstance();
                    // EMUI is recognised by either of two keys.
                    if (buildProp.hasProperty("ro.build.version.emui") || buildProp.hasProperty("ro.build.hw_emui_api_level")) {
                        romName = "EMUI";
                    }
                    if (buildProp.hasProperty("") || buildProp.hasProperty("")) {
                        romName = "";
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                propValue = getSystemProp("");
                if (!TextUtils.isEmpty(propValue)) {
                    romName = "";
                } else {
                    // Queried only when the first lookup returned null or empty.
                    propValue = getSystemProp("ro.build.version.emui");
                    if (!TextUtils.isEmpty(propValue)) {
                        romName = "EMUI";
                    }
                }
            }
            Log.e("TAG", "end check: time " + (System.currentTimeMillis() - start));
        }

        return romName.equals(rom);
    }

    /**
     * Returns the first output line of getprop, null if the process could not start, or null when
     * it printed nothing. The finally block destroys the process and closes the reader on every
     * path.
     */
    public static String getSystemProp(String propName) {
        String line;
        BufferedReader input = null;
        java.lang.Process p = null;
        try {
            // Starts an external process; readLine below blocks the caller until the first line or
            // end of output.
            p = Runtime.getRuntime().exec("getprop " + propName);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            line = input.readLine();
            input.close();
        } catch (IOException ex) {
            Log.e("", "Unable to read prop " + propName, ex);
            return null;
        } finally {
            if (p != null) {
                p.destroy();
            }
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return line;
    }
}
