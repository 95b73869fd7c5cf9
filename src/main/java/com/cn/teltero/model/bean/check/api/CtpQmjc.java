/*
 * Carries one order's qmjc check as the API sends it: nineteen int values numbered one to
 * nineteen, a showQmjcFlag, rdStatus, an order id and audit fields. clone2Show copies the flag and
 * the nineteen values into the PaintworkBean of an UploadCheckBean. When the bean holds none, it
 * first builds a new one from the bean's check mode, then returns whichever object it filled. Each
 * value goes to setSelect at its number minus one.
 */
package com.cn.teltero.model.bean.check.api;

import com.cn.teltero.model.bean.check.PaintworkBean;
import com.cn.teltero.model.bean.check.UploadCheckBean;

public class CtpQmjc {
	private Long qmjcId;
	/**
	 * The nineteen primitive ints default to 0, so any value the API never set reaches setSelect
	 * as 0.
	 */
	private int qmjcOne;
	private int qmjcTwo;
	private int qmjcThree;
	private int qmjcFour;
	private int qmjcFive;
	private int qmjcSix;
	private int qmjcSeven;
	private int qmjcEight;
	private int qmjcNine;
	private int qmjcTen;
	private int qmjcEleven;
	private int qmjcTwelve;
	private int qmjcThirteen;
	private int qmjcFourteen;
	private int qmjcFifteen;
	private int qmjcSixteen;
	private int qmjcSeventeen;
	/**
	 * The getter and setter keep the spelling qmjcEightteen, so any lookup of this property by
	 * name has to use that spelling as written.
	 */
	private int qmjcEightteen;
	private int qmjcNineteen;
	private String orderId; // 订单编号
	private Long createdBy; // 创建人
	private Long modifiedBy; // 修改人
	private String createdTime; // 创建时间
	private String modifiedTime; // 修改时间
	/**
	 * clone2Show copies showQmjcFlag to the PaintworkBean unchanged. rdStatus, qmjcId, orderId and
	 * the audit fields are not copied.
	 */
	private int showQmjcFlag;
	private int rdStatus;

	public int getShowQmjcFlag() {
		return showQmjcFlag;
	}

	public void setShowQmjcFlag(int showQmjcFlag) {
		this.showQmjcFlag = showQmjcFlag;
	}

	public Long getQmjcId() {
		return qmjcId;
	}

	public void setQmjcId(Long qmjcId) {
		this.qmjcId = qmjcId;
	}

	public int getQmjcOne() {
		return qmjcOne;
	}

	public void setQmjcOne(int qmjcOne) {
		this.qmjcOne = qmjcOne;
	}

	public int getQmjcTwo() {
		return qmjcTwo;
	}

	public void setQmjcTwo(int qmjcTwo) {
		this.qmjcTwo = qmjcTwo;
	}

	public int getQmjcThree() {
		return qmjcThree;
	}

	public void setQmjcThree(int qmjcThree) {
		this.qmjcThree = qmjcThree;
	}

	public int getQmjcFour() {
		return qmjcFour;
	}

	public void setQmjcFour(int qmjcFour) {
		this.qmjcFour = qmjcFour;
	}

	public int getQmjcFive() {
		return qmjcFive;
	}

	public void setQmjcFive(int qmjcFive) {
		this.qmjcFive = qmjcFive;
	}

	public int getQmjcSix() {
		return qmjcSix;
	}

	public void setQmjcSix(int qmjcSix) {
		this.qmjcSix = qmjcSix;
	}

	public int getQmjcSeven() {
		return qmjcSeven;
	}

	public void setQmjcSeven(int qmjcSeven) {
		this.qmjcSeven = qmjcSeven;
	}

	public int getQmjcEight() {
		return qmjcEight;
	}

	public void setQmjcEight(int qmjcEight) {
		this.qmjcEight = qmjcEight;
	}

	public int getQmjcNine() {
		return qmjcNine;
	}

	public void setQmjcNine(int qmjcNine) {
		this.qmjcNine = qmjcNine;
	}

	public int getQmjcTen() {
		return qmjcTen;
	}

