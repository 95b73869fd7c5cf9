/*
 * Defines the soak (water-immersion) check module, with 19 numbered items. On top of the shared
 * row handling, it keeps two soak-side indexes set from outside and checks them in checkInput. A
 * module with five or more errors must have a side marked. Photo adds and removes also move the
 * filled-in counter for items whose definition demands a photo. setUploadBean copies each row's
 * single value and photo ids into CtpJpjc and CtpJpjcPhoto by position, adds both indexes and
 * attaches the result to the CtpCheck.
 */
package com.cn.teltero.model.bean.check;

import android.text.TextUtils;

import com.cn.teltero.model.bean.CheckChildBean;
import com.cn.teltero.model.bean.check.api.CtpCheck;
import com.cn.teltero.model.bean.check.api.CtpJpjc;
import com.cn.teltero.model.bean.check.api.CtpJpjcPhoto;
import com.cn.teltero.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

/**
 * 浸泡检测
 */
public class SoakCheckBean extends BaseItemPhotoListBean implements Serializable {

    /**
     * Zero, the default, means no side is marked. checkInput treats both being 0 as unmarked. The
     * percent getters recognise 1, 2 and 3 for the left side and 12, 22 and 32 for the right.
     */
    private int indexLSoak;
    private int indexRSoak;

    public SoakCheckBean(int checkMode) {
        // Starts with 13 of 19 items counted as filled in. The count then moves with the photo
        // changes in addPhoto and removePhoto.
        setCountAllInput(19);
        setCountHasInput(13);
        isChildCountInput = true;
        moduleName = "浸泡检测";
        String json = Utils.getJson("soak_check_info_data.json");
        checkChildBeans = new Gson()
                .fromJson(json, new TypeToken<List<CheckChildBean>>() {}.getType());

        init();

        setSelected(true);
        setCheckMode(checkMode);
    }

    @Override
    protected void setUploadBean(CtpCheck ctpCheck, String checkId) {
        CtpJpjc ctpJpjc = new CtpJpjc();
        CtpJpjcPhoto ctpJpjcPhoto = new CtpJpjcPhoto();
        ctpJpjc.setOrderId(checkId);
        ctpJpjcPhoto.setOrderId(checkId);
        String picId;
        int itemSelect;
        for (int i = 0; i < list.size(); i++) {
            ItemLabelPhotoBean data = list.get(i);
            itemSelect = getSingleValue(data.getItemSelect());
            picId = getSelectPhotos(data.getPhotoPath());
            switch (i) {
                case 0:
                    // Each row's int value is always written to the numbered field for its index,
                    // and its photo id only when non-empty. Rows past 18 match no case and are
                    // ignored.
                    ctpJpjc.setJpjcOne(itemSelect);
                    if (!TextUtils.isEmpty(picId)) {
                        ctpJpjcPhoto.setJpjcOne(picId);
                    }
                    break;
                case 1:
                    ctpJpjc.setJpjcTwo(itemSelect);
                    if (!TextUtils.isEmpty(picId)) {
                        ctpJpjcPhoto.setJpjcTwo(picId);
                    }
                    break;
                case 2:
                    ctpJpjc.setJpjcThree(itemSelect);
                    if (!TextUtils.isEmpty(picId)) {
                        ctpJpjcPhoto.setJpjcThree(picId);
                    }
                    break;
                case 3:
                    ctpJpjc.setJpjcFour(itemSelect);
                    if (!TextUtils.isEmpty(picId)) {
                        ctpJpjcPhoto.setJpjcFour(picId);
                    }
                    break;
                case 4:
                    ctpJpjc.setJpjcFive(itemSelect);
                    if (!TextUtils.isEmpty(picId)) {
                        ctpJpjcPhoto.setJpjcFive(picId);
                    }
                    break;
                case 5:
                    ctpJpjc.setJpjcSix(itemSelect);
                    if (!TextUtils.isEmpty(picId)) {
                        ctpJpjcPhoto.setJpjcSix(picId);
                    }
                    break;
                case 6:
                    ctpJpjc.setJpjcSeven(itemSelect);
                    if (!TextUtils.isEmpty(picId)) {
                        ctpJpjcPhoto.setJpjcSeven(picId);
                    }
                    break;
                case 7:
                    ctpJpjc.setJpjcEight(itemSelect);
                    if (!TextUtils.isEmpty(picId)) {
                        ctpJpjcPhoto.setJpjcEight(picId);
                    }
                    break;
                case 8:
                    ctpJpjc.setJpjcNine(itemSelect);
                    if (!TextUtils.isEmpty(picId)) {
                        ctpJpjcPhoto.setJpjcNine(picId);
                    }
                    break;
                case 9:
                    ctpJpjc.setJpjcTen(itemSelect);
                    if (!TextUtils.isEmpty(picId)) {
                        ctpJpjcPhoto.setJpjcTen(picId);
                    }
                    break;
                case 10:
                    ctpJpjc.setJpjcEleven(itemSelect);
                    if (!TextUtils.isEmpty(picId)) {
                        ctpJpjcPhoto.setJpjcEleven(picId);
                    }
                    break;
                case 11:
                    ctpJpjc.setJpjcTwelve(itemSelect);
                    if (!TextUtils.isEmpty(picId)) {
                        ctpJpjcPhoto.setJpjcTwelve(picId);
                    }
                    break;
                case 12:
                    ctpJpjc.setJpjcThirteen(itemSelect);
                    if (!TextUtils.isEmpty(picId)) {
                        ctpJpjcPhoto.setJpjcThirteen(picId);
                    }
                    break;
                case 13:
                    ctpJpjc.setJpjcFourteen(itemSelect);
                    if (!TextUtils.isEmpty(picId)) {
                        ctpJpjcPhoto.setJpjcFourteen(picId);
                    }
                    break;
                case 14:
                    ctpJpjc.setJpjcFifteen(itemSelect);
                    if (!TextUtils.isEmpty(picId)) {
                        ctpJpjcPhoto.setJpjcFifteen(picId);
                    }
                    break;
                case 15:
                    ctpJpjc.setJpjcSixteen(itemSelect);
                    if (!TextUtils.isEmpty(picId)) {
                        ctpJpjcPhoto.setJpjcSixteen(picId);
                    }
                    break;
                case 16:
                    ctpJpjc.setJpjcSeventeen(itemSelect);
                    if (!TextUtils.isEmpty(picId)) {
                        ctpJpjcPhoto.setJpjcSeventeen(picId);
                    }
                    break;
                case 17:
                    ctpJpjc.setJpjcEightteen(itemSelect);
                    if (!TextUtils.isEmpty(picId)) {
                        ctpJpjcPhoto.setJpjcEightteen(picId);
                    }
                    break;
                case 18:
                    ctpJpjc.setJpjcNineteen(itemSelect);
                    if (!TextUtils.isEmpty(picId)) {
                        ctpJpjcPhoto.setJpjcNineteen(picId);
                    }
                    break;
                default:
                    break;
            }
        }

        // The side indexes are copied after the loop, so their current values are uploaded,
        // including 0 when no side was marked.
        ctpJpjc.setIndexLSoak(indexLSoak);
        ctpJpjc.setIndexRSoak(indexRSoak);

        ctpCheck.setSoak(ctpJpjc);
        ctpCheck.setSoakPhoto(ctpJpjcPhoto);
    }

