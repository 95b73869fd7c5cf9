/*
 * Holds one vehicle inspection order and turns it into a CtpCheck for upload. The order has header
 * values, a fixed set of always-built check sections, and optional sections picked by letters in
 * checkModule. Callers reach sections either through getters, which hand back a fresh default when
 * the field is null, or by index through getChildBean and setChildBean, which treat every section
 * as an UploadCheckChildBean. checkInput validates sections in a fixed order and stops at the
 * first message. getApiCheck copies each section into the CtpCheck and tallies error counts into a
 * CtpOrderUpload. checkMode 2 switches optional-section selection from the module letters to each
 * section's isSelected flag.
 */
package com.cn.teltero.model.bean.check;

import android.text.TextUtils;

import com.cn.teltero.model.bean.check.api.CtpCheck;
import com.cn.teltero.model.bean.check.api.CtpOrderUpload;
import com.cn.teltero.model.bean.check.api.CtpQmjcSz;

import java.io.Serializable;

/**
 * Implements Serializable, so each non-null section it holds must also be serializable for the
 * whole object to pass through Java serialization.
 */
public class UploadCheckBean implements Serializable {
    /**
     * getApiCheck passes this raw field, which may be null, as the order id to every section and
     * to CtpOrderUpload, while getCheckNum turns null into an empty string.
     */
    private String checkNum;
    private String checkTime;
    private String checkOrganization;
    /**
     * Copied into the upload as the order check PDF only when non-empty.
     */
    private String reportUrl;
    //报告PDF
    private String orderCheckPdf;
    //是否提交
    private int isCommitFlag;
    /**
     * Passed through unchanged to CtpCheck.setCarLevel.
     */
    private String carLevel;
    /**
     * Any non-zero value makes getSoakCheckBean return the new soak section; it is also sent
     * unchanged in the upload.
     */
    private int orderFlag;

    //检测项
    //手续
    private ProceduresInfoBean proceduresInfo;
    //车身信息
    private CarInfoBean carInfoBean;
    //面板
    private PanelBean panelBean;
    //加强件
    private ReinforcementBean reinforcementBean;
    //结构
    private StructuralBean structuralBean;
    //水泡检查
    private SoakCheckBean soakCheckBean;
    //新水泡检查
    private SoakCheckNewBean soakCheckNewBean;
    //火烧车
    private CatchFireBean catchFireBean;
    //安全气囊调查表
    private SafetyAirbagBean safetyAirbagBean;
    //补充说明
    private SuppNoteBean suppNoteBean;
    //漆面检查
    private PaintworkBean paintworkBean;
    //发动机变速器
    private EngineTransBean engineTransBean;
    //底盘
    private ChassisBean chassisBean;
    //车身玻璃
    private BodyGlassBean bodyGlassBean;
    //灯光
    private LightBean lightBean;
    //保养
    private MaintainBean maintainBean;

    //车辆图片
    private String carImg;

    /**
     * Within this class it is read only by the car info validation in checkInput.
     */
    private int ensureType;

    //最终结论
    private String endResult;
    //检测模式
    private int checkMode;
    //Q漆面 E发动机变速器 D底盘 B车身玻璃L灯光 Y保养
    private String checkModule;

    /**
     * Leaves every section null and checkModule unset; getters hand out unstored defaults, and
     * getApiCheck stores defaults for the fixed sections it uploads.
     */
    public UploadCheckBean() {
    }

    /**
     * Builds the fixed sections plus one per module letter found in checkModule. checkMode still
     * holds its default 0 here, so every section is created with mode 0, and a later setCheckMode
     * does not rebuild them. soakCheckNewBean is not created here, only the older soakCheckBean.
     */
    public UploadCheckBean(String checkModule) {
        this.checkModule = checkModule;

        proceduresInfo = new ProceduresInfoBean();
        carInfoBean = new CarInfoBean();
        panelBean = new PanelBean(checkMode);
        reinforcementBean = new ReinforcementBean(checkMode);
        structuralBean = new StructuralBean(checkMode);
        soakCheckBean = new SoakCheckBean(checkMode);
        catchFireBean = new CatchFireBean(checkMode);
        safetyAirbagBean = new SafetyAirbagBean(checkMode);
        suppNoteBean = new SuppNoteBean(checkMode);
        // A null or empty module string means no optional sections are created.
        if (TextUtils.isEmpty(checkModule)) return;
        // Letters are matched with contains, so their order and any other characters do not
        // matter: "DQ" creates chassis and paintwork sections, "X" creates none.
        if (checkModule.contains("Q")) {
            paintworkBean = new PaintworkBean(checkMode);
        }
        if (checkModule.contains("E")) {
            engineTransBean = new EngineTransBean(checkMode);
        }
        if (checkModule.contains("D")) {
            chassisBean = new ChassisBean(checkMode);
        }
        if (checkModule.contains("B")) {
            bodyGlassBean = new BodyGlassBean(checkMode);
        }
        if (checkModule.contains("L")) {
            lightBean = new LightBean(checkMode);
        }
        if (checkModule.contains("Y")) {
            maintainBean = new MaintainBean(checkMode);
        }
    }

