/*
 * Serializable row for one signer: the display name, the signer type, and the captured signature's
 * id and URL.
 */
package com.ixverel.bhc.health.signList;

import java.io.Serializable;

public class SignListVo implements Serializable {
    public String name;
    public int type;
    /**
     * 签字人类型
     */
    public String userType;
    public String signatureId;
    public String signatureUrl;



}
