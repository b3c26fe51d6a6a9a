/*
 * A Room entity for a purchasable product, one row per product keyed by thirdPartyId. Prices and
 * amounts are held as strings, and a boolean check flag marks the chosen product.
 */
package com.prinodor.base.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class YaYaGoogleProductModel {
    /**
     * Room requires a String primary key to be non-null, so a product whose thirdPartyId is null
     * cannot be stored.
     */
    @PrimaryKey
    @NonNull
    private String thirdPartyId;
    private String name;
    /**
     * costPrice, discount and realMoney are strings, so any arithmetic on them must parse them
     * first.
     */
    private String costPrice;
    private String discount;
    /**
     * productDivisor is 0 until set, so code that divides by it must check it first.
     */
    private int productDivisor;
    private String productTotalUnit;
    /**
     * check is a plain boolean that defaults to false; Room reads it through getCheck.
     */
    private boolean check;
    /**
     * danwei and point are kept as strings, like the price fields.
     */
    private String danwei;
    private String point;
    private String realMoney;

    public String getThirdPartyId() {
        return thirdPartyId;
    }

    public void setThirdPartyId(String thirdPartyId) {
        this.thirdPartyId = thirdPartyId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCostPrice() {
        return costPrice;
    }

    public void setCostPrice(String costPrice) {
        this.costPrice = costPrice;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public int getProductDivisor() {
        return productDivisor;
    }

    public void setProductDivisor(int productDivisor) {
        this.productDivisor = productDivisor;
    }

    public String getProductTotalUnit() {
        return productTotalUnit;
    }

    public void setProductTotalUnit(String productTotalUnit) {
        this.productTotalUnit = productTotalUnit;
    }

    /**
     * Room and bean readers match this get-prefixed getter to the boolean field check.
     */
    public boolean getCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getDanwei() {
        return danwei;
    }

    public void setDanwei(String danwei) {
        this.danwei = danwei;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getRealMoney() {
        return realMoney;
    }

    public void setRealMoney(String realMoney) {
        this.realMoney = realMoney;
    }
}
