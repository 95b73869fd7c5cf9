package com.cn.teltero.model.bean.check.api;

import com.cn.teltero.model.bean.check.ReinforcementBean;
import com.cn.teltero.model.bean.check.UploadCheckBean;

import java.util.Date;

/**
 * Plain holder for one reinforcement check, with one String per body part. Many parts have a
 * matching "Show" String beside the raw value. clone2Show copies the raw part values into a
 * ReinforcementBean by fixed slot index. No field is validated or defaulted, so every value starts
 * as null until its setter runs.
 */
public class CtpReinforcement {

    /**
     * Fields are declared in alphabetical order. That order carries no meaning for clone2Show,
     * which maps each part by an explicit index instead.
     */
    private String backLeftDoorLining;
    private String backLeftDoorLiningShow;
    private String bodyRearPanel;
    private String bodyRearPanelShow;
    private String bootLidLining;
    private String bootLidLiningShow;
    private String coverageAndEdgeD;
    private String coverageAndEdgeDShow;
    /**
     * coverageEdgeSealinga has no Show partner, while b, c and e do. The Show set is not
     * one-to-one with the part fields.
     */
    private String coverageEdgeSealinga;
    private String coverageEdgeSealingb;
    private String coverageEdgeSealingbShow;
    private String coverageEdgeSealingc;
    private String coverageEdgeSealingcShow;
    private String coverageEdgeSealinge;
    private String coverageEdgeSealingeShow;
    /**
     * createdBy and modifiedBy are boxed Longs and may be null. Unboxing them into a long without
     * a check throws a NullPointerException.
     */
    private Long createdBy;
    private Date createdTime;
    /**
     * frontAntiCollisionSteel, frontHoodLining, frontLeftFenderLining, leftHeadlampFrame and
     * waterTankFrame have no Show field in this class.
     */
    private String frontAntiCollisionSteel;
    private String frontHoodLining;
    private String frontLeftDoorLining;
    private String frontLeftDoorLiningShow;
    private String frontLeftFenderLining;
    private String frontRightDoorLining;
    private String frontRightDoorLiningShow;
    private String frontRightFenderLining;
    private String frontRightFenderLiningShow;
    private String leftBackFrame;
    private String leftBackFrameShow;
    private String leftBackLightFrame;
    private String leftBackLightFrameShow;
    private String leftHeadlampFrame;
    private String leftSideSill;
    private String leftSideSillShow;
    private Long modifiedBy;
    private Date modifiedTime;
    /**
     * orderId is a String while reinforcementId is a Long. Comparing the two ids needs a
     * conversion and cannot rely on equals between them.
     */
    private String orderId;
    private String rearBumperBeam;
    private String rearBumperBeamShow;
    private String rearFenderLining;
    private String rearFenderLiningShow;
    private String rearRightDoorLining;
    private String rearRightDoorLiningShow;
    /**
     * reinforcementId is a boxed Long that stays null until set. clone2Show does not pass it on.
     */
    private Long reinforcementId;
    private String rightBackLightFrame;
    private String rightBackLightFrameShow;
    private String rightHeadlampFrame;
    private String rightHeadlampFrameShow;
    private String rightRearFenderLining;
    private String rightRearFenderLiningShow;
    private String rightSideSill;
    private String rightSideSillShow;
    private String roofLining;
    private String roofLiningShow;
    private String waterTankFrame;

    /**
     * Gets the value of orderId
     *
     * @return the value of orderId
     */
    public String getOrderId() {
        return orderId;
    }

    /**
     * Sets the orderId
     * <p>You can use getOrderId() to get the value of orderId</p>
     *
     * @param orderId orderId
     */
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * Gets the value of reinforcementId
     *
     * @return the value of reinforcementId
     */
    public Long getReinforcementId() {
        return reinforcementId;
    }

    /**
     * Sets the reinforcementId
     * <p>You can use getReinforcementId() to get the value of reinforcementId</p>
     *
     * @param reinforcementId reinforcementId
     */
    public void setReinforcementId(Long reinforcementId) {
        this.reinforcementId = reinforcementId;
    }

    /**
     * Gets the value of frontHoodLining
     *
     * @return the value of frontHoodLining
     */
    public String getFrontHoodLining() {
        return frontHoodLining;
    }

    /**
     * Sets the frontHoodLining
     * <p>You can use getFrontHoodLining() to get the value of frontHoodLining</p>
     *
     * @param frontHoodLining frontHoodLining
     */
    public void setFrontHoodLining(String frontHoodLining) {
        this.frontHoodLining = frontHoodLining;
    }

