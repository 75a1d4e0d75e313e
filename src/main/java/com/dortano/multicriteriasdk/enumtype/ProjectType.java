/*
 * Enum of test project kinds, each with a name string and a Chinese description, such as 血糖 (blood
 * glucose) for GUL.
 */
package com.dortano.multicriteriasdk.enumtype;

public enum ProjectType {

    ACR("acr", "生化"),
    T("temperature", "温度"),
    GUL("bloodGlucose", "血糖"),
    LIP("bloodLipids", "血脂"),
    KET("bloodKetone", "血酮"),
    URICACID("uricAcid", "尿酸"),
    URINALYSIS("urinalysis", "尿液分析"),
    CREA("Crea", "肌酐"),
    HBA1C("HbA1c", "糖化血红蛋白"),
    HGB("HGB", "血红蛋白"),
    HEIGHRAWEI("HeightAndWeight", "身高体脂体脂称"),
    BLOODPRE("bloodPressure","血压计"),
    BLOODOXY("bloodOxygen","血氧"),
    MULTIPLE_TYPES("multipleTypes ","多类型指标");

    private String desc;

    private String name;

    ProjectType(String name, String desc) {
        this.name = name;
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Returns the field, not Enum.name(): GUL.getName() gives "bloodGlucose", while GUL.name()
     * gives "GUL". The MULTIPLE_TYPES string ends with a space, so an exact comparison must
     * include it.
     */
    public String getName() {
        return name;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Each enum constant is a single shared instance, so this setter changes the name for every
     * caller in the process.
     */
    public void setName(String name) {
        this.name = name;
    }

}
