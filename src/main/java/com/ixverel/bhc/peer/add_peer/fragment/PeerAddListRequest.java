/*
 * Builds the request for a page of candidate peers at /friend/doctor/list. The plain JSON carries
 * the tab's menuOrder as type, plus page and pageSize. It is encrypted with 3DES through
 * Encryption and sent as the single "param" field of the outer JSON.
 */
package com.ixverel.bhc.peer.add_peer.fragment;

import com.baidu.location.BDLocation;
import com.ixverel.bhc.base.net.feature.BHCJSONRequest;
import com.ixverel.bhc.base.utils.BHCStringUtils;
import com.ixverel.bhc.encryption.Encryption;
import com.ixverel.bhc.peer.add_peer.PeerAddTab;
import com.ixverel.bhc.peer.bean.CommonPageBean;

import org.json.JSONException;
import org.json.JSONObject;

public class PeerAddListRequest extends BHCJSONRequest<CommonPageBean<PeerAddListBean>> {
    /**
     * 当前tab的ID，当ID为1的时候传doctorName，5的时候传定位
     */
    private PeerAddTab mAddPeerTab;
    private int mPageNumber, mPageSize;
    //定位的位置信息
    private BDLocation mBDLocation;
    private String mSearchKey;

    /**
     * A null tab fails fast with NullPointerException. The location may be null unless menuOrder
     * is "5", because body reads it for that tab.
     */
    public PeerAddListRequest(PeerAddTab addPeerTab, BDLocation bdLocation, int pageNumber, int pageSize, String searchKey) {
        if (addPeerTab == null) {
            throw new NullPointerException("addPeerTab cant not be null");
        }
        mAddPeerTab = addPeerTab;
        mBDLocation = bdLocation;
        mPageNumber = pageNumber;
        mPageSize = pageSize;
        mSearchKey = searchKey;
    }

    @Override
    protected String body() throws JSONException {
        JSONObject jsonObj = new JSONObject();
        jsonObj.put("type", mAddPeerTab.menuOrder);
        // Extra fields depend on the tab. For example, menuOrder "1" with search key "li", page 2
        // and size 20 gives {"type":"1","doctorName":"li","page":2,"pageSize":20} before
        // encryption. A blank key leaves doctorName out, and "5" adds lng and lat instead.
        if ("1".equals(mAddPeerTab.menuOrder)) {
            if (BHCStringUtils.isNotBlank(mSearchKey)) {
                jsonObj.put("doctorName", mSearchKey);
            }
        } else if ("5".equals(mAddPeerTab.menuOrder)) {
            jsonObj.put("lng", mBDLocation.getLongitude());
            jsonObj.put("lat", mBDLocation.getLatitude());
        }
        jsonObj.put("page", mPageNumber);
        jsonObj.put("pageSize", mPageSize);
        JSONObject resultJson = new JSONObject();
        resultJson.put("param", Encryption.encrypt3DES(jsonObj.toString()));
        return resultJson.toString();
    }

    @Override
    protected String url() {
        return "/friend/doctor/list";
    }
}
