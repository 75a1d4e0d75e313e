/*
 * Holds one page of a paged list plus its paging counters.
 */
package com.ixverel.bhc.base.bean;

import java.util.ArrayList;
import java.util.List;

public class CommonPageDataBean<ResultBean> {

    public int pageNumber;
    public int pageSize;
    public int totalPages;
    public int totalCount;
    public List<ResultBean> data;

    /**
     * True only while pageNumber is below totalPages: page 2 of 3 gives true, page 3 of 3 gives
     * false.
     */
    public boolean hasNextPage() {
        return pageNumber < totalPages;
    }

    /**
     * A null data list yields a new empty list on each call, so anything added to it is not kept
     * in the bean.
     */
    public List<ResultBean> getResult() {
        if (data == null) {
            return new ArrayList<>();
        } else {
            return data;
        }
    }
}
