/*
 * Holds one engineer's record as private fields with matching getter and setter pairs, covering
 * identity, company, region, deposit, score, time-range and account data. The only logic is
 * hasNoMoney, which combines the isPayAccess flag with the company name. Both values are written
 * through setHasNoMoney and setCompanyName, so its answer reflects whatever those setters last
 * stored. No setter checks or converts its input, and no call order is required. Fields never set
 * keep Java defaults: null for String, Long and BigDecimal fields, and 0 or 0.0 for primitive
 * fields.
 */
package com.cn.teltero.model.bean.check.api;

import android.text.TextUtils;

import java.math.BigDecimal;

/**
 * 工程师信息
 */

public class CtpEngineer {
    /**
     *              "assessmentCertificate": "",
     *             "cardPhotoBack": "",
     *             "cardPhotoFront": "",
     *             "code": "",
     *             "cityId": 0,
     *             "cityName": "",
     *             "companyId": 0,
     *             "companyName": "",
     *             "createdBy": 0,
     *             "createdTime": "",
     *             "engineerCode": "",
     *             "engineerId": 0,
     *             "engineerLevel": 0,
     *             "engineerName": "",
     *             "engineerStatus": 0,
     *             "idCard": "",
     *             "modifiedBy": 0,
     *             "modifiedTime": "",
     *             "paymentDueDate": "",
     *             "phone": "",
     *             "provinceId": 0,
     *             "provinceName": "",
     *             "rdStatus": 0,
     *             "testMarkOffline": 0,
     *             "testMarkOfflineFrom": "",
     *             "testMarkOfflineTo": "",
     *             "testMarkOnline": 0,
     *             "testMarkOnlineFrom": "",
     *             "testMarkOnlineTo": "",
     *             "withdrawalTimes": 0,
     *             "workAge": 0,
     *             "workExperience": ""
     */

    /**
     * 工程师身份
     */
    private int engineerUserType;
    /**
     * 提车押金
     */
    private BigDecimal baseToTake;
    /**
     * 导航押金
     */
    private BigDecimal upToTake;
    /**
     * 保险押金
     */
    private BigDecimal insureToTake;
    //开始时间
    private String paymentDueDateFrom;
    //结束时间
    private String paymentDueDateTo;
    //创建时间开始时间
    private String createdTimeFrom;
    //结束时间
    private String createdTimeTo;

    /**
     * 评估证书
     */
    private String assessmentCertificate;
    /**
     * 身份证背面照片
     */
    private String cardPhotoBack;
    /**
     * 身份证头像面照片
     */
    private String cardPhotoFront;
    /**
     * 工程师编码
     */
    private String code;
    /**
     * 城市id
     */
    private Long cityId;
    /**
     * 城市名称
     */
    private String cityName;
    /**
     * 运营商ID
     */
    private Long companyId;
    /**
     * Company name, which hasNoMoney also reads. A null or empty value makes that check return
     * false whatever isPayAccess holds.
     */
    private String companyName;
    /**
     * Boxed Long, so it stays null when never set. Unboxing it into a long would then throw
     * NullPointerException.
     */
    private Long createdBy;
    /**
     * Creation time kept as raw text. createdTimeFrom and createdTimeTo hold a separate range
     * alongside it, and nothing here ties them together or parses them.
     */
    private String createdTime;

    private String openId;

    /**
     * 公司照片
     */
    private String companyPhoto;
    /**
     * 公司电子照片
     * */
    private String companyDzPhoto;
    /**
     * 公司电子章照片
     * */
    private String companyDzzPhoto;

    /**
     * 公司电话
     */
    private String companyPhone;

    /**
     * 公司开户行信息
     */
    private String companyRemark;
    /**
     * 是否开通二级账户
     * 0：开通
     * 1：未开通
     */
     private  int isPayAccess;

    /**
     * 取款密码
     */
    private String moneyPassword;

    /**
     * 是否开通原有账户
     */
    private int haveNormalPayAccess;

    /**
     * 头像地址
     */
    private String avatar;
    /**
     * 工程师编号
     */
    private String engineerCode;
    /**
     * The identifier fields use Long, so an absent value is null, while the level and status
     * fields use int and default to 0. A 0 level is therefore indistinguishable from a level that
     * was never set.
     */
    private Long engineerId;
    private int engineerLevel;
    private String engineerName;
    /**
     * Plain int status with no range check: any value passed to the setter is stored as is.
     */
    private int engineerStatus;
    /**
     * 身份证号码
     */
    private String idCard;
    /**
     * Boxed like the other id fields, so callers must handle null before unboxing.
     */
    private Long modifiedBy;
    private String modifiedTime;
    /**
     * 支付日期
     */
    private String paymentDueDate;
    /**
     * Phone and password are stored exactly as given. No formatting or validation is applied in
     * this class.
     */
    private String phone;
    private String password;

