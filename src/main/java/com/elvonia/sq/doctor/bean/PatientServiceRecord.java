/*
 * Groups service entries under one date string: each record holds a date and a list of DetailBean
 * entries, and each entry carries additional text, a message and an int msgType.
 */
package com.elvonia.sq.doctor.bean;

import java.util.List;

public class PatientServiceRecord {
    private String date;
    /**
     * detail starts null and is stored as passed, so an empty record and an unset one differ: the
     * first gives an empty list, the second null.
     */
    private List<DetailBean> detail;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<DetailBean> getDetail() {
        return detail;
    }

    public void setDetail(List<DetailBean> detail) {
        this.detail = detail;
    }

    /**
     * DetailBean is static, so it can be created without an enclosing record.
     */
    public static class DetailBean {
        private String additional;
        private String msg;
        /**
         * msgType is an int that defaults to 0; nothing here restricts its values.
         */
        private int msgType;

        public String getAdditional() {
            return additional;
        }

        public void setAdditional(String additional) {
            this.additional = additional;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public int getMsgType() {
            return msgType;
        }

        public void setMsgType(int msgType) {
            this.msgType = msgType;
        }
    }
}
