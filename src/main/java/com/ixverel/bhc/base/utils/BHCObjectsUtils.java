package com.ixverel.bhc.base.utils;

import java.util.Arrays;
import java.util.Comparator;

/**
 * 对象工具类
 */

public class BHCObjectsUtils {


    /**
     * 判断两个对象是否相等
     *
     * @param a 第一个对象
     * @param b 第二个对象
     * @return 两个对象的equals()返回值
     */
    public static boolean equals(Object a, Object b) {
        // equals(null, null) is true. Otherwise a non-null a decides through its own equals.
        return (a == b) || (a != null && a.equals(b));
    }

    /**
     * 判断两个对象的内容是否相等
     *
     * @param a 第一个对象
     * @param b 第二个对象
     * @return a和b都不为null，则返回deepEquals0(a, b);否则，如果a和b相等，则返回true
     */
    public static boolean deepEquals(Object a, Object b) {
        if (a == b) {
            return true;
        } else if (a == null || b == null) {
            return false;
        } else {
            return deepEquals0(a, b);
        }
    }

    /**
     * 判断两个非null对象的内容是否相等，数组按元素比较
     *
     * @param obj1 对象1
     * @param obj2 对象2
     * @return 如果两个对象的内容相等，则返回true
     */
    static boolean deepEquals0(Object obj1, Object obj2) {
        // getComponentType is null for non-arrays. Two non-arrays therefore pass this check, while
        // an array against a non-array, or int[] against Integer[], returns false.
        Class<?> class1 = obj1.getClass().getComponentType();
        Class<?> class2 = obj2.getClass().getComponentType();

        if (class1 != class2) {
            return false;
        }
        // Component types must match exactly. String[] against Object[] is false even when their
        // elements are equal.
        if (obj1 instanceof Object[]) {
            // Arrays.deepEquals recurses into nested arrays.
            return Arrays.deepEquals((Object[]) obj1, (Object[]) obj2);
        } else if (class1 == Byte.TYPE) {
            return Arrays.equals((byte[]) obj1, (byte[]) obj2);
        } else if (class1 == Short.TYPE) {
            return Arrays.equals((short[]) obj1, (short[]) obj2);
        } else if (class1 == Integer.TYPE) {
            return Arrays.equals((int[]) obj1, (int[]) obj2);
        } else if (class1 == Long.TYPE) {
            return Arrays.equals((long[]) obj1, (long[]) obj2);
        } else if (class1 == Character.TYPE) {
            return Arrays.equals((char[]) obj1, (char[]) obj2);
        } else if (class1 == Float.TYPE) {
            return Arrays.equals((float[]) obj1, (float[]) obj2);
        } else if (class1 == Double.TYPE) {
            return Arrays.equals((double[]) obj1, (double[]) obj2);
        } else if (class1 == Boolean.TYPE) {
            return Arrays.equals((boolean[]) obj1, (boolean[]) obj2);
        } else {
            // Reached only when neither object is an array, since every array type is handled
            // above.
            return obj1.equals(obj2);
        }
    }

    /**
     * 计算对象的hashCode()
     *
     * @param o 被计算的对象
     * @return 如果o为null，则返回0，否则返回o.hashCode()
     */
    public static int hashCode(Object o) {
        return o != null ? o.hashCode() : 0;
    }

    public static int hash(Object... values) {
        // Elements are hashed in order. For a single object x the result is 31 + x.hashCode(), not
        // x.hashCode(). A null array gives 0.
        return Arrays.hashCode(values);
    }

    /**
     * 返回指定对象的字符串表示形式
     *
     * @param o 一个对象
     * @return 如果o不为null，则返回o.toString()的结果，否则返回"null"
     * @see String#valueOf(Object)
     */
    public static String toString(Object o) {
        return String.valueOf(o);
    }

    /**
     * 返回指定对象的字符串表示形式
     *
     * @param o          一个对象
     * @param nullString 当o为null时返回的值
     * @return 如果o不是null，则返回o.toString()的结果，否则返回nullString
     */
    public static String toString(Object o, String nullString) {
        // nullString is returned unchanged and may itself be null.
        return (o != null) ?
                o.toString() :
                nullString;
    }

    /**
     * 使用提供的比较器比较两个对象
     *
     * @param c  指定比较器
     * @param a  第一个对象
     * @param b  第二个对象
     * @param <T> <T> 表示对象的类型
     * @return 如果a==b，返回0，否则返回c.compare(a, b)的结果
     * @throws NullPointerException 如果参数为null，并且提供的比较器不支持对null进行比较
     */
    public static <T> int compare(T a, T b, Comparator<? super T> c) {
        // The identity check means compare(null, null, c) returns 0 without calling c.
        return (a == b) ?
                0 :
                c.compare(a, b);
    }

    /**
     * 检查指定的对象引用是不是null
     *
     * @param obj 要进行检查的对象
     * @param <T>  <T> 表示对象的类型
     * @return 如果obj不为null，返回该对象
     * @throws NullPointerException 如果obj是null
     */
    public static <T> T requireNonNull(T obj) {
        if (obj == null) {
            throw new NullPointerException();
        }
        return obj;
    }

    /**
     * 检查指定的对象引用是不是null
     *
     * @param obj         要进行检查的对象
     * @param message 如果obj为null，则使用该消息作为NullPointerException的细节消息
     * @param <T>     T 表示对象的类型
     * @return 如果obj不为null，返回该对象
     * @throws NullPointerException 如果obj为null
     */
    public static <T> T requireNonNull(T obj, String message) {
        if (obj == null) {
            throw new NullPointerException(message);
        }
        return obj;
    }

    /**
     * 当指定的对象引用为null时，返回true；否则，返回false
     *
     * @param obj 要进行检查的对象
     * @return 如果指定的对象为null，返回true
     * 如果不为null，返回false
     */
    public static boolean isNull(Object obj) {
        return obj == null;
    }

    /**
     * 当指定的对象引用不为null时，返回true；否则，返回false
     *
     * @param obj 要进行检查的对象
     * @return 如果指定的对象不为null，返回true
     * 如果为null，返回false
     */
    public static boolean nonNull(Object obj) {
        return obj != null;
    }

}
