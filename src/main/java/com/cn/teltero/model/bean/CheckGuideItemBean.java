/*
 * Serializable guide entry that pairs an image resource id and display text with a total count, a
 * current count and an array of model ids.
 */
package com.cn.teltero.model.bean;

import java.io.Serializable;

public class CheckGuideItemBean implements Serializable {
    private int imgResId;
    private String txtShowStr;
    private int countAll;
    private int countHas;
    /**
     * The array is stored and returned by reference, so later changes to it through either the
     * getter or the caller's own reference are seen by this bean.
     */
    private int[] modelIds;


    public int getCountHas() {
        return countHas;
    }

    public void setCountHas(int countHas) {
        this.countHas = countHas;
    }

    public int getCountAll() {
        return countAll;
    }

    public void setCountAll(int countAll) {
        this.countAll = countAll;
    }

    public int getImgResId() {
        return imgResId;
    }

    public void setImgResId(int imgResId) {
        this.imgResId = imgResId;
    }

    public String getTxtShowStr() {
        return txtShowStr;
    }

    public void setTxtShowStr(String txtShowStr) {
        this.txtShowStr = txtShowStr;
    }

    public int[] getModelIds() {
        return modelIds;
    }

    public void setModelIds(int[] modelIds) {
        this.modelIds = modelIds;
    }
}
