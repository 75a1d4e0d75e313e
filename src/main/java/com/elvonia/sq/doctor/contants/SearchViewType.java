/*
 * Two search sources, network or local, as a plain enum without fields.
 */
package com.elvonia.sq.doctor.contants;

public enum  SearchViewType {
    /**
     * 搜索网络
     */
    NETWORK_SEARCH,
    /**
     * 搜索本地
     */
    LOCAL_SEARCH
}
