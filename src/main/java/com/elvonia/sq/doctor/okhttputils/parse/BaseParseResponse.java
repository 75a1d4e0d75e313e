/*
 * Holds a response's status, msg and data, where data can be replaced in place by its decrypted
 * text.
 */
package com.elvonia.sq.doctor.okhttputils.parse;

import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.encryption.Encryption;

/**
 * 接口返回的 status、msg、data，由 {@link BaseParse#fromJSONObject} 按字段名填入
 */
public class BaseParseResponse extends BaseParse<BaseParseResponse> {

    private int status;
    private String msg;
    private String data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }

    /**
     * 把 data 换成 3DES 解密后的明文
     */
    public void decodeData() {
        // Each call decrypts the current value again, so it must run once per response. The log
        // line names only the class, never the data.
        data = Encryption.decrypt3DES(data);
        ElvoNiaLog.e("OkHttp", "<<--------   OKHttp decode log    -------->>\n" + getClass().getSimpleName());
    }
}
