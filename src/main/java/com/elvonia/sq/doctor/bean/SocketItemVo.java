/*
 * Wraps one item: an int id, a module name, an add time as a long, and a MarkReadVo payload in
 * data.
 */
package com.elvonia.sq.doctor.bean;

public class SocketItemVo {
    private int id;
    private String module;
    /**
     * add_time is a long that is 0 until set, and this class fixes no unit for it.
     */
    private long add_time;
    private MarkReadVo data;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public long getAdd_time() {
        return add_time;
    }

    public void setAdd_time(long add_time) {
        this.add_time = add_time;
    }

    public MarkReadVo getData() {
        return data;
    }

    public void setData(MarkReadVo data) {
        this.data = data;
    }
}
