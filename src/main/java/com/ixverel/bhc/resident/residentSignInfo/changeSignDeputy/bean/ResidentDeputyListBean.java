/*
 * Pairs the resident's relatives list with the relation name-value options, the shape parsed from
 * the deputy list reply.
 */
package com.ixverel.bhc.resident.residentSignInfo.changeSignDeputy.bean;

import com.ixverel.bhc.base.ahbean.CommonNameValue;

import java.util.List;

public class ResidentDeputyListBean{

    /**
     * // 居民的亲戚朋友们
     */
    public List<ResidentDeputyInfoBean> list;
    /**
     * // 关系字段以及字段代表的值
     */
    public List<CommonNameValue> populationRelation;
}
