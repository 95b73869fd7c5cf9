/*
 * Describes one photo chosen in a check screen, which either exists on the device or has already
 * been uploaded, along with its upload progress and its place in the category tree. getPath picks
 * the local copy over the uploaded one, so the same bean can be shown before and after upload.
 */
package com.cn.teltero.model.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class SelectPhotoBean implements Serializable {
    /**
     * Device file path; set while the photo has not yet been uploaded.
     */
    private String localPath;
    /**
     * Server path; used by getPath only when localPath is null or empty.
     */
    private String httpPath;

    private float progress;// 照片的上传进度

    private int imgId;

    private int indexCheckChild;// 选择照片时所在的父分类的下标
    private int indexImgId;  // 选择照片时所在的父分类的下标指定的子分类的下标

    public int getIndexImgId() {
        return indexImgId;
    }

    public void setIndexImgId(int indexImgId) {
        this.indexImgId = indexImgId;
    }

    public int getIndexCheckChild() {
        return indexCheckChild;
    }

    public void setIndexCheckChild(int indexCheckChild) {
        this.indexCheckChild = indexCheckChild;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public float getProgress() {
        return progress;
    }

    public int getImgId() {
        return imgId;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getHttpPath() {
        return httpPath;
    }

    public void setHttpPath(String httpPath) {
        this.httpPath = httpPath;
    }

    /**
     * Local path wins whenever it is non-empty: a bean with localPath "/a.jpg" and httpPath
     * "x/a.jpg" returns "/a.jpg". The result is null if both paths are empty and httpPath is null.
     */
    public String getPath() {
        if (!TextUtils.isEmpty(localPath)) {
            return localPath;
        } else {
            return httpPath;
        }

    }

    /**
     * Lists every field, which helps when logging photo state.
     */
    @Override
    public String toString() {
        return "SelectPhotoBean{" +
                "localPath='" + localPath + '\'' +
                ", httpPath='" + httpPath + '\'' +
                ", progress=" + progress +
                ", imgId=" + imgId +
                ", indexCheckChild=" + indexCheckChild +
                ", indexImgId=" + indexImgId +
                '}';
    }
}
