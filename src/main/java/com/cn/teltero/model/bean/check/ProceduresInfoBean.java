/*
 * Holds the paperwork section of a vehicle check: buyer, delegate, vehicle identity, dates, a
 * final price and several document photos, kept as strings except the price and four photo flags.
 * Every setter except setVolumeLT passes the previous and new value to the inherited
 * changeCountByEt before storing. Each photo-flag setter passes the new flag and the current photo
 * to the inherited changeByRb. checkInput validates the stored fields in a fixed order and reports
 * only the first problem. clone2CtpSxxx copies the raw fields into a CtpSxxx for one order,
 * turning each flag into 0 or 1.
 */
package com.cn.teltero.model.bean.check;

import android.text.TextUtils;

import com.cn.teltero.model.bean.check.api.CtpSxxx;
import com.cn.teltero.utils.DateFormatUtils;

import java.io.Serializable;

public class ProceduresInfoBean extends UploadCheckChildBean implements Serializable {

    private String specialCar;//特殊车辆
    private String volume;//排量
    /**
     * Unit appended to volume by clone2CtpSxxx and getShowVolume; it defaults to "L", and
     * setVolumeLT does not go through changeCountByEt.
     */
    private String volumeLT = "L";//排量单位
    private String carNum;//车牌号
    private String engineNum;//发动机号
    private String vehicleNum;//车架号
    private String checkYearDate;//年检有效日期
    private String loginDate;//登记日期
    private String countChangeName;//过户次数
    private String buyPhone;//买主电话
    private String buyName;//买主姓名
    private String entrustName;//委托人姓名
    private String entrustPhone;//委托人电话
    private String cardNum;//证件号码
    private String cardPhoto;//身份证照片
    private String trafficInsurance;//交强险有效期
    private String entrustNameType;//委托方名称
    private String numCredit;//统一社会信用代码
    /**
     * Zero means no price entered: setMoneyEnd stores 0 for unparsable text, and checkInput treats
     * 0 as missing for child type 2.
     */
    private double moneyEnd;//最终车价
    private String orderNumPhoto;//保险单照片
    private String runCardPhoto;//行驶证照
    private String checkInPhoto;//登记证照
    private String platePhoto;//铭牌照片

    /**
     * All four flags start true, so checkInput demands all four matching photos until a flag is
     * switched off.
     */
    private boolean hasOrderNum = true;// true 有保单号
    private boolean hasRunCard = true;// true 有行驶证照
    private boolean hasCheckInPhoto = true;// true 有注册登记证照 false 无
    private boolean hasplatePhoto = true;// true 有铭牌照片 false 无

    /**
     * Copies raw field values rather than getter results, so null fields stay null on the CtpSxxx
     * and the annual inspection date is not month-formatted.
     */
    public CtpSxxx clone2CtpSxxx(String orderId) {
        CtpSxxx ctpSxxx = new CtpSxxx();
        ctpSxxx.setOrderId(orderId);

        // Inverted encoding on the CtpSxxx: flag true (document present) becomes 0 and false
        // becomes 1; the same rule applies to the other three flags.
        ctpSxxx.setSxxxBdhm(hasOrderNum ? 0 : 1);
        // The photo is copied only when its flag is true; with the flag false the CtpSxxx photo
        // field is left as the CtpSxxx constructor set it.
        if (hasOrderNum)
            ctpSxxx.setSxxxBdPhoto(getNullCarPhoto(orderNumPhoto));
        ctpSxxx.setSxxxCarNumber(carNum);
        ctpSxxx.setSxxxCarPrice(moneyEnd);
        ctpSxxx.setSxxxCjh(vehicleNum);
        ctpSxxx.setSxxxDjz(hasCheckInPhoto ? 0 : 1);
        if (hasCheckInPhoto)
            ctpSxxx.setSxxxDjzPhoto(getNullCarPhoto(checkInPhoto));
        ctpSxxx.setSxxxFdjh(engineNum);
        ctpSxxx.setSxxxGhcs(countChangeName);
        ctpSxxx.setSxxxMpzp(hasplatePhoto ? 0 : 1);
        if (hasplatePhoto)
            ctpSxxx.setSxxxMpzpPhoto(getNullCarPhoto(platePhoto));
        ctpSxxx.setSxxxMzdh(buyPhone);
        ctpSxxx.setSxxxMzxm(buyName);
        ctpSxxx.setSxxxNjyxq(checkYearDate);
        // Volume and unit are joined only when both are non-empty, e.g. "1.6" and "L" give "1.6L";
        // an empty volume leaves the field unset.
        if (!TextUtils.isEmpty(volume) && !TextUtils.isEmpty(volumeLT))
            ctpSxxx.setSxxxPl(volume + volumeLT);
        ctpSxxx.setSxxxSfz(cardNum);
        // The ID photo has no flag, so it is copied unconditionally.
        ctpSxxx.setSxxxSfzPhoto(getNullCarPhoto(cardPhoto));
        ctpSxxx.setSxxxCdrq(loginDate);
        ctpSxxx.setSxxxTscl(specialCar);
        ctpSxxx.setSxxxWtfmc(entrustNameType);
        ctpSxxx.setSxxxWtrdh(entrustPhone);
        ctpSxxx.setSxxxWtrxm(entrustName);
        ctpSxxx.setSxxxXsz(hasRunCard ? 0 : 1);
        if (hasRunCard)
            ctpSxxx.setSxxxXszPhoto(getNullCarPhoto(runCardPhoto));
        ctpSxxx.setSxxxYxrq(trafficInsurance);
        ctpSxxx.setSxxxXydm(numCredit);

        return ctpSxxx;
    }

