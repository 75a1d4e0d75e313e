/*
 * Holds a patient's tag data: three lists of FirstTag trees plus int fields for gender, maternal
 * and the pregnancy values. FirstTag is a tree node with a name, code, isCheck flag and tag_value,
 * and it can nest further FirstTag nodes in list and lisTag and offer CommonNameValue options.
 * Readers walk the top-level lists and descend through those child lists. Nothing here builds,
 * validates or flattens the tree, and every list stays null until set.
 */
package com.elvonia.sq.doctor.bean;

import java.util.List;

public class PatientLabelVo {
    /**
     * crowdTagList, diseaseTagList and remarkTagList each start null and are stored by reference,
     * so callers check for null before iterating, and later changes to a passed list show through
     * the getter.
     */
    private List<FirstTag> crowdTagList;
    private List<FirstTag> diseaseTagList;
    /**
     * gender and the int fields after it default to 0 when never set, so reading this class cannot
     * tell a real 0 from an absent value.
     */
    private int gender;
    private int maternal;
    /**
     * pregnancies_days, pregnancies_num and pregnancies_week are stored independently; nothing
     * here derives one from another or checks their range, so a value such as 99 days is kept as
     * given.
     */
    private int pregnancies_days;
    private int pregnancies_num;
    private int pregnancies_week;
    private int pregnant_woman;
    private List<FirstTag> remarkTagList;

    public List<FirstTag> getCrowdTagList() {
        return crowdTagList;
    }

    public void setCrowdTagList(List<FirstTag> crowdTagList) {
        this.crowdTagList = crowdTagList;
    }

    public List<FirstTag> getDiseaseTagList() {
        return diseaseTagList;
    }

    public void setDiseaseTagList(List<FirstTag> diseaseTagList) {
        this.diseaseTagList = diseaseTagList;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getMaternal() {
        return maternal;
    }

    public void setMaternal(int maternal) {
        this.maternal = maternal;
    }

    public int getPregnancies_days() {
        return pregnancies_days;
    }

    public void setPregnancies_days(int pregnancies_days) {
        this.pregnancies_days = pregnancies_days;
    }

    public int getPregnancies_num() {
        return pregnancies_num;
    }

    public void setPregnancies_num(int pregnancies_num) {
        this.pregnancies_num = pregnancies_num;
    }

    public int getPregnancies_week() {
        return pregnancies_week;
    }

    public void setPregnancies_week(int pregnancies_week) {
        this.pregnancies_week = pregnancies_week;
    }

    public int getPregnant_woman() {
        return pregnant_woman;
    }

    public void setPregnant_woman(int pregnant_woman) {
        this.pregnant_woman = pregnant_woman;
    }

    public List<FirstTag> getRemarkTagList() {
        return remarkTagList;
    }

    public void setRemarkTagList(List<FirstTag> remarkTagList) {
        this.remarkTagList = remarkTagList;
    }

    /**
     * FirstTag is static, so instances need no enclosing PatientLabelVo, and the same class serves
     * every level of the tree.
     */
    public static class FirstTag {
        private String name;
        private String code;
        /**
         * isCheck is an int, not a boolean; any value is accepted, and nothing here limits it to 0
         * and 1.
         */
        private int isCheck;
        private String tag_value;
        /**
         * list and lisTag are separate child lists, so filling one leaves the other null, and code
         * that recurses has to look at each one on its own.
         */
        private List<FirstTag> list;
        private List<FirstTag> lisTag;
        /**
         * options starts null like the child lists and is stored as passed.
         */
        private List<CommonNameValue> options;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public int getIsCheck() {
            return isCheck;
        }

        public void setIsCheck(int isCheck) {
            this.isCheck = isCheck;
        }

        public String getTag_value() {
            return tag_value;
        }

        public void setTag_value(String tag_value) {
            this.tag_value = tag_value;
        }

        public List<FirstTag> getList() {
            return list;
        }

        public void setList(List<FirstTag> list) {
            this.list = list;
        }

        public List<FirstTag> getLisTag() {
            return lisTag;
        }

        public void setLisTag(List<FirstTag> lisTag) {
            this.lisTag = lisTag;
        }

        public List<CommonNameValue> getOptions() {
            return options;
        }

        public void setOptions(List<CommonNameValue> options) {
            this.options = options;
        }
    }
}
