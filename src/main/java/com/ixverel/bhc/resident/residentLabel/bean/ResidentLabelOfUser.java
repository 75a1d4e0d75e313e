/*
 * One page of users for a label, with total count and page count; each user can give a masked ID
 * card string for display.
 */
package com.ixverel.bhc.resident.residentLabel.bean;

import com.ixverel.bhc.base.utils.BHCIdCardUtils;

import java.io.Serializable;
import java.util.List;

public class ResidentLabelOfUser {

    public int totalCount;

    public int totalPages;

    public List<LabelUser> results;

    public static class LabelUser implements Serializable {

        public String fid;

        public String idcard;

        public String uid;

        public String pid;

        public String name;

        public String avatar;

        /**
         * Only 1 shows the sign row in the user list item; any other value hides it.
         */
        public int isSign;

        /**
         * Masking is left to BHCIdCardUtils; the raw idcard field keeps its value.
         */
        public String getDesensitizeIdcard() {
            return BHCIdCardUtils.getIdentityDisplayStr2(idcard);
        }
    }
}
