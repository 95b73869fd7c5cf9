/*
 * Holds the photo values the server returns for each body-reinforcement inspection point of one
 * order, one String per point, plus audit fields for who created or changed the record and when.
 * The getters and setters only copy values in and out. clone2Show is the one method with logic: it
 * copies all 27 photo strings into the ReinforcementBean already held by an UploadCheckBean, each
 * at a fixed slot index from 0 to 26, and hands that same bean back. The slot index decides which
 * part a photo lands on, not the order in which the fields are declared.
 */
package com.cn.teltero.model.bean.check.api;

import com.cn.teltero.model.bean.check.ReinforcementBean;
import com.cn.teltero.model.bean.check.UploadCheckBean;

/**
 * The part names in the field comments give the meaning of each String. clone2Show passes each
 * value to addPhotoFromApi unchanged, so whatever format the server sends is what
 * ReinforcementBean receives.
 */
public class CtpReinforcementPhoto {

    /**
     * Record key, held as a Long wrapper so it reads null until set. clone2Show never reads it or
     * the audit fields, so they only travel with the record.
     */
    private Long reinforcementPhotoId;
    //	车单id
    private String orderId;
    //发动机舱 盖内板	String
    private String frontHoodLining;
    //前防撞钢梁	String
    private String frontAntiCollisionSteel;
    //水箱框架	String
    private String waterTankFrame;
    //左前大灯框架	String
    private String leftHeadlampFrame;
    //	前左翼子板内板	String
    private String frontLeftFenderLining;
    // 侧围覆盖件及板	密封边a	String
    private String coverageEdgeSealinga;
    //左A柱/车门框下段/裙边a	String
    private String frontLeftDoorLining;
    //侧围覆盖件及板	密封边b	String
    private String coverageEdgeSealingb;
    //	左B柱/后门框下段	String
    private String backLeftDoorLining;
    //左侧裙边	String
    private String leftSideSill;
    //	左C柱/侧围覆盖件及边板	String
    private String leftBackFrame;
    //	左后尾灯框架	String
    private String leftBackLightFrame;
    //后备厢盖内板	String
    private String bootLidLining;
    //车身后板	String
    private String bodyRearPanel;
    //后保险杠内钢梁	String
    private String rearBumperBeam;
    //	右后尾灯框架	String
    private String rightBackLightFrame;
    //	后右翼子板内板	String
    private String rightRearFenderLining;
    //右侧裙边	String
    private String rightSideSill;
    // 侧围覆盖件及板	密封边c	String
    private String coverageEdgeSealingc;
    //	右后门框下段	String
    private String rearRightDoorLining;
    //后纵梁d/ 侧围覆盖件及边板	String
    private String coverageAndEdgeD;
    //前右门框下段/裙边/A柱	String
    private String frontRightDoorLining;
    //	覆盖件及板密封边e	String
    private String coverageEdgeSealinge;
    //前右翼子板内板	String
    private String frontRightFenderLining;
    //	右前大灯框架	String
    private String rightHeadlampFrame;
    //	车顶 密封边	String
    private String roofLining;
    //更新时间
    private String modifiedTime;
    //更新人员id
    private Long modifiedBy;
    //创建时间
    private String createdTime;
    //创建人
    private Long createdBy;
    public Long getReinforcementPhotoId() {
        return reinforcementPhotoId;
    }

    public void setReinforcementPhotoId(Long reinforcementPhotoId) {
        this.reinforcementPhotoId = reinforcementPhotoId;
    }

    /**
     * orderId links this record to its order, but clone2Show ignores it, so the caller has to pair
     * the record with the right UploadCheckBean itself.
     */
    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getFrontHoodLining() {
        return frontHoodLining;
    }

    public void setFrontHoodLining(String frontHoodLining) {
        this.frontHoodLining = frontHoodLining;
    }

    public String getFrontAntiCollisionSteel() {
        return frontAntiCollisionSteel;
    }

    public void setFrontAntiCollisionSteel(String frontAntiCollisionSteel) {
        this.frontAntiCollisionSteel = frontAntiCollisionSteel;
    }

    public String getWaterTankFrame() {
        return waterTankFrame;
    }

    public void setWaterTankFrame(String waterTankFrame) {
        this.waterTankFrame = waterTankFrame;
    }

