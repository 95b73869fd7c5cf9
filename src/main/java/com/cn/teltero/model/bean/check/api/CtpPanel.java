/*
 * Carries one order's panel inspection as the API sends it. For each of thirteen body parts it
 * holds an int selection and a free-text "Other" string, alongside the order id, audit user ids
 * and time strings. The accessors only store and return values. clone2Show copies every part's
 * selection and text into the PanelBean held by an UploadCheckBean, using a fixed slot index per
 * part that differs from the field order here. CtpPanelPhoto.clone2Show fills the same PanelBean
 * with photo values, using the identical index order.
 */
package com.cn.teltero.model.bean.check.api;

import com.cn.teltero.model.bean.check.PanelBean;
import com.cn.teltero.model.bean.check.UploadCheckBean;

public class CtpPanel {
	/**
	 * 车辆面板检查
	 */
	private Long panelId;
	/**
	 * Each of the thirteen int part fields holds one part's selection, which clone2Show passes to
	 * PanelBean.setSelect. Being primitives, any part never set stays 0 and is copied as 0 rather
	 * than skipped.
	 */
	private int frontBumper;
	private int leftFrontFender;
	private int leftBackFender;
	private int rightFrontFender;
	private int rightBackFender;
	private int leftFrontDoor;
	private int leftBackDoor;
	private int rightFrontDoor;
	private int rightBackDoor;
	private int bootLid;
	private int rearBumper;
	private int frontHood;
	private int carRoof;
	private String orderId; // 订单编号
	private Long createdBy; // 创建人
	private Long modifiedBy; // 修改人
	private String createdTime; // 创建时间
	private String modifiedTime; // 修改时间

	/**
	 * Each *Other string pairs with the int field of the same part and goes to
	 * PanelBean.setContent at the same slot index. Unlike the ints these start as null, and
	 * clone2Show passes a null on unchanged.
	 */
	private String frontBumperOther;
	private String leftFrontFenderOther;
	private String leftBackFenderOther;
	private String rightFrontFenderOther;
	private String rightBackFenderOther;
	private String leftFrontDoorOther;
	private String leftBackDoorOther;
	private String rightFrontDoorOther;
	private String rightBackDoorOther;
	private String bootLidOther;
	private String rearBumperOther;
	private String frontHoodOther;
	private String carRoofOther;

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	/**
	 * panelId is a Long, so it can be null, unlike the int part fields. clone2Show does not copy
	 * it, nor orderId or the audit fields.
	 */
	public Long getPanelId() {
		return panelId;
	}

	public void setPanelId(Long panelId) {
		this.panelId = panelId;
	}

	public int getFrontBumper() {
		return frontBumper;
	}

	public void setFrontBumper(int frontBumper) {
		this.frontBumper = frontBumper;
	}

	public int getLeftFrontFender() {
		return leftFrontFender;
	}

	public void setLeftFrontFender(int leftFrontFender) {
		this.leftFrontFender = leftFrontFender;
	}

	public int getLeftBackFender() {
		return leftBackFender;
	}

	public void setLeftBackFender(int leftBackFender) {
		this.leftBackFender = leftBackFender;
	}

	public int getRightFrontFender() {
		return rightFrontFender;
	}

	public void setRightFrontFender(int rightFrontFender) {
		this.rightFrontFender = rightFrontFender;
	}

	public int getRightBackFender() {
		return rightBackFender;
	}

	public void setRightBackFender(int rightBackFender) {
		this.rightBackFender = rightBackFender;
	}

	public int getLeftFrontDoor() {
		return leftFrontDoor;
	}

	public void setLeftFrontDoor(int leftFrontDoor) {
		this.leftFrontDoor = leftFrontDoor;
	}

	public int getLeftBackDoor() {
		return leftBackDoor;
	}

	public void setLeftBackDoor(int leftBackDoor) {
		this.leftBackDoor = leftBackDoor;
	}

	public int getRightFrontDoor() {
		return rightFrontDoor;
	}

	public void setRightFrontDoor(int rightFrontDoor) {
		this.rightFrontDoor = rightFrontDoor;
	}

	public int getRightBackDoor() {
		return rightBackDoor;
	}

