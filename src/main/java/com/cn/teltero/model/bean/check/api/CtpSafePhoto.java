/*
 * Holds the server's photo value for each of the seven safety items of one order, the same items
 * CtpSafe scores, plus a record id and audit fields. clone2Show adds each photo string to the
 * SafetyAirbagBean of an UploadCheckBean at indices 0 to 6. These match the indices CtpSafe uses
 * for setSelect, so the score and the photo of an item end up in the same slot of the same bean.
 */
package com.cn.teltero.model.bean.check.api;

import com.cn.teltero.model.bean.check.SafetyAirbagBean;
import com.cn.teltero.model.bean.check.UploadCheckBean;

public class CtpSafePhoto {

	//     主键
	private Long carSafePhotoId;
	//    	车单id
	private String orderId;
	//     安全带	String
	private String safetyBelt;
	//    方向盘安全气囊	String
	private String steeringWheelAirbag;
	//     副驾安全气囊	String
	private String coDriverAirBag;
	//     前侧气囊	String
	private String frontSideAirbag;
	//     后侧气囊	String
	private String rearSideAirbag;
	//     前头部气囊	String
	private String frontHeadAirbag;
	//     后头部气囊	String
	private String rearHeadAirbag;
	/**
	 * clone2Show never reads rdStatus. Because it is a primitive int, it stays 0 until set.
	 */
	private int rdStatus;
	//     更新时间
	private String modifiedTime;
	//     更新人员id
	private Long modifiedBy;
	//     创建时间
	private String createdTime;
	//     创建人
	private Long createdBy;

	public Long getCarSafePhotoId() {
		return carSafePhotoId;
	}

	public void setCarSafePhotoId(Long carSafePhotoId) {
		this.carSafePhotoId = carSafePhotoId;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getSafetyBelt() {
		return safetyBelt;
	}

	public void setSafetyBelt(String safetyBelt) {
		this.safetyBelt = safetyBelt;
	}

	public String getSteeringWheelAirbag() {
		return steeringWheelAirbag;
	}

	public void setSteeringWheelAirbag(String steeringWheelAirbag) {
		this.steeringWheelAirbag = steeringWheelAirbag;
	}

	public String getCoDriverAirBag() {
		return coDriverAirBag;
	}

	public void setCoDriverAirBag(String coDriverAirBag) {
		this.coDriverAirBag = coDriverAirBag;
	}

	public String getFrontSideAirbag() {
		return frontSideAirbag;
	}

	public void setFrontSideAirbag(String frontSideAirbag) {
		this.frontSideAirbag = frontSideAirbag;
	}

	public String getRearSideAirbag() {
		return rearSideAirbag;
	}

	public void setRearSideAirbag(String rearSideAirbag) {
		this.rearSideAirbag = rearSideAirbag;
	}

	public String getFrontHeadAirbag() {
		return frontHeadAirbag;
	}

	public void setFrontHeadAirbag(String frontHeadAirbag) {
		this.frontHeadAirbag = frontHeadAirbag;
	}

	public String getRearHeadAirbag() {
		return rearHeadAirbag;
	}

	public void setRearHeadAirbag(String rearHeadAirbag) {
		this.rearHeadAirbag = rearHeadAirbag;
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
		return this.rdStatus;
	}

	public void setRdStatus(int rdStatus) {
		this.rdStatus = rdStatus;
	}

	/**
	 * 根据云端数据生成本地数据
	 */
	public SafetyAirbagBean clone2Show(UploadCheckBean uploadCheckBean) {
		// Takes the same SafetyAirbagBean that CtpSafe.clone2Show fills. Unlike CtpSafe, this path
		// never calls setShowInPdf, so the PDF flag is left as it was.
		SafetyAirbagBean bean = uploadCheckBean.getSafetyAirbagBean();
		bean.setSetData(true);

		// Index n here and in CtpSafe's setSelect calls refers to the same item; for example, 2 is
		// the co-driver airbag in both. Reordering one list without the other would separate
		// photos from their scores.
		bean.addPhotoFromApi(0, safetyBelt);
		bean.addPhotoFromApi(1, steeringWheelAirbag);
		bean.addPhotoFromApi(2, coDriverAirBag);
		bean.addPhotoFromApi(3, frontSideAirbag);
		bean.addPhotoFromApi(4, rearSideAirbag);
		bean.addPhotoFromApi(5, frontHeadAirbag);
		bean.addPhotoFromApi(6, rearHeadAirbag);

		return bean;
	}
}
