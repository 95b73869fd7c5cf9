/*
 * Holds one chassis photo record as delivered by the API. It has its own id, an order id, 46 photo
 * strings split into five position groups, and creator and modifier audit fields, all exposed
 * through plain getters and setters. clone2Show is the only method with logic. It copies the 46
 * strings, in declaration order, into consecutive slots 0 to 45 of a ChassisBean. It reuses the
 * bean already on the UploadCheckBean, or builds one from its check mode when there is none.
 */
package com.cn.teltero.model.bean.check.api;

import com.cn.teltero.model.bean.check.ChassisBean;
import com.cn.teltero.model.bean.check.UploadCheckBean;

import java.util.Date;

/**
 * 底盘照片
 */
public class CtpChassisPhoto {
    /**
     * Id of this photo record itself, separate from orderId; clone2Show does not read it.
     */
    private Long chassisPhotoId; // 底盘照片id

    /**
     * The order id is a String, while the record and user ids are Long.
     */
    private String orderId;//订单id

    /**
     * The left-front group has ten photos; clone2Show puts leftFront N into slot N-1, so
     * leftFront1 to leftFront4 fill slots 0 to 3.
     */
    private String leftFront1;
    private String leftFront2;
    private String leftFront3;
    private String leftFront4;

    /**
     * leftFront5 to leftFront10 continue the same group and go to slots 4 to 9.
     */
    private String leftFront5;
    private String leftFront6;
    private String leftFront7;
    private String leftFront8;
    private String leftFront9;
    private String leftFront10;


    /**
     * The right-front group also has ten photos, placed at slot N+9; for example rightFront1 goes
     * to 10 and rightFront10 to 19.
     */
    private String rightFront1;
    private String rightFront2;
    private String rightFront3;
    private String rightFront4;

    private String rightFront5;
    private String rightFront6;
    private String rightFront7;
    private String rightFront8;
    private String rightFront9;
    private String rightFront10;

    /**
     * The left-back group has only eight photos, placed at slot N+19, which covers slots 20 to 27.
     */
    private String leftBack1;
    private String leftBack2;
    private String leftBack3;
    private String leftBack4;
    private String leftBack5;
    private String leftBack6;
    private String leftBack7;
    private String leftBack8;

    /**
     * The right-back group has eight photos at slot N+27, covering 28 to 35; rightBack8 lands at
     * 35.
     */
    private String rightBack1;
    private String rightBack2;
    private String rightBack3;
    private String rightBack4;
    private String rightBack5;
    private String rightBack6;
    private String rightBack7;
    private String rightBack8;

    /**
     * Ten turnTranslate photos take the last slots at N+35; turnTranslate1 goes to 36 and
     * turnTranslate10 to 45, the highest index clone2Show uses.
     */
    private String turnTranslate1;
    private String turnTranslate2;
    private String turnTranslate3;
    private String turnTranslate4;
    private String turnTranslate5;
    private String turnTranslate6;
    private String turnTranslate7;
    private String turnTranslate8;
    private String turnTranslate9;
    private String turnTranslate10;
    /**
     * The four audit fields are stored only; clone2Show copies none of them into the ChassisBean.
     */
    private Long createdBy;  //创建人id
    private Date createdTime;//创建时间
    private Long modifiedBy;//修改人id
    private Date modifiedTime; //修改时间


    public Long getChassisPhotoId() {
        return chassisPhotoId;
    }

