/*
 * Holds one page of follow-up records as parsed from the list request's response, with ResultsBean
 * as each row. Each row turns its numeric follow status and clinic type into display strings from
 * resources. Rows compare equal to one another purely by followId, which lets the list page find a
 * row from a bare id. Of the paging fields, the view model reads only results.
 */
package com.ixverel.bhc.resident.onlineDiagnosisList;

import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.redisent.R;

import java.util.List;

/** 互联网门诊随访列表获取 */
public class OnlineDiagnosis {

    public int totalCount;
    public int totalPages;
    public int pageSize;
    public int pageNumber;
    public List<ResultsBean> results;

    public static class ResultsBean {

        /**
         * Follow status codes 0, 1 and 2 map to the three strings in getFollowStatusText; any
         * other value shows as an empty string.
         */
        public static final int FOLLOW_STATUS_NOT_REMIND = 0;

        public static final int FOLLOW_STATUS_HAS_SENDED = 1;

        public static final int FOLLOW_STATUS_HAS_FINISH = 2;

        public String medicalId;
        public int followStatus;
        public String followDetailUrl;
        public String clinicDate;
        public int clinicType;
        public String clinicHospName;
        public String clinicDeptName;
        public String clinicDoctorName;
        public long followId;
        public String presentHistory;
        public String pastHistory;
        public String chiefComplaint;
        public String initialDiagnosis;
        public String outpatientId;
        public String handlingOpinions;
        public List<HandlingMedicalPrescriptionBean> handlingMedicalPrescription;

        public ResultsBean() {
        }

        /**
         * Builds a lookup key: because equals looks only at followId, a bean made from an id alone
         * matches the list row with that id in contains and indexOf.
         */
        public ResultsBean(long followId) {
            this.followId = followId;
        }

        public String getFollowStatusText() {

            switch (followStatus) {
                case FOLLOW_STATUS_NOT_REMIND:
                    return BHCContextCompat.getString(R.string.resident_online_diagnosis_follow_status_un_remind);
                case FOLLOW_STATUS_HAS_SENDED:
                    return BHCContextCompat.getString(R.string.resident_online_diagnosis_follow_status_has_send);
                case FOLLOW_STATUS_HAS_FINISH:
                    return BHCContextCompat.getString(R.string.resident_online_diagnosis_follow_status_has_finish);
            }
            return "";
        }

        /**
         * Clinic types 1, 2 and 3 pick the offline, online and patient-report labels; 0 or any
         * other code gives an empty string.
         */
        public String getClinicTypeText() {
            if (clinicType == 1) {
                return BHCContextCompat.getString(R.string.resident_online_diagnosis_way_offline);
            } else if (clinicType == 2) {
                return BHCContextCompat.getString(R.string.resident_online_diagnosis_way_online);
            } else if (clinicType == 3) {
                return BHCContextCompat.getString(R.string.resident_online_diagnosis_way_patient_report);
            }
            return "";
        }

        /** 仅按 followId 判断是否为同一条随访 */
        @Override
        public boolean equals(Object obj) {
            if (this == obj)
                return true;
            if (!(obj instanceof ResultsBean))
                return false;

            ResultsBean object = (ResultsBean) obj;

            if (followId != object.followId)
                return false;

            return true;
        }

        public static class HandlingMedicalPrescriptionBean {

            public String title;
            public String url;
        }
    }
}