    /**
     * Gets the value of frontAntiCollisionSteel
     *
     * @return the value of frontAntiCollisionSteel
     */
    public String getFrontAntiCollisionSteel() {
        return frontAntiCollisionSteel;
    }

    /**
     * Sets the frontAntiCollisionSteel
     * <p>You can use getFrontAntiCollisionSteel() to get the value of frontAntiCollisionSteel</p>
     *
     * @param frontAntiCollisionSteel frontAntiCollisionSteel
     */
    public void setFrontAntiCollisionSteel(String frontAntiCollisionSteel) {
        this.frontAntiCollisionSteel = frontAntiCollisionSteel;
    }

    /**
     * Gets the value of waterTankFrame
     *
     * @return the value of waterTankFrame
     */
    public String getWaterTankFrame() {
        return waterTankFrame;
    }

    /**
     * Sets the waterTankFrame
     * <p>You can use getWaterTankFrame() to get the value of waterTankFrame</p>
     *
     * @param waterTankFrame waterTankFrame
     */
    public void setWaterTankFrame(String waterTankFrame) {
        this.waterTankFrame = waterTankFrame;
    }

    /**
     * Gets the value of leftHeadlampFrame
     *
     * @return the value of leftHeadlampFrame
     */
    public String getLeftHeadlampFrame() {
        return leftHeadlampFrame;
    }

    /**
     * Sets the leftHeadlampFrame
     * <p>You can use getLeftHeadlampFrame() to get the value of leftHeadlampFrame</p>
     *
     * @param leftHeadlampFrame leftHeadlampFrame
     */
    public void setLeftHeadlampFrame(String leftHeadlampFrame) {
        this.leftHeadlampFrame = leftHeadlampFrame;
    }

    /**
     * Gets the value of frontLeftFenderLining
     *
     * @return the value of frontLeftFenderLining
     */
    public String getFrontLeftFenderLining() {
        return frontLeftFenderLining;
    }

    /**
     * Sets the frontLeftFenderLining
     * <p>You can use getFrontLeftFenderLining() to get the value of frontLeftFenderLining</p>
     *
     * @param frontLeftFenderLining frontLeftFenderLining
     */
    public void setFrontLeftFenderLining(String frontLeftFenderLining) {
        this.frontLeftFenderLining = frontLeftFenderLining;
    }

    /**
     * Gets the value of coverageEdgeSealinga
     *
     * @return the value of coverageEdgeSealinga
     */
    public String getCoverageEdgeSealinga() {
        return coverageEdgeSealinga;
    }

    /**
     * Sets the coverageEdgeSealinga
     * <p>You can use getCoverageEdgeSealinga() to get the value of coverageEdgeSealinga</p>
     *
     * @param coverageEdgeSealinga coverageEdgeSealinga
     */
    public void setCoverageEdgeSealinga(String coverageEdgeSealinga) {
        this.coverageEdgeSealinga = coverageEdgeSealinga;
    }

    /**
     * Gets the value of frontLeftDoorLining
     *
     * @return the value of frontLeftDoorLining
     */
    public String getFrontLeftDoorLining() {
        return frontLeftDoorLining;
    }

    /**
     * Sets the frontLeftDoorLining
     * <p>You can use getFrontLeftDoorLining() to get the value of frontLeftDoorLining</p>
     *
     * @param frontLeftDoorLining frontLeftDoorLining
     */
    public void setFrontLeftDoorLining(String frontLeftDoorLining) {
        this.frontLeftDoorLining = frontLeftDoorLining;
    }

    /**
     * Gets the value of frontLeftDoorLiningShow
     *
     * @return the value of frontLeftDoorLiningShow
     */
    public String getFrontLeftDoorLiningShow() {
        return frontLeftDoorLiningShow;
    }

    /**
     * Sets the frontLeftDoorLiningShow
     * <p>You can use getFrontLeftDoorLiningShow() to get the value of frontLeftDoorLiningShow</p>
     *
     * @param frontLeftDoorLiningShow frontLeftDoorLiningShow
     */
    public void setFrontLeftDoorLiningShow(String frontLeftDoorLiningShow) {
        this.frontLeftDoorLiningShow = frontLeftDoorLiningShow;
    }

    /**
     * Gets the value of coverageEdgeSealingb
     *
     * @return the value of coverageEdgeSealingb
     */
    public String getCoverageEdgeSealingb() {
        return coverageEdgeSealingb;
    }

    /**
     * Sets the coverageEdgeSealingb
     * <p>You can use getCoverageEdgeSealingb() to get the value of coverageEdgeSealingb</p>
     *
     * @param coverageEdgeSealingb coverageEdgeSealingb
     */
    public void setCoverageEdgeSealingb(String coverageEdgeSealingb) {
        this.coverageEdgeSealingb = coverageEdgeSealingb;
    }

