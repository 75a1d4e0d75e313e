/*
 * Holds one health-data analysis result as plain strings, a string list and a nested three-key
 * bean, and lets Android pass it between components as a Parcelable. Values are stored as given
 * through the setters and are never parsed or checked here. Serialization depends on writeToParcel
 * and the Parcel constructor handling the fields in exactly the same order, and the nested bean
 * follows the same rule for its three keys. hasSetTargetGroup is the only method with logic, and
 * it reads the nested bean.
 */
package com.elvonia.sq.doctor.activity.healthdatarebuild;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;

/**
 * 健康数据分析结果
 */
public class HealthDataAnalyseResult1 implements Parcelable {


    /**
     * Every scalar value is kept as a String, so numeric readings stay in whatever text form they
     * were set with, and any of them may be null.
     */
    private String start_time;
    private String weight;
    private String height;
    private String bmi;
    private String uid;
    private String fid;
    private String status;
    private String unusual;
    private String tips;
    private String temperature;
    private String from;
    private String fromDesc;
    private String symptom;
    private String amount;
    private String oxyphorase;
    private String target;
    /**
     * May be null, and a null list survives a parcel round trip as null rather than as an empty
     * list.
     */
    private List<String> dissympton;

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getBmi() {
        return bmi;
    }

    public void setBmi(String bmi) {
        this.bmi = bmi;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUnusual() {
        return unusual;
    }

    public void setUnusual(String unusual) {
        this.unusual = unusual;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getFromDesc() {
        return fromDesc;
    }

    public void setFromDesc(String fromDesc) {
        this.fromDesc = fromDesc;
    }

    public String getSymptom() {
        return symptom;
    }

    public void setSymptom(String symptom) {
        this.symptom = symptom;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getOxyphorase() {
        return oxyphorase;
    }

    public void setOxyphorase(String oxyphorase) {
        this.oxyphorase = oxyphorase;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public List<String> getDissympton() {
        return dissympton;
    }

    public void setDissympton(List<String> dissympton) {
        this.dissympton = dissympton;
    }

    /**
     * These fields are declared after the list, and in the parcel they are also written and read
     * directly after it, before the nested bean.
     */
    private String sbp_level;
    private String dbp_level;
    private String pr;

    public String getSbp_level() {
        return sbp_level;
    }

    public void setSbp_level(String sbp_level) {
        this.sbp_level = sbp_level;
    }

    public String getDbp_level() {
        return dbp_level;
    }

    public void setDbp_level(String dbp_level) {
        this.dbp_level = dbp_level;
    }

    public String getPr() {
        return pr;
    }

    public void setPr(String pr) {
        this.pr = pr;
    }

    /**
     * May stay null, and hasSetTargetGroup then reports false.
     */
    private PressuretargetBean pressuretarget;

    public PressuretargetBean getPressuretarget() {
        return pressuretarget;
    }

    public void setPressuretarget(PressuretargetBean pressuretarget) {
        this.pressuretarget = pressuretarget;
    }

    /**
     * Nested Parcelable whose three string keys travel in the order key1, key2, key3, which its
     * write method and its Parcel constructor must both keep.
     */
    public static class PressuretargetBean implements Parcelable {
        private String key1;
        private String key2;
        private String key3;

        public String getKey1() {
            return key1;
        }

        public void setKey1(String key1) {
            this.key1 = key1;
        }

        public String getKey2() {
            return key2;
        }

        public void setKey2(String key2) {
            this.key2 = key2;
        }

        public String getKey3() {
            return key3;
        }

        public void setKey3(String key3) {
            this.key3 = key3;
        }


        @Override
        public int describeContents() {
            // Zero means the parcel carries no file descriptors or other special objects.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Swapping any of these writes without changing the constructor below would make the
            // keys come back in the wrong fields.
            dest.writeString(this.key1);
            dest.writeString(this.key2);
            dest.writeString(this.key3);
        }

        public PressuretargetBean() {
        }

        /**
         * Used only through CREATOR, and it reads the keys back in the same order they were
         * written.
         */
        protected PressuretargetBean(Parcel in) {
            this.key1 = in.readString();
            this.key2 = in.readString();
            this.key3 = in.readString();
        }

        /**
         * Android finds this field by its exact name, CREATOR, when it rebuilds the bean from a
         * parcel, including when the outer class calls readParcelable.
         */
        public static final Creator<PressuretargetBean> CREATOR = new Creator<PressuretargetBean>() {
            @Override
            public PressuretargetBean createFromParcel(Parcel source) {
                return new PressuretargetBean(source);
            }

            @Override
            public PressuretargetBean[] newArray(int size) {
                return new PressuretargetBean[size];
            }
        };
    }

    /**
     * pressuretarget 中任一项不为空即视为已设置
     */
    public boolean hasSetTargetGroup() {
        // A missing bean counts as not set, so later code never has to check for null.
        if (pressuretarget == null) return false;
        // TextUtils.isEmpty treats null and "" alike, so key1 "", key2 null and key3 "x" gives
        // true, while all three null or "" gives false.
        return !TextUtils.isEmpty(pressuretarget.getKey1())
                || !TextUtils.isEmpty(pressuretarget.getKey2())
                || !TextUtils.isEmpty(pressuretarget.getKey3());

    }


    @Override
    public int describeContents() {
        // Zero means no special objects such as file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the wire format, and the constructor must read the same fields in the
        // same positions. A field added or removed in only one place shifts every later value into
        // the wrong field.
        dest.writeString(this.start_time);
        dest.writeString(this.weight);
        dest.writeString(this.height);
        dest.writeString(this.bmi);
        dest.writeString(this.uid);
        dest.writeString(this.fid);
        dest.writeString(this.status);
        dest.writeString(this.unusual);
        dest.writeString(this.tips);
        dest.writeString(this.temperature);
        dest.writeString(this.from);
        dest.writeString(this.fromDesc);
        dest.writeString(this.symptom);
        dest.writeString(this.amount);
        dest.writeString(this.oxyphorase);
        dest.writeString(this.target);
        // writeStringList stores a length marker first, so a null list is written as a null marker
        // rather than causing an error.
        dest.writeStringList(this.dissympton);
        dest.writeString(this.sbp_level);
        dest.writeString(this.dbp_level);
        dest.writeString(this.pr);
        // writeParcelable records the class name before the bean's own fields and writes a null
        // marker when pressuretarget is null. The flags are passed on unchanged.
        dest.writeParcelable(this.pressuretarget, flags);
    }

    /**
     * Creates an empty instance that callers fill through the setters.
     */
    public HealthDataAnalyseResult1() {
    }

    /**
     * Reads values in exactly the order writeToParcel wrote them, and CREATOR is its only caller.
     */
    protected HealthDataAnalyseResult1(Parcel in) {
        this.start_time = in.readString();
        this.weight = in.readString();
        this.height = in.readString();
        this.bmi = in.readString();
        this.uid = in.readString();
        this.fid = in.readString();
        this.status = in.readString();
        this.unusual = in.readString();
        this.tips = in.readString();
        this.temperature = in.readString();
        this.from = in.readString();
        this.fromDesc = in.readString();
        this.symptom = in.readString();
        this.amount = in.readString();
        this.oxyphorase = in.readString();
        this.target = in.readString();
        // Returns null when a null list was written, so dissympton keeps its null state.
        this.dissympton = in.createStringArrayList();
        this.sbp_level = in.readString();
        this.dbp_level = in.readString();
        this.pr = in.readString();
        // The bean's own class loader lets the recorded class name resolve. This read must stay
        // last to match the final write.
        this.pressuretarget = in.readParcelable(PressuretargetBean.class.getClassLoader());
    }

    /**
     * Android uses this exact field name to rebuild instances from a parcel and to allocate typed
     * arrays of them.
     */
    public static final Creator<HealthDataAnalyseResult1> CREATOR = new Creator<HealthDataAnalyseResult1>() {
        @Override
        public HealthDataAnalyseResult1 createFromParcel(Parcel source) {
            return new HealthDataAnalyseResult1(source);
        }

        @Override
        public HealthDataAnalyseResult1[] newArray(int size) {
            return new HealthDataAnalyseResult1[size];
        }
    };
}