    /**
     * 二级条件：错误项达到5项及以上，需要在绘图控件中进行浸泡区域的选择
     * 二级条件：选中左向(L)或右向(R)区域浸泡的选项后才能够通过检测
     */
    @Override
    public String checkInput() {
        // The base checks run first. The soak rules below are checked only when they report
        // nothing, so a base message always wins.
        String tips = super.checkInput();
        if (tips == null) {
            // Example: with 6 errors and both indexes 0, the user is asked to mark the soak line.
            // With 6 errors and indexLSoak = 2, the code goes on to the photo check. With 4
            // errors, no side is needed at all.
            if (getErrorCount() >= 5
                    && indexLSoak == 0 && indexRSoak == 0) {
                tips = "【浸泡检测】请在图中标注浸泡线";
            } else {
                // Finds the first item whose definition requires a photo but has none. This relies
                // on checkChildBeans holding at least as many entries as list, indexed in the same
                // order. It is skipped whenever the soak-line message has already been chosen.
                for (int i = 0; i < list.size(); i++) {
                    ItemLabelPhotoBean childBean = list.get(i);
                    if (checkChildBeans.get(i).isHasTakePhoto()
                            && childBean.getPhotoPath().size() == 0) {
                        // The module name is wrapped in 【】 only when it is non-empty. Here that
                        // gives 【浸泡检测】请拍摄 followed by the item name and 照片.
                        tips = (TextUtils.isEmpty(moduleName) ? "" : "【" + moduleName + "】")
                                + "请拍摄" + checkChildBeans.get(i).getName() + "照片";
                        break;
                    }
                }
            }
        }

        return tips;
    }


    public int getIndexLSoak() {
        return indexLSoak;
    }

    public void setIndexLSoak(int indexLSoak) {
        this.indexLSoak = indexLSoak;
    }

    public int getIndexRSoak() {
        return indexRSoak;
    }

    public void setIndexRSoak(int indexRSoak) {
        this.indexRSoak = indexRSoak;
    }

    @Override
    public void addPhoto(int index, String filePath) {
        super.addPhoto(index, filePath);
        // The counter is raised only when the item holds at most one photo after the super call.
        // Example: going from 0 to 1 photo adds one, but a second photo (size 2) returns early.
        // Items whose definition does not require a photo never change the count.
        if (list.get(index).getPhotoPath().size() > 1) {
            return;
        }

        if (checkChildBeans.get(index).isHasTakePhoto()) {
            setCountHasInput(countHasInput + 1);
        }
    }

    @Override
    public void removePhoto(int index, String filePath) {
        super.removePhoto(index, filePath);
        // This mirrors addPhoto. The count drops only when the item's photo list is empty after
        // the removal. Example: going from 2 to 1 photo changes nothing, and going from 1 to 0
        // subtracts one, but only for items that require a photo.
        if (list.get(index).getPhotoPath().size() > 0) {
            return;
        }

        if (checkChildBeans.get(index).isHasTakePhoto()) {
            setCountHasInput(countHasInput - 1);
        }
    }

    public float getLPercent() {
        // Maps left index 1, 2 and 3 to 0.6, 0.5 and 0.35. Any other value, including 0 for
        // unmarked, gives 0.
        switch (indexLSoak) {
            case 1:
                return 0.6f;
            case 2:
                return 0.5f;
            case 3:
                return 0.35f;
            default:
                return 0;
        }
    }

    public float getRPercent() {
        // The right side uses codes 12, 22 and 32, not 1, 2 and 3, for the same three fractions. A
        // right index of 1 therefore gives 0 here, though checkInput still counts it as marked.
        switch (indexRSoak) {
            case 12:
                return 0.6f;
            case 22:
                return 0.5f;
            case 32:
                return 0.35f;
            default:
                return 0;
        }
    }
}
