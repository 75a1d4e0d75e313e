/*
 * Mutable holder for a message red-dot count, zero by default.
 */
package com.elvonia.sq.doctor.activity.main.fragment.bean;

public class HomeFragmentMsgBean {
    public  int redNumber;//消息红点
    public HomeFragmentMsgBean() {

    }
}
