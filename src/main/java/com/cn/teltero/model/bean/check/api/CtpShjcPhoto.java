/*
 * Holds the eight photo values returned for a vehicle check order, along with a record id, the
 * order link and audit fields, and copies the photos into a CatchFireBean for display. Every
 * member except clone2Show is a plain getter or setter that stores or returns one field.
 * clone2Show takes the CatchFireBean already held by an UploadCheckBean, or builds one from its
 * check mode, and marks it as set. It then adds each photo under a fixed index from 0 to 7.
 */
package com.cn.teltero.model.bean.check.api;

import com.cn.teltero.model.bean.check.CatchFireBean;
import com.cn.teltero.model.bean.check.UploadCheckBean;

/**
 * 描述: 照片 api bean
 */

public class CtpShjcPhoto {
    /**
     * Key of this photo record; it is only carried through its getter and setter and takes no part
     * in clone2Show.
     */
    private Long shjcPhotoId;
    private String orderId;// 对应车辆点检订单编号
    /**
     * The eight shjc fields map in declaration order to indices 0 through 7 in clone2Show, so
     * shjcOne lands at index 0 and shjcEight at index 7; keep that pairing if a field is added or
     * moved.
     */
    private String shjcOne;
    private String shjcTwo;
    private String shjcThree;
    private String shjcFour;
    private String shjcFive;
    private String shjcSix;
    private String shjcSeven;
    private String shjcEight;

    private Long createdBy;//创建人
    /**
     * Times are kept as plain strings and never parsed here, so their format is whatever the API
     * sends.
     */
    private String createdTime;//创建时间
    private Long modifiedBy;//修改人
    private String modifiedTime;//修改时间
    /**
     * Being a primitive int, this reads 0 when the response leaves it out; this class never reads
     * or interprets it.
     */
    private int rdStatus;//是否逻辑删除

    public String getShjcEight() {
        return shjcEight;
    }

    public void setShjcEight(String shjcEight) {
        this.shjcEight = shjcEight;
    }

    public Long getShjcPhotoId() {
        return shjcPhotoId;
    }

    public void setShjcPhotoId(Long shjcPhotoId) {
        this.shjcPhotoId = shjcPhotoId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getShjcOne() {
        return shjcOne;
    }

    public void setShjcOne(String shjcOne) {
        this.shjcOne = shjcOne;
    }

    public String getShjcTwo() {
        return shjcTwo;
    }

    public void setShjcTwo(String shjcTwo) {
        this.shjcTwo = shjcTwo;
    }

    public String getShjcThree() {
        return shjcThree;
    }

    public void setShjcThree(String shjcThree) {
        this.shjcThree = shjcThree;
    }

    public String getShjcFour() {
        return shjcFour;
    }

    public void setShjcFour(String shjcFour) {
        this.shjcFour = shjcFour;
    }

    public String getShjcFive() {
        return shjcFive;
    }

    public void setShjcFive(String shjcFive) {
        this.shjcFive = shjcFive;
    }

    public String getShjcSix() {
        return shjcSix;
    }

    public void setShjcSix(String shjcSix) {
        this.shjcSix = shjcSix;
    }

    public String getShjcSeven() {
        return shjcSeven;
    }

    public void setShjcSeven(String shjcSeven) {
        this.shjcSeven = shjcSeven;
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

    public int getRdStatus() {
        return rdStatus;
    }

    public void setRdStatus(int rdStatus) {
        this.rdStatus = rdStatus;
    }

    /**
     * If the upload bean holds no CatchFireBean yet, a new one is built from bean.getCheckMode()
     * and returned, so the result is never null. The set flag is raised before any photo is added,
     * even when all eight fields are null. Each field, null included, is passed unchanged with its
     * index.
     */
    public CatchFireBean clone2Show(UploadCheckBean bean) {
        CatchFireBean catchFireBean = bean.getCatchFireBean();
        if (null == catchFireBean) {
            catchFireBean = new CatchFireBean(bean.getCheckMode());
        }
        catchFireBean.setSetData(true);
        catchFireBean.addPhotoFromApi(0, shjcOne);
        catchFireBean.addPhotoFromApi(1, shjcTwo);
        catchFireBean.addPhotoFromApi(2, shjcThree);
        catchFireBean.addPhotoFromApi(3, shjcFour);
        catchFireBean.addPhotoFromApi(4, shjcFive);
        catchFireBean.addPhotoFromApi(5, shjcSix);
        catchFireBean.addPhotoFromApi(6, shjcSeven);
        catchFireBean.addPhotoFromApi(7, shjcEight);
        return catchFireBean;
    }
}
