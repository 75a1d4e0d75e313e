package com.ixverel.bhc.resident.residentManager.bean;

/**
 * type; "1" 用户已存在;"2" 用户不存在;"3" 用户被签约;修改的信息中手机号设置为空的时候根据此值显示不同的提示弹窗:   手机号被注册，点击“修改手机号”跳转修改手机号页面    无此档案，请前往“添加新档案”    档案已被签约，请输入其他手机号
 * msg：提示信息
 */
public class VerifyCodeInfo {

    /**
     * "type": "2",
     * "msg":"手机号码123456已注册"
     */
    public String type;
    public String msg;
}
