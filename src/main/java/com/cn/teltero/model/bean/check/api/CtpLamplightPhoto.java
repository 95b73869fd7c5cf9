/*
 * Holds one vehicle-light photo record exchanged with the API, with plain getters and setters for
 * every field. It carries an id, an order id, eighteen per-light photo strings, audit fields, a
 * file URL and an rd status. clone2Show is the only method with logic: it pushes the eighteen
 * photo strings into the LightBean held by an UploadCheckBean, at slots 0 to 17. The id, order id,
 * audit fields, fileUrl and rdStatus are not copied by clone2Show, so they stay only on this
 * object.
 */
package com.cn.teltero.model.bean.check.api;

import com.cn.teltero.model.bean.check.LightBean;
import com.cn.teltero.model.bean.check.UploadCheckBean;

public class CtpLamplightPhoto {
    private Long lamplightPhotoId;
    private String orderId;
    /**
     * Photo fields come in left/right pairs, and each pair's order here matches the slot pair it
     * fills in clone2Show; for example leftFrontLamplightP goes to slot 0 and rightFrontLamplightP
     * to slot 1.
     */
    private String leftFrontLamplightP;
    private String rightFrontLamplightP;
    private String leftFrontTurnlightP;
    private String rightFrontTurnlightP;
    private String leftFrontWidthlightP;
    private String rightFrontWidthlightP;
    private String leftFrontFoglightP;
    private String rightFrontFoglightP;
    private String leftBackStoplightP;
    private String rightBackStoplightP;
    private String leftBackTurnlightP;
    private String rightBackTurnlightP;
    private String leftBackTaillightP;
    private String rightBackTaillightP;
    private String leftReversinglightP;
    private String rightReversinglightP;
    private String leftMirrorTurnlightP;
    private String rightMirrorTurnlightP;
    /**
     * Audit values are kept as given; times are plain strings with no parsing or format check in
     * this class.
     */
    private Long createdBy;
    private String createdTime;
    private Long modifiedBy;
    private String modifiedTime;
    /**
     * fileUrl is separate from the eighteen per-light photo strings, and clone2Show never reads
     * it.
     */
    private String fileUrl;
    /**
     * rdStatus is a primitive int, so an object that never had it set reports 0 rather than null.
     */
    private int rdStatus;

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public Long getLamplightPhotoId() {
        return lamplightPhotoId;
    }

