/*
 * Holds a householder's name, a relation code with its display texts, a mobileFromPid, and
 * populationRelation, a list of CommonNameValue pairs.
 */
package com.ixverel.bhc.resident.bean;

import com.ixverel.bhc.base.ahbean.CommonNameValue;

import java.util.List;

public class HouseHolderInfoBean {
    ///户主姓名
    public String name;
    public String originName ;
    ///关系码值
    public int relationType;
    //关系文案
    public String relationDesc;
    //关联man文案
    public String relationShow;
    public String mobileFromPid;
    public List<CommonNameValue> populationRelation;

}
