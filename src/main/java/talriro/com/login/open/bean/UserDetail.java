/*
 * Mutable profile record for one user. Every field gets a placeholder at declaration, -1 for
 * numbers and the empty string for text, so a getter on a field that was never set returns that
 * placeholder rather than null or zero. A userId of -1 therefore marks an id that was never filled
 * in.
 */
package talriro.com.login.open.bean;

public class UserDetail {
    /**
     * Held as a long here, while LoginSession keeps its userId as a String, so moving an id
     * between the two needs a conversion.
     */
    private  long userId=-1;
    private String userName="";
    private String portraitUrl="";
    private String  phoneNumber="";

    private int level=-1;
    /**
     * No setter in this class writes state, country, createTime or remark, so through this class's
     * own methods they keep their declared values of -1 or the empty string.
     */
    private int state=-1;
    private String address="";
    private String city="";
    private String province="";
    private String country="";
    private long createTime=-1;
    private String remark="";
    private String nickname="";

    public long getUserId() {
        return userId;
    }

    public void setLevel(int level_pm) {
        level = level_pm;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserName(){
        return userName;
    }

    public void setPortraitUrl(String portraitUrl) {
        this.portraitUrl = portraitUrl;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getLevel() {
        return level;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getState() {
        return state;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getAddress() {
        return address;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getCity() {
        return city;
    }

    public String getProvince() {
        return province;
    }

    public String getCountry() {
        return country;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getRemark() {
        return remark;
    }

    public String getNickname() {
        return nickname;
    }
}
