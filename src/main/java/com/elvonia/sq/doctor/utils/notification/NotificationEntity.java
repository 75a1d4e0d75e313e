/*
 * Holds the data for one local notification. This covers the text and title, a missed-message
 * count, the source message, an activity class and a Bundle of extras. It is a plain bean whose
 * getters and setters store and return values with no checks.
 */
package com.elvonia.sq.doctor.utils.notification;

import android.os.Bundle;

import com.elvonia.sq.doctor.dao.bean.IMessageRebuild;

import java.io.Serializable;

/**
 * 本地通知显示
 *
 */
public class NotificationEntity implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable while the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 4185483179820373707L;

    private String message;
    private String title;
    /**
     * Callers supply this count; nothing here computes it.
     */
    private int missCount;
    private IMessageRebuild msg;
    private Class<?> activitySkip;
    private Bundle extras;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getMissCount() {
        return missCount;
    }

    public void setMissCount(int missCount) {
        this.missCount = missCount;
    }

    public IMessageRebuild getMsg() {
        return msg;
    }

    public void setMsg(IMessageRebuild msg) {
        this.msg = msg;
    }

    public Class<?> getActivitySkip() {
        return activitySkip;
    }

    public void setActivitySkip(Class<?> activitySkip) {
        this.activitySkip = activitySkip;
    }

    public Bundle getExtras() {
        return extras;
    }

    public void setExtras(Bundle extras) {
        this.extras = extras;
    }
}
