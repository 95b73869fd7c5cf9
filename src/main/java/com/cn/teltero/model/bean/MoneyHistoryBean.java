/*
 * Withdrawal record holding an audit status, creation time, amount, cash type, account number and
 * name, a state and an id. Two helpers turn the status and type codes into display labels.
 */
package com.cn.teltero.model.bean;

import java.io.Serializable;

public class MoneyHistoryBean implements Serializable {
    // 0  待审核，1已完成，2已驳回
    private int auditStatus;
    private String createdTime;
    private double cashNumber;
    //0 微信 1 银行
    private int cashType;
    private String accountNumber;
    private String accountName;
    private int state;
    private int cashId;

    public int getCashId() {
        return cashId;
    }

    public void setCashId(int cashId) {
        this.cashId = cashId;
    }

    /**
     * Maps auditStatus to a label: 0 is pending review, 1 is completed and 2 is rejected. Any
     * other value, such as 3, yields an empty string, so the view shows nothing.
     */
    public String getStatusShow() {
        String str;
        switch (auditStatus) {
            case 0:
                str = "待审核";
                break;
            case 1:
                str = "已完成";
                break;
            case 2:
                str = "已驳回";
                break;
            default:
                str = "";
                break;
        }
        return str;
    }

    public double getCashNumber() {
        return cashNumber;
    }

    public void setCashNumber(double cashNumber) {
        this.cashNumber = cashNumber;
    }

    public int getCashType() {
        return cashType;
    }

    public String getCashTypeShow() {
        // Only 0 maps to WeChat; every other cashType, not just 1, shows as bank card.
        return cashType == 0 ? "微信" : "银行卡";
    }

    public void setCashType(int cashType) {
        this.cashType = cashType;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
