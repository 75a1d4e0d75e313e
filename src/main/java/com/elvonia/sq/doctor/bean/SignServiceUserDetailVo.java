/*
 * Gathers one person's profile: current and census addresses as parallel id and name pairs from
 * province down to village, plus identity, gender, contact, pregnancy figures, insurance types and
 * several tag trees. Most fields are private with plain accessors, but the last eight fields are
 * public and have no accessors, so code reads and writes them directly. Option lists such as
 * censusStatusList and genderTypeList sit beside a chosen int and its text, and nothing here keeps
 * the three in step. The nested FirstTag type builds tag trees through self references, and
 * NameValue pairs a label with an int.
 */
package com.elvonia.sq.doctor.bean;

import java.util.ArrayList;
import java.util.List;

public class SignServiceUserDetailVo {
    /**
     * Current address text, kept apart from the numeric region ids below, so changing one does not
     * change the other.
     */
    private String address;
    /**
     * The area code is text, separate from the int region ids, and is not derived from them.
     */
    private String areaCode;
    private String avatar;
    /**
     * The birthday is held as text, with no date parsing or format check.
     */
    private String birthday;
    /**
     * Census address text is the census counterpart of address; setting one leaves the other
     * unchanged.
     */
    private String censusAddress;
    /**
     * Each census region level is an int id plus a separate name field, for example censusCityId
     * with censusCityIdName. An unset id reads as 0 and an unset name as null, and updating the id
     * does not update its name.
     */
    private int censusCityId;
    private String censusCityIdName;
    private int censusCountyId;
    private String censusCountyIdName;
    private int censusProvinceId;
    private String censusProvinceIdName;
    /**
     * censusStatus, censusStatusList and censusStatusText are three independent fields. The list
     * offers NameValue choices, the int holds a chosen value and the text holds a label, and
     * nothing here matches one against another.
     */
    private int censusStatus;
    private ArrayList<NameValue> censusStatusList;
    private String censusStatusText;
    private int censusTownshipId;
    private String censusTownshipIdName;
    /**
     * censusType follows the same pattern as censusStatus, with its own option list and its own
     * text.
     */
    private int censusType;
    private ArrayList<NameValue> censusTypeList;
    private String censusTypeText;
    private int censusVillageId;
    private String censusVillageIdName;
    /**
     * The current-residence region ids, from cityId through villageId, mirror the census ids and
     * have their own name fields. They are set independently of the census ones.
     */
    private int cityId;
    private String cityIdName;
    private int countyId;
    private String countyIdName;
    /**
     * crowdTagList, diseaseTagList and remarkTagList hold FirstTag trees. Each is null until set
     * rather than empty.
     */
    private ArrayList<FirstTag> crowdTagList;
    private ArrayList<FirstTag> diseaseTagList;
    private ArrayList<NameValue> familyRelationList;
    /**
     * gender is an int code with genderText and genderTypeList beside it. Its default of 0 cannot
     * be told apart from a chosen value of 0.
     */
    private int gender;
    private String genderText;
    private ArrayList<NameValue> genderTypeList;
    /**
     * identityCardType is an int code and identityTypeName is text; each is set on its own, and
     * neither is derived from the other.
     */
    private int identityCardType;
    private String identityTypeName;
    /**
     * The is-prefixed flags are ints, not booleans, so each starts at 0 and may hold any int; this
     * class does not limit them to 0 or 1.
     */
    private int isClickableOld;
    private int isEdit;
    private int isHouseHolder;
    private int isLandlineSign;
    private int isSameAsResidence;
    private int isSign;
    private int isSms;
    private int isVerifyPhone;
    private int isVerifyPhoneWbh;
    private int maternal;
    private String medicalInsuranceOtherName;
    /**
     * medicalInsuranceTypeList holds CommonNameValue entries, while medicalInsuranceTypes is a
     * plain List of Integer, so the chosen types are stored apart from the option list.
     */
    private ArrayList<CommonNameValue> medicalInsuranceTypeList;
    /**
     * This is declared as List, while the option lists are declared as ArrayList, so any List
     * implementation can be set here.
     */
    private List<Integer> medicalInsuranceTypes;
    /**
     * The mobile number stays text, so leading zeros and symbols are kept, and no format check is
     * made.
     */
    private String mobile;
    private String mobileFromName;
    /**
     * mobileType is an int and mobileFromName is separate text, set independently.
     */
    private int mobileType;
    private String otherContacts;
    private String pid;
    /**
     * The pregnancy figures are ints that start at 0 and use snake_case names, and their accessors
     * keep the underscores, as in getPregnancies_days.
     */
    private int pregnancies_days;
    private int pregnancies_num;
    private int pregnancies_week;
    private int pregnant_woman;
    private int provinceId;
    private String provinceIdName;
    /**
     * relation, relationDesc and relationType are separate values; familyRelationList offers
     * choices but is not consulted when they are set.
     */
    private int relation;
    private String relationDesc;
    private int relationType;
    private ArrayList<FirstTag> remarkTagList;
    private int townshipId;
    private String townshipIdName;
    private int villageId;
    private String villageIdName;
    /**
     * The public fields from here on have no getters or setters and are read and written as plain
     * fields, unlike the private ones above.
     */
    public int cardPhoto;
    public String idcardBackImage;
    public String idcardBackImageUrl;
    public String idcardImage;
    public String idcardImageUrl;
    /**
     * isMobileComplain is the only boolean flag in the class and starts false; every other flag is
     * an int.
     */
    public boolean isMobileComplain;
    public int isVerifyGuardian;
    public String verifyCode;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getCensusAddress() {
        return censusAddress;
    }