    /**
     * Gets the value of coverageEdgeSealingbShow
     *
     * @return the value of coverageEdgeSealingbShow
     */
    public String getCoverageEdgeSealingbShow() {
        return coverageEdgeSealingbShow;
    }

    /**
     * Sets the coverageEdgeSealingbShow
     * <p>You can use getCoverageEdgeSealingbShow() to get the value of coverageEdgeSealingbShow</p>
     *
     * @param coverageEdgeSealingbShow coverageEdgeSealingbShow
     */
    public void setCoverageEdgeSealingbShow(String coverageEdgeSealingbShow) {
        this.coverageEdgeSealingbShow = coverageEdgeSealingbShow;
    }

    /**
     * Gets the value of backLeftDoorLining
     *
     * @return the value of backLeftDoorLining
     */
    public String getBackLeftDoorLining() {
        return backLeftDoorLining;
    }

    /**
     * Sets the backLeftDoorLining
     * <p>You can use getBackLeftDoorLining() to get the value of backLeftDoorLining</p>
     *
     * @param backLeftDoorLining backLeftDoorLining
     */
    public void setBackLeftDoorLining(String backLeftDoorLining) {
        this.backLeftDoorLining = backLeftDoorLining;
    }

    /**
     * Gets the value of backLeftDoorLiningShow
     *
     * @return the value of backLeftDoorLiningShow
     */
    public String getBackLeftDoorLiningShow() {
        return backLeftDoorLiningShow;
    }

    /**
     * Sets the backLeftDoorLiningShow
     * <p>You can use getBackLeftDoorLiningShow() to get the value of backLeftDoorLiningShow</p>
     *
     * @param backLeftDoorLiningShow backLeftDoorLiningShow
     */
    public void setBackLeftDoorLiningShow(String backLeftDoorLiningShow) {
        this.backLeftDoorLiningShow = backLeftDoorLiningShow;
    }

    /**
     * Gets the value of leftSideSill
     *
     * @return the value of leftSideSill
     */
    public String getLeftSideSill() {
        return leftSideSill;
    }

    /**
     * Sets the leftSideSill
     * <p>You can use getLeftSideSill() to get the value of leftSideSill</p>
     *
     * @param leftSideSill leftSideSill
     */
    public void setLeftSideSill(String leftSideSill) {
        this.leftSideSill = leftSideSill;
    }

    /**
     * Gets the value of leftSideSillShow
     *
     * @return the value of leftSideSillShow
     */
    public String getLeftSideSillShow() {
        return leftSideSillShow;
    }

    /**
     * Sets the leftSideSillShow
     * <p>You can use getLeftSideSillShow() to get the value of leftSideSillShow</p>
     *
     * @param leftSideSillShow leftSideSillShow
     */
    public void setLeftSideSillShow(String leftSideSillShow) {
        this.leftSideSillShow = leftSideSillShow;
    }

    /**
     * Gets the value of leftBackFrame
     *
     * @return the value of leftBackFrame
     */
    public String getLeftBackFrame() {
        return leftBackFrame;
    }

    /**
     * Sets the leftBackFrame
     * <p>You can use getLeftBackFrame() to get the value of leftBackFrame</p>
     *
     * @param leftBackFrame leftBackFrame
     */
    public void setLeftBackFrame(String leftBackFrame) {
        this.leftBackFrame = leftBackFrame;
    }

    /**
     * Gets the value of leftBackFrameShow
     *
     * @return the value of leftBackFrameShow
     */
    public String getLeftBackFrameShow() {
        return leftBackFrameShow;
    }

    /**
     * Sets the leftBackFrameShow
     * <p>You can use getLeftBackFrameShow() to get the value of leftBackFrameShow</p>
     *
     * @param leftBackFrameShow leftBackFrameShow
     */
    public void setLeftBackFrameShow(String leftBackFrameShow) {
        this.leftBackFrameShow = leftBackFrameShow;
    }

    /**
     * Gets the value of leftBackLightFrame
     *
     * @return the value of leftBackLightFrame
     */
    public String getLeftBackLightFrame() {
        return leftBackLightFrame;
    }

    /**
     * Sets the leftBackLightFrame
     * <p>You can use getLeftBackLightFrame() to get the value of leftBackLightFrame</p>
     *
     * @param leftBackLightFrame leftBackLightFrame
     */
    public void setLeftBackLightFrame(String leftBackLightFrame) {
        this.leftBackLightFrame = leftBackLightFrame;
    }

    /**
     * Gets the value of leftBackLightFrameShow
     *
     * @return the value of leftBackLightFrameShow
     */
    public String getLeftBackLightFrameShow() {
        return leftBackLightFrameShow;
    }

