/*
 * Holds the server's reply to a committed signing: the service period, the doctors involved, a
 * service package link, and one entry per signed person.
 */
package com.ixverel.bhc.resident.residentSignInfo.signConfirmInfo;

import java.util.List;

public class SignSuccessInfoBean {

    public String startTime;
    public String endTime;
    public String deputyName;
    public String doctorName;
    public String servicePackageUrl;
    /**
     * SignConfirmInfoViewModel reads only the last entry's name, for its reminder message.
     */
    public List<SignInfoBean> signInfo;

    public static class SignInfoBean {

        public String name;
        public String idCard;
        public String mobile;
        public String birthNumber;
        public int uid;
        public String pid;
        public int userType;
        public int signId;
        public int beforeManageDoctor;
        public String id;
    }
}
