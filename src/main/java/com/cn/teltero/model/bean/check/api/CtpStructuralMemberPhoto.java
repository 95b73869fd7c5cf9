/*
 * Holds the photos returned for the structural inspection of a vehicle check order: one photo
 * field for each of the twenty-two parts, plus a record id, the order link and audit fields. Every
 * member besides clone2Show is a plain getter or setter. clone2Show fills the StructuralBean held
 * by an UploadCheckBean with these photos under fixed indices 0 to 21. It uses the same
 * field-to-index mapping that CtpStructuralMember uses for selections, so a part's photo and its
 * selection share one index.
 */
package com.cn.teltero.model.bean.check.api;

import com.cn.teltero.model.bean.check.StructuralBean;
import com.cn.teltero.model.bean.check.UploadCheckBean;

/**
 * 描述: 接口返回结构体照片 对应的bean
 */

public class CtpStructuralMemberPhoto {
    /**
     * Key of this photo record; it is only stored and returned and is not passed on by clone2Show.
     */
    private Long structuralMemberPhotoId;
    private String orderId;// 对应车辆点检订单编号
    /**
     * The part fields carry the same names as the value fields in CtpStructuralMember, but there
     * are no Show fields here; each holds the photo value for its part as received.
     */
    private String leftFrontLongitudinal;// 左前纵梁
    private String leftFrontShock;// 左前减震
    private String leftAPillar;// 左A柱
    private String cockpitFloor;//驾驶舱地板
    private String leftBPillar;//左B柱
    private String leftCPillar;//左C柱
    private String rearLeftShockNew;//后左减震新
    private String rearLeftSideRail;//后左侧轨
    private String trunkFloor;//后舱地板
    private String rearPartition;//后分隔板
    private String rightRearSideMember;//右后侧梁
    private String rightRearShock;//右后减震
    /**
     * The right-side pillars are declared A, B, C, but clone2Show sends rightCPillar to 12,
     * rightBPillar to 13 and rightAPillar to 14.
     */
    private String rightAPillar;// 右A柱
    private String rightBPillar;//右B柱
    private String rightCPillar;//右C柱
    private String firewall;//防火墙
    private String rightFrontShock;// 右前减震
    private String frontRightSideRail;// 前右侧轨
    private String frontCrossMember;//前横梁
    private String rearCrossMember;//后横梁

    private Long createdBy;//创建人
    private String createdTime;//创建时间
    private Long modifiedBy;//修改人
    private String modifiedTime;//修改时间
    /**
     * Being a primitive int, this reads 0 when the response omits it; this class never interprets
     * it.
     */
    private int rdStatus;//是否逻辑删除


    //左D柱、 右D柱
    private String leftDZhu;
    /**
     * The two D-pillar photos take the last indices, 20 and 21, in clone2Show.
     */
    private String rightDZhu;

    public String getLeftDZhu() {
        return leftDZhu;
    }

    public void setLeftDZhu(String leftDZhu) {
        this.leftDZhu = leftDZhu;
    }

    public String getRightDZhu() {
        return rightDZhu;
    }

    public void setRightDZhu(String rightDZhu) {
        this.rightDZhu = rightDZhu;
    }

    public Long getStructuralMemberPhotoId() {
        return structuralMemberPhotoId;
    }

