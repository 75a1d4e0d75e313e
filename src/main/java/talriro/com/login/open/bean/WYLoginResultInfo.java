package talriro.com.login.open.bean;

import talriro.com.login.server.entity.UserData;

/**
 * What WYLoginCallBackListener receives on a successful login: the signed-in user's token data.
 */
public class WYLoginResultInfo extends UserData {

    public WYLoginResultInfo(UserData data) {
        super(data.getPhoneNo(), data.getAccessToken(), data.getExpiresIn(), data.getRefreshToken(), data.getOpenId(), data.getTokenType());
    }
}
