/*
 * Detects the device ROM and caches the result in romType, and isRom compares that cache with the
 * requested name. Below Android O it checks build.prop keys through BuildProperties2; from O on it
 * runs getprop through getSystemProperty. Detection runs again on every call while the cache is
 * still empty, for example when no known marker is found.
 */
package talriro.com.login.system;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class RomUtils {
    /**
     * Empty means either not yet detected or no marker matched.
     */
    private static String romType = "";
    /**
     * Holds the last getprop value read during detection.
     */
    private static String systemProp;

    public static boolean isEmui() {
        return isRom("EMUI");
    }

    public static boolean isRom(String romType) {
        long start = System.currentTimeMillis();
        Log.e("TAG", "start check:");
        if (TextUtils.isEmpty(RomUtils.romType)) {
            // An IOException on this path leaves romType empty, so the next call retries
            // detection.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                try {
                    BuildProperties2 build = BuildProperties2.getInstance();
                    //emui
                    if (build.hasProperty("ro.build.version.emui")
                            || build.hasProperty("ro.build.hw_emui_api_level")) {
                        RomUtils.romType = "EMUI";
                    }
                    if (build.hasProperty("") || build.hasProperty("")) {
                        RomUtils.romType = "";
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                if (!TextUtils.isEmpty(systemProp = getSystemProperty(""))) {
                    RomUtils.romType = "";
                } else if (!TextUtils.isEmpty(systemProp = getSystemProperty("ro.build.version.emui"))) {
                    RomUtils.romType = "EMUI";
                }
            }
            long end = System.currentTimeMillis();
            Log.e("TAG", "end check: time " + (end - start));
        }
        // The match is case-sensitive, so asking for emui never matches EMUI.
        return RomUtils.romType.equals(romType);
    }

    /**
     * Runs getprop as a child process and returns the first line of its output. It returns null on
     * an IOException, or when the process prints nothing.
     */
    public static String getSystemProperty(String propName) {
        String line;
        BufferedReader input = null;
        Process p = null;
        try {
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
