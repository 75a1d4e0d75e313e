/*
 * Sends a WeChat Pay request built from a server order response, or only shows a toast when WeChat
 * is not installed.
 */
package com.ixverel.bhc.my.utils;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ixverel.bhc.base.utils.BHCToastUtils;
import com.ixverel.bhc.my.R;
import com.ixverel.bhc.my.wallet.recharge.response.WeChatOrderResponse;

public class WeiXinPayUtils {
  public static void doPay(Context context, WeChatOrderResponse wx) {
    // The API is created with the order's appid, which is also registered and sent as req.appId.
    IWXAPI api = WXAPIFactory.createWXAPI(context, wx.appid);
    if (!api.isWXAppInstalled()) {
      BHCToastUtils.popUpToast(R.string.bhc_cm_please_install_weixin);
    } else {
      PayReq req = new PayReq();
      // 将app_id注册到微信中
      api.registerApp(wx.appid);

      req.appId = wx.appid;

      req.partnerId = wx.partnerid;

      req.prepayId = wx.prepayid;

      req.packageValue = wx.packageX;

      req.nonceStr = wx.noncestr;

      req.timeStamp = wx.timestamp;

      req.sign = wx.sign;

      // The order id is carried in extData.
      req.extData = wx.orderId;

      api.registerApp(req.appId);// 将该app注册到微信

      // sendReq only hands the request to WeChat; this method itself reports no result.
      api.sendReq(req);
    }

  }
}