    /**
     * Sets the leftBackLightFrameShow
     * <p>You can use getLeftBackLightFrameShow() to get the value of leftBackLightFrameShow</p>
     *
     * @param leftBackLightFrameShow leftBackLightFrameShow
     */
    public void setLeftBackLightFrameShow(String leftBackLightFrameShow) {
        this.leftBackLightFrameShow = leftBackLightFrameShow;
    }

    /**
     * Gets the value of bootLidLining
     *
     * @return the value of bootLidLining
     */
    public String getBootLidLining() {
        return bootLidLining;
    }

    /**
     * Sets the bootLidLining
     * <p>You can use getBootLidLining() to get the value of bootLidLining</p>
     *
     * @param bootLidLining bootLidLining
     */
    public void setBootLidLining(String bootLidLining) {
        this.bootLidLining = bootLidLining;
    }

    /**
     * Gets the value of bootLidLiningShow
     *
     * @return the value of bootLidLiningShow
     */
    public String getBootLidLiningShow() {
        return bootLidLiningShow;
    }

    /**
     * Sets the bootLidLiningShow
     * <p>You can use getBootLidLiningShow() to get the value of bootLidLiningShow</p>
     *
     * @param bootLidLiningShow bootLidLiningShow
     */
    public void setBootLidLiningShow(String bootLidLiningShow) {
        this.bootLidLiningShow = bootLidLiningShow;
    }

    /**
     * Gets the value of bodyRearPanel
     *
     * @return the value of bodyRearPanel
     */
    public String getBodyRearPanel() {
        return bodyRearPanel;
    }

    /**
     * Sets the bodyRearPanel
     * <p>You can use getBodyRearPanel() to get the value of bodyRearPanel</p>
     *
     * @param bodyRearPanel bodyRearPanel
     */
    public void setBodyRearPanel(String bodyRearPanel) {
        this.bodyRearPanel = bodyRearPanel;
    }

    /**
     * Gets the value of bodyRearPanelShow
     *
     * @return the value of bodyRearPanelShow
     */
    public String getBodyRearPanelShow() {
        return bodyRearPanelShow;
    }

    /**
     * Sets the bodyRearPanelShow
     * <p>You can use getBodyRearPanelShow() to get the value of bodyRearPanelShow</p>
     *
     * @param bodyRearPanelShow bodyRearPanelShow
     */
    public void setBodyRearPanelShow(String bodyRearPanelShow) {
        this.bodyRearPanelShow = bodyRearPanelShow;
    }

    /**
     * Gets the value of rearBumperBeam
     *
     * @return the value of rearBumperBeam
     */
    public String getRearBumperBeam() {
        return rearBumperBeam;
    }

    /**
     * Sets the rearBumperBeam
     * <p>You can use getRearBumperBeam() to get the value of rearBumperBeam</p>
     *
     * @param rearBumperBeam rearBumperBeam
     */
    public void setRearBumperBeam(String rearBumperBeam) {
        this.rearBumperBeam = rearBumperBeam;
    }

    /**
     * Gets the value of rearBumperBeamShow
     *
     * @return the value of rearBumperBeamShow
     */
    public String getRearBumperBeamShow() {
        return rearBumperBeamShow;
    }

    /**
     * Sets the rearBumperBeamShow
     * <p>You can use getRearBumperBeamShow() to get the value of rearBumperBeamShow</p>
     *
     * @param rearBumperBeamShow rearBumperBeamShow
     */
    public void setRearBumperBeamShow(String rearBumperBeamShow) {
        this.rearBumperBeamShow = rearBumperBeamShow;
    }

    /**
     * Gets the value of rightBackLightFrame
     *
     * @return the value of rightBackLightFrame
     */
    public String getRightBackLightFrame() {
        return rightBackLightFrame;
    }

    /**
     * Sets the rightBackLightFrame
     * <p>You can use getRightBackLightFrame() to get the value of rightBackLightFrame</p>
     *
     * @param rightBackLightFrame rightBackLightFrame
     */
    public void setRightBackLightFrame(String rightBackLightFrame) {
        this.rightBackLightFrame = rightBackLightFrame;
    }

    /**
     * Gets the value of rightBackLightFrameShow
     *
     * @return the value of rightBackLightFrameShow
     */
    public String getRightBackLightFrameShow() {
        return rightBackLightFrameShow;
    }

    /**
     * Sets the rightBackLightFrameShow
     * <p>You can use getRightBackLightFrameShow() to get the value of rightBackLightFrameShow</p>
     *
     * @param rightBackLightFrameShow rightBackLightFrameShow
     */
    public void setRightBackLightFrameShow(String rightBackLightFrameShow) {
        this.rightBackLightFrameShow = rightBackLightFrameShow;
    }

