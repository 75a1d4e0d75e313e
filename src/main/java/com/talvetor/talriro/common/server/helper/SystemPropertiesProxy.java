/*
 * Gives reflective access to Android's hidden SystemProperties through one shared instance built
 * when the class loads. The constructor looks up the class and its methods once and swallows any
 * failure. If the class or the get method was not found, get returns null for every key.
 */
package com.talvetor.talriro.common.server.helper;

import java.lang.reflect.Method;

/**
 * Light-weight converter for the hidden android.os.SystemProperties
 * class.
 */
public class SystemPropertiesProxy {
    /**
     * Hidden constructor
     */
    private SystemPropertiesProxy() {
    }

    private Class<?> propsClass;
    private Method getMethod;
    private Method getBooleanMethod;
    private final static SystemPropertiesProxy sInstance = new SystemPropertiesProxy((ClassLoader) null);

    private SystemPropertiesProxy(ClassLoader cl) {
        try {
            init(cl);
        } catch (Exception ex) {
            // just ignore if init fails
        }
    }

    public static SystemPropertiesProxy getInstance() {
        return sInstance;
    }

    public void init(ClassLoader cl)
            throws ClassNotFoundException, SecurityException, NoSuchMethodException {
        // A null loader, as the shared instance passes, means this class's own loader.
        if (cl == null) {
            cl = getClass().getClassLoader();
        }
        propsClass = cl.loadClass("android.os.SystemProperties");
        getMethod = propsClass.getMethod("get", new Class[]{String.class, String.class});
        getBooleanMethod = propsClass.getMethod("getBoolean",
                new Class[]{String.class, boolean.class});
    }

    /**
     * Otherwise returns null only if def is null. A missing, empty or failed read yields def; for
     * example, an empty property read with def "V0" gives "V0".
     */
    public String get(String key, String def) throws IllegalArgumentException {
        if (propsClass == null || getMethod == null) {
            return null;
        }

        String ret = null;
        try {
            ret = (String) getMethod.invoke(propsClass, new Object[]{key, def});
        } catch (IllegalArgumentException iAE) {
            throw iAE;
        } catch (Exception e) {
            ret = def;
        }
        if (ret == null || ret.length() == 0) {
            return def;
        }
        return ret;
    }
}