    public void setCensusAddress(String censusAddress) {
        this.censusAddress = censusAddress;
    }

    public int getCensusCityId() {
        return censusCityId;
    }

    public void setCensusCityId(int censusCityId) {
        this.censusCityId = censusCityId;
    }

    public String getCensusCityIdName() {
        return censusCityIdName;
    }

    public void setCensusCityIdName(String censusCityIdName) {
        this.censusCityIdName = censusCityIdName;
    }

    public int getCensusCountyId() {
        return censusCountyId;
    }

    public void setCensusCountyId(int censusCountyId) {
        this.censusCountyId = censusCountyId;
    }

    public String getCensusCountyIdName() {
        return censusCountyIdName;
    }

    public void setCensusCountyIdName(String censusCountyIdName) {
        this.censusCountyIdName = censusCountyIdName;
    }

    public int getCensusProvinceId() {
        return censusProvinceId;
    }

    public void setCensusProvinceId(int censusProvinceId) {
        this.censusProvinceId = censusProvinceId;
    }

    public String getCensusProvinceIdName() {
        return censusProvinceIdName;
    }

    public void setCensusProvinceIdName(String censusProvinceIdName) {
        this.censusProvinceIdName = censusProvinceIdName;
    }

    public int getCensusStatus() {
        return censusStatus;
    }

    public void setCensusStatus(int censusStatus) {
        this.censusStatus = censusStatus;
    }

    /**
     * Returns the stored ArrayList itself, so adding to it changes this object's list; it is null
     * until a list is set.
     */
    public ArrayList<NameValue> getCensusStatusList() {
        return censusStatusList;
    }

    /**
     * Requires an ArrayList, not any List, so a caller holding another List type must copy it into
     * an ArrayList first.
     */
    public void setCensusStatusList(ArrayList<NameValue> censusStatusList) {
        this.censusStatusList = censusStatusList;
    }

    public String getCensusStatusText() {
        return censusStatusText;
    }

    public void setCensusStatusText(String censusStatusText) {
        this.censusStatusText = censusStatusText;
    }

    public int getCensusTownshipId() {
        return censusTownshipId;
    }

    public void setCensusTownshipId(int censusTownshipId) {
        this.censusTownshipId = censusTownshipId;
    }

    public String getCensusTownshipIdName() {
        return censusTownshipIdName;
    }

    public void setCensusTownshipIdName(String censusTownshipIdName) {
        this.censusTownshipIdName = censusTownshipIdName;
    }

    public int getCensusType() {
        return censusType;
    }

    public void setCensusType(int censusType) {
        this.censusType = censusType;
    }

    public ArrayList<NameValue> getCensusTypeList() {
        return censusTypeList;
    }

    public void setCensusTypeList(ArrayList<NameValue> censusTypeList) {
        this.censusTypeList = censusTypeList;
    }

    public String getCensusTypeText() {
        return censusTypeText;
    }

    public void setCensusTypeText(String censusTypeText) {
        this.censusTypeText = censusTypeText;
    }

    public int getCensusVillageId() {
        return censusVillageId;
    }

    public void setCensusVillageId(int censusVillageId) {
        this.censusVillageId = censusVillageId;
    }

