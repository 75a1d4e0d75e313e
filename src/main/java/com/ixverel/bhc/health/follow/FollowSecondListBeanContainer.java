/*
 * Pairs the rows with a string canEdit flag; only "1" reads as editable, null giving false.
 */
package com.ixverel.bhc.health.follow;

import com.ixverel.bhc.health.follow.bean.FollowSecondListBean;

import java.util.List;

public class FollowSecondListBeanContainer {
    public String canEdit;
    public List<FollowSecondListBean> list;

    public boolean canEdit(){
        return "1".equals(canEdit);
    }
}
