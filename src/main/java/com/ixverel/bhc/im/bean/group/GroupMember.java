/*
 * Holds one group member row with an id, a name, an avatar and an itemType taken from the three
 * constants. Equality and hashing use only weiyiRegisterId, so two objects with the same id but
 * different names or item types count as equal in sets and list lookups.
 */
package com.ixverel.bhc.im.bean.group;

public class GroupMember {

    public static final int ITEM_TYPE_ADMIN = 0x00001;
    public static final int ITEM_TYPE_MEMBER = 0x00002;

    public static final int ITEM_TYPE_ADD = 0x00003;

    public long weiyiRegisterId;
    public String doctorName;
    public String avatarImg;


    public int itemType;

    public GroupMember() {
    }

    public GroupMember(int itemType, long weiyiRegisterId, String doctorName, String avatarImg) {
        this.itemType = itemType;
        this.weiyiRegisterId = weiyiRegisterId;
        this.doctorName = doctorName;
        this.avatarImg = avatarImg;
    }

    @Override
    public String toString() {
        return "GroupMember{" +
                "weiyiRegisterId=" + weiyiRegisterId +
                ", doctorName='" + doctorName + '\'' +
                ", avatarImg='" + avatarImg + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GroupMember that = (GroupMember) o;

        if (weiyiRegisterId != that.weiyiRegisterId) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Folds the long's high 32 bits into the low ones, consistent with equals: for 2^32+5 the
        // shift gives 1, the XOR gives 2^32+4, and the int cast keeps 4.
        return (int) (weiyiRegisterId ^ (weiyiRegisterId >>> 32));
    }

}
