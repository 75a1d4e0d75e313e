/*
 * Builds the save payload for a resident's basic information from the edited bean plus two ordered
 * lists of picked areas, one for the residence and one for the census place. Each list is read by
 * position, from index 0 as province down to index 4 as village, and every level the list does not
 * reach is sent as 0. Census ids and censusAddress are added only when isSameAsResidence is 0. The
 * body is built with Gson's JsonObject rather than org.json, and the request uses the php domain.
 */
package com.ixverel.bhc.resident.residentDetailEdit.request;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.ixverel.bhc.base.ahbase.mvvm.utils.JsonUtils;
import com.ixverel.bhc.base.ahbean.AreaModel;
import com.ixverel.bhc.base.net.feature.BHCJSONRequest;
import com.ixverel.bhc.base.net.parse.BHCBaseResponse;
import com.ixverel.bhc.resident.bean.ResidentBasicDetailEditBean;

import java.util.List;

import org.json.JSONException;

/**
 * 保存居民信息
 * <p>
 */
public class ResidentBasicDetailEditSaveRequest extends BHCJSONRequest<BHCBaseResponse> {
    private ResidentBasicDetailEditBean mResidentBasicDetailEditBean;
    /**
     * Both lists are read only by position in body(), never by area level.
     */
    private List<AreaModel> mAreaModels;
    private List<AreaModel> mCensusAreaModelList;

    /**
     * The lists are kept as given, so changes made to them before body() runs show up in the
     * payload.
     */
    public ResidentBasicDetailEditSaveRequest(ResidentBasicDetailEditBean residentBasicDetailEditBean, List<AreaModel> areaModels, List<AreaModel> censusAreaModelList) {
        this.mResidentBasicDetailEditBean = residentBasicDetailEditBean;
        this.mAreaModels = areaModels;
        this.mCensusAreaModelList = censusAreaModelList;
    }

    @Override
    protected boolean usePhpDomain() {
        return true;
    }

    @Override
    protected String url() {
        return "/api/population/save-basic-population-info";
    }