    /**
     * Returns the first non-null message, checking sections in the order below, or null when
     * everything passes. Example: with checkModule "EQ", paintwork is checked before engine,
     * because the letter blocks are tested Q, E, D, B, L, Y whatever the string order.
     */
    public String checkInput() {
        String msg;
        // A null fixed section is validated as the fresh default its getter returns rather than
        // skipped.
        msg = getProceduresInfo().checkInput(checkMode);
        if (msg != null) return msg;
        msg = getCarInfoBean().checkInput(checkMode, ensureType);
        if (msg != null) return msg;
        msg = getPanelBean().checkInput();
        if (msg != null) return msg;
        msg = getReinforcementBean().checkInput();
        if (msg != null) return msg;
        msg = getStructuralBean().checkInput();
        if (msg != null) return msg;
        // Soak validation always goes through the new soak section, not soakCheckBean, whatever
        // orderFlag holds.
        msg = getSoakCheckNewBean().checkInput();
        if (msg != null) return msg;
        msg = getCatchFireBean().checkInput();
        if (msg != null) return msg;
        msg = getSafetyAirbagBean().checkInput();
        if (msg != null) return msg;
        msg = getSuppNoteBean().checkInput();
        if (msg != null) return msg;

        if (!TextUtils.isEmpty(checkModule)) {
            if (checkModule.contains("Q")) {
                // For a listed module with a null section, a throwaway default is validated and
                // nothing is stored.
                msg = paintworkBean == null ? new PaintworkBean(checkMode).checkInput() : paintworkBean.checkInput();
                if (msg != null) return msg;
            }
            if (checkModule.contains("E")) {
                msg = engineTransBean == null ? new EngineTransBean(checkMode).checkInput() : engineTransBean.checkInput();
                if (msg != null) return msg;
            }
            if (checkModule.contains("D")) {
                msg = chassisBean == null ? new ChassisBean(checkMode).checkInput() : chassisBean.checkInput();
                if (msg != null) return msg;
            }
            if (checkModule.contains("B")) {
                msg = bodyGlassBean == null ? new BodyGlassBean(checkMode).checkInput() : bodyGlassBean.checkInput();
                if (msg != null) return msg;
            }
            if (checkModule.contains("L")) {
                msg = lightBean == null ? new LightBean(checkMode).checkInput() : lightBean.checkInput();
                if (msg != null) return msg;
            }
            if (checkModule.contains("Y")) {
                msg = maintainBean == null ? new MaintainBean(checkMode).checkInput() : maintainBean.checkInput();
                if (msg != null) return msg;
            }
        }

        // The final conclusion is checked last, so any section message takes priority over it.
        if (TextUtils.isEmpty(endResult)) {
            return "请输入最终结论";
        }

        return null;
    }

    public int getOrderFlag() {
        return orderFlag;
    }

    public void setOrderFlag(int orderFlag) {
        this.orderFlag = orderFlag;
    }

    /**
     * When no new soak section is stored, returns a new default without keeping it, so edits to
     * that instance are lost unless passed to setSoakCheckNewBean. The same holds for the other
     * defaulting getters below.
     */
    public SoakCheckNewBean getSoakCheckNewBean() {
        if (soakCheckNewBean == null) {
            return new SoakCheckNewBean(checkMode);
        }
        return soakCheckNewBean;
    }

    public void setSoakCheckNewBean(SoakCheckNewBean soakCheckNewBean) {
        this.soakCheckNewBean = soakCheckNewBean;
    }

