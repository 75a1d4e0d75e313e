/*
 * Holds a title and a create link; toString returns the title alone.
 */
package com.ixverel.bhc.health.bean;

public class CreateSaltListBean {

    /**
     * title : 行动1
     */

    public String createUrl;
    public String title;

    @Override
    public String toString() {
        return title;
    }
}
