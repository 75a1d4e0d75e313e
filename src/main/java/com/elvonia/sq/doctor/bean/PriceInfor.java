/*
 * Holds baseprice and price as strings behind accessors, plus public introduce and priceIntroduce
 * fields that code reads directly.
 */
package com.elvonia.sq.doctor.bean;

public class PriceInfor {
    private String baseprice;
    private String price;
    /**
     * introduce is initialised, so it is non-null until set to null, while priceIntroduce stays
     * null until assigned.
     */
    public String introduce = "";
    public String[] priceIntroduce;

    public String getBaseprice() {
        return baseprice;
    }

    public void setBaseprice(String baseprice) {
        this.baseprice = baseprice;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
