/*
 * Holds one structural inspection result, linked to a vehicle check order by orderId. It has
 * twenty inspected parts that each pair a value field with a matching Show field, two D-pillar
 * parts with no Show field, and a record id and audit fields. Every member besides clone2Show is a
 * plain getter or setter. clone2Show takes the StructuralBean from an UploadCheckBean, marks it as
 * set, and feeds the twenty-two value fields into it as selections under fixed indices 0 to 21.
 * CtpStructuralMemberPhoto fills the same kind of StructuralBean with photos using the identical
 * index mapping, so changing one mapping without the other puts a part's selection and its photo
 * under different indices.
 */
package com.cn.teltero.model.bean.check.api;

import com.cn.teltero.model.bean.check.StructuralBean;
import com.cn.teltero.model.bean.check.UploadCheckBean;

/**
 * 描述: 结构体内容（照片+选择）
 */

public class CtpStructuralMember {
    /**
     * Key of this record; it is only stored and returned and is not passed on by clone2Show.
     */
    private Long structuralMemberId;
    private String orderId;// 对应车辆点检订单编号
    /**
     * From here on, each part has a plain field followed by a Show field. Only the plain field
     * reaches the StructuralBean, here leftFrontLongitudinal at index 0.
     */
    private String leftFrontLongitudinal;// 左前纵梁
    /**
     * The Show fields are only carried through their getters and setters; clone2Show reads none of
     * them, so a value placed only in a Show field never reaches the StructuralBean.
     */
    private String leftFrontLongitudinalShow;//左前纵梁
    private String leftFrontShock;// 左前减震
    private String leftFrontShockShow;//左前减震
    private String leftAPillar;// 左A柱
    private String leftAPillarShow;//左A柱
    private String cockpitFloor;//驾驶舱地板
    private String cockpitFloorShow;//驾驶舱地板
    private String leftBPillar;//左B柱
    private String leftBPillarShow;//左B柱
    private String leftCPillar;//左C柱
    private String leftCPillarShow;//左C柱
    /**
     * Maps to index 6 in clone2Show, between leftCPillar at 5 and rearLeftSideRail at 7.
     */
    private String rearLeftShockNew;//后左减震新
    private String rearLeftShockNewShow;//后左减震新
    private String rearLeftSideRail;//后左侧轨
    private String rearLeftSideRailShow;//后左侧轨
    private String trunkFloor;//后舱地板
    private String trunkFloorShow;//后舱地板
    private String rearPartition;//后分隔板
    private String rearPartitionShow;//后分隔板
    /**
     * Together with rightRearShock, this fills indices 10 and 11, the last slots before the
     * right-side pillars.
     */
    private String rightRearSideMember;//右后侧梁
    private String rightRearSideMemberShow;//右后侧梁
    private String rightRearShock;//右后减震
    private String rightRearShockShow;//右后减震
    /**
     * The right-side pillars are declared A, B, C, but clone2Show sends them in the opposite
     * order: rightCPillar to 12, rightBPillar to 13 and rightAPillar to 14. Follow clone2Show, not
     * the field order, when working out a part's index.
     */
    private String rightAPillar;// 右A柱
    private String rightAPillarShow;//右A柱
    private String rightBPillar;//右B柱
    private String rightBPillarShow;//右B柱
    private String rightCPillar;//右C柱
    private String rightCPillarShow;//右C柱
    /**
     * Maps to index 15, right after the right-side pillars.
     */
    private String firewall;//防火墙
    private String firewallShow;//防火墙
    private String rightFrontShock;// 右前减震
    private String rightFrontShockShow;//右前减震
    /**
     * frontRightSideRail, frontCrossMember and rearCrossMember take indices 17, 18 and 19, the
     * last slots before the two D-pillar fields.
     */
    private String frontRightSideRail;// 前右侧轨
    private String frontRightSideRailShow;//前右侧轨
    private String frontCrossMember;//前横梁
    private String frontCrossMemberShow;//前横梁
    private String rearCrossMember;//后横梁
    private String rearCrossMemberShow;//后横梁

    /**
     * Audit fields are stored as received; times stay strings and are never parsed, and clone2Show
     * forwards none of them.
     */
    private Long createdBy;//创建人
    private String createdTime;//创建时间
    private Long modifiedBy;//修改人
    private String modifiedTime;//修改时间

