/*
 * One row of the my-services list: a service with its type and open state, plus fields for list
 * layout.
 */
package com.ixverel.bhc.my.service;

/**
 * 功能：我的服务项
 */
public class MyService {
    public static final int ITEM_TYPE_SERVICE_LABEL = 1; // 服务标签
    public static final int ITEM_TYPE_TOGGLE_SERVICE = 2; // 开启关闭的服务
    public static final int ITEM_TYPE_MORE_SERVICE = 3; // 更多服务

    public int type; // 类型
    public String name; // 名称
    public String open;

    public int itemType; // 列表项类型
    /**
     * Stays -1 until a level is assigned.
     */
    public int level = -1; // 所在层级
    public boolean isLastItem; // 是否是本层级最后一项
    public boolean toggleButtonEvent;
}
