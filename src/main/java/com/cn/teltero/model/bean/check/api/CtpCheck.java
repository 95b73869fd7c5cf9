/*
 * Holds one vehicle inspection record as a serializable bean. It carries order data, flags, and a
 * data object plus a photo object for each inspected section, such as panels, soaking, fire,
 * airbags, paint, engine, chassis, glass and lights. Apart from the accessors, the only logic is
 * clone2Show, which turns the record into an UploadCheckBean for display. It copies the check mode
 * from the passed order and the order flag, then asks each section object to convert itself,
 * handing every converter the same target bean so later steps can see what earlier ones stored.
 * Sections in the first half are created empty when missing, while the later ones are skipped when
 * null.
 */
package com.cn.teltero.model.bean.check.api;

import com.cn.teltero.model.bean.check.UploadCheckBean;

import java.io.Serializable;

/**
 * 检测bean
 */
public class CtpCheck implements Serializable {
  /**
   * Not read by clone2Show, which takes the check mode from its CtpOrder argument instead.
   */
  private    CtpOrderUpload orderInfo;//订单信息
  /**
   * Kept as a plain int and returned as given; clone2Show does not copy it to the display bean.
   */
  private    int isCommitFlag;//是否提交了
  private    String orderCheckPdf;//检查报告pdf地址
  /**
   * Only the value 1 makes clone2Show build the new soak section; any other value, including the
   * default 0, leaves that section out.
   */
  private     int orderFlag;//订单标识, 1 时带新版泡水检测
  /**
   * A primitive long, so it reads 0 until set; clone2Show does not copy it.
   */
  private long lastUpdateTime;//最后更新时间

  private    CtpSxxx proceduresInfo;//手续信息
  private    CtpCar carInfo;//车辆信息
  private    CtpPanel panel;//面板
  private    CtpPanelPhoto panelPhoto;//面板图片
  private    CtpReinforcement reinforcement;//加强梁
  private    CtpReinforcementPhoto reinforcementPhoto;//加强梁图片
  private    CtpStructuralMember structuralMember;//结构件
  private    CtpStructuralMemberPhoto structuralMemberPhoto;//结构件图片
  private    CtpJpjc soak;//泡水检测
  /**
   * Consulted only when orderFlag is 1; otherwise it is ignored even when set.
   */
  private    CtpJpjcNew soakNew;//泡水检测 --新版
  /**
   * Not copied by clone2Show, so the display bean never receives it from here.
   */
  private String carLevel; //车辆等级
  private    CtpJpjcPhoto soakPhoto;//泡水检测图片
  private  CtpShjc catchFire; //火烧检测
  private    CtpShjcPhoto catchFirePhoto;//火烧检测 图片
  private  CtpSafe safetyAirBag;//安全气囊
  private    CtpSafePhoto safetyAirBagPhoto;//安全气囊图片
  private  CtpGlass glass;//车体玻璃
  private    CtpGlassPhoto glassPhoto;//车体玻璃 图片
  private  CtpBcsm suppNote;//补充说明
  private    CtpBcsmPhoto  suppNotePhoto;//补充说明图片
  private CtpQmjc paintWork;//漆面检测
  private CtpQmjcPhoto paintWorkPhoto;//油漆检测图片
  /**
   * Not converted like the other sections; clone2Show attaches this object as it is to the
   * paintwork bean already on the target.
   */
  private CtpQmjcSz paintWorkSz;//漆面检测 漆面数值


  private CtpFdjbsx engineTrans;//发动机变速箱
  private CtpFdjbsxPhoto engineTransPhoto;//发动机变速箱 图片
  private CtpChassis chassis; //底盘
  private CtpChassisPhoto chassisPhoto; //底盘 图片
  private CtpCarPhoto carPhoto;//车辆 图片
  private CtpLamplight light;//灯光
  private CtpLamplightPhoto lightPhoto;//灯光 图片
  private CtpMaintain maintain;//维修钣金
  private CtpMaintainPhoto maintainPhoto;//维修钣金 图片
  /**
   * Passed unchanged as the end result of the display bean, null included.
   */
  private String checkResultDescribe;//检查结果 String