    public String getCarLevel() {
        return carLevel;
    }

    public void setCarLevel(String carLevel) {
        this.carLevel = carLevel;
    }

    public int getIsCommitFlag() {
        return isCommitFlag;
    }

    public void setIsCommitFlag(int isCommitFlag) {
        this.isCommitFlag = isCommitFlag;
    }

    public String getOrderCheckPdf() {
        return orderCheckPdf;
    }

    public void setOrderCheckPdf(String orderCheckPdf) {
        this.orderCheckPdf = orderCheckPdf;
    }

    public String getCarImg() {
        return carImg;
    }

    public void setCarImg(String carImg) {
        this.carImg = carImg;
    }

    public String getReportUrl() {
        return reportUrl;
    }

    public void setReportUrl(String reportUrl) {
        this.reportUrl = reportUrl;
    }

    public String getCheckNum() {
        return checkNum == null ? "" : checkNum;
    }

    public void setCheckNum(String checkNum) {
        this.checkNum = checkNum;
    }

    public String getCheckTime() {
        return checkTime == null ? "" : checkTime;
    }

    public void setCheckTime(String checkTime) {
        this.checkTime = checkTime;
    }

    public String getCheckOrganization() {
        return checkOrganization == null ? "" : checkOrganization;
    }

    public void setCheckOrganization(String checkOrganization) {
        this.checkOrganization = checkOrganization;
    }

    /**
     * Maps index 0 to 14 to a section, in the same order setChildBean uses. Indices 0 to 8 never
     * give null because their getters supply defaults. Indices 9 to 14 return whatever is stored
     * and may be null, and any other index returns null.
     */
    public UploadCheckChildBean getChildBean(int i) {
        switch (i) {
            case 0:
                return getProceduresInfo();
            case 1:
                return getCarInfoBean();
            case 2:
                return getPanelBean();
            case 3:
                return getReinforcementBean();
            case 4:
                return getStructuralBean();
            case 5:
                // A stored new soak section wins. Otherwise getSoakCheckBean still redirects to a
                // default new section when orderFlag is non-zero, and falls back to the older
                // section only for orderFlag 0.
                if (soakCheckNewBean != null) {
                    return getSoakCheckNewBean();
                } else
                    return getSoakCheckBean();
            case 6:
                return getCatchFireBean();
            case 7:
                return getSafetyAirbagBean();
            case 8:
                return getSuppNoteBean();
            case 9:
                return getPaintworkBean();
            case 10:
                return getEngineTransBean();
            case 11:
                return getChassisBean();
            case 12:
                return getBodyGlassBean();
            case 13:
                return getLightBean();
            case 14:
                return getMaintainBean();
            default:
                return null;
        }
    }

    /**
     * Stores a section at the same index getChildBean reads. A bean of the wrong class is dropped
     * silently by the empty catch, leaving the field as it was. Null casts without error and
     * clears the field, and out-of-range indices do nothing.
     */
    public void setChildBean(int i, UploadCheckChildBean bean) {
        switch (i) {
            case 0:
                try {
                    setProceduresInfo((ProceduresInfoBean) bean);
                } catch (ClassCastException e) {

                }
                break;
            case 1:
                try {
                    setCarInfoBean((CarInfoBean) bean);
                } catch (ClassCastException e) {

                }
                break;
            case 2:
                try {
                    setPanelBean((PanelBean) bean);
                } catch (ClassCastException e) {

                }
                break;
            case 3:
                try {
                    setReinforcementBean((ReinforcementBean) bean);
                } catch (ClassCastException e) {

                }
                break;
            case 4:
                try {
                    setStructuralBean((StructuralBean) bean);
                } catch (ClassCastException e) {

                }
                break;
            case 5:
                try {
                    // Index 5 always writes the new soak section, even when getChildBean handed
                    // out the older one for orderFlag 0; a plain SoakCheckBean passed here fails
                    // the cast and is ignored.
                    setSoakCheckNewBean((SoakCheckNewBean) bean);
                } catch (ClassCastException e) {

                }
                break;
            case 6:
                try {
                    setCatchFireBean((CatchFireBean) bean);
                } catch (ClassCastException e) {

                }
                break;
            case 7:
                try {
                    setSafetyAirbagBean((SafetyAirbagBean) bean);
                } catch (ClassCastException e) {

                }
                break;
            case 8:
                try {
                    setSuppNoteBean((SuppNoteBean) bean);
                } catch (ClassCastException e) {

                }
                break;
            case 9:
                try {
                    setPaintworkBean((PaintworkBean) bean);
                } catch (ClassCastException e) {

                }
                break;
            case 10:
                try {
                    setEngineTransBean((EngineTransBean) bean);
                } catch (ClassCastException e) {

                }
                break;
            case 11:
                try {
                    setChassisBean((ChassisBean) bean);
                } catch (ClassCastException e) {

                }
                break;
            case 12:
                try {
                    setBodyGlassBean((BodyGlassBean) bean);
                } catch (ClassCastException e) {

                }
                break;
            case 13:
                try {
                    setLightBean((LightBean) bean);
                } catch (ClassCastException e) {

                }
                break;
            case 14:
                try {
                    setMaintainBean((MaintainBean) bean);
                } catch (ClassCastException e) {

                }
                break;
        }
    }

