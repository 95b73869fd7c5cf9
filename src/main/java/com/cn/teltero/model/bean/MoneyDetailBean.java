/*
 * One money-detail entry: the order id, finish time and check status as strings, and the
 * engineer's revenue as a double.
 */
package com.cn.teltero.model.bean;

import java.io.Serializable;

public class MoneyDetailBean implements Serializable {
    private String orderId;
    private String orderCheckFinTime;
    private String orderCheckStatus;
    private double engineerRevenue;

    /**
     * Named getOrderNum and setOrderNum yet backed by the orderId field. Code that goes by
     * accessor names sees orderNum; code that goes by field names sees orderId.
     */
    public String getOrderNum() {
        return orderId;
    }

    public void setOrderNum(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderCheckFinTime() {
        return orderCheckFinTime;
    }

    public void setOrderCheckFinTime(String orderCheckFinTime) {
        this.orderCheckFinTime = orderCheckFinTime;
    }

    public String getOrderCheckStatus() {
        return orderCheckStatus;
    }

    public void setOrderCheckStatus(String orderCheckStatus) {
        this.orderCheckStatus = orderCheckStatus;
    }

    public double getEngineerRevenue() {
        return engineerRevenue;
    }

    public void setEngineerRevenue(double engineerRevenue) {
        this.engineerRevenue = engineerRevenue;
    }
}