    //左D柱、 右D柱
    private String leftDZhu;
    /**
     * leftDZhu and rightDZhu have no Show counterpart and occupy the final indices, 20 and 21. Any
     * new part appended to the mapping would start at 22.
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

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public Long getStructuralMemberId() {
        return structuralMemberId;
    }

    public void setStructuralMemberId(Long structuralMemberId) {
        this.structuralMemberId = structuralMemberId;
    }

    public String getLeftFrontLongitudinal() {
        return leftFrontLongitudinal;
    }

    public void setLeftFrontLongitudinal(String leftFrontLongitudinal) {
        this.leftFrontLongitudinal = leftFrontLongitudinal;
    }

    public String getLeftFrontLongitudinalShow() {
        return leftFrontLongitudinalShow;
    }

    public void setLeftFrontLongitudinalShow(String leftFrontLongitudinalShow) {
        this.leftFrontLongitudinalShow = leftFrontLongitudinalShow;
    }

    public String getLeftFrontShock() {
        return leftFrontShock;
    }

    public void setLeftFrontShock(String leftFrontShock) {
        this.leftFrontShock = leftFrontShock;
    }

    public String getLeftFrontShockShow() {
        return leftFrontShockShow;
    }

    public void setLeftFrontShockShow(String leftFrontShockShow) {
        this.leftFrontShockShow = leftFrontShockShow;
    }

    public String getLeftAPillar() {
        return leftAPillar;
    }

    public void setLeftAPillar(String leftAPillar) {
        this.leftAPillar = leftAPillar;
    }

    public String getLeftAPillarShow() {
        return leftAPillarShow;
    }

    public void setLeftAPillarShow(String leftAPillarShow) {
        this.leftAPillarShow = leftAPillarShow;
    }

    public String getCockpitFloor() {
        return cockpitFloor;
    }

    public void setCockpitFloor(String cockpitFloor) {
        this.cockpitFloor = cockpitFloor;
    }

    public String getCockpitFloorShow() {
        return cockpitFloorShow;
    }

    public void setCockpitFloorShow(String cockpitFloorShow) {
        this.cockpitFloorShow = cockpitFloorShow;
    }

    public String getLeftBPillar() {
        return leftBPillar;
    }

    public void setLeftBPillar(String leftBPillar) {
        this.leftBPillar = leftBPillar;
    }

    public String getLeftBPillarShow() {
        return leftBPillarShow;
    }

    public void setLeftBPillarShow(String leftBPillarShow) {
        this.leftBPillarShow = leftBPillarShow;
    }

    public String getLeftCPillar() {
        return leftCPillar;
    }

    public void setLeftCPillar(String leftCPillar) {
        this.leftCPillar = leftCPillar;
    }

    public String getLeftCPillarShow() {
        return leftCPillarShow;
    }

    public void setLeftCPillarShow(String leftCPillarShow) {
        this.leftCPillarShow = leftCPillarShow;
    }

    public String getRearLeftShockNew() {
        return rearLeftShockNew;
    }

    public void setRearLeftShockNew(String rearLeftShockNew) {
        this.rearLeftShockNew = rearLeftShockNew;
    }

    public String getRearLeftShockNewShow() {
        return rearLeftShockNewShow;
    }

    public void setRearLeftShockNewShow(String rearLeftShockNewShow) {
        this.rearLeftShockNewShow = rearLeftShockNewShow;
    }

    public String getRearLeftSideRail() {
        return rearLeftSideRail;
    }

    public void setRearLeftSideRail(String rearLeftSideRail) {
        this.rearLeftSideRail = rearLeftSideRail;
    }

    public String getRearLeftSideRailShow() {
        return rearLeftSideRailShow;
    }

    public void setRearLeftSideRailShow(String rearLeftSideRailShow) {
        this.rearLeftSideRailShow = rearLeftSideRailShow;
    }

    public String getTrunkFloor() {
        return trunkFloor;
    }

    public void setTrunkFloor(String trunkFloor) {
        this.trunkFloor = trunkFloor;
    }

    public String getTrunkFloorShow() {
        return trunkFloorShow;
    }

    public void setTrunkFloorShow(String trunkFloorShow) {
        this.trunkFloorShow = trunkFloorShow;
    }

    public String getRearPartition() {
        return rearPartition;
    }

    public void setRearPartition(String rearPartition) {
        this.rearPartition = rearPartition;
    }

    public String getRearPartitionShow() {
        return rearPartitionShow;
    }

    public void setRearPartitionShow(String rearPartitionShow) {
        this.rearPartitionShow = rearPartitionShow;
    }

    public String getRightRearSideMember() {
        return rightRearSideMember;
    }

    public void setRightRearSideMember(String rightRearSideMember) {
        this.rightRearSideMember = rightRearSideMember;
    }

    public String getRightRearSideMemberShow() {
        return rightRearSideMemberShow;
    }

    public void setRightRearSideMemberShow(String rightRearSideMemberShow) {
        this.rightRearSideMemberShow = rightRearSideMemberShow;
    }

    public String getRightRearShock() {
        return rightRearShock;
    }

    public void setRightRearShock(String rightRearShock) {
        this.rightRearShock = rightRearShock;
    }

    public String getRightRearShockShow() {
        return rightRearShockShow;
    }

    public void setRightRearShockShow(String rightRearShockShow) {
        this.rightRearShockShow = rightRearShockShow;
    }

    public String getRightAPillar() {
        return rightAPillar;
    }

    public void setRightAPillar(String rightAPillar) {
        this.rightAPillar = rightAPillar;
    }

    public String getRightAPillarShow() {
        return rightAPillarShow;
    }

    public void setRightAPillarShow(String rightAPillarShow) {
        this.rightAPillarShow = rightAPillarShow;
    }

    public String getRightBPillar() {
        return rightBPillar;
    }

    public void setRightBPillar(String rightBPillar) {
        this.rightBPillar = rightBPillar;
    }

    public String getRightBPillarShow() {
        return rightBPillarShow;
    }

    public void setRightBPillarShow(String rightBPillarShow) {
        this.rightBPillarShow = rightBPillarShow;
    }

    public String getRightCPillar() {
        return rightCPillar;
    }

    public void setRightCPillar(String rightCPillar) {
        this.rightCPillar = rightCPillar;
    }

    public String getRightCPillarShow() {
        return rightCPillarShow;
    }

    public void setRightCPillarShow(String rightCPillarShow) {
        this.rightCPillarShow = rightCPillarShow;
    }

    public String getFirewall() {
        return firewall;
    }

    public void setFirewall(String firewall) {
        this.firewall = firewall;
    }

    public String getFirewallShow() {
        return firewallShow;
    }

    public void setFirewallShow(String firewallShow) {
        this.firewallShow = firewallShow;
    }

    public String getRightFrontShock() {
        return rightFrontShock;
    }

    public void setRightFrontShock(String rightFrontShock) {
        this.rightFrontShock = rightFrontShock;
    }

    public String getRightFrontShockShow() {
        return rightFrontShockShow;
    }

    public void setRightFrontShockShow(String rightFrontShockShow) {
        this.rightFrontShockShow = rightFrontShockShow;
    }

    public String getFrontRightSideRail() {
        return frontRightSideRail;
    }

    public void setFrontRightSideRail(String frontRightSideRail) {
        this.frontRightSideRail = frontRightSideRail;
    }

    public String getFrontRightSideRailShow() {
        return frontRightSideRailShow;
    }

    public void setFrontRightSideRailShow(String frontRightSideRailShow) {
        this.frontRightSideRailShow = frontRightSideRailShow;
    }

    public String getFrontCrossMember() {
        return frontCrossMember;
    }

    public void setFrontCrossMember(String frontCrossMember) {
        this.frontCrossMember = frontCrossMember;
    }

    public String getFrontCrossMemberShow() {
        return frontCrossMemberShow;
    }

    public void setFrontCrossMemberShow(String frontCrossMemberShow) {
        this.frontCrossMemberShow = frontCrossMemberShow;
    }

    public String getRearCrossMember() {
        return rearCrossMember;
    }

    public void setRearCrossMember(String rearCrossMember) {
        this.rearCrossMember = rearCrossMember;
    }

    public String getRearCrossMemberShow() {
        return rearCrossMemberShow;
    }

    public void setRearCrossMemberShow(String rearCrossMemberShow) {
        this.rearCrossMemberShow = rearCrossMemberShow;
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
     * Uses the StructuralBean obtained from bean.getStructuralBean() directly, with no null check.
     * The upload bean must therefore already hold one, or the first call on it throws a
     * NullPointerException. Nothing new is constructed here; the same object that was obtained is
     * filled and returned.
     */
    public StructuralBean clone2Show(UploadCheckBean bean) {
        StructuralBean structuralBean = bean.getStructuralBean();
        // The set flag is raised before any selection is added, and it is raised even when every
        // value field is null.
        structuralBean.setSetData(true);
        // Each value field is passed unchanged, null included, with a fixed index. The left side
        // runs from 0 to 5, the rear parts from 6 to 11, the right pillars from 12 to 14, the
        // front parts from 15 to 19, and the D pillars are 20 and 21.
        structuralBean.addSelectFromApi(0, leftFrontLongitudinal);
        structuralBean.addSelectFromApi(1, leftFrontShock);
        structuralBean.addSelectFromApi(2, leftAPillar);
        structuralBean.addSelectFromApi(3, cockpitFloor);
        structuralBean.addSelectFromApi(4, leftBPillar);
        structuralBean.addSelectFromApi(5, leftCPillar);
        structuralBean.addSelectFromApi(6, rearLeftShockNew);
        structuralBean.addSelectFromApi(7, rearLeftSideRail);
        structuralBean.addSelectFromApi(8, trunkFloor);
        structuralBean.addSelectFromApi(9, rearPartition);
        structuralBean.addSelectFromApi(10, rightRearSideMember);
        structuralBean.addSelectFromApi(11, rightRearShock);
        // Reversed relative to the declarations: rightCPillar lands at 12 and rightAPillar at 14.
        // CtpStructuralMemberPhoto uses the same reversed order, which keeps photo and selection
        // indices aligned.
        structuralBean.addSelectFromApi(12, rightCPillar);
        structuralBean.addSelectFromApi(13, rightBPillar);
        structuralBean.addSelectFromApi(14, rightAPillar);
        structuralBean.addSelectFromApi(15, firewall);
        structuralBean.addSelectFromApi(16, rightFrontShock);
        structuralBean.addSelectFromApi(17, frontRightSideRail);
        structuralBean.addSelectFromApi(18, frontCrossMember);
        structuralBean.addSelectFromApi(19, rearCrossMember);
        // The D-pillar values are added last, at 20 and 21, so the preceding 0 to 19 slots keep
        // their positions.
        structuralBean.addSelectFromApi(20, leftDZhu);
        structuralBean.addSelectFromApi(21, rightDZhu);
        return structuralBean;
    }
}