    public ProceduresInfoBean() {
        // 22 equals the number of setters in this class that call changeCountByEt.
        setCountAllInput(22);
    }

    public boolean isHasOrderNum() {
        return hasOrderNum;
    }

    public void setHasOrderNum(boolean hasOrderNum) {
        // changeByRb runs before the assignment, so while it runs the field still holds the old
        // flag; it receives the photo for this flag.
        changeByRb(hasOrderNum, orderNumPhoto);
        this.hasOrderNum = hasOrderNum;
    }

    public String getVolumeLT() {
        return volumeLT == null ? "" : volumeLT;
    }

    public void setVolumeLT(String volumeLT) {
        this.volumeLT = volumeLT;
    }

    public boolean isHasRunCard() {
        return hasRunCard;
    }

    public void setHasRunCard(boolean hasRunCard) {
        changeByRb(hasRunCard, runCardPhoto);
        this.hasRunCard = hasRunCard;
    }

    public boolean isHasCheckInPhoto() {
        return hasCheckInPhoto;
    }

    public void setHasCheckInPhoto(boolean hasCheckInPhoto) {
        changeByRb(hasCheckInPhoto, checkInPhoto);
        this.hasCheckInPhoto = hasCheckInPhoto;
    }

    public boolean isHasplatePhoto() {
        return hasplatePhoto;
    }

    public void setHasplatePhoto(boolean hasplatePhoto) {
        changeByRb(hasplatePhoto, platePhoto);
        this.hasplatePhoto = hasplatePhoto;
    }

    public String getBuyName() {
        return buyName == null ? "" : buyName;
    }

    public void setBuyName(String buyName) {
        // The old value must be read before the assignment; swapping the two lines would hand
        // changeCountByEt the new value twice. Every other counted setter follows this order.
        changeCountByEt(this.buyName, buyName);
        this.buyName = buyName;
    }

    public String getBuyPhone() {
        return buyPhone == null ? "" : buyPhone;
    }

    public void setBuyPhone(String buyPhone) {
        changeCountByEt(this.buyPhone, buyPhone);
        this.buyPhone = buyPhone;
    }

    public String getEntrustName() {
        return entrustName == null ? "" : entrustName;
    }

    public void setEntrustName(String entrustName) {
        changeCountByEt(this.entrustName, entrustName);
        this.entrustName = entrustName;
    }

    public String getEntrustPhone() {
        return entrustPhone == null ? "" : entrustPhone;
    }

    public void setEntrustPhone(String entrustPhone) {
        changeCountByEt(this.entrustPhone, entrustPhone);
        this.entrustPhone = entrustPhone;
    }

    public String getCardNum() {
        return cardNum == null ? "" : cardNum;
    }

    public void setCardNum(String cardNum) {
        changeCountByEt(this.cardNum, cardNum);
        this.cardNum = cardNum;
    }

