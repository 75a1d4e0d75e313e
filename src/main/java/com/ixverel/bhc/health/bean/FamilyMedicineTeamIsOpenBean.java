/*
 * Pairs one team record with a list of service entries, each giving a name, level, open flag, type
 * and button flag.
 */
package com.ixverel.bhc.health.bean;

import java.util.List;

/**
 * Used for:家庭医生团队是否开通实体类
 */
public class FamilyMedicineTeamIsOpenBean {

    /**
     * service : [{"name":"居民档案","level":1,"open":1,"type":"1"},{"name":"接诊客户","level":0,"open":1,"type":"2"},{"name":"团队设置","level":1,"open":1,"type":"3"}]
     * team : {"expert":"","avatar_img":"http://ossweb-img.qq.com/images/lol/web201310/skin/big11003.jpg","status":"0"}
     */

    public TeamBean team;
    public List<ServiceBean> service;

    public static class TeamBean {
        /**
         * expert :
         * avatar_img : http://ossweb-img.qq.com/images/lol/web201310/skin/big11003.jpg
         * status : 0
         */

        public String expert;
        public String avatar_img;
        public String status;

    }

    public static class ServiceBean {
        /**
         * name : 居民档案
         * level : 1
         * open : 1
         * type : 1
         */

        public String name;
        public int level;
        /**
         * open and type are strings, even though the sample gives open as the number 1 and type as
         * the text "1".
         */
        public String open;
        public String type;
        /**
         * Not present in the sample entries; as an int field it reads 0 until set.
         */
        public int is_button;

    }
}
