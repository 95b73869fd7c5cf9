/*
 * Holds one order's glass photo record, one string per pane plus audit fields and an int status,
 * and copies the seven pane strings into a BodyGlassBean as photos through clone2Show. It mirrors
 * CtpGlass: the same seven panes under the same indexes 0 to 6 and the same reuse-or-create rule
 * for the target bean, but it calls addPhotoFromApi where CtpGlass calls addSelectFromApi. If the
 * upload bean already holds a glass section, both classes write into that one instance; if not,
 * each builds its own.
 */
package com.cn.teltero.model.bean.check.api;

import com.cn.teltero.model.bean.check.BodyGlassBean;
import com.cn.teltero.model.bean.check.UploadCheckBean;

/**
 * Pane strings default to null and rdStatus to 0 when never set, and a null pane string is handed
 * to addPhotoFromApi as it is.
 */
public class CtpGlassPhoto {
    /** 汽车玻璃图片ID */
    private Long glassPhotoId;

    /** 检测单ID */
    private String orderId;

    /** 前挡风玻璃 */
    private String frontWindshield;

    /** 左前窗玻璃 */
    private String leftFrontWindow;

    /** 左后窗玻璃 */
    private String leftBackWindow;

    /** 后挡风玻璃 */
    private String backWindshield;

    /** 右后窗玻璃 */
    private String rightBackWindow;

    /** 右前窗玻璃 */
    private String rightFrontWindow;

    /** 天窗 */
    private String skylightWindow;

    /** 创建者 */
    private Long createdBy;

    /** 创建时间 */
    private String createdTime;

    /** 最后编辑者 */
    private Long modifiedBy;

    /** 最后编辑时间 */
    private String modifiedTime;
    /**  state */
    private int rdStatus;

    public Long getGlassPhotoId() {
        return glassPhotoId;
    }

    public void setGlassPhotoId(Long glassPhotoId) {
        this.glassPhotoId = glassPhotoId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getFrontWindshield() {
        return frontWindshield;
    }

    public void setFrontWindshield(String frontWindshield) {
        this.frontWindshield = frontWindshield;
    }

    public String getLeftFrontWindow() {
        return leftFrontWindow;
    }

    public void setLeftFrontWindow(String leftFrontWindow) {
        this.leftFrontWindow = leftFrontWindow;
    }

    public String getLeftBackWindow() {
        return leftBackWindow;
    }

    public void setLeftBackWindow(String leftBackWindow) {
        this.leftBackWindow = leftBackWindow;
    }

    public String getBackWindshield() {
        return backWindshield;
    }

    public void setBackWindshield(String backWindshield) {
        this.backWindshield = backWindshield;
    }

    public String getRightBackWindow() {
        return rightBackWindow;
    }

    public void setRightBackWindow(String rightBackWindow) {
        this.rightBackWindow = rightBackWindow;
    }

    public String getRightFrontWindow() {
        return rightFrontWindow;
    }

    public void setRightFrontWindow(String rightFrontWindow) {
        this.rightFrontWindow = rightFrontWindow;
    }

    public String getSkylightWindow() {
        return skylightWindow;
    }

    public void setSkylightWindow(String skylightWindow) {
        this.skylightWindow = skylightWindow;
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
     * rdStatus is only stored and returned here; clone2Show does not copy it into the display
     * bean.
     */
    public int getRdStatus() {
        return rdStatus;
    }

    public void setRdStatus(int rdStatus) {
        this.rdStatus = rdStatus;
    }

    /**
     * uploadCheckBean must be non-null; if it has no glass section, a new BodyGlassBean is built
     * from its check mode and only returned, not stored back by this method.
     */
    public BodyGlassBean clone2Show(UploadCheckBean uploadCheckBean){
        BodyGlassBean show = uploadCheckBean.getBodyGlassBean();
        if (show == null) {
            show = new BodyGlassBean(uploadCheckBean.getCheckMode());
        }
        // The data flag is set first, then photos 0 to 6 are added in the same pane order as
        // CtpGlass.clone2Show, so for example index 3 is the rear windshield in both.
        show.setSetData(true);
        show.addPhotoFromApi(0,frontWindshield);
        show.addPhotoFromApi(1,leftFrontWindow);
        show.addPhotoFromApi(2,leftBackWindow);
        show.addPhotoFromApi(3,backWindshield);
        show.addPhotoFromApi(4,rightBackWindow);
        show.addPhotoFromApi(5,rightFrontWindow);
        show.addPhotoFromApi(6,skylightWindow);

        return show;
    }
}
