/*
 * Holds one record of an id, a creation time and a money amount, all strings returned as set with
 * no parsing or checks.
 */
package com.elvonia.sq.doctor.bean;

public class CarryInforVo {
    private String create_time;
    private String id;
    private String money;

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
