/*
 * Health data kinds the statistic screens handle, each paired with the display label that
 * HealthDataStatisticListActivity puts into its title.
 */
package com.elvonia.sq.doctor.activity.healthdatarebuild;

public enum HealthDataType {
    BMI("BMI"),
    TEMPERATURE("体温"),
    BLOOD_SUGAR("血糖"),
    BLOOD_PRESSURE("血压"),
    HEMOGLOBIN("血红蛋白"),
    GLYCOSYLATED_HEMOGLOBIN("糖化血红蛋白"),
    BLOOD_OXYGEN("血氧"),
    BLOOD_FAT("血脂"),
    BIOCHEMISTRY("生化"),
    CHOLESTEROL("总胆固醇"),
    TRIOXYPURINE("尿酸"),
    URINALYSIS("尿常规"),
    ELECTROCARDIO("心电"),
    DATA_STEP("计步");

    private String value;

    HealthDataType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
