/*
 * Holds one chassis inspection record as it comes from an API and copies its values into the
 * ChassisBean of an UploadCheckBean. The record stores 46 raw values in five groups (leftFront
 * 1–10, rightFront 1–10, leftBack 1–8, rightBack 1–8, turnTranslate 1–10), and each raw value has
 * a matching Show string. Callers fill the object through its setters, usually by deserialisation,
 * and then call clone2Show. That method hands each raw value to the bean under a fixed index from
 * 0 to 45, in the order the groups are declared.
 */
package com.cn.teltero.model.bean.check.api;

import com.cn.teltero.model.bean.check.ChassisBean;
import com.cn.teltero.model.bean.check.UploadCheckBean;

import java.util.Date;

/**
 * The fields can be set in any order, and none of the setters checks its input. Because nothing is
 * validated, null passes through to clone2Show unchanged. The class keeps no state beyond the
 * fields, so one instance can be filled and converted more than once.
 */
public class CtpChassis {
    /**
     * Boxed Long, so it stays null until set. A missing id is null, not 0.
     */
    private Long chassisId;
    /**
     * The order identifier is kept as a String. No setter here parses or trims it.
     */
    private String orderId;

    /**
     * Raw leftFront values, numbered 1–10. clone2Show sends them to indices 0–9, so leftFrontN
     * goes to index N−1.
     */
    private String leftFront1;
    /**
     * Each raw field is followed by a Show partner holding a display string for the same item.
     * clone2Show reads only the raw member of each pair.
     */
    private String leftFront1Show;
    private String leftFront2;
    private String leftFront2Show;
    private String leftFront3;
    private String leftFront3Show;
    private String leftFront4;
    private String leftFront4Show;
    private String leftFront5;
    private String leftFront5Show;
    private String leftFront6;
    private String leftFront6Show;
    private String leftFront7;
    private String leftFront7Show;
    private String leftFront8;
    private String leftFront8Show;
    private String leftFront9;
    private String leftFront9Show;
    private String leftFront10;
    private String leftFront10Show;

    /**
     * Raw rightFront values, numbered 1–10. They map to indices 10–19, so rightFrontN goes to
     * index 9+N.
     */
    private String rightFront1;
    private String rightFront1Show;
    private String rightFront2;
    private String rightFront2Show;
    private String rightFront3;
    private String rightFront3Show;
    private String rightFront4;
    private String rightFront4Show;
    private String rightFront5;
    private String rightFront5Show;
    private String rightFront6;
    private String rightFront6Show;
    private String rightFront7;
    private String rightFront7Show;
    private String rightFront8;
    private String rightFront8Show;
    private String rightFront9;
    private String rightFront9Show;
    private String rightFront10;
    private String rightFront10Show;

    /**
     * The back groups are shorter than the front groups, with only eight items each. leftBack1–8
     * map to indices 20–27, so leftBackN goes to index 19+N.
     */
    private String leftBack1;
    private String leftBack1Show;
    private String leftBack2;
    private String leftBack2Show;
    private String leftBack3;
    private String leftBack3Show;
    private String leftBack4;
    private String leftBack4Show;
    private String leftBack5;
    private String leftBack5Show;
    private String leftBack6;
    private String leftBack6Show;
    private String leftBack7;
    private String leftBack7Show;
    private String leftBack8;
    private String leftBack8Show;
    /**
     * rightBack1–8 map to indices 28–35, so rightBackN goes to index 27+N. The index table has no
     * gap between the two back groups.
     */
    private String rightBack1;
    private String rightBack1Show;
    private String rightBack2;
    private String rightBack2Show;
    private String rightBack3;
    private String rightBack3Show;
    private String rightBack4;
    private String rightBack4Show;
    private String rightBack5;
    private String rightBack5Show;
    private String rightBack6;
    private String rightBack6Show;
    private String rightBack7;
    private String rightBack7Show;
    private String rightBack8;
    private String rightBack8Show;

    /**
     * turnTranslate1–10 are the last group and map to indices 36–45, so turnTranslateN goes to
     * index 35+N.
     */
    private String turnTranslate1;
    private String turnTranslate1Show;
    private String turnTranslate2;
    private String turnTranslate2Show;
    private String turnTranslate3;
    private String turnTranslate3Show;
    private String turnTranslate4;
    private String turnTranslate4Show;
    private String turnTranslate5;
    private String turnTranslate5Show;
    private String turnTranslate6;
    private String turnTranslate6Show;
    private String turnTranslate7;
    private String turnTranslate7Show;
    private String turnTranslate8;
    private String turnTranslate8Show;
    private String turnTranslate9;
    private String turnTranslate9Show;
    private String turnTranslate10;
    private String turnTranslate10Show;

