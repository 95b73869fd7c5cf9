/*
 * Carries one lighting-check result record from the inspector interface: an id, its order,
 * eighteen light results, display strings for ten of those lights, Date audit fields and an int
 * status. Apart from plain getters and setters, the logic is clone2Show. It copies the eighteen
 * result strings into a LightBean, reusing the one held by an UploadCheckBean or else creating one
 * from that object's check mode. It then marks the bean as holding data and writes each light into
 * a fixed slot from 0 to 17. The display strings and the status travel only through their
 * accessors and are not read by clone2Show.
 */
package com.cn.teltero.model.bean.check.api;

import com.cn.teltero.model.bean.check.LightBean;
import com.cn.teltero.model.bean.check.UploadCheckBean;

import java.util.Date;

/**
 * -----------------------------------------------------------------------------<br>
 * <p>
 * 类描述：-----------------检测员接口----------------
 * 检测项 《灯光》 结果  表<br>
 * <p>
 * -----------------------------------------------------------------------------<br>
 */
public class CtpLamplight {
    /**
     * Record key of this result row; clone2Show does not read it.
     */
    private Long lamplightId;
    /**
     * Order this result belongs to; clone2Show takes its target bean from the UploadCheckBean
     * argument instead.
     */
    private String orderId;
    /**
     * From here to rightBackStoplightShow the lights come in pairs. Each pair is a result string
     * that clone2Show copies, followed by a matching Show string that only its accessors touch.
     * The front lamp, turn, width and fog lights and the rear stop lights fill slots 0 to 9, left
     * before right.
     */
    private String leftFrontLamplight;
    /**
     * Display companion of the left front lamp result. clone2Show never passes it on, so a caller
     * that needs it must read it through getLeftFrontLamplightShow.
     */
    private String leftFrontLamplightShow;
    private String rightFrontLamplight;
    private String rightFrontLamplightShow;
    private String leftFrontTurnlight;
    private String leftFrontTurnlightShow;
    private String rightFrontTurnlight;
    private String rightFrontTurnlightShow;
    private String leftFrontWidthlight;
    private String leftFrontWidthlightShow;
    private String rightFrontWidthlight;
    private String rightFrontWidthlightShow;
    private String leftFrontFoglight;
    private String leftFrontFoglightShow;
    private String rightFrontFoglight;
    private String rightFrontFoglightShow;
    private String leftBackStoplight;
    private String leftBackStoplightShow;
    private String rightBackStoplight;
    private String rightBackStoplightShow;
    /**
     * From here on the lights have no Show companion: the rear turn, tail, reversing and mirror
     * turn lights. clone2Show writes them to slots 10 to 17, left before right.
     */
    private String leftBackTurnlight;
    private String rightBackTurnlight;
    private String leftBackTaillight;
    private String rightBackTaillight;
    private String leftReversinglight;
    private String rightReversinglight;
    private String leftMirrorTurnlight;
    private String rightMirrorTurnlight;
    private Long createdBy;
    /**
     * Audit times use Date here, unlike the string times of the soak photo record in this package.
     */
    private Date createdTime;
    private Long modifiedBy;
    private Date modifiedTime;
    /**
     * Primitive int, so it reads 0 until a value is set and is never null; clone2Show does not use
     * it.
     */
    private int rdStatus;


    public Long getLamplightId() {
        return lamplightId;
    }

