/*
 * Holds data for the home message screen: a refresh flag fixed at construction and a session list
 * that stays null until it is set. The unread total is static, so every instance shares it.
 */
package com.elvonia.sq.doctor.activity.main.fragment.bean;

import com.ixverel.bhc.im.bean.Session;

import java.util.List;

/**
 * 首页消息界面数据
 */
public class HomeFragmentData {

    private boolean refreshSession;

    private List<Session> mSessionList;

    /**
     * 未读数量
     */
    public static int mUnreadMsgTotalNumber;

    public HomeFragmentData(boolean refreshSession) {
        this.refreshSession = refreshSession;
    }

    public boolean isRefreshSession() {
        return refreshSession;
    }

    public List<Session> getSessionList() {
        return mSessionList;
    }

    public void setSessionList(List<Session> mSessionList) {
        this.mSessionList = mSessionList;
    }
}
