package com.ixverel.bhc.resident.residentSignInfo.changeSignDeputy.bean;

/**
 * One relative of a resident as listed by the server. The int fields carry server codes;
 * isSelected marks the chosen deputy and is set by getDeputyList on the first entry with isDeputy
 * 1.
 */
public class ResidentDeputyInfoBean {
        /**
         * // 居民人口学id
         */
        public String pid;

        /**
         * // 居民姓名
         */
        public String name;

        /**
         * // 是否是签约代理人。1是 0否
         */
        public int isDeputy;

        /**
         * // 关系类型。1本人 2配偶 3子女 4父母 5其他
         */
        public int relationType;

        /**
         * // 亲属关系映射。1配偶 2儿子 3女儿 4父亲 5母亲 6爷爷 7奶奶 8外公 9外婆 10哥哥 11弟弟 12姐姐 13妹妹 14儿媳 15女婿 16岳父 17岳母 18公公 19婆婆 20孙子 21孙女 22外孙 23外孙女 24其他 25儿媳妇 26女婿
         */
        public String relationShow;

        /**
         * // 关系字段对应的描述
         */
        public String relationDesc;

        /**
         * // 是否有同户家庭成员
         */
        public int have;

        /**
         * // 是否有直系亲属未签约。1有 0没有
         */
        public int isFamily;

        /**
         * // 是否有直系亲属未签约。1有
         */
        public int addHave;
        /**
         * 是否选中代理人
         */
        public boolean isSelected;
}
