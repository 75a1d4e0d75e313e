/*
 * One selectable option: display label, int value, isOnly int and a selection flag.
 */
package com.ixverel.bhc.health.bean;

/**
 * Used for: 检查检验下一页的数据选择类
 */
public class SelectionPopupBean {

    public String label;
    public int value;
    public int isOnly;
    public boolean isSelect;

}