    public void setLamplightPhotoId(Long lamplightPhotoId) {
        this.lamplightPhotoId = lamplightPhotoId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getLeftFrontLamplightP() {
        return leftFrontLamplightP;
    }

    public void setLeftFrontLamplightP(String leftFrontLamplightP) {
        this.leftFrontLamplightP = leftFrontLamplightP;
    }

    public String getRightFrontLamplightP() {
        return rightFrontLamplightP;
    }

    public void setRightFrontLamplightP(String rightFrontLamplightP) {
        this.rightFrontLamplightP = rightFrontLamplightP;
    }

    public String getLeftFrontTurnlightP() {
        return leftFrontTurnlightP;
    }

    public void setLeftFrontTurnlightP(String leftFrontTurnlightP) {
        this.leftFrontTurnlightP = leftFrontTurnlightP;
    }

    public String getRightFrontTurnlightP() {
        return rightFrontTurnlightP;
    }

    public void setRightFrontTurnlightP(String rightFrontTurnlightP) {
        this.rightFrontTurnlightP = rightFrontTurnlightP;
    }

    public String getLeftFrontWidthlightP() {
        return leftFrontWidthlightP;
    }

    public void setLeftFrontWidthlightP(String leftFrontWidthlightP) {
        this.leftFrontWidthlightP = leftFrontWidthlightP;
    }

    public String getRightFrontWidthlightP() {
        return rightFrontWidthlightP;
    }

    public void setRightFrontWidthlightP(String rightFrontWidthlightP) {
        this.rightFrontWidthlightP = rightFrontWidthlightP;
    }

    public String getLeftFrontFoglightP() {
        return leftFrontFoglightP;
    }

    public void setLeftFrontFoglightP(String leftFrontFoglightP) {
        this.leftFrontFoglightP = leftFrontFoglightP;
    }

    public String getRightFrontFoglightP() {
        return rightFrontFoglightP;
    }

    public void setRightFrontFoglightP(String rightFrontFoglightP) {
        this.rightFrontFoglightP = rightFrontFoglightP;
    }

    public String getLeftBackStoplightP() {
        return leftBackStoplightP;
    }

    public void setLeftBackStoplightP(String leftBackStoplightP) {
        this.leftBackStoplightP = leftBackStoplightP;
    }

    public String getRightBackStoplightP() {
        return rightBackStoplightP;
    }

    public void setRightBackStoplightP(String rightBackStoplightP) {
        this.rightBackStoplightP = rightBackStoplightP;
    }

    public String getLeftBackTurnlightP() {
        return leftBackTurnlightP;
    }

    public void setLeftBackTurnlightP(String leftBackTurnlightP) {
        this.leftBackTurnlightP = leftBackTurnlightP;
    }

    public String getRightBackTurnlightP() {
        return rightBackTurnlightP;
    }

    public void setRightBackTurnlightP(String rightBackTurnlightP) {
        this.rightBackTurnlightP = rightBackTurnlightP;
    }

    public String getLeftBackTaillightP() {
        return leftBackTaillightP;
    }

    public void setLeftBackTaillightP(String leftBackTaillightP) {
        this.leftBackTaillightP = leftBackTaillightP;
    }

    public String getRightBackTaillightP() {
        return rightBackTaillightP;
    }

    public void setRightBackTaillightP(String rightBackTaillightP) {
        this.rightBackTaillightP = rightBackTaillightP;
    }

    public String getLeftReversinglightP() {
        return leftReversinglightP;
    }

    public void setLeftReversinglightP(String leftReversinglightP) {
        this.leftReversinglightP = leftReversinglightP;
    }

    public String getRightReversinglightP() {
        return rightReversinglightP;
    }

    public void setRightReversinglightP(String rightReversinglightP) {
        this.rightReversinglightP = rightReversinglightP;
    }

    public String getLeftMirrorTurnlightP() {
        return leftMirrorTurnlightP;
    }

    public void setLeftMirrorTurnlightP(String leftMirrorTurnlightP) {
        this.leftMirrorTurnlightP = leftMirrorTurnlightP;
    }

    public String getRightMirrorTurnlightP() {
        return rightMirrorTurnlightP;
    }

    public void setRightMirrorTurnlightP(String rightMirrorTurnlightP) {
        this.rightMirrorTurnlightP = rightMirrorTurnlightP;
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

    // Copies the light photos into the display bean by slot index, creating the bean if the upload has none.
    public LightBean clone2Show(UploadCheckBean uploadCheckBean) {
        // Reuses the upload's existing LightBean when there is one, so slots are written into that
        // same instance; a null uploadCheckBean throws NullPointerException here.
        LightBean lightBean = uploadCheckBean.getLightBean();
        if (lightBean == null) {
            // A newly built bean takes the upload's check mode but is only returned, not set back
            // on uploadCheckBean, so callers that need it attached must store the return value.
            lightBean = new LightBean(uploadCheckBean.getCheckMode());
        }
        // The flag is set to true on every call, even when every photo field is null.
        lightBean.setSetData(true);
        // Slot numbers are positional: front lamps 0–1, front turn 2–3, width 4–5, fog 6–7, back
        // stop 8–9, back turn 10–11, tail 12–13, reversing 14–15, mirror turn 16–17, with the left
        // light always on the even slot. Unset fields are passed as null, and adding or reordering
        // a light means keeping these numbers consistent with LightBean's slot order.
        lightBean.addPhotoFromApi(0, leftFrontLamplightP);
        lightBean.addPhotoFromApi(1, rightFrontLamplightP);
        lightBean.addPhotoFromApi(2, leftFrontTurnlightP);
        lightBean.addPhotoFromApi(3, rightFrontTurnlightP);
        lightBean.addPhotoFromApi(4, leftFrontWidthlightP);
        lightBean.addPhotoFromApi(5, rightFrontWidthlightP);
        lightBean.addPhotoFromApi(6, leftFrontFoglightP);
        lightBean.addPhotoFromApi(7, rightFrontFoglightP);
        lightBean.addPhotoFromApi(8, leftBackStoplightP);
        lightBean.addPhotoFromApi(9, rightBackStoplightP);
        lightBean.addPhotoFromApi(10, leftBackTurnlightP);
        lightBean.addPhotoFromApi(11, rightBackTurnlightP);
        lightBean.addPhotoFromApi(12, leftBackTaillightP);
        lightBean.addPhotoFromApi(13, rightBackTaillightP);
        lightBean.addPhotoFromApi(14, leftReversinglightP);
        lightBean.addPhotoFromApi(15, rightReversinglightP);
        lightBean.addPhotoFromApi(16, leftMirrorTurnlightP);
        lightBean.addPhotoFromApi(17, rightMirrorTurnlightP);
        // Returns the same instance that was read from, or created for, the upload.
        return lightBean;
    }
}
