/*
 * Enumerates the user operation events, each with a fixed int code from 0 to 4 that getVal returns
 * and getOptionByVal maps back.
 */
package com.talriro.wypermitsdk.permit.bean;

// 用户操作事件（首次启动app、协议更新、用户自行调用登录、用户自行调用注册、用户自行调用注册并登录）
public enum WYUserOperateOption {
    FIRST_START_APP(0), // 首次启动
    PROTOCOL_UPDATE(1), // 协议更新
    USER_OPERATE_LOGIN(2), // 用户自行调用登录
    USER_OPERATE_REGISTER(3), // 用户自行调用注册
    USER_OPERATE_REGISTER_AND_LOGIN(4); // 用户自行调用注册并登录

    private int val;

    WYUserOperateOption(int val) {
        this.val = val;
    }

    public int getVal() {
        return val;
    }

    /**
     * Any value outside 0 to 4, for example 7 or -1, falls to the default branch and returns
     * FIRST_START_APP, so an unknown code is indistinguishable from 0.
     */
    public static WYUserOperateOption getOptionByVal(int val) {
        WYUserOperateOption option = FIRST_START_APP;
        switch (val) {
            case 0:
                option = FIRST_START_APP;
                break;
            case 1:
                option = PROTOCOL_UPDATE;
                break;
            case 2:
                option = USER_OPERATE_LOGIN;
                break;
            case 3:
                option = USER_OPERATE_REGISTER;
                break;
            case 4:
                option = USER_OPERATE_REGISTER_AND_LOGIN;
                break;
            default:
                break;
        }
        return option;
    }
}
