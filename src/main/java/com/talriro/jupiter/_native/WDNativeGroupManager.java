/*
 * Declares static JNI entry points for group operations, all implemented in native code. Actions
 * that change a group report through an ICallBack. Most reads return a String directly, and the
 * member and group counts return an int. Several queries come in versions that differ only in how
 * group types are passed.
 */
package com.talriro.jupiter._native;

import com.talriro.jupiter.ICallBack;

public class WDNativeGroupManager extends INativeManager {
    public static native void createGroup(String name, long[] ids, ICallBack callBack);
    public static native void createGroupV2(String groupName, String groupIcon, String groupType, long[] ids, ICallBack callBack);
    public static native void quitGroup(long groupId, ICallBack callBack);
    public static native void addUserToGroup(long groupId, long[] ids, int burden, ICallBack callBack);
    public static native void deleteUserFromGroup(long groupId, long[] ids, ICallBack callBack);
    public static native void updateGroupName(long groupId, String name, ICallBack callBack);
    public static native void updateGroupInfo(long groupId, String groupIcon, String groupNotice, int inviteSwitch, ICallBack callBack);
    public static native void updateGroupAnnouncement(long groupId, String announcementContent, ICallBack callBack);
    public static native void updateGroupUserInfo(long groupId, long userId, String nickName, long userIcon, ICallBack callBack);
    public static native void blockGroup(long groupId, ICallBack callBack);
    public static native void unblockGroup(long groupId, ICallBack callBack);
    public static native void replyGroupInvitation(long groupId, int replyType, ICallBack callBack);
    public static native void entryApplyGroup(long groupId, int verifyType, ICallBack callBack);
    public static native void replyEntryApplyGroup(long groupId, int option, ICallBack callBack);
    /**
     * Has neither callback nor return value, so the caller gets no result from this call.
     */
    public static native void updateGroupSystemNoticeExternContent(long groupId, String regId);
    public static native String queryGroupSystemNotice(int pageNo, int pageSize);
    public static native String queryGroupSystemNoticeV2(int pageNo, int pageSize);

    /**
     * Filters by a single int group type, while the V2 version takes an int array and the V3
     * version takes a String array. The V2 and V3 versions take the type filter first and the page
     * arguments after it.
     */
    public static native String getMyGroupList(int pageNo, int pageSize, int groupType);
    public static native String getMyGroupListV2(int[] groupTypes, int pageNo, int pageSize);
    public static native String getMyGroupListV3(String[] groupTypes, int pageNo, int pageSize);
    /**
     * Returns its result straight away as a String, while getGroupInfoFromServer below delivers
     * its result later through the callback.
     */
    public static native String getGroupInfo(long gid);
    public static native void getGroupInfoFromServer(long gid, ICallBack callBack);
    public static native String getGroupUserList(long gid, int pageNo, int pageSize);
    /**
     * Has no paging arguments, unlike getGroupUserList, and selects members by the purview value
     * instead.
     */
    public static native String getGroupUserListByRole(long gid, int purview);
    public static native int getGroupUserNumber(long gid);
    public static native String getGroupUserInfo(long gid, long userId);
    public static native int getMyGroupNumber(int groupType);
    public static native void queryRelationshipGroupInfo(long id, ICallBack callback);
    /**
     * These queries take a search string. The V3 and V2 versions filter by String or int type
     * arrays, and the plain version takes only a page number with no page size.
     */
    public static native String queryMyGroupListV3(String[] groupTypes, String queryString);
    public static native String queryMyGroupList(int pageNo, String queryString);
    public static native String queryMyGroupListV2(int[] groupTypes, String queryString);

    /**
     * 获取群的二维码接口
     * @param gid 群ID
     * @param callBack
     */
    public static native void getGroupQRCode(long gid, ICallBack callBack);
}
