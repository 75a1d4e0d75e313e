/*
 * Holds one application's values as seven strings, from check_status and the id card fields to
 * three job image fields and a remark, with plain getters and setters and no checking.
 */
package com.elvonia.sq.doctor.bean;

public class RecipeApplyDetail {
    /**
     * check_status is text, so comparisons against it compare strings; an unset value reads as
     * null, not as any status.
     */
    private String check_status;
    /**
     * The image fields hold strings as given; nothing here loads, verifies or links them to
     * id_card_num.
     */
    private String id_card_img;
    /**
     * id_card_num is kept as a string, so leading zeros are preserved; nothing here checks its
     * length or digits.
     */
    private String id_card_num;
    private String job_comp_img;
    private String job_register_img;
    private String job_skill_img;
    /**
     * remark is free text stored unchanged and may be null when never set.
     */
    private String remark;

    public String getCheck_status() {
        return check_status;
    }

    public void setCheck_status(String check_status) {
        this.check_status = check_status;
    }

    public String getId_card_img() {
        return id_card_img;
    }

    public void setId_card_img(String id_card_img) {
        this.id_card_img = id_card_img;
    }

    public String getId_card_num() {
        return id_card_num;
    }

    public void setId_card_num(String id_card_num) {
        this.id_card_num = id_card_num;
    }

    public String getJob_comp_img() {
        return job_comp_img;
    }

    public void setJob_comp_img(String job_comp_img) {
        this.job_comp_img = job_comp_img;
    }

    public String getJob_register_img() {
        return job_register_img;
    }

    public void setJob_register_img(String job_register_img) {
        this.job_register_img = job_register_img;
    }

    public String getJob_skill_img() {
        return job_skill_img;
    }

    public void setJob_skill_img(String job_skill_img) {
        this.job_skill_img = job_skill_img;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
