/*
 * Carries one order's maintenance record from the API: an id, an order id, eighteen int selections
 * for items such as oils, filters and brake parts, and audit fields, all through plain accessors.
 * clone2Show writes those eighteen values into the MaintainBean attached to an UploadCheckBean at
 * indexes 0 to 17. CtpMaintainPhoto fills photos into the same kind of bean using the same index
 * order. The two classes must therefore list items in matching order for a selection and its photo
 * to land on one item.
 */
package com.cn.teltero.model.bean.check.api;

import com.cn.teltero.model.bean.check.MaintainBean;
import com.cn.teltero.model.bean.check.UploadCheckBean;

public class CtpMaintain {
    private Long maintainId;
    private String orderId;
    /**
     * Item values are primitive ints, so any item absent when the object is filled keeps 0, and
     * clone2Show passes 0 for it.
     */
    private int engineOil;
    private int transmissionOil;
    private int boosterOil;
    private int coolant;
    private int brakeFluid;
    private int airConditioningRefrigerant;
    private int airConditioningCleaning;
    private int sparkPlug;
    private int oilCircuitCleaning;
    private int oilFilter;
    private int gasolineFilterElement;
    private int airFilterElement;
    private int airConditioningFilterElement;
    private int threeWayCatalyticCleaning;
    private int belt;
    private int antifreeze;
    private int brakeDisc;
    private int brakePads;
    /**
     * Audit values are stored as given, with times as unparsed strings; clone2Show does not copy
     * them.
     */
    private Long createdBy;
    private String createdTime;
    private Long modifiedBy;
    private String modifiedTime;

    public Long getMaintainId() {
        return maintainId;
    }

    public void setMaintainId(Long maintainId) {
        this.maintainId = maintainId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getEngineOil() {
        return engineOil;
    }

    public void setEngineOil(int engineOil) {
        this.engineOil = engineOil;
    }

    public int getTransmissionOil() {
        return transmissionOil;
    }

    public void setTransmissionOil(int transmissionOil) {
        this.transmissionOil = transmissionOil;
    }

    public int getBoosterOil() {
        return boosterOil;
    }

    public void setBoosterOil(int boosterOil) {
        this.boosterOil = boosterOil;
    }

    public int getCoolant() {
        return coolant;
    }

    public void setCoolant(int coolant) {
        this.coolant = coolant;
    }

    public int getBrakeFluid() {
        return brakeFluid;
    }

    public void setBrakeFluid(int brakeFluid) {
        this.brakeFluid = brakeFluid;
    }

    public int getAirConditioningRefrigerant() {
        return airConditioningRefrigerant;
    }

    public void setAirConditioningRefrigerant(int airConditioningRefrigerant) {
        this.airConditioningRefrigerant = airConditioningRefrigerant;
    }

    public int getAirConditioningCleaning() {
        return airConditioningCleaning;
    }

    public void setAirConditioningCleaning(int airConditioningCleaning) {
        this.airConditioningCleaning = airConditioningCleaning;
    }

    public int getSparkPlug() {
        return sparkPlug;
    }

    public void setSparkPlug(int sparkPlug) {
        this.sparkPlug = sparkPlug;
    }

    public int getOilCircuitCleaning() {
        return oilCircuitCleaning;
    }

    public void setOilCircuitCleaning(int oilCircuitCleaning) {
        this.oilCircuitCleaning = oilCircuitCleaning;
    }

    public int getOilFilter() {
        return oilFilter;
    }

    public void setOilFilter(int oilFilter) {
        this.oilFilter = oilFilter;
    }

    public int getGasolineFilterElement() {
        return gasolineFilterElement;
    }

    public void setGasolineFilterElement(int gasolineFilterElement) {
        this.gasolineFilterElement = gasolineFilterElement;
    }

    public int getAirFilterElement() {
        return airFilterElement;
    }

    public void setAirFilterElement(int airFilterElement) {
        this.airFilterElement = airFilterElement;
    }

    public int getAirConditioningFilterElement() {
        return airConditioningFilterElement;
    }

    public void setAirConditioningFilterElement(int airConditioningFilterElement) {
        this.airConditioningFilterElement = airConditioningFilterElement;
    }

    public int getThreeWayCatalyticCleaning() {
        return threeWayCatalyticCleaning;
    }

    public void setThreeWayCatalyticCleaning(int threeWayCatalyticCleaning) {
        this.threeWayCatalyticCleaning = threeWayCatalyticCleaning;
    }

    public int getBelt() {
        return belt;
    }

    public void setBelt(int belt) {
        this.belt = belt;
    }

    public int getAntifreeze() {
        return antifreeze;
    }

    public void setAntifreeze(int antifreeze) {
        this.antifreeze = antifreeze;
    }

    public int getBrakeDisc() {
        return brakeDisc;
    }

    public void setBrakeDisc(int brakeDisc) {
        this.brakeDisc = brakeDisc;
    }

    public int getBrakePads() {
        return brakePads;
    }

    public void setBrakePads(int brakePads) {
        this.brakePads = brakePads;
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

    // Copies the maintenance selections into the display bean by item index, creating the bean if the upload has none.
    public MaintainBean clone2Show(UploadCheckBean bean) {
        // When the upload already has a MaintainBean, it is updated in place. That is how
        // selections from here and photos from CtpMaintainPhoto.clone2Show can end up on one bean.
        // A null bean argument throws NullPointerException here.
        MaintainBean maintainBean = bean.getMaintainBean();
        if (maintainBean == null) {
            // A newly built bean uses the upload's check mode and is only returned, not set on the
            // upload. A later photo pass on that upload would therefore build a separate bean
            // unless the caller stores this one.
            maintainBean = new MaintainBean(bean.getCheckMode());
        }
        // The flag is set to true on every call, whatever the item values are, including all
        // zeros.
        maintainBean.setSetData(true);
        // Index order matches CtpMaintainPhoto.clone2Show item for item; for example index 9 is
        // oilFilter in both and index 17 is brakePads, so a change here needs the same change
        // there.
        maintainBean.setSelect(0,engineOil);
        maintainBean.setSelect(1,transmissionOil);
        maintainBean.setSelect(2,boosterOil);
        maintainBean.setSelect(3,coolant);
        maintainBean.setSelect(4,brakeFluid);
        maintainBean.setSelect(5,airConditioningRefrigerant);
        maintainBean.setSelect(6,airConditioningCleaning);
        maintainBean.setSelect(7,sparkPlug);
        maintainBean.setSelect(8,oilCircuitCleaning);
        maintainBean.setSelect(9,oilFilter);
        maintainBean.setSelect(10,gasolineFilterElement);
        maintainBean.setSelect(11,airFilterElement);
        maintainBean.setSelect(12,airConditioningFilterElement);
        maintainBean.setSelect(13,threeWayCatalyticCleaning);
        maintainBean.setSelect(14,belt);
        maintainBean.setSelect(15,antifreeze);
        maintainBean.setSelect(16,brakeDisc);
        maintainBean.setSelect(17,brakePads);
        // Returns the same bean that was read from, or created for, the upload, now holding all
        // eighteen selections.
        return maintainBean;
    }
}