    /**
     * Gets the value of rightRearFenderLining
     *
     * @return the value of rightRearFenderLining
     */
    public String getRightRearFenderLining() {
        return rightRearFenderLining;
    }

    /**
     * Sets the rightRearFenderLining
     * <p>You can use getRightRearFenderLining() to get the value of rightRearFenderLining</p>
     *
     * @param rightRearFenderLining rightRearFenderLining
     */
    public void setRightRearFenderLining(String rightRearFenderLining) {
        this.rightRearFenderLining = rightRearFenderLining;
    }

    /**
     * Gets the value of rightRearFenderLiningShow
     *
     * @return the value of rightRearFenderLiningShow
     */
    public String getRightRearFenderLiningShow() {
        return rightRearFenderLiningShow;
    }

    /**
     * Sets the rightRearFenderLiningShow
     * <p>You can use getRightRearFenderLiningShow() to get the value of rightRearFenderLiningShow</p>
     *
     * @param rightRearFenderLiningShow rightRearFenderLiningShow
     */
    public void setRightRearFenderLiningShow(String rightRearFenderLiningShow) {
        this.rightRearFenderLiningShow = rightRearFenderLiningShow;
    }

    /**
     * Gets the value of rightSideSill
     *
     * @return the value of rightSideSill
     */
    public String getRightSideSill() {
        return rightSideSill;
    }

    /**
     * Sets the rightSideSill
     * <p>You can use getRightSideSill() to get the value of rightSideSill</p>
     *
     * @param rightSideSill rightSideSill
     */
    public void setRightSideSill(String rightSideSill) {
        this.rightSideSill = rightSideSill;
    }

    /**
     * Gets the value of rightSideSillShow
     *
     * @return the value of rightSideSillShow
     */
    public String getRightSideSillShow() {
        return rightSideSillShow;
    }

    /**
     * Sets the rightSideSillShow
     * <p>You can use getRightSideSillShow() to get the value of rightSideSillShow</p>
     *
     * @param rightSideSillShow rightSideSillShow
     */
    public void setRightSideSillShow(String rightSideSillShow) {
        this.rightSideSillShow = rightSideSillShow;
    }

    /**
     * Gets the value of coverageEdgeSealingc
     *
     * @return the value of coverageEdgeSealingc
     */
    public String getCoverageEdgeSealingc() {
        return coverageEdgeSealingc;
    }

    /**
     * Sets the coverageEdgeSealingc
     * <p>You can use getCoverageEdgeSealingc() to get the value of coverageEdgeSealingc</p>
     *
     * @param coverageEdgeSealingc coverageEdgeSealingc
     */
    public void setCoverageEdgeSealingc(String coverageEdgeSealingc) {
        this.coverageEdgeSealingc = coverageEdgeSealingc;
    }

    /**
     * Gets the value of coverageEdgeSealingcShow
     *
     * @return the value of coverageEdgeSealingcShow
     */
    public String getCoverageEdgeSealingcShow() {
        return coverageEdgeSealingcShow;
    }

    /**
     * Sets the coverageEdgeSealingcShow
     * <p>You can use getCoverageEdgeSealingcShow() to get the value of coverageEdgeSealingcShow</p>
     *
     * @param coverageEdgeSealingcShow coverageEdgeSealingcShow
     */
    public void setCoverageEdgeSealingcShow(String coverageEdgeSealingcShow) {
        this.coverageEdgeSealingcShow = coverageEdgeSealingcShow;
    }

    /**
     * Gets the value of rearRightDoorLining
     *
     * @return the value of rearRightDoorLining
     */
    public String getRearRightDoorLining() {
        return rearRightDoorLining;
    }

    /**
     * Sets the rearRightDoorLining
     * <p>You can use getRearRightDoorLining() to get the value of rearRightDoorLining</p>
     *
     * @param rearRightDoorLining rearRightDoorLining
     */
    public void setRearRightDoorLining(String rearRightDoorLining) {
        this.rearRightDoorLining = rearRightDoorLining;
    }

    /**
     * Gets the value of rearRightDoorLiningShow
     *
     * @return the value of rearRightDoorLiningShow
     */
    public String getRearRightDoorLiningShow() {
        return rearRightDoorLiningShow;
    }

    /**
     * Sets the rearRightDoorLiningShow
     * <p>You can use getRearRightDoorLiningShow() to get the value of rearRightDoorLiningShow</p>
     *
     * @param rearRightDoorLiningShow rearRightDoorLiningShow
     */
    public void setRearRightDoorLiningShow(String rearRightDoorLiningShow) {
        this.rearRightDoorLiningShow = rearRightDoorLiningShow;
    }

