/*
 * Holds one page of a response whose next-page state is a flag rather than page counts; getResult
 * turns a missing result list into an empty one.
 */
package com.ixverel.bhc.peer.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 采用游标方式进行分页处理的 Bean
 */

public class CursorPageBean<ResultBean> {

    // 是否存在下一页，1 表示存在
    public int ifNextPageExisted;

    // 数据总条数
    public int totalCount;

    public List<ResultBean> result ;

    /**
     * Only the value 1 means more data; 0 or any other value ends paging.
     */
    public boolean hasNextPage(){
        return ifNextPageExisted == 1;
    }

    public List<ResultBean> getResult() {
        if (result == null) {
            return new ArrayList<>();
        } else {
            return result;
        }
    }
}
