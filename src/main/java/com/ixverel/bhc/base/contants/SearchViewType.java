/*
 * Selects whether a search view runs its query over the network or against local data.
 */
package com.ixverel.bhc.base.contants;

public enum SearchViewType {
    NETWORK_SEARCH,//网络搜索
    LOCAL_SEARCH//本地搜索
}