    public String getCompanyPhoto() {
        return companyPhoto;
    }
    public void setCompanyPhoto(String companyPhoto) {
        this.companyPhoto = companyPhoto;
    }


    public String getPassword() {
        return password;
    }
    public void setPassword(String password) {
        this.password = password;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getCompanyPhone() {
        return companyPhone;
    }

    public void setCompanyPhone(String companyPhone) {
        this.companyPhone = companyPhone;
    }

    public String getMoneyPassword() {
        return moneyPassword;
    }

    public void setMoneyPassword(String moneyPassword) {
        this.moneyPassword = moneyPassword;
    }

    /**
     * Returns the raw isPayAccess int, not the boolean from hasNoMoney. Per the field comment, 0
     * means the secondary account is opened and 1 means it is not.
     */
    public int getHasNoMoney() {
        return isPayAccess;
    }

    /**
     * Writes isPayAccess under the parameter name isAccess. Any int is accepted, but only the
     * value 1 changes what hasNoMoney returns.
     */
    public void setHasNoMoney(int isAccess) {
        this.isPayAccess = isAccess;
    }

    /**
     * Returns true only when isPayAccess is exactly 1 and the company name is non-empty. Example:
     * isPayAccess=1 with companyName "A" gives true, isPayAccess=1 with a null name gives false,
     * and isPayAccess=0 gives false whatever the name.
     */
    public boolean hasNoMoney(){
        // TextUtils.isEmpty treats both null and a zero-length string as empty, so neither reaches
        // the true branch. A name of only spaces counts as non-empty.
        if(isPayAccess == 1&&!TextUtils.isEmpty(this.companyName)){
            return true;
        }
        return  false;
    }
    /**
     * Scores are doubles, even though the sample JSON in the comment block shows 0. They default
     * to 0.0 when absent, so a missing score reads the same as a real zero.
     */
    private double testMarkOffline;
    /**
     * The From and To strings bound a score period as plain text. This class never parses them or
     * checks that From comes before To.
     */
    private String testMarkOfflineFrom;
    private String testMarkOfflineTo;
    private double testMarkOnline;
    private String testMarkOnlineFrom;
    private String testMarkOnlineTo;
    /**
     * Withdrawal count and work age are ints defaulting to 0. No bound or sign check is made on
     * them.
     */
    private int withdrawalTimes;
    private int workAge;
    private String workExperience;
    /**
     * Province id is a boxed Long and may be null, like cityId.
     */
    private Long provinceId;
    private String provinceName;
    /**
     * Plain int status stored without interpretation in this class.
     */
    private int rdStatus;

    public String getCompanyDzzPhoto() {
        return companyDzzPhoto;
    }

    public void setCompanyDzzPhoto(String companyDzzPhoto) {
        this.companyDzzPhoto = companyDzzPhoto;
    }

    public String getCompanyDzPhoto() {
        return companyDzPhoto;
    }

    public void setCompanyDzPhoto(String companyDzPhoto) {
        this.companyDzPhoto = companyDzPhoto;
    }

    public String getCompanyRemark() {
        return companyRemark;
    }

    public void setCompanyRemark(String companyRemark) {
        this.companyRemark = companyRemark;
    }

    public String getAssessmentCertificate() {
        return assessmentCertificate;
    }

    public void setAssessmentCertificate(String assessmentCertificate) {
        this.assessmentCertificate = assessmentCertificate;
    }

    public String getCardPhotoBack() {
        return cardPhotoBack;
    }

    public void setCardPhotoBack(String cardPhotoBack) {
        this.cardPhotoBack = cardPhotoBack;
    }

    public String getCardPhotoFront() {
        return cardPhotoFront;
    }

    public void setCardPhotoFront(String cardPhotoFront) {
        this.cardPhotoFront = cardPhotoFront;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Returns the boxed value as stored, which may be null. Assigning it to a long throws
     * NullPointerException in that case.
     */
    public Long getCityId() {
        return cityId;
    }

    public void setCityId(Long cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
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

    public String getEngineerCode() {
        return engineerCode;
    }

    public void setEngineerCode(String engineerCode) {
        this.engineerCode = engineerCode;
    }

    /**
     * May return null if the id was never set, so check before unboxing or comparing with ==.
     */
    public Long getEngineerId() {
        return engineerId;
    }

    public void setEngineerId(Long engineerId) {
        this.engineerId = engineerId;
    }

    public int getEngineerLevel() {
        return engineerLevel;
    }

    public void setEngineerLevel(int engineerLevel) {
        this.engineerLevel = engineerLevel;
    }

    public String getEngineerName() {
        return engineerName;
    }

    public void setEngineerName(String engineerName) {
        this.engineerName = engineerName;
    }

    public int getEngineerStatus() {
        return engineerStatus;
    }

    public void setEngineerStatus(int engineerStatus) {
        this.engineerStatus = engineerStatus;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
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

    public String getPaymentDueDate() {
        return paymentDueDate;
    }

    public void setPaymentDueDate(String paymentDueDate) {
        this.paymentDueDate = paymentDueDate;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public Long getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(Long provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public int getRdStatus() {
        return rdStatus;
    }

    public void setRdStatus(int rdStatus) {
        this.rdStatus = rdStatus;
    }

    /**
     * Returns the stored double directly, which is 0.0 when never set.
     */
    public double getTestMarkOffline() {
        return testMarkOffline;
    }

    public void setTestMarkOffline(double testMarkOffline) {
        this.testMarkOffline = testMarkOffline;
    }

    public String getTestMarkOfflineFrom() {
        return testMarkOfflineFrom;
    }

    public void setTestMarkOfflineFrom(String testMarkOfflineFrom) {
        this.testMarkOfflineFrom = testMarkOfflineFrom;
    }

    public String getTestMarkOfflineTo() {
        return testMarkOfflineTo;
    }

    public void setTestMarkOfflineTo(String testMarkOfflineTo) {
        this.testMarkOfflineTo = testMarkOfflineTo;
    }

    public double getTestMarkOnline() {
        return testMarkOnline;
    }

    public void setTestMarkOnline(double testMarkOnline) {
        this.testMarkOnline = testMarkOnline;
    }

    public String getTestMarkOnlineFrom() {
        return testMarkOnlineFrom;
    }

    public void setTestMarkOnlineFrom(String testMarkOnlineFrom) {
        this.testMarkOnlineFrom = testMarkOnlineFrom;
    }

    public String getTestMarkOnlineTo() {
        return testMarkOnlineTo;
    }

    public void setTestMarkOnlineTo(String testMarkOnlineTo) {
        this.testMarkOnlineTo = testMarkOnlineTo;
    }

    public int getWithdrawalTimes() {
        return withdrawalTimes;
    }

    public void setWithdrawalTimes(int withdrawalTimes) {
        this.withdrawalTimes = withdrawalTimes;
    }

    public int getWorkAge() {
        return workAge;
    }

    public void setWorkAge(int workAge) {
        this.workAge = workAge;
    }

    public String getWorkExperience() {
        return workExperience;
    }

    public void setWorkExperience(String workExperience) {
        this.workExperience = workExperience;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * Stored separately from isPayAccess, and hasNoMoney does not consult it.
     */
    public int getHaveNormalPayAccess() {
        return haveNormalPayAccess;
    }

    public void setHaveNormalPayAccess(int haveNormalPayAccess) {
        this.haveNormalPayAccess = haveNormalPayAccess;
    }

    /**
     * Defaults to 0 when unset. Values are stored as given, with no mapping defined in this class.
     */
    public int getEngineerUserType() {
        return engineerUserType;
    }

    public void setEngineerUserType(int engineerUserType) {
        this.engineerUserType = engineerUserType;
    }

    /**
     * The three deposit getters return BigDecimal references that are null until set. Callers
     * doing arithmetic must check for null first.
     */
    public BigDecimal getBaseToTake() {
        return baseToTake;
    }

    public void setBaseToTake(BigDecimal baseToTake) {
        this.baseToTake = baseToTake;
    }

    public BigDecimal getUpToTake() {
        return upToTake;
    }

    public void setUpToTake(BigDecimal upToTake) {
        this.upToTake = upToTake;
    }

    public BigDecimal getInsureToTake() {
        return insureToTake;
    }

    public void setInsureToTake(BigDecimal insureToTake) {
        this.insureToTake = insureToTake;
    }

    /**
     * The payment due range is two independent strings. Setting only one end leaves the other
     * null, and the two ends are not compared.
     */
    public String getPaymentDueDateFrom() {
        return paymentDueDateFrom;
    }

    public void setPaymentDueDateFrom(String paymentDueDateFrom) {
        this.paymentDueDateFrom = paymentDueDateFrom;
    }

    public String getPaymentDueDateTo() {
        return paymentDueDateTo;
    }

    public void setPaymentDueDateTo(String paymentDueDateTo) {
        this.paymentDueDateTo = paymentDueDateTo;
    }

    /**
     * Like the payment range, the created-time bounds are unparsed strings with no ordering check
     * between From and To.
     */
    public String getCreatedTimeFrom() {
        return createdTimeFrom;
    }

    public void setCreatedTimeFrom(String createdTimeFrom) {
        this.createdTimeFrom = createdTimeFrom;
    }

    public String getCreatedTimeTo() {
        return createdTimeTo;
    }

    public void setCreatedTimeTo(String createdTimeTo) {
        this.createdTimeTo = createdTimeTo;
    }


}
