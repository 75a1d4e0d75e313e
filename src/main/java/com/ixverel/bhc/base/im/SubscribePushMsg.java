/*
 * Marks a ViewModel method as a push-message subscriber. Runtime retention lets register find it
 * by reflection, and the defaults give inline delivery, a raw JSONObject argument and module "".
 */
package com.ixverel.bhc.base.im;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.json.JSONObject;

/**
 * 消息订阅接收标识
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface SubscribePushMsg {
    ThreadMode threadMode() default ThreadMode.SOURCE;

    Class<?> acceptType() default JSONObject.class;

    String module() default "";
}
