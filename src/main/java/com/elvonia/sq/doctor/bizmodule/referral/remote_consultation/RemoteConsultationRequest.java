/*
 * Builds the request for one page of remote consultation orders. It posts to /clinic/order/list
 * and turns the reply into a RemoteConsultationBean. The status, page number and page size are
 * fixed at construction and read by body.
 */
package com.elvonia.sq.doctor.bizmodule.referral.remote_consultation;

import com.elvonia.sq.doctor.bean.RemoteConsultationBean;
import com.ixverel.bhc.base.ahbase.mvvm.utils.JsonUtils;
import com.ixverel.bhc.base.net.exception.BHCServiceException;
import com.ixverel.bhc.base.net.feature.BHCJSONRequest;
import com.ixverel.bhc.base.net.parse.BHCBaseResponse;
import com.ixverel.bhc.encryption.Encryption;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @功能描述 远程会诊的Request
 */
public class RemoteConsultationRequest extends BHCJSONRequest<RemoteConsultationBean> {

    /**
     * 远程会诊的状态
     */
    private String orderStatus;
    /**
     * 当前页码
     */
    private int pageNumber;
    /**
     * 每页多少条数据
     */
    private int pageSize;

    /**
     * 远程会诊的Request构造函数
     *
     * @param orderStatus 远程会诊的状态
     * @param pageNumber  当前页码
     * @param pageSize    每页显示的数据
     */
    public RemoteConsultationRequest(String orderStatus, int pageNumber, int pageSize) {

        this.orderStatus = orderStatus;
        this.pageNumber = pageNumber;
        this.pageSize = pageSize;
    }

    @Override
    protected String url() {
        return "/clinic/order/list";
    }

    @Override
    protected String body() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        JSONObject params = new JSONObject();
        // The three paging fields are serialised as JSON and encrypted with
        // Encryption.encrypt3DES. Only that encrypted string goes out, under the single key param.
        params.put("orderStatus", orderStatus);
        params.put("pageNumber", pageNumber);
        params.put("pageSize", pageSize);
        jsonObject.put("param", Encryption.encrypt3DES(params.toString()));
        return jsonObject.toString();
    }

    @Override
    protected RemoteConsultationBean result(JSONObject jsonObject) throws Exception {
        BHCBaseResponse baseResponse = new BHCBaseResponse(jsonObject);
        // Only a successful base response is parsed, with Gson, from its data part.
        if (baseResponse.isSuccess()) {
            return JsonUtils.getGson().fromJson(baseResponse.getData(), RemoteConsultationBean.class);
        }

        // Any other response becomes a BHCServiceException carrying the server message.
        throw new BHCServiceException(baseResponse.getMessage());
    }

}