    public String getCensusVillageIdName() {
        return censusVillageIdName;
    }

    public void setCensusVillageIdName(String censusVillageIdName) {
        this.censusVillageIdName = censusVillageIdName;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getCityIdName() {
        return cityIdName;
    }

    public void setCityIdName(String cityIdName) {
        this.cityIdName = cityIdName;
    }

    public int getCountyId() {
        return countyId;
    }

    public void setCountyId(int countyId) {
        this.countyId = countyId;
    }

    public String getCountyIdName() {
        return countyIdName;
    }

    public void setCountyIdName(String countyIdName) {
        this.countyIdName = countyIdName;
    }

    public ArrayList<FirstTag> getCrowdTagList() {
        return crowdTagList;
    }

    public void setCrowdTagList(ArrayList<FirstTag> crowdTagList) {
        this.crowdTagList = crowdTagList;
    }

    public ArrayList<FirstTag> getDiseaseTagList() {
        return diseaseTagList;
    }

    public void setDiseaseTagList(ArrayList<FirstTag> diseaseTagList) {
        this.diseaseTagList = diseaseTagList;
    }

    public ArrayList<NameValue> getFamilyRelationList() {
        return familyRelationList;
    }

    public void setFamilyRelationList(ArrayList<NameValue> familyRelationList) {
        this.familyRelationList = familyRelationList;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getGenderText() {
        return genderText;
    }

    public void setGenderText(String genderText) {
        this.genderText = genderText;
    }

    public ArrayList<NameValue> getGenderTypeList() {
        return genderTypeList;
    }

    public void setGenderTypeList(ArrayList<NameValue> genderTypeList) {
        this.genderTypeList = genderTypeList;
    }

    public int getIdentityCardType() {
        return identityCardType;
    }

    public void setIdentityCardType(int identityCardType) {
        this.identityCardType = identityCardType;
    }

    public String getIdentityTypeName() {
        return identityTypeName;
    }

    public void setIdentityTypeName(String identityTypeName) {
        this.identityTypeName = identityTypeName;
    }

    public int getIsClickableOld() {
        return isClickableOld;
    }

    public void setIsClickableOld(int isClickableOld) {
        this.isClickableOld = isClickableOld;
    }

    public int getIsEdit() {
        return isEdit;
    }

    public void setIsEdit(int isEdit) {
        this.isEdit = isEdit;
    }

    public int getIsHouseHolder() {
        return isHouseHolder;
    }

    public void setIsHouseHolder(int isHouseHolder) {
        this.isHouseHolder = isHouseHolder;
    }

    public int getIsLandlineSign() {
        return isLandlineSign;
    }

    public void setIsLandlineSign(int isLandlineSign) {
        this.isLandlineSign = isLandlineSign;
    }

    public int getIsSameAsResidence() {
        return isSameAsResidence;
    }

    public void setIsSameAsResidence(int isSameAsResidence) {
        this.isSameAsResidence = isSameAsResidence;
    }

    public int getIsSign() {
        return isSign;
    }

    public void setIsSign(int isSign) {
        this.isSign = isSign;
    }

    public int getIsSms() {
        return isSms;
    }

    public void setIsSms(int isSms) {
        this.isSms = isSms;
    }

    public int getIsVerifyPhone() {
        return isVerifyPhone;
    }

    public void setIsVerifyPhone(int isVerifyPhone) {
        this.isVerifyPhone = isVerifyPhone;
    }

    public int getIsVerifyPhoneWbh() {
        return isVerifyPhoneWbh;
    }

    public void setIsVerifyPhoneWbh(int isVerifyPhoneWbh) {
        this.isVerifyPhoneWbh = isVerifyPhoneWbh;
    }

    public int getMaternal() {
        return maternal;
    }

    public void setMaternal(int maternal) {
        this.maternal = maternal;
    }

    public String getMedicalInsuranceOtherName() {
        return medicalInsuranceOtherName;
    }

    public void setMedicalInsuranceOtherName(String medicalInsuranceOtherName) {
        this.medicalInsuranceOtherName = medicalInsuranceOtherName;
    }

    public ArrayList<CommonNameValue> getMedicalInsuranceTypeList() {
        return medicalInsuranceTypeList;
    }

    public void setMedicalInsuranceTypeList(ArrayList<CommonNameValue> medicalInsuranceTypeList) {
        this.medicalInsuranceTypeList = medicalInsuranceTypeList;
    }

    /**
     * Returns the stored list reference unchanged; it is null, not empty, until
     * setMedicalInsuranceTypes runs.
     */
    public List<Integer> getMedicalInsuranceTypes() {
        return medicalInsuranceTypes;
    }

    public void setMedicalInsuranceTypes(List<Integer> medicalInsuranceTypes) {
        this.medicalInsuranceTypes = medicalInsuranceTypes;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMobileFromName() {
        return mobileFromName;
    }

    public void setMobileFromName(String mobileFromName) {
        this.mobileFromName = mobileFromName;
    }

    public int getMobileType() {
        return mobileType;
    }

    public void setMobileType(int mobileType) {
        this.mobileType = mobileType;
    }

    public String getOtherContacts() {
        return otherContacts;
    }

    public void setOtherContacts(String otherContacts) {
        this.otherContacts = otherContacts;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    /**
     * The accessor keeps the underscore from the field name, so the getter, the setter and the
     * field must be renamed together.
     */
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

    public int getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvinceIdName() {
        return provinceIdName;
    }

    public void setProvinceIdName(String provinceIdName) {
        this.provinceIdName = provinceIdName;
    }

    public int getRelation() {
        return relation;
    }

    public void setRelation(int relation) {
        this.relation = relation;
    }

    public String getRelationDesc() {
        return relationDesc;
    }

    public void setRelationDesc(String relationDesc) {
        this.relationDesc = relationDesc;
    }

    public int getRelationType() {
        return relationType;
    }

    public void setRelationType(int relationType) {
        this.relationType = relationType;
    }

    public ArrayList<FirstTag> getRemarkTagList() {
        return remarkTagList;
    }

    public void setRemarkTagList(ArrayList<FirstTag> remarkTagList) {
        this.remarkTagList = remarkTagList;
    }

    public int getTownshipId() {
        return townshipId;
    }

    public void setTownshipId(int townshipId) {
        this.townshipId = townshipId;
    }

    public String getTownshipIdName() {
        return townshipIdName;
    }

    public void setTownshipIdName(String townshipIdName) {
        this.townshipIdName = townshipIdName;
    }

    public int getVillageId() {
        return villageId;
    }

    public void setVillageId(int villageId) {
        this.villageId = villageId;
    }

    public String getVillageIdName() {
        return villageIdName;
    }

    public void setVillageIdName(String villageIdName) {
        this.villageIdName = villageIdName;
    }

    /**
     * A tag node that can nest. list and lisTag hold child nodes, and tutelage_relation and
     * tutelage_type each hold a single FirstTag, so one tag can form a tree of any depth.
     */
    public static class FirstTag {
        private String name;
        private String code;
        /**
         * isCheck is an int that is 0 until set, and no other value is ruled out.
         */
        private int isCheck;
        private String tag_value;
        private String tutelage_code;
        private String tutelage_name;
        /**
         * These are single nested nodes rather than lists. Code that walks them must stop at null,
         * since no depth limit exists here.
         */
        private FirstTag tutelage_relation;
        private FirstTag tutelage_type;
        /**
         * list and lisTag are two separate child lists with nearly the same names; setting one
         * does not fill the other.
         */
        private List<FirstTag> list;
        private List<FirstTag> lisTag;
        /**
         * options holds CommonNameValue entries, an element type different from that of the child
         * lists.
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

        public String getTutelage_code() {
            return tutelage_code;
        }

        public void setTutelage_code(String tutelage_code) {
            this.tutelage_code = tutelage_code;
        }

        public String getTutelage_name() {
            return tutelage_name;
        }

        public void setTutelage_name(String tutelage_name) {
            this.tutelage_name = tutelage_name;
        }

        public FirstTag getTutelage_relation() {
            return tutelage_relation;
        }

        public void setTutelage_relation(FirstTag tutelage_relation) {
            this.tutelage_relation = tutelage_relation;
        }

        public FirstTag getTutelage_type() {
            return tutelage_type;
        }

        public void setTutelage_type(FirstTag tutelage_type) {
            this.tutelage_type = tutelage_type;
        }

        /**
         * Returns the live child list, so edits made through it change this tag.
         */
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

    /**
     * Pairs a display name with an int value. The value reads 0 until set, so a real value of 0
     * looks the same as an unset one.
     */
    public static class NameValue {
        private String name;
        private int value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }
}
