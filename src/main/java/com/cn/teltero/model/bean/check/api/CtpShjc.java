/*
 * Carries the server's answers for eight checks of one order in the int fields shjcOne to
 * shjcEight, along with a record id and audit fields. clone2Show turns these into the
 * CatchFireBean of an UploadCheckBean. It uses the bean already there, or builds a new one from
 * the check mode. It then marks the bean as new data when the order flag is 1, flags it as set,
 * and writes the eight values to indices 0 to 7.
 */
package com.cn.teltero.model.bean.check.api;

import com.cn.teltero.model.bean.check.CatchFireBean;
import com.cn.teltero.model.bean.check.UploadCheckBean;

public class CtpShjc {
    //主键
    private Long shjcId;
//    	车单id
    private String orderId;
    //	标册查询	int
    private int shjcOne;
    //	事故车查询	int
    private int shjcTwo;
    //	重大维修查询	int
    private int shjcThree;
    //	法规标准	int
    private int shjcFour;
    //	环保	int
    private int shjcFive;
    //	海关报备	int
    private int shjcSix;
    //汽油表	int
    private int shjcSeven;
    //发动机尾气检查	int
    private int shjcEight;
    //更新时间
    private String modifiedTime;
    //更新人员id
    private Long modifiedBy;
    //创建时间
    private String createdTime;
    //创建人
    private Long createdBy;

    public Long getShjcId() {
        return shjcId;
    }

    public void setShjcId(Long shjcId) {
        this.shjcId = shjcId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getShjcOne() {
        return shjcOne;
    }

    public void setShjcOne(int shjcOne) {
        this.shjcOne = shjcOne;
    }

    public int getShjcTwo() {
        return shjcTwo;
    }

    public void setShjcTwo(int shjcTwo) {
        this.shjcTwo = shjcTwo;
    }

    public int getShjcThree() {
        return shjcThree;
    }

    public void setShjcThree(int shjcThree) {
        this.shjcThree = shjcThree;
    }

    public int getShjcFour() {
        return shjcFour;
    }

    public void setShjcFour(int shjcFour) {
        this.shjcFour = shjcFour;
    }

    public int getShjcFive() {
        return shjcFive;
    }

    public void setShjcFive(int shjcFive) {
        this.shjcFive = shjcFive;
    }

    public int getShjcSix() {
        return shjcSix;
    }

    public void setShjcSix(int shjcSix) {
        this.shjcSix = shjcSix;
    }

    public int getShjcSeven() {
        return shjcSeven;
    }

    public void setShjcSeven(int shjcSeven) {
        this.shjcSeven = shjcSeven;
    }

    public int getShjcEight() {
        return shjcEight;
    }

    public void setShjcEight(int shjcEight) {
        this.shjcEight = shjcEight;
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
     * When no bean exists, the new one built here is only returned; nothing in this method stores
     * it back into uploadCheckBean. The caller therefore has to keep the returned reference to use
     * the filled values.
     */
    public CatchFireBean clone2Show(UploadCheckBean uploadCheckBean) {

        CatchFireBean bean = uploadCheckBean.getCatchFireBean();
        if (bean == null) {
            bean = new CatchFireBean(uploadCheckBean.getCheckMode());
        }

        // This runs before setSetData and the setSelect calls, so whatever setIsNewData changes is
        // in place before any value is written. Any orderFlag other than 1, such as 0 or 2, skips
        // it.
        if (uploadCheckBean.getOrderFlag() == 1) {
            bean.setIsNewData();
        }
        bean.setSetData(true);

        // Each field maps to its number minus one: shjcOne goes to index 0 and shjcEight to index
        // 7. The ints pass through unchanged, so a field never set arrives as 0.
        bean.setSelect(0, shjcOne);
        bean.setSelect(1, shjcTwo);
        bean.setSelect(2, shjcThree);
        bean.setSelect(3, shjcFour);
        bean.setSelect(4, shjcFive);
        bean.setSelect(5, shjcSix);
        bean.setSelect(6, shjcSeven);
        bean.setSelect(7, shjcEight);
        return bean;
    }


}
