package com.cn.teltero.model.bean.check.api;

import com.cn.teltero.model.bean.check.SuppNoteBean;
import com.cn.teltero.model.bean.check.UploadCheckBean;

/**
 * 补充说明 API数据: the flag (0 none, 1 present) and the note text of the single supplementary-note
 * item. CtpBcsmPhoto carries its photos.
 */
public class CtpBcsm {
    //车单id
    private String orderId;
    //是否有补充说明 0无 1有
    private int bcsmFlag;
    //补充说明内容
    private String bcsmDescribe;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getBcsmFlag() {
        return bcsmFlag;
    }

    public void setBcsmFlag(int bcsmFlag) {
        this.bcsmFlag = bcsmFlag;
    }

    public String getBcsmDescribe() {
        return bcsmDescribe;
    }

    public void setBcsmDescribe(String bcsmDescribe) {
        this.bcsmDescribe = bcsmDescribe;
    }

    /**
     * Writes the flag and text into item 0 of the SuppNoteBean held by uploadCheckBean (a new,
     * unstored one when it holds none), so callers must keep the returned bean.
     */
    public SuppNoteBean clone2Show(UploadCheckBean uploadCheckBean) {
        SuppNoteBean bean = uploadCheckBean.getSuppNoteBean();
        bean.setSetData(true);
        bean.setSelect(0, bcsmFlag);
        bean.setContent(0, bcsmDescribe);
        return bean;
    }
}
