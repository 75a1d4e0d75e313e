/*
 * Login purposes with string codes; PWD_LOGIN and MOBILE_LOGIN both carry "1", so the code alone
 * cannot tell them apart.
 */
package talriro.com.login.server.entity;

public enum  LoginPurpose {
    PWD_LOGIN("1"),
    REGISTER("2"),
    MOBILE_LOGIN("1"),
    FORGET_PWD("3");

    private String code;


    LoginPurpose(String code) {
        this.code=code;
    }
    public String getCode(){
        return this.code;
    }
}
