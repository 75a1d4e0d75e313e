/*
 * Shared paging defaults: numbering starts at page 1, with 20 items per page.
 */
package com.ixverel.bhc.base.ahbase.mvvm.constatnt;

public class CommonConstant {

    public static final int DEFAULT_FIRST_PAGE_NUM = 1;

    public static final int DEFAULT_PAGE_SIZE = 20;

}
