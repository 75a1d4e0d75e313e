/*
 * Loads the system build properties into a shared instance that is created on first use. Below
 * Android O it reads build.prop from the system root directory; from O on it runs the getprop
 * command and parses its bracketed output. If loading fails, the table stays null and each lookup
 * instead reads a single property. That lookup first uses reflection on
 * android.os.SystemProperties and, on O and later, falls back to running getprop with the property
 * name.
 */
package com.ixverel.bhc.base.utils.properties;

import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.ixverel.bhc.base.utils.ElvoNiaLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.Properties;

public class BuildProperties {

    static private BuildProperties ourInstance = null;

    private Properties properties;

    /**
     * The first call creates the instance and later calls return the same object.
     */
    static public BuildProperties getInstance() throws IOException {
        if (ourInstance == null) {
            ourInstance = new BuildProperties();
        }

        return ourInstance;
    }

    /**
     * Any exception during loading is logged and swallowed, so the constructor can finish with
     * properties still null. The process and the stream are released in finally either way.
     */
    private BuildProperties() throws IOException {
        InputStream inputStream = null;
        Process process = null;
        try {
            Properties p = new Properties();

            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) {
                inputStream = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"));
                p.load(inputStream);
            } else {
                process = Runtime.getRuntime().exec("getprop");
                inputStream = process.getInputStream();
                loadGetprop(inputStream, p);
            }
            // Assigned only after the whole load succeeds, so a failure partway through leaves
            // properties null instead of half filled.
            this.properties = p;

        } catch (Exception e) {
            ElvoNiaLog.logException(e);
        } finally {
            if (process != null) {
                process.destroy();
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    ElvoNiaLog.logException(e);
                }
            }
        }
    }

    /**
     * Each getprop line has the form [key]: [value]. Example: for [a.b]: [x y], sep is 4, so the
     * key is substring(1,4) = a.b and the value is substring(8,11) = x y. Lines that do not start
     * with "[", end with "]" and contain the separator are skipped.
     */
    private static void loadGetprop(InputStream in, Properties p) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(in));
        String line;
        while ((line = reader.readLine()) != null) {
            int sep = line.indexOf("]: [");
            if (line.startsWith("[") && line.endsWith("]") && sep > 0) {
                p.setProperty(line.substring(1, sep), line.substring(sep + 4, line.length() - 1));
            }
        }
    }

    /**
     * Uses the loaded table when there is one; otherwise a key counts as present when its system
     * property value is non-null.
     */
    public boolean containsKey(final String key) {
        return !(properties == null) ? properties.containsKey(key) : getSystemProperty(key) != null;
    }

    public String getProperty(String name) {
        return !(properties == null) ? properties.getProperty(name) : getSystemProperty(name);
    }

    private static String getSystemProperty(String propName) {
        try {
            Class c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class, String.class);
            // Passes null as the default value. The receiver argument is ignored because the
            // method is static.
            return (String) (get.invoke(c, propName, null));
        } catch (Exception ex) {
            Log.e("RomProperties", "反射获取 build.prop 属性 " + propName + " 失败", ex);
            // The getprop fallback runs only on O and later; earlier versions get null.
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? getProp(propName) : null;
        }
    }

    /**
     * Returns only the first line that getprop prints for the name, or null if starting the
     * process or reading its output throws.
     */
    private static String getProp(String propName) {
        Process process = null;
        BufferedReader reader = null;
        try {
            // 获取 android 属性
            process = Runtime.getRuntime().exec("getprop " + propName);
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);

            // 获取属性值
            String value = reader.readLine();
            reader.close();

            return value;
        } catch (Exception e) {
            Log.e("Rom", "Unable to read prop " + propName, e);
            return null;
        } finally {
            if (process != null) {
                process.destroy();
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    ElvoNiaLog.logException(e);
                }
            }
        }
    }
}
