/*
 * Holds one order's maintenance photos from the API: an id, an order id, eighteen photo strings
 * named after the same items as CtpMaintain, and audit fields, all via plain accessors. clone2Show
 * adds each string as a photo into the MaintainBean of an UploadCheckBean, at the same index
 * CtpMaintain.clone2Show uses for that item's selection. Both methods reuse the upload's existing
 * bean. Calling them on an upload that already has one therefore combines selections and photos on
 * the same instance.
 */
package com.cn.teltero.model.bean.check.api;

import com.cn.teltero.model.bean.check.MaintainBean;
import com.cn.teltero.model.bean.check.UploadCheckBean;

public class CtpMaintainPhoto {
    private Long maintainPhotoId;
    private String orderId;
    /**
     * These fields share names with CtpMaintain's int fields but hold strings. An item with no
     * photo stays null and is passed to addPhotoFromApi as null.
     */
    private String engineOil;
    private String transmissionOil;
    private String boosterOil;
    private String coolant;
    private String brakeFluid;
    private String airConditioningRefrigerant;
    private String airConditioningCleaning;
    private String sparkPlug;
    private String oilCircuitCleaning;
    private String oilFilter;
    private String gasolineFilterElement;
    private String airFilterElement;
    private String airConditioningFilterElement;
    private String threeWayCatalyticCleaning;
    private String belt;
    private String antifreeze;
    private String brakeDisc;
    private String brakePads;
    /**
     * Audit values are stored as given, with times as unparsed strings; clone2Show does not copy
     * them, nor the id or order id.
     */
    private Long createdBy;
    private String createdTime;
    private Long modifiedBy;
    private String modifiedTime;

    public Long getMaintainPhotoId() {
        return maintainPhotoId;
    }

    public void setMaintainPhotoId(Long maintainPhotoId) {
        this.maintainPhotoId = maintainPhotoId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getEngineOil() {
        return engineOil;
    }

    public void setEngineOil(String engineOil) {
        this.engineOil = engineOil;
    }

    public String getTransmissionOil() {
        return transmissionOil;
    }

    public void setTransmissionOil(String transmissionOil) {
        this.transmissionOil = transmissionOil;
    }

    public String getBoosterOil() {
        return boosterOil;
    }

    public void setBoosterOil(String boosterOil) {
        this.boosterOil = boosterOil;
    }

    public String getCoolant() {
        return coolant;
    }

    public void setCoolant(String coolant) {
        this.coolant = coolant;
    }

    public String getBrakeFluid() {
        return brakeFluid;
    }

    public void setBrakeFluid(String brakeFluid) {
        this.brakeFluid = brakeFluid;
    }

    public String getAirConditioningRefrigerant() {
        return airConditioningRefrigerant;
    }

    public void setAirConditioningRefrigerant(String airConditioningRefrigerant) {
        this.airConditioningRefrigerant = airConditioningRefrigerant;
    }

    public String getAirConditioningCleaning() {
        return airConditioningCleaning;
    }

    public void setAirConditioningCleaning(String airConditioningCleaning) {
        this.airConditioningCleaning = airConditioningCleaning;
    }

    public String getSparkPlug() {
        return sparkPlug;
    }

    public void setSparkPlug(String sparkPlug) {
        this.sparkPlug = sparkPlug;
    }

    public String getOilCircuitCleaning() {
        return oilCircuitCleaning;
    }

    public void setOilCircuitCleaning(String oilCircuitCleaning) {
        this.oilCircuitCleaning = oilCircuitCleaning;
    }

    public String getOilFilter() {
        return oilFilter;
    }

    public void setOilFilter(String oilFilter) {
        this.oilFilter = oilFilter;
    }

    public String getGasolineFilterElement() {
        return gasolineFilterElement;
    }

    public void setGasolineFilterElement(String gasolineFilterElement) {
        this.gasolineFilterElement = gasolineFilterElement;
    }

    public String getAirFilterElement() {
        return airFilterElement;
    }

    public void setAirFilterElement(String airFilterElement) {
        this.airFilterElement = airFilterElement;
    }

    public String getAirConditioningFilterElement() {
        return airConditioningFilterElement;
    }

    public void setAirConditioningFilterElement(String airConditioningFilterElement) {
        this.airConditioningFilterElement = airConditioningFilterElement;
    }

    public String getThreeWayCatalyticCleaning() {
        return threeWayCatalyticCleaning;
    }

    public void setThreeWayCatalyticCleaning(String threeWayCatalyticCleaning) {
        this.threeWayCatalyticCleaning = threeWayCatalyticCleaning;
    }

    public String getBelt() {
        return belt;
    }

    public void setBelt(String belt) {
        this.belt = belt;
    }

    public String getAntifreeze() {
        return antifreeze;
    }

    public void setAntifreeze(String antifreeze) {
        this.antifreeze = antifreeze;
    }

    public String getBrakeDisc() {
        return brakeDisc;
    }

    public void setBrakeDisc(String brakeDisc) {
        this.brakeDisc = brakeDisc;
    }

    public String getBrakePads() {
        return brakePads;
    }

    public void setBrakePads(String brakePads) {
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

    // Copies the maintenance photos into the display bean by item index, creating the bean if the upload has none.
    public MaintainBean clone2Show(UploadCheckBean bean) {
        // An existing MaintainBean on the upload is updated in place, possibly one already holding
        // selections from CtpMaintain.clone2Show. A null bean argument throws NullPointerException
        // here.
        MaintainBean maintainBean = bean.getMaintainBean();
        if (maintainBean == null) {
            // A newly built bean takes the upload's check mode but is only returned, not attached
            // to the upload, so callers must store the result if it should be found later.
            maintainBean = new MaintainBean(bean.getCheckMode());
        }
        // The flag is set to true on every call, even if every photo field is null.
        maintainBean.setSetData(true);
        // Indexes 0 to 17 follow the field order above and CtpMaintain.clone2Show; for example
        // coolant is 3 in both. Reordering one class without the other puts photos under the wrong
        // item's selection.
        maintainBean.addPhotoFromApi(0,engineOil);
        maintainBean.addPhotoFromApi(1,transmissionOil);
        maintainBean.addPhotoFromApi(2,boosterOil);
        maintainBean.addPhotoFromApi(3,coolant);
        maintainBean.addPhotoFromApi(4,brakeFluid);
        maintainBean.addPhotoFromApi(5,airConditioningRefrigerant);
        maintainBean.addPhotoFromApi(6,airConditioningCleaning);
        maintainBean.addPhotoFromApi(7,sparkPlug);
        maintainBean.addPhotoFromApi(8,oilCircuitCleaning);
        maintainBean.addPhotoFromApi(9,oilFilter);
        maintainBean.addPhotoFromApi(10,gasolineFilterElement);
        maintainBean.addPhotoFromApi(11,airFilterElement);
        maintainBean.addPhotoFromApi(12,airConditioningFilterElement);
        maintainBean.addPhotoFromApi(13,threeWayCatalyticCleaning);
        maintainBean.addPhotoFromApi(14,belt);
        maintainBean.addPhotoFromApi(15,antifreeze);
        maintainBean.addPhotoFromApi(16,brakeDisc);
        maintainBean.addPhotoFromApi(17,brakePads);
        // Returns the same instance that was read from, or created for, the upload.
        return maintainBean;
    }
}
