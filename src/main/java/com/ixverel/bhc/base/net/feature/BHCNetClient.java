/*
 * Static setup helpers: domainBHC stores the host BHCBaseRequest uses when usePhpDomain() is
 * false, and setValidToken stores a token and resets the refresh checker.
 */
package com.ixverel.bhc.base.net.feature;

import com.talvetor.talriro.common.server.okhttp.NetClient;
import com.ixverel.bhc.base.net.refreshtoken.BHCRefreshTokenCodeChecker;

public class BHCNetClient extends NetClient {

    public static void domainBHC(String domain) {
        BHCRuntimeHelper.DOMAIN = domain;
    }

    public static void setValidToken(String token, long refresh, long expired, String userId) {
        // expired is multiplied by 1000, then 240 hours in milliseconds (864,000,000) is
        // subtracted; for example, 2,000,000,000 becomes 1,999,136,000,000.
        NetClient.setValidToken(token, refresh, expired * 1000 - 240 * 60 * 60 * 1000, userId);
        BHCRefreshTokenCodeChecker.getInstance().reset();
    }
}