    public void setStructuralMemberPhotoId(Long structuralMemberPhotoId) {
        this.structuralMemberPhotoId = structuralMemberPhotoId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getLeftFrontLongitudinal() {
        return leftFrontLongitudinal;
    }

    public void setLeftFrontLongitudinal(String leftFrontLongitudinal) {
        this.leftFrontLongitudinal = leftFrontLongitudinal;
    }

    public String getLeftFrontShock() {
        return leftFrontShock;
    }

    public void setLeftFrontShock(String leftFrontShock) {
        this.leftFrontShock = leftFrontShock;
    }

    public String getLeftAPillar() {
        return leftAPillar;
    }

    public void setLeftAPillar(String leftAPillar) {
        this.leftAPillar = leftAPillar;
    }

    public String getCockpitFloor() {
        return cockpitFloor;
    }

    public void setCockpitFloor(String cockpitFloor) {
        this.cockpitFloor = cockpitFloor;
    }

    public String getLeftBPillar() {
        return leftBPillar;
    }

    public void setLeftBPillar(String leftBPillar) {
        this.leftBPillar = leftBPillar;
    }

    public String getLeftCPillar() {
        return leftCPillar;
    }

    public void setLeftCPillar(String leftCPillar) {
        this.leftCPillar = leftCPillar;
    }

    public String getRearLeftShockNew() {
        return rearLeftShockNew;
    }

    public void setRearLeftShockNew(String rearLeftShockNew) {
        this.rearLeftShockNew = rearLeftShockNew;
    }

    public String getRearLeftSideRail() {
        return rearLeftSideRail;
    }

    public void setRearLeftSideRail(String rearLeftSideRail) {
        this.rearLeftSideRail = rearLeftSideRail;
    }

    public String getTrunkFloor() {
        return trunkFloor;
    }

    public void setTrunkFloor(String trunkFloor) {
        this.trunkFloor = trunkFloor;
    }

    public String getRearPartition() {
        return rearPartition;
    }

    public void setRearPartition(String rearPartition) {
        this.rearPartition = rearPartition;
    }

    public String getRightRearSideMember() {
        return rightRearSideMember;
    }

    public void setRightRearSideMember(String rightRearSideMember) {
        this.rightRearSideMember = rightRearSideMember;
    }

    public String getRightRearShock() {
        return rightRearShock;
    }

    public void setRightRearShock(String rightRearShock) {
        this.rightRearShock = rightRearShock;
    }

    public String getRightAPillar() {
        return rightAPillar;
    }

    public void setRightAPillar(String rightAPillar) {
        this.rightAPillar = rightAPillar;
    }

    public String getRightBPillar() {
        return rightBPillar;
    }

    public void setRightBPillar(String rightBPillar) {
        this.rightBPillar = rightBPillar;
    }

    public String getRightCPillar() {
        return rightCPillar;
    }

    public void setRightCPillar(String rightCPillar) {
        this.rightCPillar = rightCPillar;
    }

    public String getFirewall() {
        return firewall;
    }

    public void setFirewall(String firewall) {
        this.firewall = firewall;
    }

    public String getRightFrontShock() {
        return rightFrontShock;
    }

    public void setRightFrontShock(String rightFrontShock) {
        this.rightFrontShock = rightFrontShock;
    }

    public String getFrontRightSideRail() {
        return frontRightSideRail;
    }

    public void setFrontRightSideRail(String frontRightSideRail) {
        this.frontRightSideRail = frontRightSideRail;
    }

    public String getFrontCrossMember() {
        return frontCrossMember;
    }

    public void setFrontCrossMember(String frontCrossMember) {
        this.frontCrossMember = frontCrossMember;
    }

    public String getRearCrossMember() {
        return rearCrossMember;
    }

    public void setRearCrossMember(String rearCrossMember) {
        this.rearCrossMember = rearCrossMember;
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

    /**
     * The StructuralBean from bean.getStructuralBean() is used without a null check, so the upload
     * bean must already hold one or a NullPointerException follows. Photos are added to that same
     * obtained object, which is then returned. Nothing is created here.
     */
    public StructuralBean clone2Show(UploadCheckBean bean) {
        StructuralBean structuralBean = bean.getStructuralBean();
        // The set flag is raised before any photo is added, even if every photo field is null.
        structuralBean.setSetData(true);
        // Each photo field goes in unchanged, null included. The indices match
        // CtpStructuralMember.clone2Show one for one; for example, firewall is 15 in both. Keep
        // the two lists identical when a part is added or reordered.
        structuralBean.addPhotoFromApi(0, leftFrontLongitudinal);
        structuralBean.addPhotoFromApi(1, leftFrontShock);
        structuralBean.addPhotoFromApi(2, leftAPillar);
        structuralBean.addPhotoFromApi(3, cockpitFloor);
        structuralBean.addPhotoFromApi(4, leftBPillar);
        structuralBean.addPhotoFromApi(5, leftCPillar);
        structuralBean.addPhotoFromApi(6, rearLeftShockNew);
        structuralBean.addPhotoFromApi(7, rearLeftSideRail);
        structuralBean.addPhotoFromApi(8, trunkFloor);
        structuralBean.addPhotoFromApi(9, rearPartition);
        structuralBean.addPhotoFromApi(10, rightRearSideMember);
        structuralBean.addPhotoFromApi(11, rightRearShock);
        // As in the selection mapping, the right-side pillars run C, B, A across indices 12 to 14.
        structuralBean.addPhotoFromApi(12, rightCPillar);
        structuralBean.addPhotoFromApi(13, rightBPillar);
        structuralBean.addPhotoFromApi(14, rightAPillar);
        structuralBean.addPhotoFromApi(15, firewall);
        structuralBean.addPhotoFromApi(16, rightFrontShock);
        structuralBean.addPhotoFromApi(17, frontRightSideRail);
        structuralBean.addPhotoFromApi(18, frontCrossMember);
        structuralBean.addPhotoFromApi(19, rearCrossMember);
        // The D-pillar photos come last at 20 and 21, after rearCrossMember at 19.
        structuralBean.addPhotoFromApi(20, leftDZhu);
        structuralBean.addPhotoFromApi(21, rightDZhu);
        return structuralBean;
    }
}
