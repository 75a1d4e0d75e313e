/*
 * Declares static JNI entry points for friend operations, all implemented in native code. Actions
 * such as adding, blocking, deleting, accepting or rejecting report back through an ICallBack.
 * Lookups return a String directly, and the two list queries page by page number and page size.
 */
package com.talriro.jupiter._native;

import com.talriro.jupiter.ICallBack;

public class WDNativeFriendshipManager extends INativeManager{
    public static native void getUserInfo(long[] ids, ICallBack callBack);
    public static native String getFriendInfo(long userId);
    public static native String getFriendList(int page, int pageSize);
    public static native void addFriend(long userId, String msg, long category, int sourceType, ICallBack callBack);
    public static native void blockFriend(long userId, ICallBack callBack);
    public static native void unblockFriend(long userId, ICallBack callBack);
    public static native void deleteFriend(long userId, int deleteType, ICallBack callBack);
    public static native void acceptFriend(long userId, ICallBack callBack);
    public static native void rejectFriend(long userId, ICallBack callBack);
    public static native String getFriendApplicationStatus(long userId);
    public static native String getFriendApplicationList(int page, int pageSize);
}
