/*
 * Reads Android system properties through reflection on android.os.SystemProperties, resolving its
 * get and getBoolean methods once in the shared instance. Lookup failures during construction are
 * swallowed, so each reader method checks the resolved handles before calling them.
 */
package com.ixverel.bhc.im.push;

import java.lang.reflect.Method;

public class SystemPropertiesProxy {
    /**
     * 定义类
     */
    private Class<?> SystemProperties;
    /**
     * 定义要获取的方法
     */
    private Method getString;
    private Method getBoolean;
    private static final SystemPropertiesProxy SINGLETON = new SystemPropertiesProxy(null);

    /**
     * Passing null makes setClassLoader use this class's own loader. If a lookup throws partway,
     * the handles resolved before it stay set.
     */
    private SystemPropertiesProxy(ClassLoader cl) {
        try {
            // 赋值相关的信息
            setClassLoader(cl);
        } catch (Exception ex) {
        }
    }

    public static SystemPropertiesProxy getInstance() {
        return SINGLETON;
    }

    public void setClassLoader(ClassLoader cl) throws ClassNotFoundException, SecurityException, NoSuchMethodException {
        if (null == cl) {
            cl = this.getClass().getClassLoader();
        }
        SystemProperties = cl.loadClass("android.os.SystemProperties");
        getString = SystemProperties.getMethod("get", new Class[]{String.class, String.class});
        getBoolean = SystemProperties.getMethod("getBoolean", new Class[]{String.class, Boolean.TYPE});
    }

    /**
     * Returns def when the property read yields null or an empty string, but returns null if the
     * class or method was never resolved. An IllegalArgumentException from invoke is rethrown, and
     * other reflection errors fall back to def.
     */
    public String get(String key, String def) throws IllegalArgumentException {
        String result = null;

        if (null != SystemProperties && null != getString) {
            try {
                // The methods are static, so invoke ignores the class object passed as the
                // receiver.
                result = (String) (getString.invoke(SystemProperties, new Object[]{key, def}));
            } catch (IllegalArgumentException iae) {
                throw iae;
            } catch (Exception ex) {
            }
            if (null == result || result.length() == 0) {
                result = def;
            }
        }

        return result;
    }

    /**
     * Unlike get, this returns def whenever reflection is unavailable or fails, except for a
     * rethrown IllegalArgumentException.
     */
    public Boolean getBoolean(String key, boolean def) throws IllegalArgumentException {
        Boolean result = def;

        if (null != SystemProperties && null != getBoolean) {
            try {
                result = (Boolean) (getBoolean.invoke(SystemProperties, new Object[]{key, def}));
            } catch (IllegalArgumentException iae) {
                throw iae;
            } catch (Exception ex) {
                result = def;
            }
        }

        return result;
    }
}
