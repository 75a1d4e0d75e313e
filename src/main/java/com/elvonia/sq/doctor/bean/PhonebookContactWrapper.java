/*
 * Pairs a PhonebookContact with a uid and a status that is compared against the three constants
 * below.
 */
package com.elvonia.sq.doctor.bean;

import com.elvonia.sq.doctor.dao.bean.PhonebookContact;

public class PhonebookContactWrapper {
    public PhonebookContact contact;
    /**
     * Starts at -1 until a uid is assigned.
     */
    public int uid=-1;
    public static final int STATUS_UNREGISTE=0;
    public static final int STATUS_UNADDED=1;
    public static final int STATUS_ADDED=2;
    /**
     * Starts as STATUS_UNREGISTE (0).
     */
    public int status=STATUS_UNREGISTE;

    public PhonebookContactWrapper(PhonebookContact contact){
        this.contact = contact;
    }
}
