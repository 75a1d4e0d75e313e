/*
 * Holds the full description of one vaccine as fifteen string fields, each with a plain getter and
 * setter, and a toString that prints them all. Numeric-looking values such as age_value, cost and
 * number are kept as text and are never parsed or validated here. The class does not implement
 * Serializable, unlike VaccineRecordModel, so it cannot be passed where Java serialization is
 * required.
 */
package com.elvonia.sq.doctor.bean;

/**
 * 疫苗包含详细内容的bean
 */
public class VaccineDetailBean {
    private String id;
    /**
     * age_value and age_string form a pair that also appears under the same names in
     * VaccineModleBean and its VaccineRecordBean; nothing here keeps the two values consistent
     * with each other.
     */
    private String age_value;
    private String age_string;
    private String vaccine_name;
    /**
     * Because cost is a String, any arithmetic needs parsing by the caller; a value like "120.00"
     * comes back exactly as stored.
     */
    private String cost;
    private String number;
    private String disease;
    private String prevention_disease;
    private String type;
    private String inoculation_object;
    private String immune_program;
    private String immune_persistence;
    private String taboo;
    private String note;
    private String side_effects;

    /**
     * Like every accessor in this class, stores or returns the value as is: null stays null, and
     * nothing is copied or trimmed.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAge_value() {
        return age_value;
    }

    public void setAge_value(String age_value) {
        this.age_value = age_value;
    }

    public String getAge_string() {
        return age_string;
    }

    public void setAge_string(String age_string) {
        this.age_string = age_string;
    }

    public String getVaccine_name() {
        return vaccine_name;
    }

    public void setVaccine_name(String vaccine_name) {
        this.vaccine_name = vaccine_name;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getDisease() {
        return disease;
    }

    public void setDisease(String disease) {
        this.disease = disease;
    }

    public String getPrevention_disease() {
        return prevention_disease;
    }

    public void setPrevention_disease(String prevention_disease) {
        this.prevention_disease = prevention_disease;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getInoculation_object() {
        return inoculation_object;
    }

    public void setInoculation_object(String inoculation_object) {
        this.inoculation_object = inoculation_object;
    }

    public String getImmune_program() {
        return immune_program;
    }

    public void setImmune_program(String immune_program) {
        this.immune_program = immune_program;
    }

    public String getImmune_persistence() {
        return immune_persistence;
    }

    public void setImmune_persistence(String immune_persistence) {
        this.immune_persistence = immune_persistence;
    }

    public String getTaboo() {
        return taboo;
    }

    public void setTaboo(String taboo) {
        this.taboo = taboo;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getSide_effects() {
        return side_effects;
    }

    public void setSide_effects(String side_effects) {
        this.side_effects = side_effects;
    }

    @Override
    public String toString() {
        // Prints all fifteen fields in declaration order, each in single quotes, with unset fields
        // shown as 'null'. An instance with only id set to "3" prints VaccineDetailBean{id='3',
        // age_value='null', …, side_effects='null'}.
        return "VaccineDetailBean{" +
                "id='" + id + '\'' +
                ", age_value='" + age_value + '\'' +
                ", age_string='" + age_string + '\'' +
                ", vaccine_name='" + vaccine_name + '\'' +
                ", cost='" + cost + '\'' +
                ", number='" + number + '\'' +
                ", disease='" + disease + '\'' +
                ", prevention_disease='" + prevention_disease + '\'' +
                ", type='" + type + '\'' +
                ", inoculation_object='" + inoculation_object + '\'' +
                ", immune_program='" + immune_program + '\'' +
                ", immune_persistence='" + immune_persistence + '\'' +
                ", taboo='" + taboo + '\'' +
                ", note='" + note + '\'' +
                ", side_effects='" + side_effects + '\'' +
                '}';
    }
}
