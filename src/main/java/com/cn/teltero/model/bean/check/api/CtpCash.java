/*
 * Carries one withdrawal request: the engineer, the payout account, a contact phone, the amount
 * and the channel. The engineer id has a setter but no getter in this class, and because it is
 * boxed it stays null until set.
 */
package com.cn.teltero.model.bean.check.api;

/**
 * 提现 API提交用
 */

public class CtpCash {
    private Long engineerId;///工程师ID
    private String accountBankName;///开户行
    private String accountNumber;///银行卡号
    private String accountName;///账户名
    private String cashPhone;///联系电话
    /**
     * Stored as given, with no rounding, sign or range check in this class.
     */
    private double cashNumber;///提现金额
    /**
     * The field comment gives meanings for 0 and 1 only; any other int is stored unchecked, and an
     * unset value reads as 0, the same as the first channel.
     */
    private int cashType;///提现方式 0 微信 1 银行卡

    public void setEngineerId(Long engineerId) {
        this.engineerId = engineerId;
    }

    public String getAccountBankName() {
        return accountBankName;
    }

    public void setAccountBankName(String accountBankName) {
        this.accountBankName = accountBankName;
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

    public String getCashPhone() {
        return cashPhone;
    }

    public void setCashPhone(String cashPhone) {
        this.cashPhone = cashPhone;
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

    public void setCashType(int cashType) {
        this.cashType = cashType;
    }
}
