/*
 * Supplementary-note module with a single item. setUploadBean sends that item's text, one int flag
 * and its photo string. checkInput requires a photo and text unless the item's selections contain
 * 0.
 */
package com.cn.teltero.model.bean.check;

import android.text.TextUtils;

import com.cn.teltero.model.bean.CheckChildBean;
import com.cn.teltero.model.bean.check.api.CtpBcsm;
import com.cn.teltero.model.bean.check.api.CtpBcsmPhoto;
import com.cn.teltero.model.bean.check.api.CtpCheck;
import com.cn.teltero.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

public class SuppNoteBean extends BaseItemPhotoListBean implements Serializable{

    public SuppNoteBean(int checkMode) {
        super();
        this.setCountAllInput(1);
        this.setCountHasInput(1);
        String json = Utils.getJson("suppnote_info_data.json");
        Gson gson = new Gson();
        checkChildBeans = gson.fromJson(json, new TypeToken<List<CheckChildBean>>(){}.getType());
        init();
        setSelected(true);
        setCheckMode(checkMode);
    }

    @Override
    protected void setUploadBean(CtpCheck ctpCheck, String orderId) {
        CtpBcsm upBcsm = new CtpBcsm();
        CtpBcsmPhoto upBcsmPhoto = new CtpBcsmPhoto();
        upBcsm.setOrderId(orderId);
        upBcsmPhoto.setOrderId(orderId);

        for (int i = 0; i < list.size(); i++) {
            ItemLabelPhotoBean bean = list.get(i);
            // getSingleValue reduces the selection list to one int flag, unlike the joined strings
            // the other modules send.
            int value = getSingleValue(bean.getItemSelect());
            String picPath = getSelectPhotos(bean.getPhotoPath());
            switch (i){
                case 0:
                    upBcsm.setBcsmDescribe(bean.getContent());
                    upBcsm.setBcsmFlag(value);
                    // The photo string is set even when it is empty, unlike the guarded fields in
                    // the other modules.
                    upBcsmPhoto.setBcsmDescribe(picPath);
                    break;
            }
        }
        ctpCheck.setSuppNote(upBcsm);
        ctpCheck.setSuppNotePhoto(upBcsmPhoto);
    }

    @Override
    public String checkInput() {
        // value is boxed as Integer so contains compares against selection 0, and an item whose
        // selections include 0 skips both checks. Otherwise the photo check runs first: selections
        // [1] with no photo returns the photo prompt, and with a photo but empty content returns
        // the text prompt. null means every item passed.
        Integer value = 0;
        for (int i = 0; i < list.size(); i++) {
            ItemLabelPhotoBean bean = list.get(i);
            if (!bean.getItemSelect().contains(value) && bean.getPhotoPath().size() == 0)
                return "【补充说明】请拍摄照片";
            if (!bean.getItemSelect().contains(value) && TextUtils.isEmpty(bean.getContent()))
                return "【补充说明】请输入文本内容";
        }
        return null;
    }

}
