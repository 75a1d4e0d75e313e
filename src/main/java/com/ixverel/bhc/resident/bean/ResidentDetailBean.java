package com.ixverel.bhc.resident.bean;

import java.util.List;

/**
 * A resident's detail as the detail request returns it: who the resident is, the signing state,
 * the labels, the chat entry and the menu of the detail screen.
 */
public class ResidentDetailBean {
    //居民编号
    private String pid;
    private String uid;
    private String fid;
    private String name;
    private String avatar;
    private String gender;
    private int age;
    private String idcard;
    //签约状态：1 已签约
    private int signState;
    private String signMsg;
    //是否需要删除：1 是
    private String isNeedDelete;
    private String deleteReason;
    //是否可编辑：1 是
    private int isEdit;
    //标签是否可编辑：1 是
    private int isTagEdit;
    //是否校验签约：0 否
    private int isCheckSign;
    private long ixveRelUserId;
    private List<String> tag;
    private TalkBean talk;
    private List<MenuBean> menu;

    public String getPid() {
        return pid;
    }

    public String getUid() {
        return uid;
    }

    public String getFid() {
        return fid;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getGender() {
        return gender;
    }

    public int getAge() {
        return age;
    }

    public String getIdcard() {
        return idcard;
    }

    public int getSignState() {
        return signState;
    }

    public String getSignMsg() {
        return signMsg;
    }

    public String getIsNeedDelete() {
        return isNeedDelete;
    }

    public String getDeleteReason() {
        return deleteReason;
    }

    public boolean canEdit() {
        return isEdit == 1;
    }

    public int getIsTagEdit() {
        return isTagEdit;
    }

    public int getIsCheckSign() {
        return isCheckSign;
    }

    public long getIxveRelUserId() {
        return ixveRelUserId;
    }

    public boolean isIxveRelUserIdLegal() {
        return ixveRelUserId > 0;
    }

    public List<String> getTag() {
        return tag;
    }

    public TalkBean getTalk() {
        return talk;
    }

    public List<MenuBean> getMenu() {
        return menu;
    }

    /**
     * The chat entry of the detail screen: its button title; shown unless isDisplay is 0.
     */
    public static class TalkBean {
        private String title;
        private int isDisplay;

        public String getTitle() {
            return title;
        }

        public int getIsDisplay() {
            return isDisplay;
        }
    }

    /**
     * One menu of the detail screen: a page of the app by id, or a web page when isH5 is 1.
     */
    public static class MenuBean {
        private int id;
        private String title;
        private String url;
        //是否H5页面：1 是
        private int isH5;
        //是否可点击：1 是
        private int isClick;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public int getIsH5() {
            return isH5;
        }

        public int getIsClick() {
            return isClick;
        }
    }
}