    public int getCheckMode() {
        return checkMode;
    }

    /**
     * Value 2 makes getApiCheck choose optional sections by their isSelected flag instead of the
     * module letters; changing it does not touch sections already built.
     */
    public void setCheckMode(int checkMode) {
        this.checkMode = checkMode;
    }

    public String getCheckModule() {
        return checkModule;
    }

    public void setCheckModule(String checkModule) {
        this.checkModule = checkModule;
    }

    public int getEnsureType() {
        return ensureType;
    }

    public void setEnsureType(int ensureType) {
        this.ensureType = ensureType;
    }

    public String getEndResult() {
        return endResult == null ? "" : endResult;
    }

    public void setEndResult(String endResult) {
        this.endResult = endResult;
    }

    public ReinforcementBean getReinforcementBean() {
        if (reinforcementBean == null)
            return new ReinforcementBean(checkMode);
        return reinforcementBean;
    }

    public void setReinforcementBean(ReinforcementBean reinforcementBean) {
        this.reinforcementBean = reinforcementBean;
    }

    public StructuralBean getStructuralBean() {
        if (structuralBean == null)
            return new StructuralBean(checkMode);
        return structuralBean;
    }

    public void setStructuralBean(StructuralBean structuralBean) {
        this.structuralBean = structuralBean;
    }

    /**
     * Returns a SoakCheckNewBean whenever orderFlag is non-zero, which the declared return type
     * allows only because that class extends SoakCheckBean.
     */
    public SoakCheckBean getSoakCheckBean() {
        if (orderFlag != 0) {
            return getSoakCheckNewBean();
        }
        if (soakCheckBean == null)
            return new SoakCheckBean(checkMode);
        return soakCheckBean;
    }

    public void setSoakCheckBean(SoakCheckBean soakCheckBean) {
        this.soakCheckBean = soakCheckBean;
    }

    public CatchFireBean getCatchFireBean() {
        if (catchFireBean == null)
            return new CatchFireBean(checkMode);
        return catchFireBean;
    }

    public void setCatchFireBean(CatchFireBean catchFireBean) {
        this.catchFireBean = catchFireBean;
    }

    public SafetyAirbagBean getSafetyAirbagBean() {
        if (safetyAirbagBean == null)
            return new SafetyAirbagBean(checkMode);
        return safetyAirbagBean;
    }

    public void setSafetyAirbagBean(SafetyAirbagBean safetyAirbagBean) {
        this.safetyAirbagBean = safetyAirbagBean;
    }

    public SuppNoteBean getSuppNoteBean() {
        if (suppNoteBean == null)
            return new SuppNoteBean(checkMode);
        return suppNoteBean;
    }

    public void setSuppNoteBean(SuppNoteBean suppNoteBean) {
        this.suppNoteBean = suppNoteBean;
    }

    /**
     * The optional-section getters below return the stored field directly and may give null,
     * unlike the defaulting getters above.
     */
    public PaintworkBean getPaintworkBean() {
        return paintworkBean;
    }

    public void setPaintworkBean(PaintworkBean paintworkBean) {
        this.paintworkBean = paintworkBean;
    }

    public EngineTransBean getEngineTransBean() {
        return engineTransBean;
    }

