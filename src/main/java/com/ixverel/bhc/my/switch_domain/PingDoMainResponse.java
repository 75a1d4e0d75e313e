/*
 * Plain holder pairing a domain and its description with a success flag.
 */
package com.ixverel.bhc.my.switch_domain;

public class PingDoMainResponse {
    public boolean success;
    public String doMain;
    public String doMainDesc;
}
