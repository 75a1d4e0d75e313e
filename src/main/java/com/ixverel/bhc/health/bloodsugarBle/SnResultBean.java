package com.ixverel.bhc.health.bloodsugarBle;

/**
 * A meter reading as the device SDK sends it in its data JSON: the project type and its results.
 */
public class SnResultBean {
    private String type;
    private ResultBean result;

    public String getType() {
        return type;
    }

    public ResultBean getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "SnResultBean{type=" + type + "}";
    }
}
