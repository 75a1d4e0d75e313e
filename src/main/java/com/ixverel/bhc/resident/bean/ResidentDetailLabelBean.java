/*
 * Describes a resident's tags as a tree of nested classes. Each tag item holds fields of type
 * ListBeanX. A field may carry options, and each option holds fields of type ListBean. ListBean's
 * options list refers back to OptionsBean, so the tree can nest to any depth. The item, field and
 * option classes are non-static inner classes, so building one directly needs an instance of its
 * enclosing class. MaternalTagListBean is static and needs none.
 */
package com.ixverel.bhc.resident.bean;

import java.util.List;

public class ResidentDetailLabelBean {
    public String uid;
    public String pid;
    public String fid;
    public int gender;
    public String name;
    /**
     * Holds pregnancy and nursing data, kept apart from the three lists of general tag items that
     * follow.
     */
    public List<MaternalTagListBean> maternalTagList;
    public List<ResidentDetailLabelItemBean> remarkTagList;
    public List<ResidentDetailLabelItemBean> diseaseTagList;
    public List<ResidentDetailLabelItemBean> crowdTagList;
    public int isClickableOld;//可点击重点老人 0不可点击，1可点击

    /**
     * A single tag, identified by code and shown by name, whose list holds its input fields.
     */
    public class ResidentDetailLabelItemBean {
        // 标签名称
        public String name;
        //标签key值
        public String code;
        //标签类型  0选中,1填写
        public String isCheck;
        //标签list
        public List<ListBeanX> list;

        /**
         * Holds one input field of a tag. Its fields match ListBean exactly, and required and
         * displayType are kept as strings rather than ints.
         */
        public class ListBeanX {
            //信息id
            public String value;
            //信息名称
            public String name;
            //标签code
            public String dataName;
            //单位名称
            public String unit;
            //是否是必填项（0：否、1：是）
            public String required;
            //提示语文案
            public String placeHolder;
            //文本框类型 0 文本框 1不填文本框 3联动不填标签 4可输可选 8可输可选、可点击返回数据
            public String displayType;
            //可点击返回数据使用
            public List<String> checkListValue;
            //4可输可选
            public List<OptionsBean> options;


            /**
             * One selectable option. Its list holds further fields to show when the option
             * applies.
             */
            public class OptionsBean {
                public String value;
                public String name;
                public String unit;
                public List<ListBean> list;

                /**
                 * A field nested under an option. It carries its own options list, so an option
                 * can lead to more options at any depth.
                 */
                public class ListBean {
                    //信息id
                    public String value;
                    //信息名称
                    public String name;
                    //标签code
                    public String dataName;
                    //单位名称
                    public String unit;
                    //是否是必填项（0：否、1：是）
                    public String required;
                    //提示语文案
                    public String placeHolder;
                    //文本框类型 0 文本框 1不填文本框 3联动不填标签 4可输可选 8可输可选、可点击返回数据
                    public String displayType;
                    //可点击返回数据使用
                    public List<String> checkListValue;
                    //4可输可选
                    public List<OptionsBean> options;
                }
            }
        }
    }

    /**
     * Static, unlike the label classes above. The pregnancy values are all kept as strings.
     */
    public static class MaternalTagListBean {
        //孕妇
        public String pregnantWoman;
        //哺乳期妇女
        public String maternal;
        public String pregnanciesWeek;
        public String pregnanciesNum;
        public String pregnanciesDays;
    }

}