    public String getLeftHeadlampFrame() {
        return leftHeadlampFrame;
    }

    public void setLeftHeadlampFrame(String leftHeadlampFrame) {
        this.leftHeadlampFrame = leftHeadlampFrame;
    }

    public String getFrontLeftFenderLining() {
        return frontLeftFenderLining;
    }

    public void setFrontLeftFenderLining(String frontLeftFenderLining) {
        this.frontLeftFenderLining = frontLeftFenderLining;
    }

    public String getCoverageEdgeSealinga() {
        return coverageEdgeSealinga;
    }

    public void setCoverageEdgeSealinga(String coverageEdgeSealinga) {
        this.coverageEdgeSealinga = coverageEdgeSealinga;
    }

    public String getFrontLeftDoorLining() {
        return frontLeftDoorLining;
    }

    public void setFrontLeftDoorLining(String frontLeftDoorLining) {
        this.frontLeftDoorLining = frontLeftDoorLining;
    }

    public String getCoverageEdgeSealingb() {
        return coverageEdgeSealingb;
    }

    public void setCoverageEdgeSealingb(String coverageEdgeSealingb) {
        this.coverageEdgeSealingb = coverageEdgeSealingb;
    }

    public String getBackLeftDoorLining() {
        return backLeftDoorLining;
    }

    public void setBackLeftDoorLining(String backLeftDoorLining) {
        this.backLeftDoorLining = backLeftDoorLining;
    }

    public String getLeftSideSill() {
        return leftSideSill;
    }

    public void setLeftSideSill(String leftSideSill) {
        this.leftSideSill = leftSideSill;
    }

    public String getLeftBackFrame() {
        return leftBackFrame;
    }

    public void setLeftBackFrame(String leftBackFrame) {
        this.leftBackFrame = leftBackFrame;
    }

    public String getLeftBackLightFrame() {
        return leftBackLightFrame;
    }

    public void setLeftBackLightFrame(String leftBackLightFrame) {
        this.leftBackLightFrame = leftBackLightFrame;
    }

    public String getBootLidLining() {
        return bootLidLining;
    }

    public void setBootLidLining(String bootLidLining) {
        this.bootLidLining = bootLidLining;
    }

    public String getBodyRearPanel() {
        return bodyRearPanel;
    }

    public void setBodyRearPanel(String bodyRearPanel) {
        this.bodyRearPanel = bodyRearPanel;
    }

    public String getRearBumperBeam() {
        return rearBumperBeam;
    }

    public void setRearBumperBeam(String rearBumperBeam) {
        this.rearBumperBeam = rearBumperBeam;
    }

    public String getRightBackLightFrame() {
        return rightBackLightFrame;
    }

    public void setRightBackLightFrame(String rightBackLightFrame) {
        this.rightBackLightFrame = rightBackLightFrame;
    }

    public String getRightRearFenderLining() {
        return rightRearFenderLining;
    }

    public void setRightRearFenderLining(String rightRearFenderLining) {
        this.rightRearFenderLining = rightRearFenderLining;
    }

    public String getRightSideSill() {
        return rightSideSill;
    }

    public void setRightSideSill(String rightSideSill) {
        this.rightSideSill = rightSideSill;
    }

    public String getCoverageEdgeSealingc() {
        return coverageEdgeSealingc;
    }

    public void setCoverageEdgeSealingc(String coverageEdgeSealingc) {
        this.coverageEdgeSealingc = coverageEdgeSealingc;
    }

    public String getRearRightDoorLining() {
        return rearRightDoorLining;
    }

    public void setRearRightDoorLining(String rearRightDoorLining) {
        this.rearRightDoorLining = rearRightDoorLining;
    }

    public String getCoverageAndEdgeD() {
        return coverageAndEdgeD;
    }

    public void setCoverageAndEdgeD(String coverageAndEdgeD) {
        this.coverageAndEdgeD = coverageAndEdgeD;
    }

    public String getFrontRightDoorLining() {
        return frontRightDoorLining;
    }

    public void setFrontRightDoorLining(String frontRightDoorLining) {
        this.frontRightDoorLining = frontRightDoorLining;
    }

    public String getCoverageEdgeSealinge() {
        return coverageEdgeSealinge;
    }

    public void setCoverageEdgeSealinge(String coverageEdgeSealinge) {
        this.coverageEdgeSealinge = coverageEdgeSealinge;
    }