    public void setEngineTransBean(EngineTransBean engineTransBean) {
        this.engineTransBean = engineTransBean;
    }

    public ChassisBean getChassisBean() {
        return chassisBean;
    }

    public void setChassisBean(ChassisBean chassisBean) {
        this.chassisBean = chassisBean;
    }

    public BodyGlassBean getBodyGlassBean() {
        return bodyGlassBean;
    }

    public void setBodyGlassBean(BodyGlassBean bodyGlassBean) {
        this.bodyGlassBean = bodyGlassBean;
    }

    public LightBean getLightBean() {
        return lightBean;
    }

    public void setLightBean(LightBean lightBean) {
        this.lightBean = lightBean;
    }

    public MaintainBean getMaintainBean() {
        return maintainBean;
    }

    public void setMaintainBean(MaintainBean maintainBean) {
        this.maintainBean = maintainBean;
    }

    public PanelBean getPanelBean() {
        if (panelBean == null)
            return new PanelBean(checkMode);
        return panelBean;
    }

    public void setPanelBean(PanelBean panelBean) {
        this.panelBean = panelBean;
    }

    public CarInfoBean getCarInfoBean() {
        if (carInfoBean == null)
            return new CarInfoBean();
        return carInfoBean;
    }

    public void setCarInfoBean(CarInfoBean carInfoBean) {
        this.carInfoBean = carInfoBean;
    }

    public ProceduresInfoBean getProceduresInfo() {
        if (proceduresInfo == null)
            return new ProceduresInfoBean();
        return proceduresInfo;
    }

    public void setProceduresInfo(ProceduresInfoBean proceduresInfo) {
        this.proceduresInfo = proceduresInfo;
    }

