/*
 * Alipay payment result that passes the raw result string to BHCAliPayResultUtil and adds no
 * behaviour of its own.
 */
package com.elvonia.sq.doctor.utils;

import com.ixverel.bhc.base.utils.pay.BHCAliPayResultUtil;

/**
 * 支付宝支付结果，同 {@link BHCAliPayResultUtil}
 */
public class AliPayResultUtil extends BHCAliPayResultUtil {

    public AliPayResultUtil(String rawResult) {
        super(rawResult);
    }
}
