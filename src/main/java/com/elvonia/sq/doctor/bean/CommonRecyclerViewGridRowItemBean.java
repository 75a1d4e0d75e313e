/*
 * Groups up to three grid cell beans that fill one row, matching the three text views in
 * CommonRecyclerViewGridRowItemHolder. Any slot that is never set stays null, so for a row with
 * fewer than three items the trailing getters return null, and binding code must check for that.
 */
package com.elvonia.sq.doctor.bean;

/**
 * 公共的图文GridRecyclerView的item的每行数据bean类，也就是每行需要显示3个图文item
 */
public class CommonRecyclerViewGridRowItemBean {

    private CommonRecyclerViewGridItemBean itemBean1;
    private CommonRecyclerViewGridItemBean itemBean2;
    private CommonRecyclerViewGridItemBean itemBean3;

    public CommonRecyclerViewGridRowItemBean() {

    }

    public CommonRecyclerViewGridItemBean getItemBean1() {
        return itemBean1;
    }

    public void setItemBean1(CommonRecyclerViewGridItemBean itemBean1) {
        this.itemBean1 = itemBean1;
    }

    public CommonRecyclerViewGridItemBean getItemBean2() {
        return itemBean2;
    }

    public void setItemBean2(CommonRecyclerViewGridItemBean itemBean2) {
        this.itemBean2 = itemBean2;
    }

    public CommonRecyclerViewGridItemBean getItemBean3() {
        return itemBean3;
    }

    public void setItemBean3(CommonRecyclerViewGridItemBean itemBean3) {
        this.itemBean3 = itemBean3;
    }
}
