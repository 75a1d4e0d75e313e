/*
 * Carries two int counts and a FollowPendingBean list behind plain getters and setters with no
 * checks; the counts stay 0 and the list stays null until set, so readers must handle a null list.
 */
package com.ixverel.bhc.health.follow.bean;

import java.util.List;

public class FollowPendingListBean {

    private int waitingFollowUpcount;
    private int waitingConfirmFollowUpcount;
    /**
     * getList hands out this same reference, so changes made through it alter the bean's own list.
     */
    private List<FollowPendingBean> list;

    public int getWaitingFollowUpcount() {
        return waitingFollowUpcount;
    }

    public void setWaitingFollowUpcount(int waitingFollowUpcount) {
        this.waitingFollowUpcount = waitingFollowUpcount;
    }

    public int getWaitingConfirmFollowUpcount() {
        return waitingConfirmFollowUpcount;
    }

    public void setWaitingConfirmFollowUpcount(int waitingConfirmFollowUpcount) {
        this.waitingConfirmFollowUpcount = waitingConfirmFollowUpcount;
    }

    public List<FollowPendingBean> getList() {
        return list;
    }

    public void setList(List<FollowPendingBean> list) {
        this.list = list;
    }

}
