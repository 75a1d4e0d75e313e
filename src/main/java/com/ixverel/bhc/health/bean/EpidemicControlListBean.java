package com.ixverel.bhc.health.bean;

import java.util.ArrayList;

/**
 * Used for:疫情管控列表实体类
 */
public class EpidemicControlListBean {

    /**
     * totalCount : 1
     * pageNumber : 1
     * pageSize : 50
     */
    // 总条数
    public int totalCount;
    // 当前第几页
    public int pageNumber;
    // 每页显示条数
    public int pageSize;
    // url 变更密码的h5地址
    public String url;

    // 列表数据
    public ArrayList<EpidemicControlBean> list;

}
