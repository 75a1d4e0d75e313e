/*
 * Holds only an int id, which reads as 0 until set.
 */
package com.elvonia.sq.doctor.bean;

public class SocketTransferItemVo {
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