    /**
     * Gets the value of coverageAndEdgeD
     *
     * @return the value of coverageAndEdgeD
     */
    public String getCoverageAndEdgeD() {
        return coverageAndEdgeD;
    }

    /**
     * Sets the coverageAndEdgeD
     * <p>You can use getCoverageAndEdgeD() to get the value of coverageAndEdgeD</p>
     *
     * @param coverageAndEdgeD coverageAndEdgeD
     */
    public void setCoverageAndEdgeD(String coverageAndEdgeD) {
        this.coverageAndEdgeD = coverageAndEdgeD;
    }

    /**
     * Gets the value of coverageAndEdgeDShow
     *
     * @return the value of coverageAndEdgeDShow
     */
    public String getCoverageAndEdgeDShow() {
        return coverageAndEdgeDShow;
    }

    /**
     * Sets the coverageAndEdgeDShow
     * <p>You can use getCoverageAndEdgeDShow() to get the value of coverageAndEdgeDShow</p>
     *
     * @param coverageAndEdgeDShow coverageAndEdgeDShow
     */
    public void setCoverageAndEdgeDShow(String coverageAndEdgeDShow) {
        this.coverageAndEdgeDShow = coverageAndEdgeDShow;
    }

    /**
     * Gets the value of frontRightDoorLining
     *
     * @return the value of frontRightDoorLining
     */
    public String getFrontRightDoorLining() {
        return frontRightDoorLining;
    }

    /**
     * Sets the frontRightDoorLining
     * <p>You can use getFrontRightDoorLining() to get the value of frontRightDoorLining</p>
     *
     * @param frontRightDoorLining frontRightDoorLining
     */
    public void setFrontRightDoorLining(String frontRightDoorLining) {
        this.frontRightDoorLining = frontRightDoorLining;
    }

    /**
     * Gets the value of frontRightDoorLiningShow
     *
     * @return the value of frontRightDoorLiningShow
     */
    public String getFrontRightDoorLiningShow() {
        return frontRightDoorLiningShow;
    }

    /**
     * Sets the frontRightDoorLiningShow
     * <p>You can use getFrontRightDoorLiningShow() to get the value of frontRightDoorLiningShow</p>
     *
     * @param frontRightDoorLiningShow frontRightDoorLiningShow
     */
    public void setFrontRightDoorLiningShow(String frontRightDoorLiningShow) {
        this.frontRightDoorLiningShow = frontRightDoorLiningShow;
    }

    /**
     * Gets the value of coverageEdgeSealinge
     *
     * @return the value of coverageEdgeSealinge
     */
    public String getCoverageEdgeSealinge() {
        return coverageEdgeSealinge;
    }

    /**
     * Sets the coverageEdgeSealinge
     * <p>You can use getCoverageEdgeSealinge() to get the value of coverageEdgeSealinge</p>
     *
     * @param coverageEdgeSealinge coverageEdgeSealinge
     */
    public void setCoverageEdgeSealinge(String coverageEdgeSealinge) {
        this.coverageEdgeSealinge = coverageEdgeSealinge;
    }

    /**
     * Gets the value of coverageEdgeSealingeShow
     *
     * @return the value of coverageEdgeSealingeShow
     */
    public String getCoverageEdgeSealingeShow() {
        return coverageEdgeSealingeShow;
    }

    /**
     * Sets the coverageEdgeSealingeShow
     * <p>You can use getCoverageEdgeSealingeShow() to get the value of coverageEdgeSealingeShow</p>
     *
     * @param coverageEdgeSealingeShow coverageEdgeSealingeShow
     */
    public void setCoverageEdgeSealingeShow(String coverageEdgeSealingeShow) {
        this.coverageEdgeSealingeShow = coverageEdgeSealingeShow;
    }

    /**
     * Gets the value of frontRightFenderLining
     *
     * @return the value of frontRightFenderLining
     */
    public String getFrontRightFenderLining() {
        return frontRightFenderLining;
    }

    /**
     * Sets the frontRightFenderLining
     * <p>You can use getFrontRightFenderLining() to get the value of frontRightFenderLining</p>
     *
     * @param frontRightFenderLining frontRightFenderLining
     */
    public void setFrontRightFenderLining(String frontRightFenderLining) {
        this.frontRightFenderLining = frontRightFenderLining;
    }

    /**
     * Gets the value of frontRightFenderLiningShow
     *
     * @return the value of frontRightFenderLiningShow
     */
    public String getFrontRightFenderLiningShow() {
        return frontRightFenderLiningShow;
    }