    public String getCardPhoto() {
        return cardPhoto == null ? "" : cardPhoto;
    }

    public void setCardPhoto(String cardPhoto) {
        changeCountByEt(this.cardPhoto, cardPhoto);
        this.cardPhoto = cardPhoto;
    }

    public String getTrafficInsurance() {
        return trafficInsurance == null ? "" : trafficInsurance;
    }

    public void setTrafficInsurance(String trafficInsurance) {
        changeCountByEt(this.trafficInsurance, trafficInsurance);
        this.trafficInsurance = trafficInsurance;
    }

    /**
     * Unlike most text getters, the photo getters return the raw field and can return null;
     * getEntrustNameType and getNumCredit behave the same way.
     */
    public String getOrderNumPhoto() {
        return orderNumPhoto;
    }

    public void setOrderNumPhoto(String orderNumPhoto) {
        changeCountByEt(this.orderNumPhoto, orderNumPhoto);
        this.orderNumPhoto = orderNumPhoto;
    }

    public String getRunCardPhoto() {
        return runCardPhoto;
    }

    public void setRunCardPhoto(String runCardPhoto) {
        changeCountByEt(this.runCardPhoto, runCardPhoto);
        this.runCardPhoto = runCardPhoto;
    }

    public String getCarNum() {
        return carNum == null ? "" : carNum;
    }

    public void setCarNum(String carNum) {
        changeCountByEt(this.carNum, carNum);
        this.carNum = carNum;
    }

    public String getEngineNum() {
        return engineNum == null ? "" : engineNum;
    }

    public void setEngineNum(String engineNum) {
        changeCountByEt(this.engineNum, engineNum);
        this.engineNum = engineNum;
    }

    public String getVehicleNum() {
        return vehicleNum == null ? "" : vehicleNum;
    }

    public void setVehicleNum(String vehicleNum) {
        changeCountByEt(this.vehicleNum, vehicleNum);
        this.vehicleNum = vehicleNum;
    }

    public String getCheckYearDate() {
        if (this.checkYearDate == null) return "";
        // A non-empty date is passed through DateFormatUtils.getFormatMonth for display, while
        // null and "" both come back as "".
        if (!"".equals(this.checkYearDate))
            return DateFormatUtils.getFormatMonth(this.checkYearDate);
        else return this.checkYearDate;
    }

    public void setCheckYearDate(String checkYearDate) {
        changeCountByEt(this.checkYearDate, checkYearDate);
        this.checkYearDate = checkYearDate;
    }

    public String getLoginDate() {
        return loginDate == null ? "" : loginDate;
    }

    public void setLoginDate(String loginDate) {
        changeCountByEt(this.loginDate, loginDate);
        this.loginDate = loginDate;
    }

    public String getCheckInPhoto() {
        return checkInPhoto;
    }

    public void setCheckInPhoto(String checkInPhoto) {
        changeCountByEt(this.checkInPhoto, checkInPhoto);
        this.checkInPhoto = checkInPhoto;
    }

    public String getCountChangeName() {
        return countChangeName == null ? "" : countChangeName;
    }

    public void setCountChangeName(String countChangeName) {
        changeCountByEt(this.countChangeName, countChangeName);
        this.countChangeName = countChangeName;
    }

    public String getPlatePhoto() {
        return platePhoto;
    }

    public void setPlatePhoto(String platePhoto) {
        changeCountByEt(this.platePhoto, platePhoto);
        this.platePhoto = platePhoto;
    }

    public String getVolume() {
        // This getter writes "" into the field when it is null, so a later setVolume passes ""
        // rather than null as the old value.
        if (volume == null) volume = "";
        return volume;
    }

    public void setVolume(String volume) {
        changeCountByEt(this.volume, volume);
        this.volume = volume;
    }

    public String getShowVolume() {
        // With volume "2.0" and the default unit the result is "2.0L"; an empty volume yields ""
        // without the unit.
        if (TextUtils.isEmpty(volume)) return "";
        else return volume + volumeLT;
    }

    public String getSpecialCar() {
        return specialCar == null ? "" : specialCar;
    }

    public void setSpecialCar(String specialCar) {
        changeCountByEt(this.specialCar, specialCar);
        this.specialCar = specialCar;
    }

