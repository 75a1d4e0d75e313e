/*
 * Holds one page of a page-numbered response with its totals; getResult turns a missing data list
 * into an empty one.
 */
package com.ixverel.bhc.peer.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用的分页处理 Bean
 */

public class CommonPageBean<ResultBean> {

    // 当前页码
    public int pageNumber;

    // 每页条目数
    public int pageSize;

    // 获取的数据总条数
    public int totalCount;

    // 总页数
    public int totalPages;

    public List<ResultBean> data;

    /**
     * Page 2 of 3 has a next page; page 3 of 3 does not.
     */
    public boolean hasNextPage(){
        return pageNumber < totalPages;
    }

    public List<ResultBean> getResult() {
        if (data == null) {
            return new ArrayList<>();
        } else {
            return data ;
        }
    }
}
