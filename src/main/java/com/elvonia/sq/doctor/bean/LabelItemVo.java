/*
 * Holds a list of labels with an int isHide flag; each LabelItem carries a code, a name, a type
 * and a count string.
 */
package com.elvonia.sq.doctor.bean;

import java.util.List;

public class LabelItemVo {
    /**
     * An int rather than a boolean; it reads 0 until set.
     */
    private int isHide;
    private List<LabelItem> list;

    public int getIsHide() {
        return isHide;
    }

    public void setIsHide(int isHide) {
        this.isHide = isHide;
    }

    public List<LabelItem> getList() {
        return list;
    }

    public void setList(List<LabelItem> list) {
        this.list = list;
    }

    /**
     * Static and nested, so items can be created without an outer LabelItemVo.
     */
    public static class LabelItem {
        private int code;
        /**
         * count is a string while code and type are ints.
         */
        private String count;
        private String name;
        private int type;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
