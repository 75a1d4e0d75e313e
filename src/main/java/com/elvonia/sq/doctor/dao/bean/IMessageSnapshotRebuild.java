/*
 * Snapshot record of a conversation's latest message. On top of the base message it adds peer
 * fields for one-to-one chats, display and push flags, a message count, the message kind, group
 * owner and members, a name-display option, a member limit and coordinates. The copy constructor
 * takes the base fields from a given message and leaves the snapshot-specific fields at their
 * defaults.
 */
package com.elvonia.sq.doctor.dao.bean;

/**
 * 消息集合的数据库操作类
 */
public class IMessageSnapshotRebuild extends IMessageRebuild {
    private static final long serialVersionUID = -7800307376026000009L;

    /**
     * 此类number是为了快照新建
     * 只为了单聊使用
     */
    public int uidSnapshoot;
    /**
     * 只为了单聊使用
     */
    public int typeSnapshoot;
    /**
     * 只为了单聊使用
     */
    public String usernameSnapshoot = "";

    public int disturb;
    /**
     * 是否显示在聊天主页面中,0为不显示，1为显示
     */
    public int msgListDisplay = 1;
    /**
     * 群组是否允许后台推送，0为不允许，1为允许
     */
    public int contact = 0;
    /**
     * 消息数总数
     */
    public int missCount = 0;
    /**
     * 消息的类型：1为单人消息，2为多人消息，3为群组消息,4为通告
     */
    public int msgType = 1;

    /**
     * 群主的用户角色uid
     */
    public int groupOwner;
    /**
     * 群主的用户角色名称
     */
    public String groupOwnerName = "";
    /**
     * 群成员1,1,2,2,3,2,3
     * 1为普通患者,2为普通医生,3为专家诊室医生
     * 通告发送人
     */
    public String member = "";
    /**
     * 是否启动身份显示标记:0为显示昵称，非0显示身份
     */
    public int displayMemberName = 1;
    /**
     * 单人框昵称
     */
    public String nickname;
    /**
     * 群组的最大成员数
     */
    public int maxUser = 100;

    /**
     * 纬度
     */
    public String latitude = "";
    /**
     * 经度
     */
    public String longitude = "";

    //======================= Deprecated =======================
    @Deprecated
    public String toUsername = "";
    /**
     * These deprecated fields hide the base class's toUsername, toUid and toType. Code that sees
     * the object as this type reads and writes separate copies from code that sees it as the base
     * type.
     */
    @Deprecated
    public int toUid;
    /**
     * 与基类中的字段重复，弃用
     */
    @Deprecated
    public int toType;

    /*
    * 此部分是为了讲基类IMessage中的成员转为此处成员而提供的新建类型
    */
    public IMessageSnapshotRebuild() {
        super();
    }

    /**
     * Unlike the secretary copy, this copies groupAction, groupId and groupName. It does not copy
     * id, canPlay, isSelected or the receiver fields. A null argument throws NullPointerException
     * at the first read.
     */
    public IMessageSnapshotRebuild(IMessageRebuild imessage) {
        this.role = imessage.role;
        this.remoteId = imessage.remoteId;
        this.cid = imessage.cid;
        this.message = imessage.message;
        this.pic = imessage.pic;
        this.voice = imessage.voice;
        this.voiceLength = imessage.voiceLength;
        this.method = imessage.method;
        this.dateline = imessage.dateline;
        this.remoteDateline = imessage.remoteDateline;
        this.msgUploadTag = imessage.msgUploadTag;
        this.msgStatus = imessage.msgStatus;
        this.qid = imessage.qid;
        this.fromUsername = imessage.fromUsername;
        this.fromUid = imessage.fromUid;
        this.fromType = imessage.fromType;
        this.groupAction = imessage.groupAction;
        this.groupId = imessage.groupId;
        this.groupName = imessage.groupName;
        this.expandText1 = imessage.expandText1;
        this.expandText2 = imessage.expandText2;
        this.expandType1 = imessage.expandType1;
        this.expandType2 = imessage.expandType2;
        this.owner = imessage.owner;
    }
}
