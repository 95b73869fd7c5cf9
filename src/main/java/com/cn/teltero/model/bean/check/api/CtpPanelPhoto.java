/*
 * Holds one order's panel photos as the API returns them: one String per body part for the same
 * thirteen parts as CtpPanel, plus order id, audit fields and an int rdStatus. clone2Show hands
 * each part's string to PanelBean.addPhotoFromApi on the PanelBean held by an UploadCheckBean. It
 * uses the same slot index per part as CtpPanel.clone2Show, so a part's photo lands in the same
 * slot as its selection and text.
 */
package com.cn.teltero.model.bean.check.api;

import com.cn.teltero.model.bean.check.PanelBean;
import com.cn.teltero.model.bean.check.UploadCheckBean;

public class CtpPanelPhoto {
	/**
	 * 车辆面板检查
	 */
	private Long panelPhotoId;
	/**
	 * Here the part fields are Strings, not the int selections of CtpPanel. Each is passed
	 * unchanged to addPhotoFromApi, so a part that was never set is passed as null.
	 */
	private String frontBumper;
	private String leftFrontFender;
	private String leftBackFender;
	private String rightFrontFender;
	private String rightBackFender;
	private String leftFrontDoor;
	private String leftBackDoor;
	private String rightFrontDoor;
	private String rightBackDoor;
	private String bootLid;
	private String rearBumper;
	private String frontHood;
	private String carRoof;
	private String orderId; // 订单编号
	private Long createdBy; // 创建人
	private Long modifiedBy; // 修改人
	private String createdTime; // 创建时间
	private String modifiedTime; // 修改时间
	/**
	 * rdStatus is only stored and returned. clone2Show does not copy it, nor panelPhotoId, orderId
	 * or the audit fields.
	 */
	private int rdStatus;

	public Long getPanelPhotoId() {
		return panelPhotoId;
	}

	public void setPanelPhotoId(Long panelPhotoId) {
		this.panelPhotoId = panelPhotoId;
	}
	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getFrontBumper() {
		return frontBumper;
	}

	public void setFrontBumper(String frontBumper) {
		this.frontBumper = frontBumper;
	}

	public String getLeftFrontFender() {
		return leftFrontFender;
	}

	public void setLeftFrontFender(String leftFrontFender) {
		this.leftFrontFender = leftFrontFender;
	}

	public String getLeftBackFender() {
		return leftBackFender;
	}

	public void setLeftBackFender(String leftBackFender) {
		this.leftBackFender = leftBackFender;
	}

	public String getRightFrontFender() {
		return rightFrontFender;
	}

	public void setRightFrontFender(String rightFrontFender) {
		this.rightFrontFender = rightFrontFender;
	}

	public String getRightBackFender() {
		return rightBackFender;
	}

	public void setRightBackFender(String rightBackFender) {
		this.rightBackFender = rightBackFender;
	}

	public String getLeftFrontDoor() {
		return leftFrontDoor;
	}

	public void setLeftFrontDoor(String leftFrontDoor) {
		this.leftFrontDoor = leftFrontDoor;
	}

	public String getLeftBackDoor() {
		return leftBackDoor;
	}

	public void setLeftBackDoor(String leftBackDoor) {
		this.leftBackDoor = leftBackDoor;
	}

	public String getRightFrontDoor() {
		return rightFrontDoor;
	}

	public void setRightFrontDoor(String rightFrontDoor) {
		this.rightFrontDoor = rightFrontDoor;
	}

	public String getRightBackDoor() {
		return rightBackDoor;
	}

	public void setRightBackDoor(String rightBackDoor) {
		this.rightBackDoor = rightBackDoor;
	}

	public String getBootLid() {
		return bootLid;
	}

	public void setBootLid(String bootLid) {
		this.bootLid = bootLid;
	}

	public String getRearBumper() {
		return rearBumper;
	}

	public void setRearBumper(String rearBumper) {
		this.rearBumper = rearBumper;
	}

	public String getFrontHood() {
		return frontHood;
	}

	public void setFrontHood(String frontHood) {
		this.frontHood = frontHood;
	}

	public String getCarRoof() {
		return carRoof;
	}

	public void setCarRoof(String carRoof) {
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

	public int getRdStatus() {
		return rdStatus;
	}

	public void setRdStatus(int rdStatus) {
		this.rdStatus = rdStatus;
	}

	/**
	 * Like CtpPanel.clone2Show, it reuses bean.getPanelBean() and does not create one when it is
	 * missing, so bean must already hold a PanelBean. The photo calls go to that object, and the
	 * same reference is returned.
	 */
	public PanelBean clone2Show(UploadCheckBean bean) {
		PanelBean panelBean = bean.getPanelBean();
		// Sets the same filled-from-data flag as CtpPanel.clone2Show, so the result does not
		// depend on which of the two runs first.
		panelBean.setSetData(true);
		// Index order is the walk used by CtpPanel: 0 front bumper, 1 to 4 left side front to
		// back, 5 boot lid, 6 rear bumper, 7 to 10 right side back to front, 11 hood, 12 roof. For
		// example, rightBackDoor goes to slot 8 in both classes.
		panelBean.addPhotoFromApi(0, frontBumper);
		panelBean.addPhotoFromApi(1, leftFrontFender);
		panelBean.addPhotoFromApi(2, leftFrontDoor);
		panelBean.addPhotoFromApi(3, leftBackDoor);
		panelBean.addPhotoFromApi(4, leftBackFender);
		panelBean.addPhotoFromApi(5, bootLid);
		panelBean.addPhotoFromApi(6, rearBumper);
		panelBean.addPhotoFromApi(7, rightBackFender);
		panelBean.addPhotoFromApi(8, rightBackDoor);
		panelBean.addPhotoFromApi(9, rightFrontDoor);
		panelBean.addPhotoFromApi(10, rightFrontFender);
		panelBean.addPhotoFromApi(11, frontHood);
		panelBean.addPhotoFromApi(12, carRoof);
		return panelBean;
	}
}
