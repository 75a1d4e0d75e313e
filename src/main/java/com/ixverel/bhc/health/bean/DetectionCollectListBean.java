/*
 * Holds one page of resident results plus page number, page size, total pages and total count.
 */
package com.ixverel.bhc.health.bean;

import java.util.ArrayList;

/**
 * 检测收集列表数据类
 */
public class DetectionCollectListBean {
    public int pageNumber; //第几页
    public int totalPages; //总页数
    public int totalCount; //总条数
    public int pageSize; //显示条数
    public ArrayList<DetectionResidentBean> results;

}