    /**
     * Sets the frontRightFenderLiningShow
     * <p>You can use getFrontRightFenderLiningShow() to get the value of frontRightFenderLiningShow</p>
     *
     * @param frontRightFenderLiningShow frontRightFenderLiningShow
     */
    public void setFrontRightFenderLiningShow(String frontRightFenderLiningShow) {
        this.frontRightFenderLiningShow = frontRightFenderLiningShow;
    }

    /**
     * Gets the value of rightHeadlampFrame
     *
     * @return the value of rightHeadlampFrame
     */
    public String getRightHeadlampFrame() {
        return rightHeadlampFrame;
    }

    /**
     * Sets the rightHeadlampFrame
     * <p>You can use getRightHeadlampFrame() to get the value of rightHeadlampFrame</p>
     *
     * @param rightHeadlampFrame rightHeadlampFrame
     */
    public void setRightHeadlampFrame(String rightHeadlampFrame) {
        this.rightHeadlampFrame = rightHeadlampFrame;
    }

    /**
     * Gets the value of rightHeadlampFrameShow
     *
     * @return the value of rightHeadlampFrameShow
     */
    public String getRightHeadlampFrameShow() {
        return rightHeadlampFrameShow;
    }

    /**
     * Sets the rightHeadlampFrameShow
     * <p>You can use getRightHeadlampFrameShow() to get the value of rightHeadlampFrameShow</p>
     *
     * @param rightHeadlampFrameShow rightHeadlampFrameShow
     */
    public void setRightHeadlampFrameShow(String rightHeadlampFrameShow) {
        this.rightHeadlampFrameShow = rightHeadlampFrameShow;
    }

    /**
     * Gets the value of roofLining
     *
     * @return the value of roofLining
     */
    public String getRoofLining() {
        return roofLining;
    }

    /**
     * Sets the roofLining
     * <p>You can use getRoofLining() to get the value of roofLining</p>
     *
     * @param roofLining roofLining
     */
    public void setRoofLining(String roofLining) {
        this.roofLining = roofLining;
    }

    /**
     * Gets the value of roofLiningShow
     *
     * @return the value of roofLiningShow
     */
    public String getRoofLiningShow() {
        return roofLiningShow;
    }

    /**
     * Sets the roofLiningShow
     * <p>You can use getRoofLiningShow() to get the value of roofLiningShow</p>
     *
     * @param roofLiningShow roofLiningShow
     */
    public void setRoofLiningShow(String roofLiningShow) {
        this.roofLiningShow = roofLiningShow;
    }

    /**
     * Gets the value of rearFenderLining
     *
     * @return the value of rearFenderLining
     */
    public String getRearFenderLining() {
        return rearFenderLining;
    }

    /**
     * Sets the rearFenderLining
     * <p>You can use getRearFenderLining() to get the value of rearFenderLining</p>
     *
     * @param rearFenderLining rearFenderLining
     */
    public void setRearFenderLining(String rearFenderLining) {
        this.rearFenderLining = rearFenderLining;
    }

    /**
     * Gets the value of rearFenderLiningShow
     *
     * @return the value of rearFenderLiningShow
     */
    public String getRearFenderLiningShow() {
        return rearFenderLiningShow;
    }

    /**
     * Sets the rearFenderLiningShow
     * <p>You can use getRearFenderLiningShow() to get the value of rearFenderLiningShow</p>
     *
     * @param rearFenderLiningShow rearFenderLiningShow
     */
    public void setRearFenderLiningShow(String rearFenderLiningShow) {
        this.rearFenderLiningShow = rearFenderLiningShow;
    }

    /**
     * Gets the value of createdBy
     *
     * @return the value of createdBy
     */
    public Long getCreatedBy() {
        return createdBy;
    }

    /**
     * Sets the createdBy
     * <p>You can use getCreatedBy() to get the value of createdBy</p>
     *
     * @param createdBy createdBy
     */
    public void setCreatedBy(Long createdBy) {
        this.createdBy = createdBy;
    }

    /**
     * Gets the value of createdTime
     *
     * @return the value of createdTime
     */
    public Date getCreatedTime() {
        // Returns the stored Date object itself, not a copy. Changing it through the returned
        // reference changes this object's createdTime.
        return createdTime;
    }

    /**
     * Sets the createdTime
     * <p>You can use getCreatedTime() to get the value of createdTime</p>
     *
     * @param createdTime createdTime
     */
    public void setCreatedTime(Date createdTime) {
        // Keeps the caller's Date reference as given. A later change to that Date by the caller
        // shows up here, and null is accepted.
        this.createdTime = createdTime;
    }

    /**
     * Gets the value of modifiedBy
     *
     * @return the value of modifiedBy
     */
    public Long getModifiedBy() {
        return modifiedBy;
    }

