/*
 * Carries one order between the server and the screens; every field has a plain getter and setter
 * and the class holds no logic of its own. Plan, guarantee, status and add-on codes are ints whose
 * meanings are listed in the field comments, and nothing here checks their range. The boxed fields
 * engineerId, carBrand and discountNumber start as null and stay null until set, so code that
 * unboxes them needs a null check first.
 */
package com.cn.teltero.model.bean.check.api;

import java.io.Serializable;

/**
 * 订单 (app/getOrderList, app/getOrderDetail, app/addOrder). Passed between screens as a
 * Serializable extra.
 */
public class CtpOrder implements Serializable {

    /** 订单号 */
    private String orderId;
    /** 接单检测师 */
    private Long engineerId;
    /** 检测方案：1 基础检测，2 金融检测，3 认证检测，4 认证检测定制 */
    private int checkMode;
    /** 已选检测模块代码，逗号分隔，如 "B,D,E" */
    private String checkType;
    /** 保障类型：1 无保障，2 十倍赔付，3 保价退车 */
    private int insureType;
    /** 是否已选全部模块 */
    private boolean allModule;
    /** 是否可升级为保价退车 */
    private boolean hasEnsureType3;
    /** 车价（元） */
    private double carPrice;
    /** 品牌ID */
    private Long carBrand;
    /** 品牌 */
    private String carBrandName;
    /** 车系 */
    private String carSeriesName;
    /** 车牌号 */
    private String carNumber;
    /** 预约人 */
    private String orderUserName;
    /** 联系电话 */
    private String orderPhone;
    /** 下单验证码（普通订单） */
    private String code;
    /** 预约时间 */
    private String orderCheckTime;
    /** 创建时间 */
    private String createdTime;
    /** 检测数据最后提交时间（毫秒） */
    private long lastUpdateTime;
    /** 订单金额 */
    private double orderAmount;
    /** 折扣，100.0 为免付款订单 */
    private Double discountNumber;
    /** 可提成金额 */
    private double engineerRevenue;
    /** 检测状态：0 待确认，1 待上传人车合照，2 检测中，3 已完成，4 待修改报告 */
    private int orderCheckStatus;
    /** 支付状态：0 未支付，1 已支付 */
    private int orderPayStatus;
    /** 附加单（取消中或增加模块）ID */
    private String orderErrorId;
    /** 附加单类型：1 取消中，2 增加模块 */
    private int orderErrorType;
    /** 附加单支付状态：0 未支付，1 已支付 */
    private int orderErrorPayStatus;
    /** 0 旧版本（1.1.6.X）创建的检测数据，1 当前版本 */
    private int orderFlag;
    /** 检测报告 pdf 地址 */
    private String orderCheckPdf;
    /** 支付二维码内容（app/getWxPayUrl） */
    private String payUrl;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * Null when no engineer is set; comparing it with a long unboxes it and throws a
     * NullPointerException on null.
     */
    public Long getEngineerId() {
        return engineerId;
    }

    public void setEngineerId(Long engineerId) {
        this.engineerId = engineerId;
    }

    public int getCheckMode() {
        return checkMode;
    }

    public void setCheckMode(int checkMode) {
        this.checkMode = checkMode;
    }

    /**
     * One comma-separated string, not a list: splitting "B,D,E" on commas gives the three codes B,
     * D and E. It is null until set.
     */
    public String getCheckType() {
        return checkType;
    }

    public void setCheckType(String checkType) {
        this.checkType = checkType;
    }

    /**
     * An unset value reads as 0, which none of the codes 1 to 3 names.
     */
    public int getInsureType() {
        return insureType;
    }

    public void setInsureType(int insureType) {
        this.insureType = insureType;
    }

    public boolean isAllModule() {
        return allModule;
    }

    public void setAllModule(boolean allModule) {
        this.allModule = allModule;
    }

    /**
     * Refers to guarantee code 3 of insureType.
     */
    public boolean isHasEnsureType3() {
        return hasEnsureType3;
    }

