/*
 * A bean holding one orderId string, which is null until set.
 */
package com.prinodor.base.model;

public class YaYaCreateApiOrderModel {
    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