  public int getOrderFlag() {
    return orderFlag;
  }

  public void setOrderFlag(int orderFlag) {
    this.orderFlag = orderFlag;
  }

  public CtpJpjcNew getSoakNew() {
    return soakNew;
  }

  public void setSoakNew(CtpJpjcNew soakNew) {
    this.soakNew = soakNew;
  }

  public String getCarLevel() {
    return carLevel;
  }
  public void setCarLevel(String carLevel) {
    this.carLevel = carLevel;
  }
  public long getLastUpdateTime() {
    return lastUpdateTime;
  }

  public void setLastUpdateTime(long lastUpdateTime) {
    this.lastUpdateTime = lastUpdateTime;
  }


  public CtpQmjcSz getPaintWorkSz() {
    return paintWorkSz;
  }

  public void setPaintWorkSz(CtpQmjcSz paintWorkSz) {
    this.paintWorkSz = paintWorkSz;
  }

  public CtpOrderUpload getOrderInfo() {
    return orderInfo;
  }

  public void setOrderInfo(CtpOrderUpload orderInfo) {
    this.orderInfo = orderInfo;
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

  public CtpSxxx getProceduresInfo() {
    return proceduresInfo;
  }

  public void setProceduresInfo(CtpSxxx proceduresInfo) {
    this.proceduresInfo = proceduresInfo;
  }

  public CtpCar getCarInfo() {
    return carInfo;
  }

  public void setCarInfo(CtpCar carInfo) {
    this.carInfo = carInfo;
  }

  public CtpPanel getPanel() {
    return panel;
  }

  public void setPanel(CtpPanel panel) {
    this.panel = panel;
  }

  public CtpPanelPhoto getPanelPhoto() {
    return panelPhoto;
  }

  public void setPanelPhoto(CtpPanelPhoto panelPhoto) {
    this.panelPhoto = panelPhoto;
  }

  public CtpReinforcement getReinforcement() {
    return reinforcement;
  }

  public void setReinforcement(CtpReinforcement reinforcement) {
    this.reinforcement = reinforcement;
  }

  public CtpReinforcementPhoto getReinforcementPhoto() {
    return reinforcementPhoto;
  }

  public void setReinforcementPhoto(CtpReinforcementPhoto reinforcementPhoto) {
    this.reinforcementPhoto = reinforcementPhoto;
  }

  public CtpStructuralMember getStructuralMember() {
    return structuralMember;
  }

  public void setStructuralMember(CtpStructuralMember structuralMember) {
    this.structuralMember = structuralMember;
  }

  public CtpStructuralMemberPhoto getStructuralMemberPhoto() {
    return structuralMemberPhoto;
  }

  public void setStructuralMemberPhoto(CtpStructuralMemberPhoto structuralMemberPhoto) {
    this.structuralMemberPhoto = structuralMemberPhoto;
  }

  public CtpJpjc getSoak() {
    return soak;
  }

  public void setSoak(CtpJpjc soak) {
    this.soak = soak;
  }

  public CtpJpjcPhoto getSoakPhoto() {
    return soakPhoto;
  }

  public void setSoakPhoto(CtpJpjcPhoto soakPhoto) {
    this.soakPhoto = soakPhoto;
  }

  public CtpShjc getCatchFire() {
    return catchFire;
  }

  public void setCatchFire(CtpShjc catchFire) {
    this.catchFire = catchFire;
  }

  public CtpShjcPhoto getCatchFirePhoto() {
    return catchFirePhoto;
  }

  public void setCatchFirePhoto(CtpShjcPhoto catchFirePhoto) {
    this.catchFirePhoto = catchFirePhoto;
  }

  public CtpSafe getSafetyAirBag() {
    return safetyAirBag;
  }

  public void setSafetyAirBag(CtpSafe safetyAirBag) {
    this.safetyAirBag = safetyAirBag;
  }

  public CtpSafePhoto getSafetyAirBagPhoto() {
    return safetyAirBagPhoto;
  }

  public void setSafetyAirBagPhoto(CtpSafePhoto safetyAirBagPhoto) {
    this.safetyAirBagPhoto = safetyAirBagPhoto;
  }

  public CtpQmjc getPaintWork() {
    return paintWork;
  }

  public void setPaintWork(CtpQmjc paintWork) {
    this.paintWork = paintWork;
  }

  public CtpQmjcPhoto getPaintWorkPhoto() {
    return paintWorkPhoto;
  }

  public void setPaintWorkPhoto(CtpQmjcPhoto paintWorkPhoto) {
    this.paintWorkPhoto = paintWorkPhoto;
  }

  public CtpFdjbsx getEngineTrans() {
    return engineTrans;
  }

  public void setEngineTrans(CtpFdjbsx engineTrans) {
    this.engineTrans = engineTrans;
  }

  public CtpFdjbsxPhoto getEngineTransPhoto() {
    return engineTransPhoto;
  }

  public void setEngineTransPhoto(CtpFdjbsxPhoto engineTransPhoto) {
    this.engineTransPhoto = engineTransPhoto;
  }

  public CtpChassis getChassis() {
    return chassis;
  }

  public void setChassis(CtpChassis chassis) {
    this.chassis = chassis;
  }

  public CtpChassisPhoto getChassisPhoto() {
    return chassisPhoto;
  }

  public void setChassisPhoto(CtpChassisPhoto chassisPhoto) {
    this.chassisPhoto = chassisPhoto;
  }

  public CtpGlass getGlass() {
    return glass;
  }

  public void setGlass(CtpGlass glass) {
    this.glass = glass;
  }

  public CtpGlassPhoto getGlassPhoto() {
    return glassPhoto;
  }

  public void setGlassPhoto(CtpGlassPhoto glassPhoto) {
    this.glassPhoto = glassPhoto;
  }

  public CtpLamplight getLight() {
    return light;
  }

  public void setLight(CtpLamplight light) {
    this.light = light;
  }

  public CtpLamplightPhoto getLightPhoto() {
    return lightPhoto;
  }

  public void setLightPhoto(CtpLamplightPhoto lightPhoto) {
    this.lightPhoto = lightPhoto;
  }

  public CtpMaintain getMaintain() {
    return maintain;
  }

  public void setMaintain(CtpMaintain maintain) {
    this.maintain = maintain;
  }

  public CtpMaintainPhoto getMaintainPhoto() {
    return maintainPhoto;
  }

  public void setMaintainPhoto(CtpMaintainPhoto maintainPhoto) {
    this.maintainPhoto = maintainPhoto;
  }

  public String getCheckResultDescribe() {
    return checkResultDescribe;
  }

  public void setCheckResultDescribe(String checkResultDescribe) {
    this.checkResultDescribe = checkResultDescribe;
  }

  public CtpCarPhoto getCarPhoto() {
    return carPhoto;
  }

  public void setCarPhoto(CtpCarPhoto carPhoto) {
    this.carPhoto = carPhoto;
  }

  public CtpBcsm getSuppNote() {
    return suppNote;
  }

  public void setSuppNote(CtpBcsm suppNote) {
    this.suppNote = suppNote;
  }

  public CtpBcsmPhoto getSuppNotePhoto() {
    return suppNotePhoto;
  }

  public void setSuppNotePhoto(CtpBcsmPhoto suppNotePhoto) {
    this.suppNotePhoto = suppNotePhoto;
  }

  /**
   * 拷贝一个Bean
   */
  public UploadCheckBean clone2Show(CtpOrder ctpOrder) {
    // Builds a new UploadCheckBean on every call. ctpOrder must not be null, because its check
    // mode is read first. The call also writes new empty objects into this record's null sections
    // in the first group, so the record changes as a side effect and a second call finds those
    // objects instead of null.
    UploadCheckBean uploadCheckBean = new UploadCheckBean();
    /**
     * 先获取检测模式
     */
    uploadCheckBean.setCheckMode(ctpOrder.getCheckMode());
    // Set before any section is converted, so every converter receives a target that already
    // carries the mode and the flag.
    uploadCheckBean.setOrderFlag(orderFlag);
    //当前的手续信息
    if(proceduresInfo==null){
      proceduresInfo = new CtpSxxx();
      proceduresInfo.setSxxxMzxm(ctpOrder.getOrderUserName());
      proceduresInfo.setSxxxMzdh(ctpOrder.getOrderPhone());
    }
    // Unlike the other sections, this one uses clone2Pro and does not receive the target bean.
    uploadCheckBean.setProceduresInfo(proceduresInfo.clone2Pro());
    if(carInfo==null){
      carInfo = new CtpCar();
    }
    // Car data and car photo both go through setCarInfoBean. The photo result is set second, so it
    // is what the target holds afterward, and the photo converter already sees the car data result
    // on the target.
    uploadCheckBean.setCarInfoBean(carInfo.clone2Show(uploadCheckBean));

    if(carPhoto==null){
        carPhoto = new CtpCarPhoto();
    }
      uploadCheckBean.setCarInfoBean(carPhoto.clone2Show(uploadCheckBean));

      if(panel==null){
        panel = new CtpPanel();
    }
      // Each pair below follows the same order: the data object is converted and stored first,
      // then the photo object with the same setter, and the photo's result is the one that stays.
      uploadCheckBean.setPanelBean(panel.clone2Show(uploadCheckBean));
      if(panelPhoto==null){
        panelPhoto = new CtpPanelPhoto();
    }
      uploadCheckBean.setPanelBean(panelPhoto.clone2Show(uploadCheckBean));

      if(reinforcement==null){
        reinforcement = new CtpReinforcement();
    }
      uploadCheckBean.setReinforcementBean(reinforcement.clone2Show(uploadCheckBean));
      if(reinforcementPhoto==null){
        reinforcementPhoto = new CtpReinforcementPhoto();
    }
      uploadCheckBean.setReinforcementBean(reinforcementPhoto.clone2Show(uploadCheckBean));

      if(structuralMember==null){
        structuralMember = new CtpStructuralMember();
    }
      uploadCheckBean.setStructuralBean(structuralMember.clone2Show(uploadCheckBean));
      if(structuralMemberPhoto==null){
        structuralMemberPhoto = new CtpStructuralMemberPhoto();
    }
      uploadCheckBean.setStructuralBean(structuralMemberPhoto.clone2Show(uploadCheckBean));

      if(soak==null){
        soak = new CtpJpjc();
    }
      // The old soak section is always converted, whatever orderFlag holds.
      uploadCheckBean.setSoakCheckBean(soak.clone2Show(uploadCheckBean));

      // Example: with orderFlag 1, soakNew is created if null, converted, and stored through
      // setSoakCheckNewBean. With orderFlag 0 that setter is never called and soakNew is left as
      // it is, even when null.
      if(orderFlag==1) { //orderFlag为1时才处理新版泡水数据
          if (soakNew == null) {
              soakNew = new CtpJpjcNew();
          }
          uploadCheckBean.setSoakCheckNewBean(soakNew.clone2Show(uploadCheckBean));
      }
      if(soakPhoto==null){
        soakPhoto = new CtpJpjcPhoto();
    }
      // Runs after both soak steps, so the photo converter receives a target holding the old soak
      // result and, for flag 1, the new one.
      uploadCheckBean.setSoakCheckBean(soakPhoto.clone2Show(uploadCheckBean));

      if(catchFire==null){
        catchFire = new CtpShjc();
    }
      uploadCheckBean.setCatchFireBean(catchFire.clone2Show(uploadCheckBean));
      if(catchFirePhoto==null){
        catchFirePhoto = new CtpShjcPhoto();
    }
      uploadCheckBean.setCatchFireBean(catchFirePhoto.clone2Show(uploadCheckBean));

      if(safetyAirBag==null){
        safetyAirBag = new CtpSafe();
    }
      uploadCheckBean.setSafetyAirbagBean(safetyAirBag.clone2Show(uploadCheckBean));
      if(safetyAirBagPhoto==null){
        safetyAirBagPhoto = new CtpSafePhoto();
    }
      uploadCheckBean.setSafetyAirbagBean(safetyAirBagPhoto.clone2Show(uploadCheckBean));

      // Supplementary notes are the last section that is created empty when missing.
      if(suppNote==null){
        suppNote = new CtpBcsm();
    }
      uploadCheckBean.setSuppNoteBean(suppNote.clone2Show(uploadCheckBean));

      if(suppNotePhoto==null){
        suppNotePhoto = new CtpBcsmPhoto();
    }
      uploadCheckBean.setSuppNoteBean(suppNotePhoto.clone2Show(uploadCheckBean));



      // From here on, sections are optional. Nothing is created, and a null field leaves the
      // matching bean unset on the target. If only the photo object is present, its converter
      // alone supplies the bean.
      if(paintWork!=null){
        uploadCheckBean.setPaintworkBean(paintWork.clone2Show(uploadCheckBean));
      }

    if(paintWorkPhoto!=null){
      uploadCheckBean.setPaintworkBean(paintWorkPhoto.clone2Show(uploadCheckBean));
    }


    // Must follow the two paintwork steps, because it writes into whatever bean they stored on the
    // target.
    if(paintWorkSz!=null){
      uploadCheckBean.getPaintworkBean().setQmjcSz(paintWorkSz);
    }

    if(engineTrans!=null){
      uploadCheckBean.setEngineTransBean(engineTrans.clone2Show(uploadCheckBean));
    }
    if(engineTransPhoto!=null){
      uploadCheckBean.setEngineTransBean(engineTransPhoto.clone2Show(uploadCheckBean));
    }


    // Chassis data, then chassis photo, through the same setter, each only when present.
    if(chassis!=null){
      uploadCheckBean.setChassisBean(chassis.clone2Show(uploadCheckBean));
    }
    if(chassisPhoto!=null){
      uploadCheckBean.setChassisBean(chassisPhoto.clone2Show(uploadCheckBean));
    }

    if(glass!=null){
      uploadCheckBean.setBodyGlassBean(glass.clone2Show(uploadCheckBean));
    }

    // Glass photo is applied after glass data, so it replaces the bean when both exist.
    if(glassPhoto!=null){
      uploadCheckBean.setBodyGlassBean(glassPhoto.clone2Show(uploadCheckBean));
    }

    if(light!=null){
      uploadCheckBean.setLightBean(light.clone2Show(uploadCheckBean));
    }
    // Light photo runs last for lights, so when both objects exist its result is what the target
    // keeps.
    if(lightPhoto!=null){
      uploadCheckBean.setLightBean(lightPhoto.clone2Show(uploadCheckBean));
    }

    if(maintain!=null){
      uploadCheckBean.setMaintainBean(maintain.clone2Show(uploadCheckBean));
    }
    // Maintenance is the final section converted before the end result is set.
    if(maintainPhoto!=null){
      uploadCheckBean.setMaintainBean(maintainPhoto.clone2Show(uploadCheckBean));
    }

    // Written after all sections and taken straight from checkResultDescribe, with no conversion.
    uploadCheckBean.setEndResult(checkResultDescribe);
    return uploadCheckBean;
  }
}
