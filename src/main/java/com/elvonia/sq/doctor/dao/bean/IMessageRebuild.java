/*
 * Base message record extended by the secretary and snapshot records. It holds server and client
 * ids, content, media, timestamps, sender and receiver, group data and extension fields as plain
 * public fields. Identity depends on cid alone, while natural ordering uses dateline. So two
 * messages can compare as equal in order without being equal.
 */
package com.elvonia.sq.doctor.dao.bean;

import java.io.Serializable;

/**
 * 消息基本集合的数据库操作类
 */
public class IMessageRebuild implements Serializable, Comparable<IMessageRebuild> {
    private static final long serialVersionUID = 4035985517661115593L;
    /**
     * 消息的自增id（数据库）
     */
    public int id = 0;
    /**
     * 消息的角色： com.elvonia.sq.doctor.imessage.object.IMessageC.role_XXX
     */
    public int role = 0;
    /**
     * 消息的远程id（服务器端）
     */
    public long remoteId = 0;
    /**
     * 消息的主键（安卓客户端）
     */
    public long cid = 0;
    /**
     * 消息的内容
     */
    public String message = "";
    /**
     * 消息的图片地址
     */
    public String pic = "";
    /**
     * 消息的语音地址
     */
    public String voice = "";
    /**
     * 消息的语音时长
     */
    public int voiceLength = 0;
    /**
     * 消息的类型： com.elvonia.sq.doctor.imessage.object.IMessageC.Method_XXX
     */
    public int method = 0;
    /**
     * 消息的时间戳（毫秒）
     */
    public long dateline = 0;
    /**
     * 消息的远程时间戳（秒）
     */
    public long remoteDateline = 0;
    /**
     * 消息的回执是否已上传： com.elvonia.sq.doctor.imessage.object.IMessageC.msg.upload.XXX
     */
    public int msgUploadTag = 0;
    /**
     * 消息的发送结果状态： com.elvonia.sq.doctor.imessage.object.IMessageC.status_XXX
     */
    public int msgStatus = 0;
    /**
     * 问诊的id
     */
    public int qid = 0;

    /**
     * 发送人的用户名
     */
    public String fromUsername = "";
    /**
     * 发送人的数值id
     */
    public int fromUid;
    /**
     * 发送人的身份id： role_YY
     */
    public int fromType;
    /**
     * 接收人的用户名
     */
    public String toUsername = "";
    /**
     * 接收人的数值id
     */
    public int toUid;
    /**
     * 接收人的身份id
     */
    public int toType;

    /**
     * 群组的执行群动作： com.elvonia.sq.doctor.imessage.object.IMessageC.group_XXX
     * <p/>
     * 主要是为了判断群成员变化而添加的字段
     */
    public String groupAction = "";
    /**
     * 群组的id
     */
    public int groupId;
    /**
     * 群组的名称
     */
    public String groupName = "";

    /**
     * 消息是否为待处理事务是判断字段：0为普通消息，1为待处理
     */
    public String expandText1 = "";

    /**
     * 扩展字段2
     */
    public String expandText2 = "";

    /**
     * 消息是否可以播放（语音既是文字内容），不可播放的语音表示只显示文字内容
     */
    public int expandType1 = 0;

    /**
     * 问诊私密频道与医生公开频道的分类标记：供问诊系统判断问题类型时使用，0为医生公开频道的消息，1为患者与专家的问诊私密消息
     */
    public int expandType2 = 0;
    /**
     * 语音是否可以播放判断
     */
    public boolean canPlay = false;

    /**
     * 主显示列表中的该消息是否被选中
     */
    public boolean isSelected = false;

    /**
     * 拥有人的用户资料
     */
    public int owner;

    @Override
    public boolean equals(Object o) {
        // Only cid decides equality; id, dateline and contents are ignored. Two rows with the same
        // client key therefore count as one in sets and maps.
        IMessageRebuild imsg = (IMessageRebuild) o;
        return this.cid == imsg.cid;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit cid into 32 bits by XOR of its high and low halves, consistent with
        // equals. For example, cid (1L << 32) | 5 gives 1 ^ 5 = 4.
        return (int) (cid ^ (cid >>> 32));
    }

    @Override
    public int compareTo(IMessageRebuild another) {
        // Sorts ascending by the local millisecond timestamp. Long.compare avoids subtraction
        // overflow. Messages with equal datelines compare as 0 even when their cids differ.
        return Long.compare(this.dateline, another.dateline);
    }
}
