/*
 * Builds the newer soak check from a JSON item list and turns the user's answers into two upload
 * objects. The constructor sets the input counts, parses the item definitions into checkChildBeans
 * and then calls init(). addSelect adjusts the last item's choices before the parent records a
 * selection. setUploadBean walks the list by position, copies each item's selected values and
 * photo paths into numbered fields of a CtpJpjcNew and a CtpJpjcPhoto, adds the left and right
 * soak indexes, and attaches both objects to the CtpCheck. The item order in the JSON therefore
 * decides which numbered field receives each answer.
 */
package com.cn.teltero.model.bean.check;

import android.text.TextUtils;

import com.cn.teltero.model.bean.CheckChildBean;
import com.cn.teltero.model.bean.check.api.CtpCheck;
import com.cn.teltero.model.bean.check.api.CtpJpjcNew;
import com.cn.teltero.model.bean.check.api.CtpJpjcPhoto;
import com.cn.teltero.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

/**
 * Soak 检查实体（新版）
 */

public class SoakCheckNewBean extends SoakCheckBean implements Serializable{


    /**
     * Passes checkMode to the parent constructor, then overrides its counts with 19 total inputs
     * and 14 counted inputs, the same 19 positions that setUploadBean maps.
     */
    public SoakCheckNewBean(int checkMode) {
        super(checkMode);
        this.setCountAllInput(19);
        this.setCountHasInput(14);
        String json = Utils.getJson("soak_check_info_data_new.json");
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic List<CheckChildBean> type at runtime,
        // so Gson builds CheckChildBean elements rather than untyped maps.
        checkChildBeans = gson.fromJson(json, new TypeToken<List<CheckChildBean>>(){}.getType());
        init();
    }

    @Override
    public void addSelect(int pos, int select) {
        // Only for the last item and selection code 99, the value 1 is dropped from that item's
        // selections before super.addSelect runs. Integer.valueOf makes List.remove remove the
        // element equal to 1 rather than the element at index 1.
        if(pos == (list.size() - 1) && select == 99){
            list.get(pos).getItemSelect().remove(Integer.valueOf(1));
        }
        super.addSelect(pos, select);
    }

    @Override
    protected void setUploadBean(CtpCheck ctpCheck, String orderId) {
        CtpJpjcNew ctpJpjc = new CtpJpjcNew();
        CtpJpjcPhoto jpjcPhoto = new CtpJpjcPhoto();
        ctpJpjc.setOrderId(orderId);
        jpjcPhoto.setOrderId(orderId);
        // The value field is always set, even when the joined string is empty, while a photo field
        // is only set when the path string is non-empty.
        for (int i = 0; i < list.size(); i++) {
            ItemLabelPhotoBean bean = list.get(i);
            String content = bean.getContent();
            String value = getSelectValues(bean.getItemSelect());
            String picPath = getSelectPhotos(bean.getPhotoPath());
            // List position picks the numbered field: index 0 fills the One fields and index 18
            // the Nineteen fields, and items past index 18 match no case and are not uploaded.
            switch (i) {
                case 0:
                    ctpJpjc.setJpjcOne(value);
                    if (!TextUtils.isEmpty(picPath)) jpjcPhoto.setJpjcOne(picPath);
                    break;
                case 1:
                    ctpJpjc.setJpjcTwo(value);
                    if (!TextUtils.isEmpty(picPath)) jpjcPhoto.setJpjcTwo(picPath);
                    break;
                case 2:
                    ctpJpjc.setJpjcThree(value);
                    if (!TextUtils.isEmpty(picPath)) jpjcPhoto.setJpjcThree(picPath);
                    break;
                case 3:
                    ctpJpjc.setJpjcFour(value);
                    if (!TextUtils.isEmpty(picPath)) jpjcPhoto.setJpjcFour(picPath);
                    break;
                case 4:
                    ctpJpjc.setJpjcFive(value);
                    if (!TextUtils.isEmpty(picPath)) jpjcPhoto.setJpjcFive(picPath);
                    break;
                case 5:
                    ctpJpjc.setJpjcSix(value);
                    if (!TextUtils.isEmpty(picPath)) jpjcPhoto.setJpjcSix(picPath);
                    break;
                case 6:
                    ctpJpjc.setJpjcSeven(value);
                    if (!TextUtils.isEmpty(picPath)) jpjcPhoto.setJpjcSeven(picPath);
                    break;
                case 7:
                    ctpJpjc.setJpjcEight(value);
                    if (!TextUtils.isEmpty(picPath)) jpjcPhoto.setJpjcEight(picPath);
                    break;
                case 8:
                    ctpJpjc.setJpjcNine(value);
                    if (!TextUtils.isEmpty(picPath)) jpjcPhoto.setJpjcNine(picPath);
                    break;
                case 9:
                    ctpJpjc.setJpjcTen(value);
                    if (!TextUtils.isEmpty(picPath)) jpjcPhoto.setJpjcTen(picPath);
                    break;
                case 10:
                    ctpJpjc.setJpjcEleven(value);
                    if (!TextUtils.isEmpty(picPath)) jpjcPhoto.setJpjcEleven(picPath);
                    break;
                case 11:
                    ctpJpjc.setJpjcTwelve(value);
                    if (!TextUtils.isEmpty(picPath)) jpjcPhoto.setJpjcTwelve(picPath);
                    break;
                case 12:
                    ctpJpjc.setJpjcThirteen(value);
                    if (!TextUtils.isEmpty(picPath)) jpjcPhoto.setJpjcThirteen(picPath);
                    break;
                case 13:
                    ctpJpjc.setJpjcFourteen(value);
                    if (!TextUtils.isEmpty(picPath)) jpjcPhoto.setJpjcFourteen(picPath);
                    break;
                case 14:
                    ctpJpjc.setJpjcFifteen(value);
                    if (!TextUtils.isEmpty(picPath)) jpjcPhoto.setJpjcFifteen(picPath);
                    break;
                case 15:
                    ctpJpjc.setJpjcSixteen(value);
                    if (!TextUtils.isEmpty(picPath)) jpjcPhoto.setJpjcSixteen(picPath);
                    break;
                case 16:
                    ctpJpjc.setJpjcSeventeen(value);
                    if (!TextUtils.isEmpty(picPath)) jpjcPhoto.setJpjcSeventeen(picPath);
                    break;
                case 17:
                    ctpJpjc.setJpjcEightteen(value);
                    if (!TextUtils.isEmpty(picPath)) jpjcPhoto.setJpjcEightteen(picPath);
                    break;
                case 18:
                    ctpJpjc.setJpjcNineteen(value);
                    // The last item also sends its free-text content, stored through
                    // setJpjcTwelveteen next to its selected value.
                    ctpJpjc.setJpjcTwelveteen(content);
                    if (!TextUtils.isEmpty(picPath)) jpjcPhoto.setJpjcNineteen(picPath);
                    break;
            }
        }
        // The soak indexes come from the parent and are set after the loop, independent of any
        // item.
        ctpJpjc.setIndexLSoak(getIndexLSoak());
        ctpJpjc.setIndexRSoak(getIndexRSoak());
        ctpCheck.setSoakNew(ctpJpjc);
        ctpCheck.setSoakPhoto(jpjcPhoto);
    }
}
