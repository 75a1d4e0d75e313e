/*
 * Defines four integer codes for the runtime environment, 0 to 3, and a source-only annotation
 * that lets lint restrict annotated ints to these codes.
 */
package com.ixverel.bhc.base.ahconfig;

import androidx.annotation.IntDef;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public class ConfigTypeConstant {


    /**
     * Package-private with SOURCE retention, so it exists only at compile time and can be used
     * only inside this package, as IConfig does.
     */
    @Retention(RetentionPolicy.SOURCE)
    @Target({ ElementType.METHOD, ElementType.FIELD, ElementType.PARAMETER })
    @IntDef({PRODUCTION,PRE,DEVELOP,OTHER})
    @interface EnvIntType {
    }

    /**
     * 正式环境
     *
     */
    public static final int PRODUCTION = 0;

    /**
     * 预生产环境
     *
     */
    public static final int PRE = 1;

    /**
     * 测试环境
     *
     */
    public static final int DEVELOP = 2;

    /**
     * 其他环境
     *
     */
    public static final int OTHER= 3;

}