    public String getFrontRightFenderLining() {
        return frontRightFenderLining;
    }

    public void setFrontRightFenderLining(String frontRightFenderLining) {
        this.frontRightFenderLining = frontRightFenderLining;
    }

    public String getRightHeadlampFrame() {
        return rightHeadlampFrame;
    }

    public void setRightHeadlampFrame(String rightHeadlampFrame) {
        this.rightHeadlampFrame = rightHeadlampFrame;
    }

    public String getRoofLining() {
        return roofLining;
    }

    public void setRoofLining(String roofLining) {
        this.roofLining = roofLining;
    }

    /**
     * Accessors for rearFenderLining, whose field is declared further down. Java resolves fields
     * anywhere in the class, so that position has no effect. Its photo goes to slot 17 in
     * clone2Show.
     */
    public String getRearFenderLining() {
        return rearFenderLining;
    }

    public void setRearFenderLining(String rearFenderLining) {
        this.rearFenderLining = rearFenderLining;
    }

    //	后翼子板内板	String
    private String rearFenderLining;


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
     * 根据云端数据生成本地数据
     */
    public ReinforcementBean clone2Show(UploadCheckBean uploadCheckBean) {
        // Fills the ReinforcementBean that uploadCheckBean already owns instead of creating a new
        // one, so the caller's UploadCheckBean sees every change. No field of this class is
        // modified. A photo field left null is still passed to addPhotoFromApi, and what happens
        // then is decided inside ReinforcementBean.
        ReinforcementBean frameBean = uploadCheckBean.getReinforcementBean();

        // The flag is set unconditionally and before any slot is written, so the bean is marked
        // even when every photo string is null.
        frameBean.setSetData(true);

        // Slots run from 0 to 26 with one call per part field, 27 calls in all. Each index ties a
        // server field to a position in ReinforcementBean, so changing a number moves that photo.
        // For example, swapping 17 and 18 would put rearFenderLining where rightSideSill's photo
        // was, and the reverse.
        frameBean.addPhotoFromApi(0, frontHoodLining);
        frameBean.addPhotoFromApi(1,frontAntiCollisionSteel);
        frameBean.addPhotoFromApi(2,waterTankFrame);
        frameBean.addPhotoFromApi(3,leftHeadlampFrame);
        frameBean.addPhotoFromApi(4,frontLeftFenderLining);
        frameBean.addPhotoFromApi(5,coverageEdgeSealinga);
        frameBean.addPhotoFromApi(6,frontLeftDoorLining);
        frameBean.addPhotoFromApi(7,coverageEdgeSealingb);
        frameBean.addPhotoFromApi(8,backLeftDoorLining);
        frameBean.addPhotoFromApi(9,leftSideSill);
        frameBean.addPhotoFromApi(10,leftBackFrame);
        frameBean.addPhotoFromApi(11,leftBackLightFrame);
        frameBean.addPhotoFromApi(12,bootLidLining);
        frameBean.addPhotoFromApi(13,bodyRearPanel);
        frameBean.addPhotoFromApi(14,rearBumperBeam);
        frameBean.addPhotoFromApi(15,rightBackLightFrame);
        frameBean.addPhotoFromApi(16,rightRearFenderLining);
        // rearFenderLining sits here between rightRearFenderLining (16) and rightSideSill (18),
        // even though its field is declared after all the others. A field's place comes from the
        // index given in this list, not from where the field is declared.
        frameBean.addPhotoFromApi(17,rearFenderLining);
        frameBean.addPhotoFromApi(18,rightSideSill);
        frameBean.addPhotoFromApi(19,coverageEdgeSealingc);
        frameBean.addPhotoFromApi(20,rearRightDoorLining);
        frameBean.addPhotoFromApi(21,coverageAndEdgeD);
        frameBean.addPhotoFromApi(22,frontRightDoorLining);
        frameBean.addPhotoFromApi(23,coverageEdgeSealinge);
        frameBean.addPhotoFromApi(24,frontRightFenderLining);
        frameBean.addPhotoFromApi(25,rightHeadlampFrame);
        // roofLining takes the highest index, 26.
        frameBean.addPhotoFromApi(26,roofLining);

        // Despite the method name, this returns the instance taken from uploadCheckBean, not a
        // copy.
        return frameBean;
    }


}
