package com.elvonia.sq.doctor.bean;

public class ExpertDepartmentVo {

    /**
     * id : 12
     * name : 精神科（脑病）
     * dporder : 0
     * status : 1
     */

    public String id;
    public String name;
    /**
     * dporder is a String; sorting it as text puts "10" before "9".
     */
    public String dporder;
    public String status;

}
