/*
 * Stand-in for the Sophix hot-fix SDK (com.taobao.sophix): the callback that hears how a patch
 * query or load ended.
 */
package com.taobao.sophix.listener;

public interface PatchLoadStatusListener {
    void onLoad(int mode, int code, String info, int handlePatchVersion);
}
