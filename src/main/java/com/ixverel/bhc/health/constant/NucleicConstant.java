/*
 * String action names for nucleic-test resident lists. Matching is exact and the values differ in
 * case, for example AddResident against removeResident.
 */
package com.ixverel.bhc.health.constant;

public class NucleicConstant {

    /**
     * 新增居民
     */
    public static final String ADD_RESIDENT = "AddResident";

    /**
     * 移除居民
     */
    public static final String REMOVE_RESIDENT = "removeResident";

    /**
     * 添加更多
     */
    public static final String LOAD_MORE = "LoadMore";

}