	public void setQmjcTen(int qmjcTen) {
		this.qmjcTen = qmjcTen;
	}

	public int getQmjcEleven() {
		return qmjcEleven;
	}

	public void setQmjcEleven(int qmjcEleven) {
		this.qmjcEleven = qmjcEleven;
	}

	public int getQmjcTwelve() {
		return qmjcTwelve;
	}

	public void setQmjcTwelve(int qmjcTwelve) {
		this.qmjcTwelve = qmjcTwelve;
	}

	public int getQmjcThirteen() {
		return qmjcThirteen;
	}

	public void setQmjcThirteen(int qmjcThirteen) {
		this.qmjcThirteen = qmjcThirteen;
	}

	public int getQmjcFourteen() {
		return qmjcFourteen;
	}

	public void setQmjcFourteen(int qmjcFourteen) {
		this.qmjcFourteen = qmjcFourteen;
	}

	public int getQmjcFifteen() {
		return qmjcFifteen;
	}

	public void setQmjcFifteen(int qmjcFifteen) {
		this.qmjcFifteen = qmjcFifteen;
	}

	public int getQmjcSixteen() {
		return qmjcSixteen;
	}

	public void setQmjcSixteen(int qmjcSixteen) {
		this.qmjcSixteen = qmjcSixteen;
	}

	public int getQmjcSeventeen() {
		return qmjcSeventeen;
	}

	public void setQmjcSeventeen(int qmjcSeventeen) {
		this.qmjcSeventeen = qmjcSeventeen;
	}

	public int getQmjcEightteen() {
		return qmjcEightteen;
	}

	public void setQmjcEightteen(int qmjcEightteen) {
		this.qmjcEightteen = qmjcEightteen;
	}

	public int getQmjcNineteen() {
		return qmjcNineteen;
	}

	public void setQmjcNineteen(int qmjcNineteen) {
		this.qmjcNineteen = qmjcNineteen;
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

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	/**
	 * Unlike the two panel classes, this method handles a missing PaintworkBean by building one
	 * with bean.getCheckMode(). That new object is not stored back into bean here, so the caller
	 * receives it only through the return value.
	 */
	public PaintworkBean clone2Show(UploadCheckBean bean) {
		PaintworkBean paintworkBean = bean.getPaintworkBean();
		if (paintworkBean == null) {
			paintworkBean = new PaintworkBean(bean.getCheckMode());
		}
		// The filled-from-data flag and showQmjcFlag are set on either path, whether the bean was
		// reused or newly built.
		paintworkBean.setSetData(true);
		paintworkBean.setShowQmjcFlag(showQmjcFlag);
		// The index is the number in the field name minus one, from 0 to 18. For example, qmjcOne
		// goes to slot 0, qmjcTen to slot 9 and qmjcNineteen to slot 18.
		paintworkBean.setSelect(0, qmjcOne);
		paintworkBean.setSelect(1, qmjcTwo);
		paintworkBean.setSelect(2, qmjcThree);
		paintworkBean.setSelect(3, qmjcFour);
		paintworkBean.setSelect(4, qmjcFive);
		paintworkBean.setSelect(5, qmjcSix);
		paintworkBean.setSelect(6, qmjcSeven);
		paintworkBean.setSelect(7, qmjcEight);
		paintworkBean.setSelect(8, qmjcNine);
		paintworkBean.setSelect(9, qmjcTen);
		paintworkBean.setSelect(10, qmjcEleven);
		paintworkBean.setSelect(11, qmjcTwelve);
		paintworkBean.setSelect(12, qmjcThirteen);
		paintworkBean.setSelect(13, qmjcFourteen);
		paintworkBean.setSelect(14, qmjcFifteen);
		paintworkBean.setSelect(15, qmjcSixteen);
		paintworkBean.setSelect(16, qmjcSeventeen);
		paintworkBean.setSelect(17, qmjcEightteen);
		paintworkBean.setSelect(18, qmjcNineteen);
		// Returns the reused or newly built PaintworkBean with the flag and all nineteen values
		// set.
		return paintworkBean;
	}
}