    @Override
    protected String body() throws JSONException {
        JsonObject jsonObjectJru = new JsonObject();
        jsonObjectJru.addProperty("pid",mResidentBasicDetailEditBean.pid);
        // The size of mAreaModels decides how many ids are filled. For example, three areas with
        // ids 11, 1101 and 110105 give provinceId 11, cityId 1101 and countyId 110105, with
        // townshipId and villageId both 0. A size of 0 or more than 5 matches no case, so no area
        // id keys are sent at all, not even zeros.
        switch (mAreaModels.size()){
            case 1:
                // Integer.valueOf goes through addProperty's Number overload, so each id is
                // written as a JSON number.
                jsonObjectJru.addProperty("provinceId",Integer.valueOf(mAreaModels.get(0).getId()));
                jsonObjectJru.addProperty("cityId",0);
                jsonObjectJru.addProperty("countyId",0);
                jsonObjectJru.addProperty("townshipId",0);
                jsonObjectJru.addProperty("villageId",0);
                break;
            case 2:
                jsonObjectJru.addProperty("provinceId",Integer.valueOf(mAreaModels.get(0).getId()));
                jsonObjectJru.addProperty("cityId",Integer.valueOf(mAreaModels.get(1).getId()));
                jsonObjectJru.addProperty("countyId",0);
                jsonObjectJru.addProperty("townshipId",0);
                jsonObjectJru.addProperty("villageId",0);
                break;
            case 3:
                jsonObjectJru.addProperty("provinceId",Integer.valueOf(mAreaModels.get(0).getId()));
                jsonObjectJru.addProperty("cityId",Integer.valueOf(mAreaModels.get(1).getId()));
                jsonObjectJru.addProperty("countyId",Integer.valueOf(mAreaModels.get(2).getId()));
                jsonObjectJru.addProperty("townshipId",0);
                jsonObjectJru.addProperty("villageId",0);
                break;
            case 4:
                jsonObjectJru.addProperty("provinceId",Integer.valueOf(mAreaModels.get(0).getId()));
                jsonObjectJru.addProperty("cityId",Integer.valueOf(mAreaModels.get(1).getId()));
                jsonObjectJru.addProperty("countyId",Integer.valueOf(mAreaModels.get(2).getId()));
                jsonObjectJru.addProperty("townshipId",Integer.valueOf(mAreaModels.get(3).getId()));
                jsonObjectJru.addProperty("villageId",0);
                break;
            case 5:
                jsonObjectJru.addProperty("provinceId",Integer.valueOf(mAreaModels.get(0).getId()));
                jsonObjectJru.addProperty("cityId",Integer.valueOf(mAreaModels.get(1).getId()));
                jsonObjectJru.addProperty("countyId",Integer.valueOf(mAreaModels.get(2).getId()));
                jsonObjectJru.addProperty("townshipId",Integer.valueOf(mAreaModels.get(3).getId()));
                jsonObjectJru.addProperty("villageId",Integer.valueOf(mAreaModels.get(4).getId()));
                break;
        }
        // address, isSameAsResidence and every field after the census block are always sent,
        // whatever the list sizes.
        jsonObjectJru.addProperty("address",mResidentBasicDetailEditBean.address);
        jsonObjectJru.addProperty("isSameAsResidence",mResidentBasicDetailEditBean.isSameAsResidence);
        // Only when isSameAsResidence is 0 are the census ids and censusAddress added. With any
        // other value, the server receives neither.
        if(mResidentBasicDetailEditBean.isSameAsResidence == 0){
            // This follows the same position rule as the residence list. For example, two census
            // areas give censusProvinceId and censusCityId from the list and 0 for county,
            // township and village. Sizes outside 1 to 5 add no census id keys.
            switch (mCensusAreaModelList.size()){
                case 1:
                    jsonObjectJru.addProperty("censusProvinceId",Integer.valueOf(mCensusAreaModelList.get(0).getId()));
                    jsonObjectJru.addProperty("censusCityId",0);
                    jsonObjectJru.addProperty("censusCountyId",0);
                    jsonObjectJru.addProperty("censusTownshipId",0);
                    jsonObjectJru.addProperty("censusVillageId",0);
                    break;
                case 2:
                    jsonObjectJru.addProperty("censusProvinceId",Integer.valueOf(mCensusAreaModelList.get(0).getId()));
                    jsonObjectJru.addProperty("censusCityId",Integer.valueOf(mCensusAreaModelList.get(1).getId()));
                    jsonObjectJru.addProperty("censusCountyId",0);
                    jsonObjectJru.addProperty("censusTownshipId",0);
                    jsonObjectJru.addProperty("censusVillageId",0);
                    break;
                case 3:
                    jsonObjectJru.addProperty("censusProvinceId",Integer.valueOf(mCensusAreaModelList.get(0).getId()));
                    jsonObjectJru.addProperty("censusCityId",Integer.valueOf(mCensusAreaModelList.get(1).getId()));
                    jsonObjectJru.addProperty("censusCountyId",Integer.valueOf(mCensusAreaModelList.get(2).getId()));
                    jsonObjectJru.addProperty("censusTownshipId",0);
                    jsonObjectJru.addProperty("censusVillageId",0);
                    break;
                case 4:
                    jsonObjectJru.addProperty("censusProvinceId",Integer.valueOf(mCensusAreaModelList.get(0).getId()));
                    jsonObjectJru.addProperty("censusCityId",Integer.valueOf(mCensusAreaModelList.get(1).getId()));
                    jsonObjectJru.addProperty("censusCountyId",Integer.valueOf(mCensusAreaModelList.get(2).getId()));
                    jsonObjectJru.addProperty("censusTownshipId",Integer.valueOf(mCensusAreaModelList.get(3).getId()));
                    jsonObjectJru.addProperty("censusVillageId",0);
                    break;
                case 5:
                    jsonObjectJru.addProperty("censusProvinceId",Integer.valueOf(mCensusAreaModelList.get(0).getId()));
                    jsonObjectJru.addProperty("censusCityId",Integer.valueOf(mCensusAreaModelList.get(1).getId()));
                    jsonObjectJru.addProperty("censusCountyId",Integer.valueOf(mCensusAreaModelList.get(2).getId()));
                    jsonObjectJru.addProperty("censusTownshipId",Integer.valueOf(mCensusAreaModelList.get(3).getId()));
                    jsonObjectJru.addProperty("censusVillageId",Integer.valueOf(mCensusAreaModelList.get(4).getId()));
                    break;
            }
            // censusAddress is added even when the list size matched no case above.
            jsonObjectJru.addProperty("censusAddress",mResidentBasicDetailEditBean.censusAddress);
        }
        jsonObjectJru.addProperty("censusType",mResidentBasicDetailEditBean.censusType);
        jsonObjectJru.addProperty("censusStatus",mResidentBasicDetailEditBean.censusStatus);
        // Gson turns the medicalInsuranceType list into a JSON array of strings, such as
        // ["1","3"]. The list must not be null, because Gson renders null as JsonNull and
        // getAsJsonArray then throws IllegalStateException.
        jsonObjectJru.add("medicalInsuranceType", JsonUtils.getGson().toJsonTree(mResidentBasicDetailEditBean.medicalInsuranceType,
                new TypeToken<List<String>>() {}.getType()).getAsJsonArray());
        jsonObjectJru.addProperty("medicalInsuranceOtherName",mResidentBasicDetailEditBean.medicalInsuranceOtherName);
        jsonObjectJru.addProperty("identityType",mResidentBasicDetailEditBean.identityType);
        jsonObjectJru.addProperty("identityCardImage",mResidentBasicDetailEditBean.identityCardImage);
        return jsonObjectJru.toString();
    }
}
