/*
 * Holds the editable basic details of one resident as public fields with no logic. Many values
 * come in pairs: an int code or ID with a matching Name or Des string, such as censusStatus with
 * censusStatusDes. Some codes also have a CommonNameValue list of choices. The census address and
 * the current address each use the same province, city, county, township and village chain, with
 * an int ID and a name per level. A caller that changes an ID must update its paired name itself,
 * because nothing keeps them in step.
 */
package com.ixverel.bhc.resident.bean;

import com.ixverel.bhc.base.ahbean.CommonNameValue;

import java.util.ArrayList;

public class ResidentBasicDetailEditBean {

    public String pid;

    public String name;
    public String mobile;
    public int mobileType;

    public String medicalInsuranceOtherName;
    /**
     * Selected insurance types are stored as plain strings. The choices live separately in
     * medicalInsuranceTypeList as CommonNameValue entries.
     */
    public ArrayList<String> medicalInsuranceType;
    public String medicalInsuranceDes;

    public String birthday;
    public String address;

    public String addressStr;
    public int appealStatus;
    public String areaCode;
    public int cardPhoto;
    public String censusAddress;
    public String censusAddressStr;
    /**
     * The census address chain runs province, city, county, township, village. Each level has an
     * int ID and a Name string.
     */
    public int censusCityId;
    public String censusCityIdName;
    public int censusCountyId;
    public String censusCountyIdName;
    public int censusProvinceId;
    public String censusProvinceIdName;
    /**
     * censusStatus and censusType each pair an int with a Des string and a CommonNameValue choice
     * list.
     */
    public int censusStatus;
    public String censusStatusDes;
    public ArrayList<CommonNameValue> censusStatusList;
    public int censusTownshipId;
    public String censusTownshipIdName;
    public int censusType;
    public String censusTypeDes;
    public ArrayList<CommonNameValue> censusTypeList;
    public int censusVillageId;
    public String censusVillageIdName;
    /**
     * The current address chain uses cityId, countyId, provinceId, townshipId and villageId, each
     * with a Name string.
     */
    public int cityId;
    public String cityIdName;
    public int countyId;
    public String countyIdName;
    public int gender;
    public String genderText;
    /**
     * Each image field has a separate Url string beside it. Both are plain strings set
     * independently.
     */
    public String idcardBackImage;
    public String idcardBackImageUrl;
    public String idcardImage;
    public String idcardImageUrl;
    public String identityCard;
    public String identityCardImage;
    public String identityCardNum;
    public int identityCardType;
    public int identityType;
    public String identityTypeName;
    public int isHouseholder;
    public int isLandlineSign;
    public int isSameAsResidence;
    public int isSign;
    public int isSms;
    public int isVerifyPhone;
    public ArrayList<CommonNameValue> medicalInsuranceTypeList;
    public String mobileFromName;
    public String otherContacts;
    public int provinceId;
    public String provinceIdName;
    public int townshipId;
    public String townshipIdName;
    public int villageId;
    public String villageIdName;
}
