/*
 * One recharge payment option, given as a display name plus a mode value; the empty constructor
 * suits reflective parsers.
 */
package com.ixverel.bhc.my.wallet.recharge.response;

public class GetRechargeTypeListResponse {

    public String name;
    public String mode;

    public GetRechargeTypeListResponse(String name, String mode) {
        this.name = name;
        this.mode = mode;
    }

    public GetRechargeTypeListResponse() {
    }
}
