/*
 * Mutable holder for one cart line: product identity, name, picture and spec text, price, two
 * quantities and a selection flag. All accessors are direct except getPrice, which converts the
 * stored price on every read.
 */
package com.zenvira.wlnPublic.api.result.entity;

import com.zenvira.wlnPublic.util.BigDecimalUtils;

public class CartProductInfo {
    private String carProductId;
    /**
     * Stored exactly as given to setPrice; only the getter passes it through BigDecimalUtils.
     */
    private String price;
    private String productId;
    private String productName;
    private String productPicture;
    private String productSkuId;
    private String productStandard;
    private int quantity;
    /**
     * Kept separate from quantity; nothing here links the two or checks either one for negative
     * values.
     */
    private int updateQuantity;
    private boolean isChoose;

    public String getCarProductId() {
        return carProductId;
    }

    public void setCarProductId(String carProductId) {
        this.carProductId = carProductId;
    }

    /**
     * Returns BigDecimalUtils.toStripZeroString(price) rather than the raw field, so the text read
     * back can differ from the text that was set; the conversion runs on every call.
     */
    public String getPrice() {
        return BigDecimalUtils.toStripZeroString(price);
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductPicture() {
        return productPicture;
    }

    public void setProductPicture(String productPicture) {
        this.productPicture = productPicture;
    }

    public String getProductSkuId() {
        return productSkuId;
    }

    public void setProductSkuId(String productSkuId) {
        this.productSkuId = productSkuId;
    }

    public String getProductStandard() {
        return productStandard;
    }

    public void setProductStandard(String productStandard) {
        this.productStandard = productStandard;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getUpdateQuantity() {
        return updateQuantity;
    }

    public void setUpdateQuantity(int updateQuantity) {
        this.updateQuantity = updateQuantity;
    }

    public boolean isChoose() {
        return isChoose;
    }

    /**
     * The field is named isChoose while the accessor pair is isChoose/setChoose, so the bean
     * property is choose.
     */
    public void setChoose(boolean choose) {
        isChoose = choose;
    }
}