    /**
     * Audit fields that no logic here reads. The Long ids default to null and the Date values are
     * stored as the same reference the caller passes in.
     */
    private Long createdBy;
    private Date createdTime;
    private Long modifiedBy;
    private Date modifiedTime;
    /**
     * A primitive int, so it defaults to 0 when never set and can never be null, unlike the boxed
     * audit fields above it.
     */
    private int rdStatus;

    /**
     * The accessors below only return or assign a single field. They do no conversion, and a
     * setter accepts null for every reference type.
     */
    public Long getChassisId() {
        return chassisId;
    }

    public void setChassisId(Long chassisId) {
        this.chassisId = chassisId;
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

    /**
     * Show getters return whatever display text was set. clone2Show does not read them, so setting
     * a Show value has no effect on the bean it fills.
     */
    public String getLeftFront1Show() {
        return leftFront1Show;
    }

    public void setLeftFront1Show(String leftFront1Show) {
        this.leftFront1Show = leftFront1Show;
    }

    public String getLeftFront2() {
        return leftFront2;
    }

    public void setLeftFront2(String leftFront2) {
        this.leftFront2 = leftFront2;
    }

    public String getLeftFront2Show() {
        return leftFront2Show;
    }

    public void setLeftFront2Show(String leftFront2Show) {
        this.leftFront2Show = leftFront2Show;
    }

    public String getLeftFront3() {
        return leftFront3;
    }

    public void setLeftFront3(String leftFront3) {
        this.leftFront3 = leftFront3;
    }

    public String getLeftFront3Show() {
        return leftFront3Show;
    }

    public void setLeftFront3Show(String leftFront3Show) {
        this.leftFront3Show = leftFront3Show;
    }

    public String getLeftFront4() {
        return leftFront4;
    }

    public void setLeftFront4(String leftFront4) {
        this.leftFront4 = leftFront4;
    }

    public String getLeftFront4Show() {
        return leftFront4Show;
    }

    public void setLeftFront4Show(String leftFront4Show) {
        this.leftFront4Show = leftFront4Show;
    }

    public String getLeftFront5() {
        return leftFront5;
    }

    public void setLeftFront5(String leftFront5) {
        this.leftFront5 = leftFront5;
    }

    public String getLeftFront5Show() {
        return leftFront5Show;
    }

    public void setLeftFront5Show(String leftFront5Show) {
        this.leftFront5Show = leftFront5Show;
    }

    public String getLeftFront6() {
        return leftFront6;
    }

    public void setLeftFront6(String leftFront6) {
        this.leftFront6 = leftFront6;
    }

    public String getLeftFront6Show() {
        return leftFront6Show;
    }

    public void setLeftFront6Show(String leftFront6Show) {
        this.leftFront6Show = leftFront6Show;
    }

    public String getLeftFront7() {
        return leftFront7;
    }

    public void setLeftFront7(String leftFront7) {
        this.leftFront7 = leftFront7;
    }

    public String getLeftFront7Show() {
        return leftFront7Show;
    }

    public void setLeftFront7Show(String leftFront7Show) {
        this.leftFront7Show = leftFront7Show;
    }

    public String getLeftFront8() {
        return leftFront8;
    }

    public void setLeftFront8(String leftFront8) {
        this.leftFront8 = leftFront8;
    }

    public String getLeftFront8Show() {
        return leftFront8Show;
    }

    public void setLeftFront8Show(String leftFront8Show) {
        this.leftFront8Show = leftFront8Show;
    }

    public String getLeftFront9() {
        return leftFront9;
    }

    public void setLeftFront9(String leftFront9) {
        this.leftFront9 = leftFront9;
    }

    public String getLeftFront9Show() {
        return leftFront9Show;
    }

    public void setLeftFront9Show(String leftFront9Show) {
        this.leftFront9Show = leftFront9Show;
    }

    public String getLeftFront10() {
        return leftFront10;
    }

    public void setLeftFront10(String leftFront10) {
        this.leftFront10 = leftFront10;
    }

    public String getLeftFront10Show() {
        return leftFront10Show;
    }

    public void setLeftFront10Show(String leftFront10Show) {
        this.leftFront10Show = leftFront10Show;
    }

    public String getRightFront1() {
        return rightFront1;
    }

    public void setRightFront1(String rightFront1) {
        this.rightFront1 = rightFront1;
    }

    public String getRightFront1Show() {
        return rightFront1Show;
    }

    public void setRightFront1Show(String rightFront1Show) {
        this.rightFront1Show = rightFront1Show;
    }

    public String getRightFront2() {
        return rightFront2;
    }

    public void setRightFront2(String rightFront2) {
        this.rightFront2 = rightFront2;
    }

    public String getRightFront2Show() {
        return rightFront2Show;
    }

    public void setRightFront2Show(String rightFront2Show) {
        this.rightFront2Show = rightFront2Show;
    }

    public String getRightFront3() {
        return rightFront3;
    }

    public void setRightFront3(String rightFront3) {
        this.rightFront3 = rightFront3;
    }

    public String getRightFront3Show() {
        return rightFront3Show;
    }

    public void setRightFront3Show(String rightFront3Show) {
        this.rightFront3Show = rightFront3Show;
    }

    public String getRightFront4() {
        return rightFront4;
    }

    public void setRightFront4(String rightFront4) {
        this.rightFront4 = rightFront4;
    }

    public String getRightFront4Show() {
        return rightFront4Show;
    }

    public void setRightFront4Show(String rightFront4Show) {
        this.rightFront4Show = rightFront4Show;
    }

    public String getRightFront5() {
        return rightFront5;
    }

    public void setRightFront5(String rightFront5) {
        this.rightFront5 = rightFront5;
    }

    public String getRightFront5Show() {
        return rightFront5Show;
    }

    public void setRightFront5Show(String rightFront5Show) {
        this.rightFront5Show = rightFront5Show;
    }

    public String getRightFront6() {
        return rightFront6;
    }

    public void setRightFront6(String rightFront6) {
        this.rightFront6 = rightFront6;
    }

    public String getRightFront6Show() {
        return rightFront6Show;
    }

    public void setRightFront6Show(String rightFront6Show) {
        this.rightFront6Show = rightFront6Show;
    }

    public String getRightFront7() {
        return rightFront7;
    }

    public void setRightFront7(String rightFront7) {
        this.rightFront7 = rightFront7;
    }

    public String getRightFront7Show() {
        return rightFront7Show;
    }

    public void setRightFront7Show(String rightFront7Show) {
        this.rightFront7Show = rightFront7Show;
    }

    public String getRightFront8() {
        return rightFront8;
    }

    public void setRightFront8(String rightFront8) {
        this.rightFront8 = rightFront8;
    }

    public String getRightFront8Show() {
        return rightFront8Show;
    }

    public void setRightFront8Show(String rightFront8Show) {
        this.rightFront8Show = rightFront8Show;
    }

    public String getRightFront9() {
        return rightFront9;
    }

    public void setRightFront9(String rightFront9) {
        this.rightFront9 = rightFront9;
    }

    public String getRightFront9Show() {
        return rightFront9Show;
    }

    public void setRightFront9Show(String rightFront9Show) {
        this.rightFront9Show = rightFront9Show;
    }

    public String getRightFront10() {
        return rightFront10;
    }

    public void setRightFront10(String rightFront10) {
        this.rightFront10 = rightFront10;
    }

    public String getRightFront10Show() {
        return rightFront10Show;
    }

    public void setRightFront10Show(String rightFront10Show) {
        this.rightFront10Show = rightFront10Show;
    }

    public String getLeftBack1() {
        return leftBack1;
    }

    public void setLeftBack1(String leftBack1) {
        this.leftBack1 = leftBack1;
    }

    public String getLeftBack1Show() {
        return leftBack1Show;
    }

    public void setLeftBack1Show(String leftBack1Show) {
        this.leftBack1Show = leftBack1Show;
    }

    public String getLeftBack2() {
        return leftBack2;
    }

    public void setLeftBack2(String leftBack2) {
        this.leftBack2 = leftBack2;
    }

    public String getLeftBack2Show() {
        return leftBack2Show;
    }

    public void setLeftBack2Show(String leftBack2Show) {
        this.leftBack2Show = leftBack2Show;
    }

    public String getLeftBack3() {
        return leftBack3;
    }

    public void setLeftBack3(String leftBack3) {
        this.leftBack3 = leftBack3;
    }

    public String getLeftBack3Show() {
        return leftBack3Show;
    }

    public void setLeftBack3Show(String leftBack3Show) {
        this.leftBack3Show = leftBack3Show;
    }

    public String getLeftBack4() {
        return leftBack4;
    }

    public void setLeftBack4(String leftBack4) {
        this.leftBack4 = leftBack4;
    }

    public String getLeftBack4Show() {
        return leftBack4Show;
    }

    public void setLeftBack4Show(String leftBack4Show) {
        this.leftBack4Show = leftBack4Show;
    }

    public String getLeftBack5() {
        return leftBack5;
    }

    public void setLeftBack5(String leftBack5) {
        this.leftBack5 = leftBack5;
    }

    public String getLeftBack5Show() {
        return leftBack5Show;
    }

    public void setLeftBack5Show(String leftBack5Show) {
        this.leftBack5Show = leftBack5Show;
    }

    public String getLeftBack6() {
        return leftBack6;
    }

    public void setLeftBack6(String leftBack6) {
        this.leftBack6 = leftBack6;
    }

    public String getLeftBack6Show() {
        return leftBack6Show;
    }

    public void setLeftBack6Show(String leftBack6Show) {
        this.leftBack6Show = leftBack6Show;
    }

    public String getLeftBack7() {
        return leftBack7;
    }

    public void setLeftBack7(String leftBack7) {
        this.leftBack7 = leftBack7;
    }

    public String getLeftBack7Show() {
        return leftBack7Show;
    }

    public void setLeftBack7Show(String leftBack7Show) {
        this.leftBack7Show = leftBack7Show;
    }

    public String getLeftBack8() {
        return leftBack8;
    }

    public void setLeftBack8(String leftBack8) {
        this.leftBack8 = leftBack8;
    }

    public String getLeftBack8Show() {
        return leftBack8Show;
    }

    public void setLeftBack8Show(String leftBack8Show) {
        this.leftBack8Show = leftBack8Show;
    }

    public String getRightBack1() {
        return rightBack1;
    }

    public void setRightBack1(String rightBack1) {
        this.rightBack1 = rightBack1;
    }

    public String getRightBack1Show() {
        return rightBack1Show;
    }

    public void setRightBack1Show(String rightBack1Show) {
        this.rightBack1Show = rightBack1Show;
    }

    public String getRightBack2() {
        return rightBack2;
    }

    public void setRightBack2(String rightBack2) {
        this.rightBack2 = rightBack2;
    }

    public String getRightBack2Show() {
        return rightBack2Show;
    }

    public void setRightBack2Show(String rightBack2Show) {
        this.rightBack2Show = rightBack2Show;
    }

    public String getRightBack3() {
        return rightBack3;
    }

    public void setRightBack3(String rightBack3) {
        this.rightBack3 = rightBack3;
    }

    public String getRightBack3Show() {
        return rightBack3Show;
    }

    public void setRightBack3Show(String rightBack3Show) {
        this.rightBack3Show = rightBack3Show;
    }

    public String getRightBack4() {
        return rightBack4;
    }

    public void setRightBack4(String rightBack4) {
        this.rightBack4 = rightBack4;
    }

    public String getRightBack4Show() {
        return rightBack4Show;
    }

    public void setRightBack4Show(String rightBack4Show) {
        this.rightBack4Show = rightBack4Show;
    }

    public String getRightBack5() {
        return rightBack5;
    }

    public void setRightBack5(String rightBack5) {
        this.rightBack5 = rightBack5;
    }

    public String getRightBack5Show() {
        return rightBack5Show;
    }

    public void setRightBack5Show(String rightBack5Show) {
        this.rightBack5Show = rightBack5Show;
    }

    public String getRightBack6() {
        return rightBack6;
    }

    public void setRightBack6(String rightBack6) {
        this.rightBack6 = rightBack6;
    }

    public String getRightBack6Show() {
        return rightBack6Show;
    }

    public void setRightBack6Show(String rightBack6Show) {
        this.rightBack6Show = rightBack6Show;
    }

    public String getRightBack7() {
        return rightBack7;
    }

    public void setRightBack7(String rightBack7) {
        this.rightBack7 = rightBack7;
    }

    public String getRightBack7Show() {
        return rightBack7Show;
    }

    public void setRightBack7Show(String rightBack7Show) {
        this.rightBack7Show = rightBack7Show;
    }

    public String getRightBack8() {
        return rightBack8;
    }

    public void setRightBack8(String rightBack8) {
        this.rightBack8 = rightBack8;
    }

    public String getRightBack8Show() {
        return rightBack8Show;
    }

    public void setRightBack8Show(String rightBack8Show) {
        this.rightBack8Show = rightBack8Show;
    }

    public String getTurnTranslate1() {
        return turnTranslate1;
    }

    public void setTurnTranslate1(String turnTranslate1) {
        this.turnTranslate1 = turnTranslate1;
    }

    public String getTurnTranslate1Show() {
        return turnTranslate1Show;
    }

    public void setTurnTranslate1Show(String turnTranslate1Show) {
        this.turnTranslate1Show = turnTranslate1Show;
    }

    public String getTurnTranslate2() {
        return turnTranslate2;
    }

    public void setTurnTranslate2(String turnTranslate2) {
        this.turnTranslate2 = turnTranslate2;
    }

    public String getTurnTranslate2Show() {
        return turnTranslate2Show;
    }

    public void setTurnTranslate2Show(String turnTranslate2Show) {
        this.turnTranslate2Show = turnTranslate2Show;
    }

    public String getTurnTranslate3() {
        return turnTranslate3;
    }

    public void setTurnTranslate3(String turnTranslate3) {
        this.turnTranslate3 = turnTranslate3;
    }

    public String getTurnTranslate3Show() {
        return turnTranslate3Show;
    }

    public void setTurnTranslate3Show(String turnTranslate3Show) {
        this.turnTranslate3Show = turnTranslate3Show;
    }

    public String getTurnTranslate4() {
        return turnTranslate4;
    }

    public void setTurnTranslate4(String turnTranslate4) {
        this.turnTranslate4 = turnTranslate4;
    }

    public String getTurnTranslate4Show() {
        return turnTranslate4Show;
    }

    public void setTurnTranslate4Show(String turnTranslate4Show) {
        this.turnTranslate4Show = turnTranslate4Show;
    }

    public String getTurnTranslate5() {
        return turnTranslate5;
    }

    public void setTurnTranslate5(String turnTranslate5) {
        this.turnTranslate5 = turnTranslate5;
    }

    public String getTurnTranslate5Show() {
        return turnTranslate5Show;
    }

    public void setTurnTranslate5Show(String turnTranslate5Show) {
        this.turnTranslate5Show = turnTranslate5Show;
    }

    public String getTurnTranslate6() {
        return turnTranslate6;
    }

    public void setTurnTranslate6(String turnTranslate6) {
        this.turnTranslate6 = turnTranslate6;
    }

    public String getTurnTranslate6Show() {
        return turnTranslate6Show;
    }

    public void setTurnTranslate6Show(String turnTranslate6Show) {
        this.turnTranslate6Show = turnTranslate6Show;
    }

    public String getTurnTranslate7() {
        return turnTranslate7;
    }

    public void setTurnTranslate7(String turnTranslate7) {
        this.turnTranslate7 = turnTranslate7;
    }

    public String getTurnTranslate7Show() {
        return turnTranslate7Show;
    }

    public void setTurnTranslate7Show(String turnTranslate7Show) {
        this.turnTranslate7Show = turnTranslate7Show;
    }

    public String getTurnTranslate8() {
        return turnTranslate8;
    }

    public void setTurnTranslate8(String turnTranslate8) {
        this.turnTranslate8 = turnTranslate8;
    }

    public String getTurnTranslate8Show() {
        return turnTranslate8Show;
    }

    public void setTurnTranslate8Show(String turnTranslate8Show) {
        this.turnTranslate8Show = turnTranslate8Show;
    }

    public String getTurnTranslate9() {
        return turnTranslate9;
    }

    public void setTurnTranslate9(String turnTranslate9) {
        this.turnTranslate9 = turnTranslate9;
    }

    public String getTurnTranslate9Show() {
        return turnTranslate9Show;
    }

    public void setTurnTranslate9Show(String turnTranslate9Show) {
        this.turnTranslate9Show = turnTranslate9Show;
    }

    public String getTurnTranslate10() {
        return turnTranslate10;
    }

    public void setTurnTranslate10(String turnTranslate10) {
        this.turnTranslate10 = turnTranslate10;
    }

    public String getTurnTranslate10Show() {
        return turnTranslate10Show;
    }

    public void setTurnTranslate10Show(String turnTranslate10Show) {
        this.turnTranslate10Show = turnTranslate10Show;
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

    /**
     * The Date is stored by reference, so a caller that later changes the same Date object changes
     * this record's createdTime as well.
     */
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

    /**
     * Same reference semantics as createdTime: the passed Date object is kept as it is.
     */
    public void setModifiedTime(Date modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    /**
     * Returns 0 for a record whose status was never set, because the field is a primitive int.
     */
    public int getRdStatus() {
        return rdStatus;
    }

    public void setRdStatus(int rdStatus) {
        this.rdStatus = rdStatus;
    }

    /**
     * Fills a ChassisBean from this record's raw values. The bean is the one already held by
     * checkBean if there is one, or a fresh one otherwise, and it is returned in either case.
     * Passing a null checkBean throws a NullPointerException on the first line. The field-to-index
     * table is fixed by the calls below, so reordering or inserting a call shifts the index every
     * later value lands on.
     */
    public ChassisBean clone2Show(UploadCheckBean checkBean) {
        // An existing bean is reused and changed in place, so its earlier contents remain except
        // where an addSelectFromApi call below writes over them.
        ChassisBean bean = checkBean.getChassisBean();
        // Only when checkBean holds no bean is a new one built, using checkBean's check mode. In
        // this method the new bean reaches the caller only through the return value, since nothing
        // here stores it back into checkBean.
        if (bean == null) {
            bean = new ChassisBean(checkBean.getCheckMode());
        }
        // This flag is set before any values are added and on every call, even when all 46 raw
        // fields are null.
        bean.setSetData(true);
        // The front-left block fills indices 0–9, in the same order as the field declarations.
        bean.addSelectFromApi(0, leftFront1);
        bean.addSelectFromApi(1, leftFront2);
        bean.addSelectFromApi(2, leftFront3);
        bean.addSelectFromApi(3, leftFront4);
        bean.addSelectFromApi(4, leftFront5);
        bean.addSelectFromApi(5, leftFront6);
        bean.addSelectFromApi(6, leftFront7);
        bean.addSelectFromApi(7, leftFront8);
        bean.addSelectFromApi(8, leftFront9);
        bean.addSelectFromApi(9, leftFront10);
        // The right-front block starts at 10, right after leftFront10 at index 9.
        bean.addSelectFromApi(10, rightFront1);
        bean.addSelectFromApi(11, rightFront2);
        bean.addSelectFromApi(12, rightFront3);
        bean.addSelectFromApi(13, rightFront4);
        bean.addSelectFromApi(14, rightFront5);
        bean.addSelectFromApi(15, rightFront6);
        bean.addSelectFromApi(16, rightFront7);
        bean.addSelectFromApi(17, rightFront8);
        bean.addSelectFromApi(18, rightFront9);
        bean.addSelectFromApi(19, rightFront10);
        // The back groups have eight items each, so leftBack occupies 20–27 and the next group
        // starts at 28, not 30.
        bean.addSelectFromApi(20, leftBack1);
        bean.addSelectFromApi(21, leftBack2);
        bean.addSelectFromApi(22, leftBack3);
        bean.addSelectFromApi(23, leftBack4);
        bean.addSelectFromApi(24, leftBack5);
        bean.addSelectFromApi(25, leftBack6);
        bean.addSelectFromApi(26, leftBack7);
        bean.addSelectFromApi(27, leftBack8);
        // rightBack3 goes to 28 + (3 − 1) = 30, which matches the call two lines below. The block
        // ends at rightBack8 = 35.
        bean.addSelectFromApi(28, rightBack1);
        bean.addSelectFromApi(29, rightBack2);
        bean.addSelectFromApi(30, rightBack3);
        bean.addSelectFromApi(31, rightBack4);
        bean.addSelectFromApi(32, rightBack5);
        bean.addSelectFromApi(33, rightBack6);
        bean.addSelectFromApi(34, rightBack7);
        bean.addSelectFromApi(35, rightBack8);
        // turnTranslate starts at 36, directly after rightBack8 at 35, and runs to 45.
        bean.addSelectFromApi(36, turnTranslate1);
        bean.addSelectFromApi(37, turnTranslate2);
        bean.addSelectFromApi(38, turnTranslate3);
        bean.addSelectFromApi(39, turnTranslate4);
        bean.addSelectFromApi(40, turnTranslate5);
        bean.addSelectFromApi(41, turnTranslate6);
        bean.addSelectFromApi(42, turnTranslate7);
        bean.addSelectFromApi(43, turnTranslate8);
        bean.addSelectFromApi(44, turnTranslate9);
        // Index 45 is the last one, so 46 values are passed in total (10 + 10 + 8 + 8 + 10).
        bean.addSelectFromApi(45, turnTranslate10);
        // The same bean is returned whether it was reused or new, so the caller can use the return
        // value without checking checkBean again.
        return bean;
    }
}
