// Stand-in for the app maker's framework (not served): one product of the VIP product list.
package com.zsxf.framework.bean;

public class RechageBean {
    private Long productId;
    private String name;
    private String productCode;
    private int productType;
    private int productValue;
    private double salePrice;
    private String singleAmount;
    private Integer signType;
    private String tags;
    private String itemSelect;

    public Long getProductId() {
        return productId;
    }

    public String getName() {
        return name;
    }

    public String getProductCode() {
        return productCode;
    }

    public int getProductType() {
        return productType;
    }

    public int getProductValue() {
        return productValue;
    }

    public double getSalePrice() {
        return salePrice;
    }

    public String getSingleAmount() {
        return singleAmount;
    }

    public Integer getSignType() {
        return signType;
    }

    public String getTags() {
        return tags;
    }

    public String getItemSelect() {
        return itemSelect;
    }

    public void setItemSelect(String itemSelect) {
        this.itemSelect = itemSelect;
    }
}
