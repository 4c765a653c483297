/*
 * Serializable bean for one consumable line. It holds storage and batch ids, product and
 * enterprise ids, code, name, specs and unit, quantity, unit price, total money, a commodity code
 * and the two integers ssLimit and ssLower. It has only the implicit no-argument constructor and
 * plain accessors, so all values come from setters. toString prints every field in declaration
 * order.
 */
package com.syneren.physicalinventory.model;

import java.io.Serializable;

public class Consumable implements Serializable {
    /**
     * Explicit stream id: keeping it fixed lets streams written under this value still
     * deserialize, and fields added later come back as 0, false or null.
     */
    private static final long serialVersionUID = -6484786747417580323L;
    private String outStorageId;
    private String batchId;
    /**
     * productId and enterpriseId are primitive long, so an unset id reads as 0 rather than null.
     */
    private long productId;
    private long enterpriseId;
    private String code;
    private String name;
    private String specs;
    private String measureUnit;
    /**
     * num, price and sumMoney are independent floats, and no method computes sumMoney from num
     * times price. A caller that sets num to 3 and price to 2.5 must also set sumMoney to 7.5
     * itself for the three to agree.
     */
    private float num;
    private float price;
    private float sumMoney;
    private String commodityCode;
    /**
     * ssLimit and ssLower are plain ints that default to 0; no method here bounds them against
     * each other or against num.
     */
    private int ssLimit;
    private int ssLower;

    public String getOutStorageId() {
        return outStorageId;
    }

    public void setOutStorageId(String outStorageId) {
        this.outStorageId = outStorageId;
    }

    public String getBatchId() {
        return batchId;
    }

    public void setBatchId(String batchId) {
        this.batchId = batchId;
    }

    public long getProductId() {
        return productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public long getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(long enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSpecs() {
        return specs;
    }

    public void setSpecs(String specs) {
        this.specs = specs;
    }

    public String getMeasureUnit() {
        return measureUnit;
    }

    public void setMeasureUnit(String measureUnit) {
        this.measureUnit = measureUnit;
    }

    public float getNum() {
        return num;
    }

    public void setNum(float num) {
        this.num = num;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public float getSumMoney() {
        return sumMoney;
    }

    public void setSumMoney(float sumMoney) {
        this.sumMoney = sumMoney;
    }

    public String getCommodityCode() {
        return commodityCode;
    }

    public void setCommodityCode(String commodityCode) {
        this.commodityCode = commodityCode;
    }

    public int getSsLimit() {
        return ssLimit;
    }

    public void setSsLimit(int ssLimit) {
        this.ssLimit = ssLimit;
    }

    public int getSsLower() {
        return ssLower;
    }

    public void setSsLower(int ssLower) {
        this.ssLower = ssLower;
    }

    @Override
    public String toString() {
        return "Consumable{" +
                "outStorageId='" + outStorageId + '\'' +
                ", batchId='" + batchId + '\'' +
                ", productId=" + productId +
                ", enterpriseId=" + enterpriseId +
                ", code='" + code + '\'' +
                ", name='" + name + '\'' +
                ", specs='" + specs + '\'' +
                ", measureUnit='" + measureUnit + '\'' +
                ", num=" + num +
                ", price=" + price +
                ", sumMoney=" + sumMoney +
                ", commodityCode='" + commodityCode + '\'' +
                ", ssLimit=" + ssLimit +
                ", ssLower=" + ssLower +
                '}';
    }
}
