/*
 * Response model for the label list: top-level label entries, each carrying an optional sub-label
 * list and a mutable expanded flag, plus an isHide flag.
 */
package com.ixverel.bhc.resident.residentLabel.bean;

import java.io.Serializable;
import java.util.List;

public class ResidentLabel {

    public int isHide;

    public List<LabelItem> list;

    public static class LabelItem implements Serializable {

        public int code;

        public String name;

        public int count;

        public int type;

        /**
         * Null or empty means the group has no sub-labels, so tapping it reports a group click
         * instead of expanding.
         */
        public List<ChildLabelItem> sub;

        public boolean isExpanded = false; // 是否展开

    }

    public static class ChildLabelItem implements Serializable {

        public String value;

        public String name;

    }

}
