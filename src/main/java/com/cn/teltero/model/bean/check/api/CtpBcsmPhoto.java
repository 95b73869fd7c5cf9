package com.cn.teltero.model.bean.check.api;

import com.cn.teltero.model.bean.check.SuppNoteBean;
import com.cn.teltero.model.bean.check.UploadCheckBean;

/**
 * Photo counterpart of CtpBcsm: bcsmDescribe holds the comma-separated photo keys of the
 * supplementary-note item.
 */
public class CtpBcsmPhoto {
    //车单id
    private String orderId;
    //补充说明照片
    private String bcsmDescribe;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getBcsmDescribe() {
        return bcsmDescribe;
    }

    public void setBcsmDescribe(String bcsmDescribe) {
        this.bcsmDescribe = bcsmDescribe;
    }

    /**
     * Adds the photos to item 0 of the SuppNoteBean held by uploadCheckBean, the same instance
     * CtpBcsm filled when the caller stored that result.
     */
    public SuppNoteBean clone2Show(UploadCheckBean uploadCheckBean) {
        SuppNoteBean bean = uploadCheckBean.getSuppNoteBean();
        bean.setSetData(true);
        bean.addPhotoFromApi(0, bcsmDescribe);
        return bean;
    }
}