    /**
     * Sets the modifiedBy
     * <p>You can use getModifiedBy() to get the value of modifiedBy</p>
     *
     * @param modifiedBy modifiedBy
     */
    public void setModifiedBy(Long modifiedBy) {
        this.modifiedBy = modifiedBy;
    }

    /**
     * Gets the value of modifiedTime
     *
     * @return the value of modifiedTime
     */
    public Date getModifiedTime() {
        // Returns the stored Date object itself, not a copy. Changing it through the returned
        // reference changes this object's modifiedTime.
        return modifiedTime;
    }

    /**
     * Sets the modifiedTime
     * <p>You can use getModifiedTime() to get the value of modifiedTime</p>
     *
     * @param modifiedTime modifiedTime
     */
    public void setModifiedTime(Date modifiedTime) {
        // Keeps the caller's Date reference as given. A later change to that Date by the caller
        // shows up here, and null is accepted.
        this.modifiedTime = modifiedTime;
    }

    /**
     * Despite the name, nothing is cloned: this writes into the ReinforcementBean that the given
     * UploadCheckBean already holds and returns that same instance. The caller's UploadCheckBean
     * therefore sees every change. A null uploadCheckBean, or a null bean from
     * getReinforcementBean(), ends in a NullPointerException before any value is copied. Only the
     * 27 part values go across. orderId, reinforcementId and the created/modified fields are not
     * copied.
     */
    public ReinforcementBean clone2Show(UploadCheckBean uploadCheckBean) {
        // The returned bean is this reference, not a new object. Calling clone2Show twice on the
        // same UploadCheckBean feeds the same bean again.
        ReinforcementBean bean = uploadCheckBean.getReinforcementBean();
        // The flag is set before any slot is filled. If a later addSelectFromApi call throws, the
        // bean is left flagged with only the earlier slots filled.
        bean.setSetData(true);
        // The index is the slot position in ReinforcementBean, from 0 to 26, one slot per part.
        // The mapping runs in the order the getters and setters appear in this class, not the
        // alphabetical order of the field declarations. Moving or renumbering a line sends a value
        // to another slot without any error. Each value is passed as stored, including null when
        // the setter was never called.
        bean.addSelectFromApi(0, frontHoodLining);
        bean.addSelectFromApi(1, frontAntiCollisionSteel);
        bean.addSelectFromApi(2, waterTankFrame);
        bean.addSelectFromApi(3, leftHeadlampFrame);
        bean.addSelectFromApi(4, frontLeftFenderLining);
        bean.addSelectFromApi(5, coverageEdgeSealinga);
        bean.addSelectFromApi(6, frontLeftDoorLining);
        bean.addSelectFromApi(7, coverageEdgeSealingb);
        bean.addSelectFromApi(8, backLeftDoorLining);
        bean.addSelectFromApi(9, leftSideSill);
        bean.addSelectFromApi(10, leftBackFrame);
        bean.addSelectFromApi(11, leftBackLightFrame);
        bean.addSelectFromApi(12, bootLidLining);
        bean.addSelectFromApi(13, bodyRearPanel);
        bean.addSelectFromApi(14, rearBumperBeam);
        bean.addSelectFromApi(15, rightBackLightFrame);
        // Slot 16 takes rightRearFenderLining and slot 17 takes rearFenderLining. These are two
        // separate fields, so keep both lines and their indexes apart when editing.
        bean.addSelectFromApi(16, rightRearFenderLining);
        bean.addSelectFromApi(17, rearFenderLining);
        bean.addSelectFromApi(18, rightSideSill);
        bean.addSelectFromApi(19, coverageEdgeSealingc);
        bean.addSelectFromApi(20, rearRightDoorLining);
        // Slot 21 reads coverageAndEdgeD, whose name does not follow the coverageEdgeSealing
        // pattern of slots 5, 7, 19 and 23. Renaming it means changing the field, its accessors
        // and this line together.
        bean.addSelectFromApi(21, coverageAndEdgeD);
        bean.addSelectFromApi(22, frontRightDoorLining);
        bean.addSelectFromApi(23, coverageEdgeSealinge);
        bean.addSelectFromApi(24, frontRightFenderLining);
        bean.addSelectFromApi(25, rightHeadlampFrame);
        // Slot 26 is the last one filled here, so the bean receives exactly 27 values, indexes 0
        // through 26. A new part needs a field, accessors and a new line with the next index.
        bean.addSelectFromApi(26, roofLining);
        // The same instance obtained from uploadCheckBean is returned. Assigning the result back
        // to the UploadCheckBean is harmless but adds nothing.
        return bean;
    }
}
