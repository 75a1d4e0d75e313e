/*
 * Drug detail with English and Chinese name, specification, price and unit, all strings with plain
 * getters and setters. No field is parsed or checked, and unset fields stay null.
 */
package com.elvonia.sq.doctor.bean;

public class DrugDetailVo {
    /**
     * cADN : 甘露消毒丸??Ganluxiaodu Wan
     * chineseName : 甘露消毒丸
     * specifications :
     * MobilePrice :
     * unit : 其它
     */

    private String cADN;
    private String chineseName;
    private String specifications;
    /**
     * The field name starts with an upper-case letter, so any mapping that reads field names sees
     * MobilePrice, not mobilePrice.
     */
    private String MobilePrice;
    private String unit;

    /**
     * The accessor keeps the field's lower-case first letter after get, unlike the other getters.
     */
    public String getcADN() {
        return cADN;
    }

    public void setcADN(String cADN) {
        this.cADN = cADN;
    }

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public String getSpecifications() {
        return specifications;
    }

    public void setSpecifications(String specifications) {
        this.specifications = specifications;
    }

    public String getMobilePrice() {
        return MobilePrice;
    }

    public void setMobilePrice(String MobilePrice) {
        this.MobilePrice = MobilePrice;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
