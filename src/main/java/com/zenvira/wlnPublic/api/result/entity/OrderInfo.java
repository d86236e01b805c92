/*
 * Holds one order number as a string, null until setOrderNumber is called.
 */
package com.zenvira.wlnPublic.api.result.entity;

public class OrderInfo {
    private String orderNumber;

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }
}
