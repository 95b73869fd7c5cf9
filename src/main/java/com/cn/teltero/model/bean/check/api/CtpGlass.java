/*
 * Holds one order's glass inspection record as one string per pane, a companion ...Show string per
 * pane, and creator and editor audit fields, and copies the pane values into a BodyGlassBean
 * through clone2Show. The getters and setters only store and return fields, so the object is
 * filled first, by a serializer or by hand, and clone2Show is called last. clone2Show reads the
 * seven pane fields and passes each one under a fixed index from 0 to 6.
 */
package com.cn.teltero.model.bean.check.api;

import com.cn.teltero.model.bean.check.BodyGlassBean;
import com.cn.teltero.model.bean.check.UploadCheckBean;

/**
 * All fields are reference types and start as null, so a pane that was never set reaches
 * clone2Show as null and is passed on unchanged.
 */
public class CtpGlass {
    /** 玻璃表id */
    private Long glassId;

    /** 检测单id */
    private String orderId;

    /** 前挡风玻璃 */
    private String frontWindshield;
  private String frontWindshieldShow;

    /** 左前窗玻璃 */
    private String leftFrontWindow;
  private String leftFrontWindowShow;

    /** 左后窗玻璃 */
    private String leftBackWindow;
  private String  leftBackWindowShow;

    /** 后挡风玻璃 */
    private String backWindshield;
  private String  backWindshieldShow;

    /** 右后窗玻璃 */
    private String rightBackWindow;
  private String  rightBackWindowShow;

    /** 右前窗玻璃 */
    private String rightFrontWindow;
  private String  rightFrontWindowShow;

    /** 天窗 */
    private String skylightWindow;
  private String  skylightWindowShow;


    /** 创建者 */
    private Long createdBy;

    /** 创建时间 */
    private String createdTime;

    /** 最后编辑者 */
    private Long modifiedBy;

    /** 最后编辑时间 */
    private String modifiedTime;

    /**
     * The accessors below are plain field reads and writes with no validation, so null ids, null
     * times and empty strings are kept exactly as given.
     */
    public Long getGlassId() {
        return glassId;
    }

    public void setGlassId(Long glassId) {
        this.glassId = glassId;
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

    public String getFrontWindshieldShow() {
        return frontWindshieldShow;
    }

    public void setFrontWindshieldShow(String frontWindshieldShow) {
        this.frontWindshieldShow = frontWindshieldShow;
    }

    public String getLeftFrontWindow() {
        return leftFrontWindow;
    }

    public void setLeftFrontWindow(String leftFrontWindow) {
        this.leftFrontWindow = leftFrontWindow;
    }

    public String getLeftFrontWindowShow() {
        return leftFrontWindowShow;
    }

    public void setLeftFrontWindowShow(String leftFrontWindowShow) {
        this.leftFrontWindowShow = leftFrontWindowShow;
    }

    public String getLeftBackWindow() {
        return leftBackWindow;
    }

    public void setLeftBackWindow(String leftBackWindow) {
        this.leftBackWindow = leftBackWindow;
    }

    public String getLeftBackWindowShow() {
        return leftBackWindowShow;
    }

    public void setLeftBackWindowShow(String leftBackWindowShow) {
        this.leftBackWindowShow = leftBackWindowShow;
    }

    public String getBackWindshield() {
        return backWindshield;
    }

    public void setBackWindshield(String backWindshield) {
        this.backWindshield = backWindshield;
    }

    public String getBackWindshieldShow() {
        return backWindshieldShow;
    }

    public void setBackWindshieldShow(String backWindshieldShow) {
        this.backWindshieldShow = backWindshieldShow;
    }

    public String getRightBackWindow() {
        return rightBackWindow;
    }

    public void setRightBackWindow(String rightBackWindow) {
        this.rightBackWindow = rightBackWindow;
    }

    public String getRightBackWindowShow() {
        return rightBackWindowShow;
    }

    public void setRightBackWindowShow(String rightBackWindowShow) {
        this.rightBackWindowShow = rightBackWindowShow;
    }

    public String getRightFrontWindow() {
        return rightFrontWindow;
    }

    public void setRightFrontWindow(String rightFrontWindow) {
        this.rightFrontWindow = rightFrontWindow;
    }

    public String getRightFrontWindowShow() {
        return rightFrontWindowShow;
    }

    public void setRightFrontWindowShow(String rightFrontWindowShow) {
        this.rightFrontWindowShow = rightFrontWindowShow;
    }

    public String getSkylightWindow() {
        return skylightWindow;
    }

    public void setSkylightWindow(String skylightWindow) {
        this.skylightWindow = skylightWindow;
    }

    public String getSkylightWindowShow() {
        return skylightWindowShow;
    }

    public void setSkylightWindowShow(String skylightWindowShow) {
        this.skylightWindowShow = skylightWindowShow;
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
     * Fills the glass section of the given upload bean with this record's pane values and returns
     * the bean that was filled; uploadCheckBean must not be null, since its getters are called
     * straight away.
     */
    public BodyGlassBean clone2Show(UploadCheckBean uploadCheckBean){
        BodyGlassBean show = uploadCheckBean.getBodyGlassBean();
        // When the upload bean has no glass section yet, a fresh one is built from the upload's
        // check mode; this method does not hand the fresh bean back to uploadCheckBean, so the
        // caller must use the return value to keep it.
        if (show == null) {
            show = new BodyGlassBean(uploadCheckBean.getCheckMode());
        }
        // The data flag is set before any pane is added, on a reused bean and a fresh one alike.
        show.setSetData(true);
        // Index order is fixed: 0 front windshield, 1 left front, 2 left back, 3 rear windshield,
        // 4 right back, 5 right front, 6 skylight, which is the same order
        // CtpGlassPhoto.clone2Show uses for the photos of these panes.
        show.addSelectFromApi(0,frontWindshield);
        show.addSelectFromApi(1,leftFrontWindow);
        show.addSelectFromApi(2,leftBackWindow);
        show.addSelectFromApi(3,backWindshield);
        show.addSelectFromApi(4,rightBackWindow);
        show.addSelectFromApi(5,rightFrontWindow);
        show.addSelectFromApi(6,skylightWindow);

        // Returns either the bean already held by uploadCheckBean, now updated, or the newly built
        // one.
        return show;
    }
}
