/*
 * Holds business id keys, currently only the one for the resident side.
 */
package com.ixverel.bhc.base.store;

public class BHCBizIdConstant {
    /**
     * 居民端 业务ID
     */
    public static final String RESIDENT_STORE_ID = "resident_store_id";

}
