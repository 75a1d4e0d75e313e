/*
 * Does the network side of the recharge screen. Each request's result is wrapped as a success or
 * failure response and published on one of four channels: 1 the mode list, 2 the WeChat order, 3
 * the Alipay order, 4 the recharge check. The recharge check is retried by verifyRechargeStatus
 * calling itself from its own failure callback. A start time and a shared counter decide when the
 * retries give up.
 */
package com.ixverel.bhc.my.wallet.recharge;

import android.app.Application;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseFailResponse;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseMulti4ViewModel;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseSuccessResponse;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.net.callback.BHCNetResponseListener;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.my.wallet.recharge.request.GerifyRechargeStatusRequest;
import com.ixverel.bhc.my.wallet.recharge.request.GetAlipayOrderRequest;
import com.ixverel.bhc.my.wallet.recharge.request.GetRechargeTypeListRequest;
import com.ixverel.bhc.my.wallet.recharge.request.GetWechatOrderRequest;
import com.ixverel.bhc.my.wallet.recharge.response.AlipayOrderResponse;
import com.ixverel.bhc.my.wallet.recharge.response.GetRechargeTypeListResponse;
import com.ixverel.bhc.my.wallet.recharge.response.WeChatOrderResponse;

import java.util.List;

public class RechargeViewModel extends BaseMulti4ViewModel<List<GetRechargeTypeListResponse>, WeChatOrderResponse, AlipayOrderResponse, Object> {

    private static final String TAG = "RechargeViewModel";

    /**
     * 轮询充值结果的最短耗时(毫秒)
     */
    public static final long VERIFY_PAY_TIMEOUT = 10000;
    /**
     * The number of failed checks that must occur before failure can be reported, alongside the
     * time limit.
     */
    public static final int VERIFY_PAY_COUNT = 5;


    public RechargeViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 获取充值列表
     */
    public void getRechargeTypeList(){
        GetRechargeTypeListRequest request = new GetRechargeTypeListRequest();
        request.schedule(new BHCNetResponseListener<List<GetRechargeTypeListResponse>>(){

            @Override
            public void onSuccess(List<GetRechargeTypeListResponse> result) {
                setValue1(new BaseSuccessResponse<>(result));
            }

            @Override
            public void onFailed(NetResponseInfo error) {
                setValue1(new BaseFailResponse<>(error));
            }
        });
    }

    /**
     * 获取微信充值订单
     */
    public void getWechatOrder(String money){
        GetWechatOrderRequest request = new GetWechatOrderRequest(money);
        request.schedule(new BHCNetResponseListener<WeChatOrderResponse>(){

            @Override
            public void onSuccess(WeChatOrderResponse result) {
                setValue2(new BaseSuccessResponse<>(result));
            }

            @Override
            public void onFailed(NetResponseInfo error) {
                setValue2(new BaseFailResponse<>(error));
            }
        });
    }

    /**
     * 获取支付宝充值订单
     */
    public void getAlipayOrder(String money){
        GetAlipayOrderRequest request = new GetAlipayOrderRequest(money);
        request.schedule(new BHCNetResponseListener<AlipayOrderResponse>(){

            @Override
            public void onSuccess(AlipayOrderResponse result) {
                setValue3(new BaseSuccessResponse<>(result));
            }

            @Override
            public void onFailed(NetResponseInfo error) {
                setValue3(new BaseFailResponse<>(error));
            }
        });
    }

    /**
     * 查询充值是否到账
     * @param orderId
     */
    public void pollVerifyRechargeStatus(String orderId){
        // The start time is fixed once here, and every retry measures elapsed time from it.
        long beginTs = System.currentTimeMillis();
        ElvoNiaLog.i(TAG, "开始轮询:" + beginTs);
        // A one-element array serves as a mutable counter. The anonymous callbacks can read it but
        // could not reassign a captured local, so each retry decrements the same slot.
        verifyRechargeStatus(orderId, beginTs, new int[]{VERIFY_PAY_COUNT});
    }

    /**
     * 查询充值是否到账
     * @param orderId
     * @param beginTs
     * @param verifyPayCountArray
     */
    public void verifyRechargeStatus(String orderId, long beginTs, int[] verifyPayCountArray){
        ElvoNiaLog.i(TAG, "请求次数:" + verifyPayCountArray[0]);
        GerifyRechargeStatusRequest request = new GerifyRechargeStatusRequest(orderId);
        request.schedule(new BHCNetResponseListener<Object>(){

            @Override
            public void onSuccess(Object result) {
                // A single successful check ends polling at once, whatever the remaining count.
                setValue4(new BaseSuccessResponse<>(result));
            }

            @Override
            public void onFailed(NetResponseInfo error) {
                long endTs = System.currentTimeMillis();
                // The counter drops by one for each failed check.
                verifyPayCountArray[0] = verifyPayCountArray[0] - 1;
                //超时且次数用完才算失败
                if(endTs - beginTs > VERIFY_PAY_TIMEOUT && verifyPayCountArray[0] <= 0){
                    ElvoNiaLog.i(TAG, "完全失败耗时:" + (endTs - beginTs));
                    setValue4(new BaseFailResponse<>(error));
                } else {//继续查询
                    // Retries immediately with a new request and no delay, passing the same start
                    // time and counter on.
                    verifyRechargeStatus(orderId, beginTs, verifyPayCountArray);
                }
            }
        });
    }
}