    /**
     * Builds the upload object and writes each section's error count into CtpOrderUpload as a
     * decimal string; for example, a count of 3 becomes "3". Unlike the getters, it stores a
     * default for several missing fixed sections, so calling it changes this bean. lastUpdateTime
     * is passed through unchanged.
     */
    public CtpCheck getApiCheck(long lastUpdateTime) {
        CtpCheck ctpCheck = new CtpCheck();

        ctpCheck.setProceduresInfo(getProceduresInfo().clone2CtpSxxx(checkNum));
        ctpCheck.setCarInfo(getCarInfoBean().clone2CtpCar(checkNum));
        ctpCheck.setCarPhoto(getCarInfoBean().clone2CtpCarPhoto(checkNum));
        ctpCheck.setIsCommitFlag(isCommitFlag);
        ctpCheck.setCarLevel(carLevel);
        ctpCheck.setOrderFlag(orderFlag);
        ctpCheck.setLastUpdateTime(lastUpdateTime);

        if (!TextUtils.isEmpty(reportUrl)) {
            ctpCheck.setOrderCheckPdf(reportUrl);
        }

        CtpOrderUpload ctpOrderUpload = new CtpOrderUpload();
        ctpOrderUpload.setOrderId(checkNum);
        // The raw endResult is sent, so a null conclusion stays null rather than the empty string
        // getEndResult gives.
        ctpCheck.setCheckResultDescribe(endResult);

        if (catchFireBean == null) {
            catchFireBean = new CatchFireBean(checkMode);
        }
        catchFireBean.setUploadBean(ctpCheck, checkNum);
        ctpOrderUpload.setError05(catchFireBean.getErrorCount() + "");


        if (panelBean == null) {
            panelBean = new PanelBean(checkMode);
        }
        panelBean.setUploadBean(ctpCheck, checkNum);
        ctpOrderUpload.setError01(panelBean.getErrorCount() + "");

        // Reinforcement and structural sections are skipped when null, leaving Error02 and Error03
        // unset on the order upload.
        if (reinforcementBean != null) {
            reinforcementBean.setUploadBean(ctpCheck, checkNum);
            ctpOrderUpload.setError02(reinforcementBean.getErrorCount() + "");
        }

        if (safetyAirbagBean == null) {
            safetyAirbagBean = new SafetyAirbagBean(checkMode);
        }
        safetyAirbagBean.setUploadBean(ctpCheck, checkNum);
        ctpOrderUpload.setError06(safetyAirbagBean.getErrorCount() + "");

        if (soakCheckNewBean == null) {
            soakCheckNewBean = new SoakCheckNewBean(checkMode);
        }
        soakCheckNewBean.setUploadBean(ctpCheck, checkNum);
        ctpOrderUpload.setError04(soakCheckNewBean.getErrorCount() + "");

        if (structuralBean != null) {
            structuralBean.setUploadBean(ctpCheck, checkNum);
            ctpOrderUpload.setError03(structuralBean.getErrorCount() + "");
        }

        if (suppNoteBean == null) {
            suppNoteBean = new SuppNoteBean(checkMode);
        }
        // The supplementary note contributes data but no error count.
        suppNoteBean.setUploadBean(ctpCheck, checkNum);

        // Optional-module counts start at "0" and are overwritten only for modules uploaded below.
        ctpOrderUpload.setError07("0");
        ctpOrderUpload.setError08("0");
        ctpOrderUpload.setError09("0");
        ctpOrderUpload.setError10("0");
        ctpOrderUpload.setError11("0");
        ctpOrderUpload.setError12("0");

        // Engine is never created here, unlike the other optional modules, so a null engine
        // section leaves Error08 at "0" in both modes. Otherwise mode 2 uses isSelected and other
        // modes need an E in checkModule.
        if (engineTransBean != null &&
                ((checkMode == 2 && engineTransBean.isSelected()) || (checkMode != 2 && checkModule.contains("E")))
        ) {
            engineTransBean.setUploadBean(ctpCheck, checkNum);
            ctpOrderUpload.setError08(engineTransBean.getErrorCount() + "");
        }
        // When checkMode is not 2, checkModule must be non-null because contains is called on it.
        // Example: checkMode 1 with "QD" uploads paintwork and chassis, setting Error07 and
        // Error09 while 08, 10, 11 and 12 stay "0". In mode 2 only a stored, selected section is
        // uploaded.
        if ((checkMode != 2 && checkModule.contains("Q"))
                || (paintworkBean != null && checkMode == 2 && paintworkBean.isSelected())) {
            if (paintworkBean == null)
                paintworkBean = new PaintworkBean(checkMode);
            paintworkBean.setUploadBean(ctpCheck, checkNum);
            // The paintwork summary, when present, is stamped with the order number before being
            // attached.
            CtpQmjcSz ctpQmjcSz = paintworkBean.getQmjcSz();
            if (ctpQmjcSz != null)
                ctpQmjcSz.setOrderId(checkNum);
            ctpCheck.setPaintWorkSz(ctpQmjcSz);
            ctpOrderUpload.setError07(paintworkBean.getErrorCount() + "");
        }

        if ((checkMode != 2 && checkModule.contains("D"))
                || (chassisBean != null && checkMode == 2 && chassisBean.isSelected())) {
            if (chassisBean == null)
                chassisBean = new ChassisBean(checkMode);
            chassisBean.setUploadBean(ctpCheck, checkNum);
            ctpOrderUpload.setError09(chassisBean.getErrorCount() + "");
        }

        if ((checkMode != 2 && checkModule.contains("B")) || (bodyGlassBean != null && checkMode == 2 && bodyGlassBean.isSelected())) {
            if (bodyGlassBean == null)
                bodyGlassBean = new BodyGlassBean(checkMode);
            bodyGlassBean.setUploadBean(ctpCheck, checkNum);
            ctpOrderUpload.setError10(bodyGlassBean.getErrorCount() + "");
        }

        if ((checkMode != 2 && checkModule.contains("L")) || (lightBean != null && checkMode == 2 && lightBean.isSelected())) {
            if (lightBean == null)
                lightBean = new LightBean(checkMode);
            lightBean.setUploadBean(ctpCheck, checkNum);
            ctpOrderUpload.setError11(lightBean.getErrorCount() + "");
        }

        if ((checkMode != 2 && checkModule.contains("Y")) || (maintainBean != null && checkMode == 2 && maintainBean.isSelected())) {
            if (maintainBean == null)
                maintainBean = new MaintainBean(checkMode);
            maintainBean.setUploadBean(ctpCheck, checkNum);
            ctpOrderUpload.setError12(maintainBean.getErrorCount() + "");
        }
        // The order summary is attached last, after every count has been written.
        ctpCheck.setOrderInfo(ctpOrderUpload);
        return ctpCheck;
    }
}