    public void setLamplightId(Long lamplightId) {
        this.lamplightId = lamplightId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getLeftFrontLamplight() {
        return leftFrontLamplight;
    }

    public void setLeftFrontLamplight(String leftFrontLamplight) {
        this.leftFrontLamplight = leftFrontLamplight;
    }

    public String getLeftFrontLamplightShow() {
        return leftFrontLamplightShow;
    }

    public void setLeftFrontLamplightShow(String leftFrontLamplightShow) {
        this.leftFrontLamplightShow = leftFrontLamplightShow;
    }

    public String getRightFrontLamplight() {
        return rightFrontLamplight;
    }

    public void setRightFrontLamplight(String rightFrontLamplight) {
        this.rightFrontLamplight = rightFrontLamplight;
    }

    public String getRightFrontLamplightShow() {
        return rightFrontLamplightShow;
    }

    public void setRightFrontLamplightShow(String rightFrontLamplightShow) {
        this.rightFrontLamplightShow = rightFrontLamplightShow;
    }

    public String getLeftFrontTurnlight() {
        return leftFrontTurnlight;
    }

    public void setLeftFrontTurnlight(String leftFrontTurnlight) {
        this.leftFrontTurnlight = leftFrontTurnlight;
    }

    public String getLeftFrontTurnlightShow() {
        return leftFrontTurnlightShow;
    }

    public void setLeftFrontTurnlightShow(String leftFrontTurnlightShow) {
        this.leftFrontTurnlightShow = leftFrontTurnlightShow;
    }

    public String getRightFrontTurnlight() {
        return rightFrontTurnlight;
    }

    public void setRightFrontTurnlight(String rightFrontTurnlight) {
        this.rightFrontTurnlight = rightFrontTurnlight;
    }

    public String getRightFrontTurnlightShow() {
        return rightFrontTurnlightShow;
    }

    public void setRightFrontTurnlightShow(String rightFrontTurnlightShow) {
        this.rightFrontTurnlightShow = rightFrontTurnlightShow;
    }

    public String getLeftFrontWidthlight() {
        return leftFrontWidthlight;
    }

    public void setLeftFrontWidthlight(String leftFrontWidthlight) {
        this.leftFrontWidthlight = leftFrontWidthlight;
    }

    public String getLeftFrontWidthlightShow() {
        return leftFrontWidthlightShow;
    }

    public void setLeftFrontWidthlightShow(String leftFrontWidthlightShow) {
        this.leftFrontWidthlightShow = leftFrontWidthlightShow;
    }

    public String getRightFrontWidthlight() {
        return rightFrontWidthlight;
    }

    public void setRightFrontWidthlight(String rightFrontWidthlight) {
        this.rightFrontWidthlight = rightFrontWidthlight;
    }

    public String getRightFrontWidthlightShow() {
        return rightFrontWidthlightShow;
    }

    public void setRightFrontWidthlightShow(String rightFrontWidthlightShow) {
        this.rightFrontWidthlightShow = rightFrontWidthlightShow;
    }

    public String getLeftFrontFoglight() {
        return leftFrontFoglight;
    }

    public void setLeftFrontFoglight(String leftFrontFoglight) {
        this.leftFrontFoglight = leftFrontFoglight;
    }

    public String getLeftFrontFoglightShow() {
        return leftFrontFoglightShow;
    }

    public void setLeftFrontFoglightShow(String leftFrontFoglightShow) {
        this.leftFrontFoglightShow = leftFrontFoglightShow;
    }

    public String getRightFrontFoglight() {
        return rightFrontFoglight;
    }

    public void setRightFrontFoglight(String rightFrontFoglight) {
        this.rightFrontFoglight = rightFrontFoglight;
    }

    public String getRightFrontFoglightShow() {
        return rightFrontFoglightShow;
    }

    public void setRightFrontFoglightShow(String rightFrontFoglightShow) {
        this.rightFrontFoglightShow = rightFrontFoglightShow;
    }

    public String getLeftBackStoplight() {
        return leftBackStoplight;
    }

    public void setLeftBackStoplight(String leftBackStoplight) {
        this.leftBackStoplight = leftBackStoplight;
    }

    public String getLeftBackStoplightShow() {
        return leftBackStoplightShow;
    }

    public void setLeftBackStoplightShow(String leftBackStoplightShow) {
        this.leftBackStoplightShow = leftBackStoplightShow;
    }

    public String getRightBackStoplight() {
        return rightBackStoplight;
    }

    public void setRightBackStoplight(String rightBackStoplight) {
        this.rightBackStoplight = rightBackStoplight;
    }

    public String getRightBackStoplightShow() {
        return rightBackStoplightShow;
    }

    public void setRightBackStoplightShow(String rightBackStoplightShow) {
        this.rightBackStoplightShow = rightBackStoplightShow;
    }

    public String getLeftBackTurnlight() {
        return leftBackTurnlight;
    }

    public void setLeftBackTurnlight(String leftBackTurnlight) {
        this.leftBackTurnlight = leftBackTurnlight;
    }

    public String getRightBackTurnlight() {
        return rightBackTurnlight;
    }

    public void setRightBackTurnlight(String rightBackTurnlight) {
        this.rightBackTurnlight = rightBackTurnlight;
    }

    public String getLeftBackTaillight() {
        return leftBackTaillight;
    }

    public void setLeftBackTaillight(String leftBackTaillight) {
        this.leftBackTaillight = leftBackTaillight;
    }

    public String getRightBackTaillight() {
        return rightBackTaillight;
    }

    public void setRightBackTaillight(String rightBackTaillight) {
        this.rightBackTaillight = rightBackTaillight;
    }

    public String getLeftReversinglight() {
        return leftReversinglight;
    }

    public void setLeftReversinglight(String leftReversinglight) {
        this.leftReversinglight = leftReversinglight;
    }

    public String getRightReversinglight() {
        return rightReversinglight;
    }

    public void setRightReversinglight(String rightReversinglight) {
        this.rightReversinglight = rightReversinglight;
    }

    public String getLeftMirrorTurnlight() {
        return leftMirrorTurnlight;
    }

    public void setLeftMirrorTurnlight(String leftMirrorTurnlight) {
        this.leftMirrorTurnlight = leftMirrorTurnlight;
    }

    public String getRightMirrorTurnlight() {
        return rightMirrorTurnlight;
    }

    public void setRightMirrorTurnlight(String rightMirrorTurnlight) {
        this.rightMirrorTurnlight = rightMirrorTurnlight;
    }

    public Long getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(Long createdBy) {
        this.createdBy = createdBy;
    }

    public Date getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(Date createdTime) {
        this.createdTime = createdTime;
    }

    public Long getModifiedBy() {
        return modifiedBy;
    }

    public void setModifiedBy(Long modifiedBy) {
        this.modifiedBy = modifiedBy;
    }

    public Date getModifiedTime() {
        return modifiedTime;
    }

    public void setModifiedTime(Date modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public int getRdStatus() {
        return rdStatus;
    }

    public void setRdStatus(int rdStatus) {
        this.rdStatus = rdStatus;
    }

    // 将接口返回的各灯光结果按序号填入灯光检测的显示数据
    public LightBean clone2Show(UploadCheckBean uploadCheckBean) {
        // Reuses the LightBean already set on uploadCheckBean, so the results are written into
        // that existing display bean rather than a copy.
        LightBean lightBean = uploadCheckBean.getLightBean();
        // When no bean is set, a new one is built from the upload's check mode. It is only
        // returned, not stored on uploadCheckBean here, so the caller must keep the return value
        // to retain it.
        if (lightBean == null) {
            lightBean = new LightBean(uploadCheckBean.getCheckMode());
        }
        // The flag is set before any result is added and without checking the fields, so the bean
        // is marked as holding data even when every result string is null.
        lightBean.setSetData(true);
        // Slots follow field order but skip the Show fields; for example leftFrontFoglight is slot
        // 6, rightBackStoplight slot 9 and rightBackTaillight slot 13. Values are passed as
        // stored, null included.
        lightBean.addSelectFromApi(0, leftFrontLamplight);
        lightBean.addSelectFromApi(1, rightFrontLamplight);
        lightBean.addSelectFromApi(2, leftFrontTurnlight);
        lightBean.addSelectFromApi(3, rightFrontTurnlight);
        lightBean.addSelectFromApi(4, leftFrontWidthlight);
        lightBean.addSelectFromApi(5, rightFrontWidthlight);
        lightBean.addSelectFromApi(6, leftFrontFoglight);
        lightBean.addSelectFromApi(7, rightFrontFoglight);
        lightBean.addSelectFromApi(8, leftBackStoplight);
        lightBean.addSelectFromApi(9, rightBackStoplight);
        // Slots 10 to 17 come from the eight lights that have no Show companion, each side of a
        // light in consecutive slots.
        lightBean.addSelectFromApi(10, leftBackTurnlight);
        lightBean.addSelectFromApi(11, rightBackTurnlight);
        lightBean.addSelectFromApi(12, leftBackTaillight);
        lightBean.addSelectFromApi(13, rightBackTaillight);
        lightBean.addSelectFromApi(14, leftReversinglight);
        lightBean.addSelectFromApi(15, rightReversinglight);
        lightBean.addSelectFromApi(16, leftMirrorTurnlight);
        lightBean.addSelectFromApi(17, rightMirrorTurnlight);
        // Returns either the bean held by uploadCheckBean or the one built above, in both cases
        // with all eighteen slots written.
        return lightBean;
    }
}
