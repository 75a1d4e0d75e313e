package com.talriro.android.utils;

import java.util.Collection;

/**
 * 集合工具类
 */
public class WYListUtils {

    /**
     * 判断集合是否不为空
     *
     * @param c 集合
     * @return true:不为空；false:为空
     */
    public static boolean isNotEmpty(Collection c) {
        return c != null && !c.isEmpty();
    }
}