    public String getEntrustNameType() {
        return entrustNameType;
    }

    public void setEntrustNameType(String entrustNameType) {
        changeCountByEt(this.entrustNameType, entrustNameType);
        this.entrustNameType = entrustNameType;
    }

    public String getNumCredit() {
        return numCredit;
    }

    public void setNumCredit(String numCredit) {
        changeCountByEt(this.numCredit, numCredit);
        this.numCredit = numCredit;
    }

    public double getMoneyEnd() {
        return moneyEnd;
    }

    public void setMoneyEnd(String moneyEnd) {
        // The stored double is turned back into text to serve as the old value: 0 becomes "", and
        // 150000.0 becomes "150000.0".
        changeCountByEt(this.moneyEnd == 0 ? "" : String.valueOf(this.moneyEnd), moneyEnd);
        try {
            // Input "" or "abc" throws NumberFormatException and leaves the price at 0.
            this.moneyEnd = Double.parseDouble(moneyEnd);
        } catch (NumberFormatException e) {
            // empty or invalid input clears the price
            this.moneyEnd = 0;
        }
    }

    /**
     * Returns null when every check passes, otherwise a single message for the first failing
     * field. The checks run in order: buyer, dates, vehicle identity, the 17-character frame
     * number, transfer count, volume, special-car choice, then each photo whose flag is true. For
     * example, a frame number "LSV123" has six characters and fails the length check. Child-type
     * checks run only after all of these pass.
     */
    public String checkInput(int childType) {
        String msg = null;
        //基本信息
        if (TextUtils.isEmpty(buyName)) msg = "请输入买主姓名";
        else if (TextUtils.isEmpty(buyPhone)) msg = "请输入买主电话";
        else if (TextUtils.isEmpty(trafficInsurance)) msg = "请选择交强险有效期";
        else if (TextUtils.isEmpty(checkYearDate)) msg = "请选择年检有效日期";
        else if (TextUtils.isEmpty(carNum)) msg = "请输入车牌号";
        else if (TextUtils.isEmpty(engineNum)) msg = "请输入发动机号";
        else if (TextUtils.isEmpty(vehicleNum)) msg = "请输入车架号";
        else if (vehicleNum.length() != 17) msg = "请输入17位数的车架号";
        else if (TextUtils.isEmpty(countChangeName)) msg = "请输入过户次数";
        else if (TextUtils.isEmpty(volume)) msg = "请输入排量";
        else if (TextUtils.isEmpty(specialCar)) msg = "请选择是否特殊车辆";
        else if (hasOrderNum && TextUtils.isEmpty(orderNumPhoto)) msg = "请拍摄保单号码照片";
        else if (hasRunCard && TextUtils.isEmpty(runCardPhoto)) msg = "请拍摄行驶证照片";
        else if (hasCheckInPhoto && TextUtils.isEmpty(checkInPhoto)) msg = "请拍摄登记证照片";
        else if (hasplatePhoto && TextUtils.isEmpty(platePhoto)) msg = "请拍摄铭牌照片";
        else if (childType == 2) {
            // Type 2 requires the delegating party name, a credit code and a non-zero price; types
            // 3 and 4 skip delegate checks, and any other type requires the delegate's name,
            // phone, ID number and ID photo.
            if (TextUtils.isEmpty(entrustNameType)) msg = "请输入委托方名称（公司/个人）";
            else if (TextUtils.isEmpty(numCredit)) msg = "请输入统一社会信用代码";
            else if (moneyEnd == 0) msg = "请输入最终车价（元）";
        } else if (childType != 3 && childType != 4) {
            //委托信息
            if (TextUtils.isEmpty(entrustName)) msg = "请输入委托人姓名";
            else if (TextUtils.isEmpty(entrustPhone)) msg = "请输入委托人电话";
            else if (TextUtils.isEmpty(cardNum)) msg = "请输入委托人身份证号";
            else if (TextUtils.isEmpty(cardPhoto)) msg = "请拍摄身份证照片";
        }
        // The section label is prepended so the caller can show which form section failed, e.g.
        // "【手续信息】请输入车牌号".
        return msg != null ? "【手续信息】" + msg : null;
    }
}
