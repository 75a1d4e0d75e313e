/*
 * Integer and string codes for health examination forms: fixed Chinese labels, how an item is
 * displayed, whether a service exists, whether an item may be filled only once, whether an ID card
 * exists, which examination status is asked for, and how a value is entered. The nested classes
 * only group the values and nothing here checks them, so the same number can mean different
 * things; for example 3 is the multi-choice display in DisplayType and the multiple-option value
 * in ValueType.
 */
package com.ixverel.bhc.health.constant;

public class ExaminationConstant {

    /**
     * Each label is plain Chinese text under a code-like name, so any comparison against it must
     * match the text exactly.
     */
    public static class elements {
        public static final String A11060101 = "非免疫规划预防接种史";
        public static final String A11050101 = "住院史";
        public static final String A11050102 = "家庭病床史";
        public static final String A11050201 = "主要用药情况";
        public static final String A11050301 = "胰岛素用药";

    }

    /**
     * 表象类型:1.输入框,2.单选,3.多选,4.多表象,6.摄位选择(测脉点怎么只能选择一个)
     */
    public static class DisplayType {
        public static final int INPUT_TYPE = 1;
        /**
         * Per the class comment, 2 is the single-choice display and 3 the multi-choice one,
         * whatever MULTIPLE_CHOICE suggests.
         */
        public static final int MULTIPLE_CHOICE = 2;
        public static final int MULTI_CHOICE = 3;
        //与(2单选)一样只是多加了日期
        public static final int TIME_CHOICE = 4;
        /**
         * EATING_HABITS (5) does not appear in the class comment's list of display types.
         */
        public static final int EATING_HABITS = 5;
        //0:疑似 1:转移（单选 显示左侧“两条” 选中的置顶 两个选两个一起置顶，右侧显示右胳膊）
        public static final int BOOTH_CHOICE = 6;
        //类似(摄位选择) 0:疑似 1:转移（单选 显示左侧“两条” 选中的置顶 两个选两个一起置顶，可取消选择）
        public static final int DELETE_CHOICE = 7;
    }

    /**
     * 是否有此项服务:0否1是
     */
    public static class ServiceStatus {
        public static final int NO_SERVICE = 0;
        public static final int HAVE_SERVICE = 1;
    }

    /**
     * 是否填写 1只能填写1次
     */
    public static class isOnly {
        public static final int ONLY = 1;
        public static final int NOT_ONLY = 0;
    }

    /**
     * isExistIdcard 0不存在1存在
     */
    public static class ExistIdCard {
        public static final int ID_CARD_UN_EXIST = 0;
        public static final int ID_CARD_EXIST = 1;
    }

    /**
     * 获取最新完成状态率 1为未建档服务，2为建档服务
     */
    public static class ExaminationStatus {
        public static final int UNDOCUMENTED_EXAMINATION = 1;
        public static final int DOCUMENTED_EXAMINATION = 2;
    }

    /**
     * 值类型：type = 1.输入框输入数据、= 2.生成随机数、= 3.多选、= 4.多个表象
     */
    public static class ValueType {
        /**
         * 输入框类型
         */
        public static final int INPUT = 1;
        /**
         * 生成随机数
         */
        public static final int NUMBER = 2;
        /**
         * 多个选项
         */
        public static final int MULTIPLE = 3;
        /**
         * 多个表象
         */
        public static final int MULTI = 4;
    }

}