	public void setRightBackDoor(int rightBackDoor) {
		this.rightBackDoor = rightBackDoor;
	}

	public int getBootLid() {
		return bootLid;
	}

	public void setBootLid(int bootLid) {
		this.bootLid = bootLid;
	}

	public int getRearBumper() {
		return rearBumper;
	}

	public void setRearBumper(int rearBumper) {
		this.rearBumper = rearBumper;
	}

	public int getFrontHood() {
		return frontHood;
	}

	public void setFrontHood(int frontHood) {
		this.frontHood = frontHood;
	}

	public int getCarRoof() {
		return carRoof;
	}

	public void setCarRoof(int carRoof) {
		this.carRoof = carRoof;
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
	 * @return the frontBumperOther
	 */
	public String getFrontBumperOther() {
		return frontBumperOther;
	}

	/**
	 * @param frontBumperOther
	 *            the frontBumperOther to set
	 */
	public void setFrontBumperOther(String frontBumperOther) {
		this.frontBumperOther = frontBumperOther;
	}

	/**
	 * @return the leftFrontFenderOther
	 */
	public String getLeftFrontFenderOther() {
		return leftFrontFenderOther;
	}

	/**
	 * @param leftFrontFenderOther
	 *            the leftFrontFenderOther to set
	 */
	public void setLeftFrontFenderOther(String leftFrontFenderOther) {
		this.leftFrontFenderOther = leftFrontFenderOther;
	}

	/**
	 * @return the leftBackFenderOther
	 */
	public String getLeftBackFenderOther() {
		return leftBackFenderOther;
	}

	/**
	 * @param leftBackFenderOther
	 *            the leftBackFenderOther to set
	 */
	public void setLeftBackFenderOther(String leftBackFenderOther) {
		this.leftBackFenderOther = leftBackFenderOther;
	}

	/**
	 * @return the rightFrontFenderOther
	 */
	public String getRightFrontFenderOther() {
		return rightFrontFenderOther;
	}

	/**
	 * @param rightFrontFenderOther
	 *            the rightFrontFenderOther to set
	 */
	public void setRightFrontFenderOther(String rightFrontFenderOther) {
		this.rightFrontFenderOther = rightFrontFenderOther;
	}

	/**
	 * @return the rightBackFenderOther
	 */
	public String getRightBackFenderOther() {
		return rightBackFenderOther;
	}

	/**
	 * @param rightBackFenderOther
	 *            the rightBackFenderOther to set
	 */
	public void setRightBackFenderOther(String rightBackFenderOther) {
		this.rightBackFenderOther = rightBackFenderOther;
	}

	/**
	 * @return the leftFrontDoorOther
	 */
	public String getLeftFrontDoorOther() {
		return leftFrontDoorOther;
	}

	/**
	 * @param leftFrontDoorOther
	 *            the leftFrontDoorOther to set
	 */
	public void setLeftFrontDoorOther(String leftFrontDoorOther) {
		this.leftFrontDoorOther = leftFrontDoorOther;
	}

	/**
	 * @return the leftBackDoorOther
	 */
	public String getLeftBackDoorOther() {
		return leftBackDoorOther;
	}

	/**
	 * @param leftBackDoorOther
	 *            the leftBackDoorOther to set
	 */
	public void setLeftBackDoorOther(String leftBackDoorOther) {
		this.leftBackDoorOther = leftBackDoorOther;
	}

	/**
	 * @return the rightFrontDoorOther
	 */
	public String getRightFrontDoorOther() {
		return rightFrontDoorOther;
	}

	/**
	 * @param rightFrontDoorOther
	 *            the rightFrontDoorOther to set
	 */
	public void setRightFrontDoorOther(String rightFrontDoorOther) {
		this.rightFrontDoorOther = rightFrontDoorOther;
	}

	/**
	 * @return the rightBackDoorOther
	 */
	public String getRightBackDoorOther() {
		return rightBackDoorOther;
	}

	/**
	 * @param rightBackDoorOther
	 *            the rightBackDoorOther to set
	 */
	public void setRightBackDoorOther(String rightBackDoorOther) {
		this.rightBackDoorOther = rightBackDoorOther;
	}

	/**
	 * @return the bootLidOther
	 */
	public String getBootLidOther() {
		return bootLidOther;
	}

	/**
	 * @param bootLidOther
	 *            the bootLidOther to set
	 */
	public void setBootLidOther(String bootLidOther) {
		this.bootLidOther = bootLidOther;
	}

	/**
	 * @return the rearBumperOther
	 */
	public String getRearBumperOther() {
		return rearBumperOther;
	}

	/**
	 * @param rearBumperOther
	 *            the rearBumperOther to set
	 */
	public void setRearBumperOther(String rearBumperOther) {
		this.rearBumperOther = rearBumperOther;
	}

	/**
	 * @return the frontHoodOther
	 */
	public String getFrontHoodOther() {
		return frontHoodOther;
	}

	/**
	 * @param frontHoodOther
	 *            the frontHoodOther to set
	 */
	public void setFrontHoodOther(String frontHoodOther) {
		this.frontHoodOther = frontHoodOther;
	}

	/**
	 * @return the carRoofOther
	 */
	public String getCarRoofOther() {
		return carRoofOther;
	}

	/**
	 * @param carRoofOther
	 *            the carRoofOther to set
	 */
	public void setCarRoofOther(String carRoofOther) {
		this.carRoofOther = carRoofOther;
	}

	/**
	 * Writes into the PanelBean returned by bean.getPanelBean() and does not create one when it is
	 * missing. So bean must already hold a PanelBean, or the first call on it throws
	 * NullPointerException. The object is changed in place and the same reference is returned.
	 */
	public PanelBean clone2Show(UploadCheckBean bean) {
		PanelBean panelBean = bean.getPanelBean();
		// Marks the PanelBean as filled from stored data. CtpPanelPhoto.clone2Show sets the same
		// flag, so calling either one, or both in any order, leaves it true.
		panelBean.setSetData(true);
		// Slot indexes follow a walk round the body, not the field order: 0 front bumper, 1 to 4
		// left side, 5 boot lid, 6 rear bumper, 7 to 10 right side, 11 front hood, 12 roof. For
		// example, rightFrontFender is the fourth int field but lands in slot 10. Any change here
		// must be matched in CtpPanelPhoto.clone2Show so that a part's selection, text and photo
		// share one slot.
		panelBean.setSelect(0, frontBumper);
		panelBean.setContent(0, frontBumperOther);
		// The left side runs front to back in slots 1 to 4: fender, front door, back door, back
		// fender.
		panelBean.setSelect(1, leftFrontFender);
		panelBean.setContent(1, leftFrontFenderOther);
		panelBean.setSelect(2, leftFrontDoor);
		panelBean.setContent(2, leftFrontDoorOther);
		panelBean.setSelect(3, leftBackDoor);
		panelBean.setContent(3, leftBackDoorOther);
		panelBean.setSelect(4, leftBackFender);
		panelBean.setContent(4, leftBackFenderOther);
		// Slots 5 and 6 are the rear of the car, boot lid then rear bumper, placed between the two
		// sides.
		panelBean.setSelect(5, bootLid);
		panelBean.setContent(5, bootLidOther);
		panelBean.setSelect(6, rearBumper);
		panelBean.setContent(6, rearBumperOther);
		// The right side runs back to front in slots 7 to 10, mirroring the left, so the right
		// back fender sits next to the rear bumper.
		panelBean.setSelect(7, rightBackFender);
		panelBean.setContent(7, rightBackFenderOther);
		panelBean.setSelect(8, rightBackDoor);
		panelBean.setContent(8, rightBackDoorOther);
		panelBean.setSelect(9, rightFrontDoor);
		panelBean.setContent(9, rightFrontDoorOther);
		panelBean.setSelect(10, rightFrontFender);
		panelBean.setContent(10, rightFrontFenderOther);
		// Hood and roof close the list at 11 and 12, giving thirteen slots, 0 to 12, in all.
		panelBean.setSelect(11, frontHood);
		panelBean.setContent(11, frontHoodOther);
		panelBean.setSelect(12, carRoof);
		panelBean.setContent(12, carRoofOther);
		// Returns the same PanelBean it got from bean, now holding all thirteen selections and
		// texts.
		return panelBean;
	}
}
