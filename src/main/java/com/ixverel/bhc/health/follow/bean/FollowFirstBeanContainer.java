/*
 * Pairs a FollowFirstBean list with a string edit flag.
 */
package com.ixverel.bhc.health.follow.bean;

import java.util.List;

public class FollowFirstBeanContainer {

    public String canEdit;   // 	是否可以编辑 0:否 1:是

    public List<FollowFirstBean> list;

    /**
     * True only for exactly "1"; null, "0" or any other text gives false.
     */
    public boolean canEdit(){
        return "1".equals(canEdit);
    }
}
