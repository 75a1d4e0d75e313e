/*
 * Same paging shape as CommonPageDataBean, but the page's items arrive in a field named results.
 */
package com.ixverel.bhc.base.bean;

import java.util.ArrayList;
import java.util.List;

public class CommonPageDataBean2<ResultBean> {

    public int pageNumber;
    public int pageSize;
    public int totalPages;
    public int totalCount;
    public List<ResultBean> results;

    public boolean hasNextPage() {
        return pageNumber < totalPages;
    }

    /**
     * When results is null, each call returns a new empty list, so changes to it are lost;
     * otherwise the bean's own list is returned.
     */
    public List<ResultBean> getResult() {
        if (results == null) {
            return new ArrayList<>();
        } else {
            return results;
        }
    }
}