    public void setChassisPhotoId(Long chassisPhotoId) {
        this.chassisPhotoId = chassisPhotoId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getLeftFront1() {
        return leftFront1;
    }

    public void setLeftFront1(String leftFront1) {
        this.leftFront1 = leftFront1;
    }

    public String getLeftFront2() {
        return leftFront2;
    }

    public void setLeftFront2(String leftFront2) {
        this.leftFront2 = leftFront2;
    }

    public String getLeftFront3() {
        return leftFront3;
    }

    public void setLeftFront3(String leftFront3) {
        this.leftFront3 = leftFront3;
    }

    /**
     * The accessor pair for leftFront4 is not in this run between leftFront3 and leftFront5; it
     * sits after the audit accessors at the end of the class.
     */
    public String getLeftFront5() {
        return leftFront5;
    }

    public void setLeftFront5(String leftFront5) {
        this.leftFront5 = leftFront5;
    }

    public String getLeftFront6() {
        return leftFront6;
    }

    public void setLeftFront6(String leftFront6) {
        this.leftFront6 = leftFront6;
    }

    public String getLeftFront7() {
        return leftFront7;
    }

    public void setLeftFront7(String leftFront7) {
        this.leftFront7 = leftFront7;
    }

    public String getLeftFront8() {
        return leftFront8;
    }

    public void setLeftFront8(String leftFront8) {
        this.leftFront8 = leftFront8;
    }

    public String getLeftFront9() {
        return leftFront9;
    }

    public void setLeftFront9(String leftFront9) {
        this.leftFront9 = leftFront9;
    }

    public String getLeftFront10() {
        return leftFront10;
    }

    public void setLeftFront10(String leftFront10) {
        this.leftFront10 = leftFront10;
    }

    /**
     * Right-front accessors follow; their values map to slots 10 to 19 in clone2Show.
     */
    public String getRightFront1() {
        return rightFront1;
    }

    public void setRightFront1(String rightFront1) {
        this.rightFront1 = rightFront1;
    }

    public String getRightFront2() {
        return rightFront2;
    }

    public void setRightFront2(String rightFront2) {
        this.rightFront2 = rightFront2;
    }

    public String getRightFront3() {
        return rightFront3;
    }

    public void setRightFront3(String rightFront3) {
        this.rightFront3 = rightFront3;
    }

    public String getRightFront4() {
        return rightFront4;
    }

    public void setRightFront4(String rightFront4) {
        this.rightFront4 = rightFront4;
    }

    public String getRightFront5() {
        return rightFront5;
    }

    public void setRightFront5(String rightFront5) {
        this.rightFront5 = rightFront5;
    }

    public String getRightFront6() {
        return rightFront6;
    }

    public void setRightFront6(String rightFront6) {
        this.rightFront6 = rightFront6;
    }

    public String getRightFront7() {
        return rightFront7;
    }

    public void setRightFront7(String rightFront7) {
        this.rightFront7 = rightFront7;
    }

    public String getRightFront8() {
        return rightFront8;
    }

    public void setRightFront8(String rightFront8) {
        this.rightFront8 = rightFront8;
    }

    public String getRightFront9() {
        return rightFront9;
    }

    public void setRightFront9(String rightFront9) {
        this.rightFront9 = rightFront9;
    }

    public String getRightFront10() {
        return rightFront10;
    }

    public void setRightFront10(String rightFront10) {
        this.rightFront10 = rightFront10;
    }

    /**
     * Left-back accessors cover eight fields, because the group stops at leftBack8.
     */
    public String getLeftBack1() {
        return leftBack1;
    }

    public void setLeftBack1(String leftBack1) {
        this.leftBack1 = leftBack1;
    }

    public String getLeftBack2() {
        return leftBack2;
    }

    public void setLeftBack2(String leftBack2) {
        this.leftBack2 = leftBack2;
    }

    public String getLeftBack3() {
        return leftBack3;
    }

    public void setLeftBack3(String leftBack3) {
        this.leftBack3 = leftBack3;
    }

    public String getLeftBack4() {
        return leftBack4;
    }

    public void setLeftBack4(String leftBack4) {
        this.leftBack4 = leftBack4;
    }

    public String getLeftBack5() {
        return leftBack5;
    }

    public void setLeftBack5(String leftBack5) {
        this.leftBack5 = leftBack5;
    }

    public String getLeftBack6() {
        return leftBack6;
    }

    public void setLeftBack6(String leftBack6) {
        this.leftBack6 = leftBack6;
    }

    public String getLeftBack7() {
        return leftBack7;
    }

    public void setLeftBack7(String leftBack7) {
        this.leftBack7 = leftBack7;
    }

    public String getLeftBack8() {
        return leftBack8;
    }

    public void setLeftBack8(String leftBack8) {
        this.leftBack8 = leftBack8;
    }

    /**
     * Right-back accessors also stop at 8, matching the eight slots 28 to 35.
     */
    public String getRightBack1() {
        return rightBack1;
    }

    public void setRightBack1(String rightBack1) {
        this.rightBack1 = rightBack1;
    }

    public String getRightBack2() {
        return rightBack2;
    }

    public void setRightBack2(String rightBack2) {
        this.rightBack2 = rightBack2;
    }

    public String getRightBack3() {
        return rightBack3;
    }

    public void setRightBack3(String rightBack3) {
        this.rightBack3 = rightBack3;
    }

    public String getRightBack4() {
        return rightBack4;
    }

    public void setRightBack4(String rightBack4) {
        this.rightBack4 = rightBack4;
    }

    public String getRightBack5() {
        return rightBack5;
    }

    public void setRightBack5(String rightBack5) {
        this.rightBack5 = rightBack5;
    }

    public String getRightBack6() {
        return rightBack6;
    }

    public void setRightBack6(String rightBack6) {
        this.rightBack6 = rightBack6;
    }

    public String getRightBack7() {
        return rightBack7;
    }

    public void setRightBack7(String rightBack7) {
        this.rightBack7 = rightBack7;
    }

    public String getRightBack8() {
        return rightBack8;
    }

    public void setRightBack8(String rightBack8) {
        this.rightBack8 = rightBack8;
    }

    /**
     * turnTranslate accessors run to 10, matching slots 36 to 45.
     */
    public String getTurnTranslate1() {
        return turnTranslate1;
    }

    public void setTurnTranslate1(String turnTranslate1) {
        this.turnTranslate1 = turnTranslate1;
    }

    public String getTurnTranslate2() {
        return turnTranslate2;
    }

    public void setTurnTranslate2(String turnTranslate2) {
        this.turnTranslate2 = turnTranslate2;
    }

    public String getTurnTranslate3() {
        return turnTranslate3;
    }

    public void setTurnTranslate3(String turnTranslate3) {
        this.turnTranslate3 = turnTranslate3;
    }

    public String getTurnTranslate4() {
        return turnTranslate4;
    }

    public void setTurnTranslate4(String turnTranslate4) {
        this.turnTranslate4 = turnTranslate4;
    }

    public String getTurnTranslate5() {
        return turnTranslate5;
    }

    public void setTurnTranslate5(String turnTranslate5) {
        this.turnTranslate5 = turnTranslate5;
    }

    public String getTurnTranslate6() {
        return turnTranslate6;
    }

    public void setTurnTranslate6(String turnTranslate6) {
        this.turnTranslate6 = turnTranslate6;
    }

    public String getTurnTranslate7() {
        return turnTranslate7;
    }

    public void setTurnTranslate7(String turnTranslate7) {
        this.turnTranslate7 = turnTranslate7;
    }

    public String getTurnTranslate8() {
        return turnTranslate8;
    }

    public void setTurnTranslate8(String turnTranslate8) {
        this.turnTranslate8 = turnTranslate8;
    }

    public String getTurnTranslate9() {
        return turnTranslate9;
    }

    public void setTurnTranslate9(String turnTranslate9) {
        this.turnTranslate9 = turnTranslate9;
    }

    public String getTurnTranslate10() {
        return turnTranslate10;
    }

    public void setTurnTranslate10(String turnTranslate10) {
        this.turnTranslate10 = turnTranslate10;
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

    /**
     * leftFront4 feeds slot 3 in clone2Show, between leftFront3 at 2 and leftFront5 at 4.
     */
    public String getLeftFront4() {
        return leftFront4;
    }

    public void setLeftFront4(String leftFront4) {
        this.leftFront4 = leftFront4;
    }

    // 将接口返回的照片按位置序号填入底盘数据，已有底盘数据时沿用
    public ChassisBean clone2Show(UploadCheckBean checkBean) {
        // When checkBean already carries a ChassisBean, that same instance is filled, so any state
        // it held beyond the slots written here carries over. Only when it is null is a new one
        // built from checkBean's check mode.
        ChassisBean chassisBean = checkBean.getChassisBean();
        if (chassisBean == null) {
            // The new bean is not stored back onto checkBean here, so a caller must keep the
            // returned value to see it.
            chassisBean = new ChassisBean(checkBean.getCheckMode());
        }
        // The flag is set before any photo is added and regardless of the field values, so even a
        // record whose 46 strings are all null yields a bean marked this way.
        chassisBean.setSetData(true);
        // Each field is passed exactly as held, null included; how an empty or null value affects
        // a slot is up to addPhotoFromApi. The slot index is the field's position in declaration
        // order, so reordering these calls or fields moves photos to other slots.
        chassisBean.addPhotoFromApi(0,leftFront1);
        chassisBean.addPhotoFromApi(1,leftFront2);
        chassisBean.addPhotoFromApi(2,leftFront3);
        chassisBean.addPhotoFromApi(3,leftFront4);
        chassisBean.addPhotoFromApi(4,leftFront5);
        chassisBean.addPhotoFromApi(5,leftFront6);
        chassisBean.addPhotoFromApi(6,leftFront7);
        chassisBean.addPhotoFromApi(7,leftFront8);
        chassisBean.addPhotoFromApi(8,leftFront9);
        chassisBean.addPhotoFromApi(9,leftFront10);
        // The right-front group starts at 10, directly after the ten left-front slots 0 to 9.
        chassisBean.addPhotoFromApi(10,rightFront1);
        chassisBean.addPhotoFromApi(11,rightFront2);
        chassisBean.addPhotoFromApi(12,rightFront3);
        chassisBean.addPhotoFromApi(13,rightFront4);
        chassisBean.addPhotoFromApi(14,rightFront5);
        chassisBean.addPhotoFromApi(15,rightFront6);
        chassisBean.addPhotoFromApi(16,rightFront7);
        chassisBean.addPhotoFromApi(17,rightFront8);
        chassisBean.addPhotoFromApi(18,rightFront9);
        chassisBean.addPhotoFromApi(19,rightFront10);
        // The left-back group starts at 20, after 10 + 10 front photos; with eight entries it ends
        // at 27.
        chassisBean.addPhotoFromApi(20,leftBack1);
        chassisBean.addPhotoFromApi(21,leftBack2);
        chassisBean.addPhotoFromApi(22,leftBack3);
        chassisBean.addPhotoFromApi(23,leftBack4);
        chassisBean.addPhotoFromApi(24,leftBack5);
        chassisBean.addPhotoFromApi(25,leftBack6);
        chassisBean.addPhotoFromApi(26,leftBack7);
        chassisBean.addPhotoFromApi(27,leftBack8);
        // The right-back group starts at 28 = 20 + 8, because the left-back group has eight photos
        // rather than ten.
        chassisBean.addPhotoFromApi(28,rightBack1);
        chassisBean.addPhotoFromApi(29,rightBack2);
        chassisBean.addPhotoFromApi(30,rightBack3);
        chassisBean.addPhotoFromApi(31,rightBack4);
        chassisBean.addPhotoFromApi(32,rightBack5);
        chassisBean.addPhotoFromApi(33,rightBack6);
        chassisBean.addPhotoFromApi(34,rightBack7);
        chassisBean.addPhotoFromApi(35,rightBack8);
        // turnTranslate starts at 36 = 28 + 8 and runs through 45, which gives 46 slots in all: 10
        // + 10 + 8 + 8 + 10.
        chassisBean.addPhotoFromApi(36,turnTranslate1);
        chassisBean.addPhotoFromApi(37,turnTranslate2);
        chassisBean.addPhotoFromApi(38,turnTranslate3);
        chassisBean.addPhotoFromApi(39,turnTranslate4);
        chassisBean.addPhotoFromApi(40,turnTranslate5);
        chassisBean.addPhotoFromApi(41,turnTranslate6);
        chassisBean.addPhotoFromApi(42,turnTranslate7);
        chassisBean.addPhotoFromApi(43,turnTranslate8);
        chassisBean.addPhotoFromApi(44,turnTranslate9);
        chassisBean.addPhotoFromApi(45,turnTranslate10);
        // The result is the bean that was passed in via checkBean when one existed, or the freshly
        // built one otherwise, in both cases with the flag set and all 46 slots offered a value.
        return chassisBean;
    }
}