    public void setHasEnsureType3(boolean hasEnsureType3) {
        this.hasEnsureType3 = hasEnsureType3;
    }

    public double getCarPrice() {
        return carPrice;
    }

    public void setCarPrice(double carPrice) {
        this.carPrice = carPrice;
    }

    /**
     * Boxed, so null until a brand id is set; read it as a long only after a null check.
     */
    public Long getCarBrand() {
        return carBrand;
    }

    public void setCarBrand(Long carBrand) {
        this.carBrand = carBrand;
    }

    public String getCarBrandName() {
        return carBrandName;
    }

    public void setCarBrandName(String carBrandName) {
        this.carBrandName = carBrandName;
    }

    public String getCarSeriesName() {
        return carSeriesName;
    }

    public void setCarSeriesName(String carSeriesName) {
        this.carSeriesName = carSeriesName;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public String getOrderUserName() {
        return orderUserName;
    }

    public void setOrderUserName(String orderUserName) {
        this.orderUserName = orderUserName;
    }

    public String getOrderPhone() {
        return orderPhone;
    }

    public void setOrderPhone(String orderPhone) {
        this.orderPhone = orderPhone;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getOrderCheckTime() {
        return orderCheckTime;
    }

    public void setOrderCheckTime(String orderCheckTime) {
        this.orderCheckTime = orderCheckTime;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    /**
     * Milliseconds, so dividing by 1000 gives seconds; for example 90000 is 90 seconds. An unset
     * value reads as 0.
     */
    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public double getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(double orderAmount) {
        this.orderAmount = orderAmount;
    }

    /**
     * Null when no discount is set. Exactly 100.0 marks a no-payment order, so check for null
     * before comparing the value with 100.0.
     */
    public Double getDiscountNumber() {
        return discountNumber;
    }

    public void setDiscountNumber(Double discountNumber) {
        this.discountNumber = discountNumber;
    }

    public double getEngineerRevenue() {
        return engineerRevenue;
    }

    public void setEngineerRevenue(double engineerRevenue) {
        this.engineerRevenue = engineerRevenue;
    }

    /**
     * An unset value reads as 0, the same code as pending confirmation, so a missing status cannot
     * be told apart from that state.
     */
    public int getOrderCheckStatus() {
        return orderCheckStatus;
    }

    public void setOrderCheckStatus(int orderCheckStatus) {
        this.orderCheckStatus = orderCheckStatus;
    }

    /**
     * An unset value reads as 0, the same as unpaid.
     */
    public int getOrderPayStatus() {
        return orderPayStatus;
    }

    public void setOrderPayStatus(int orderPayStatus) {
        this.orderPayStatus = orderPayStatus;
    }

    /**
     * Null when the order has no add-on order.
     */
    public String getOrderErrorId() {
        return orderErrorId;
    }

    public void setOrderErrorId(String orderErrorId) {
        this.orderErrorId = orderErrorId;
    }

    /**
     * An unset value reads as 0, which neither code 1 nor code 2 names.
     */
    public int getOrderErrorType() {
        return orderErrorType;
    }

    public void setOrderErrorType(int orderErrorType) {
        this.orderErrorType = orderErrorType;
    }

    public int getOrderErrorPayStatus() {
        return orderErrorPayStatus;
    }

    public void setOrderErrorPayStatus(int orderErrorPayStatus) {
        this.orderErrorPayStatus = orderErrorPayStatus;
    }

    /**
     * An unset value reads as 0, the same code that marks check data created by the old version.
     */
    public int getOrderFlag() {
        return orderFlag;
    }

    public void setOrderFlag(int orderFlag) {
        this.orderFlag = orderFlag;
    }

    public String getOrderCheckPdf() {
        return orderCheckPdf;
    }

    public void setOrderCheckPdf(String orderCheckPdf) {
        this.orderCheckPdf = orderCheckPdf;
    }

    /**
     * The content to draw as a payment QR code; null until set.
     */
    public String getPayUrl() {
        return payUrl;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }
}
