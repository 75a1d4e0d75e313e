/*
 * Pairs one drug's detail record with a quantity and a total money amount, both strings.
 */
package com.elvonia.sq.doctor.bean;

public class DrugInforVo {
    /**
     * Held by reference; null means no detail was set.
     */
    private DrugDetailVo drugDetailVo;
    private String quantity;
    private String totalmoney;

    public DrugDetailVo getDrugDetailVo() {
        return drugDetailVo;
    }

    public void setDrugDetailVo(DrugDetailVo drugDetailVo) {
        this.drugDetailVo = drugDetailVo;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getTotalmoney() {
        return totalmoney;
    }

    public void setTotalmoney(String totalmoney) {
        this.totalmoney = totalmoney;
    }
}
