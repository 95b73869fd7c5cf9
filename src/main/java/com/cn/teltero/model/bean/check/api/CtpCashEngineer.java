/*
 * Carries one engineer's record for one order. It holds ids for the order, engineer and company,
 * the check finish time, the withdrawal count and status, the platform and engineer revenue
 * amounts, and audit fields. There is no logic: each getter returns its field and each setter
 * replaces it, so values are kept exactly as given, with no validation or conversion.
 */
package com.cn.teltero.model.bean.check.api;

import java.math.BigDecimal;

/**
 * 查勘 API返回用
 */

public class CtpCashEngineer {
	/**
	 * The id fields use Long, so an id that was never set stays null rather than 0, unlike the int
	 * counters below.
	 */
	private Long cashEngineerId;///ID
    private String orderId;///车险订单ID
    private Long engineerId;///工程师ID
    private Long companyId;///主体公司ID
    /**
     * Times are kept as strings and are never parsed or checked here, so their format is whatever
     * the setter received.
     */
    private String orderCheckFinTime;///查勘完成时间
    /**
     * withdrawalTimes and cashStatus are primitive ints, so an instance whose setters were never
     * called reports 0, which cannot be told apart from an explicit 0.
     */
    private int withdrawalTimes;///提现次数
    private int cashStatus;///提现状态
    /**
     * Revenue uses BigDecimal, which keeps decimal fractions exact. Both amounts start as null,
     * and nothing here checks them against any total.
     */
    private BigDecimal platformRevenue;///平台收益
    private BigDecimal engineerRevenue;///工程师收益
    private int rdStatus;//订单状态
    private Long createdBy;///创建人
    /**
     * createdTime and modifiedTime are set independently of createdBy and modifiedBy, and nothing
     * here keeps them in step.
     */
    private String createdTime;//创建时间
    private Long modifiedBy;///修改人
    private String modifiedTime;///修改时间

    public Long getCashEngineerId() {
        return cashEngineerId;
    }

    public void setCashEngineerId(Long cashEngineerId) {
        this.cashEngineerId = cashEngineerId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public Long getEngineerId() {
        return engineerId;
    }

    public void setEngineerId(Long engineerId) {
        this.engineerId = engineerId;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public String getOrderCheckFinTime() {
        return orderCheckFinTime;
    }

    public void setOrderCheckFinTime(String orderCheckFinTime) {
        this.orderCheckFinTime = orderCheckFinTime;
    }

    public int getWithdrawalTimes() {
        return withdrawalTimes;
    }

    public void setWithdrawalTimes(int withdrawalTimes) {
        this.withdrawalTimes = withdrawalTimes;
    }

    public int getCashStatus() {
        return cashStatus;
    }

    public void setCashStatus(int cashStatus) {
        this.cashStatus = cashStatus;
    }

    public BigDecimal getPlatformRevenue() {
        return platformRevenue;
    }

    public void setPlatformRevenue(BigDecimal platformRevenue) {
        this.platformRevenue = platformRevenue;
    }

    public BigDecimal getEngineerRevenue() {
        return engineerRevenue;
    }

    public void setEngineerRevenue(BigDecimal engineerRevenue) {
        this.engineerRevenue = engineerRevenue;
    }

    public Long getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(Long createdBy) {
        this.createdBy = createdBy;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public Long getModifiedBy() {
        return modifiedBy;
    }

    public void setModifiedBy(Long modifiedBy) {
        this.modifiedBy = modifiedBy;
    }

    public String getModifiedTime() {
        return modifiedTime;
    }

    public void setModifiedTime(String modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    /**
     * Like the other int fields, rdStatus returns 0 when it was never set.
     */
    public int getRdStatus() {
        return rdStatus;
    }

    public void setRdStatus(int rdStatus) {
        this.rdStatus = rdStatus;
    }
}
