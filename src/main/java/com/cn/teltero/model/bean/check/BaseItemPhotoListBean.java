/*
 * Models one check category made up of several sub-items, each with a chosen set of codes, photos
 * and optional text. Subclasses set countAllInput and checkChildBeans, then call init to build one
 * ItemLabelPhotoBean per sub-item. The add and remove methods change the rows and, unless
 * isChildCountInput is set, recompute the inherited countHasInput using counthasInput. checkInput
 * validates before upload, getErrorCount counts rows reporting a problem, and setUploadBean is the
 * hook where subclasses copy rows into the upload object.
 */
package com.cn.teltero.model.bean.check;

import com.cn.teltero.common.EnvironmentConstant;
import android.text.TextUtils;

import com.cn.teltero.model.bean.CheckChildBean;
import com.cn.teltero.model.bean.check.api.CtpCheck;
import com.cn.teltero.utils.LogUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 *  单个分类，每个子分类里面可以选择照片并填写标识
 */
public class BaseItemPhotoListBean extends UploadCheckChildBean implements Serializable {
    protected boolean isSelected;// 当前分类的复选框是否被选中
    /**
     * Sub-item definitions; checkInput reads names by row index, so this list must line up with
     * list.
     */
    protected List<CheckChildBean> checkChildBeans;

    public List<CheckChildBean> getCheckChildBeans() {
        return checkChildBeans;
    }

    /**
     * Only mode 2 lets getErrorCount skip an unselected category.
     */
    protected int checkMode; // 检测的方式


    public int getCheckMode() {
        return checkMode;
    }

    public void setCheckMode(int checkMode) {
        this.checkMode = checkMode;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * One row per sub-item; null until init runs, and every pos-based method indexes into it.
     */
    protected List<ItemLabelPhotoBean> list;
    protected boolean isChildCountInput = false; // 为true时不自动更新已输入数量
    protected boolean isCountHasInput; // 为true时子项初始不带默认选择0
    protected String moduleName; // 模块名字，用于提示信息

    /**
     * Must run after countAllInput is set. Each row starts as [0], meaning "no problem", unless
     * isCountHasInput is true, in which case it starts with nothing selected.
     */
    public void init() {
        list = new ArrayList<>();
        for (int i = 0; i < countAllInput; i++) {
            ItemLabelPhotoBean isSelect = new ItemLabelPhotoBean();

            List<Integer> itemSelect = new ArrayList<>();
            if (!isCountHasInput) {
                itemSelect.add(0);
            }
            isSelect.setItemSelect(itemSelect);
            isSelect.setPhotoPath(new ArrayList<String>());
            list.add(isSelect);
        }
    }

    /**
     * 检测是有不符合的内容
     */
    public String checkInput() {
        // Returns the first failing message, or null when every row passes. A row with a selection
        // other than 0 needs at least one photo, and a row that includes 99 needs text.
        for (int i = 0; i < list.size(); i++) {
            ItemLabelPhotoBean bean = list.get(i);

            List<Integer> statusList = bean.getItemSelect();
            if (!statusList.contains(0) && bean.getPhotoPath().size() == 0) {
                // 如果有选择的复选框并且没有照片
                return (TextUtils.isEmpty(moduleName) ? "" : "【" + moduleName + "】") + "请拍摄" + checkChildBeans.get(i).getName() + "照片";
            }
            if (bean.getItemSelect().contains(99)) {
                if (TextUtils.isEmpty(bean.getContent())) {
                    return "【" + moduleName + "】请输入内容";
                }
            }
        }
        return null;
    }

    /**
     * Gives the first code, or 0 for a null or empty list.
     */
    protected int getSingleValue(List<Integer> selectList) {
        if (selectList == null) {
            return 0;
        }
        if (selectList.size() == 0) return 0;
        return selectList.get(0);
    }


    /**
     * Joins the codes with commas, so [1,3] becomes "1,3". Returns null for null or empty so
     * callers can skip the field.
     */
    protected String getSelectValues(List<Integer> selectList) {
        if (selectList == null) {
            return null;
        }
        if (selectList.size() == 0) return null;
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < selectList.size(); i++) {
            int value = selectList.get(i);
            if (i != 0) builder.append(",");
            builder.append(value);
        }

        return builder.toString();
    }

    /**
     * Unlike getSelectValues, an empty list gives "" instead of null.
     */
    protected String getSelectPhotos(List<String> selectList) {
        if (selectList == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < selectList.size(); i++) {
            String photo = selectList.get(i);
            if (i != 0) builder.append(",");
            builder.append(photo);
        }
        return builder.toString();
    }

    protected void setUploadBean(CtpCheck check, String tradeNo) {

    }


    /**
     * Counts rows whose selection lacks 0. For example, three rows [0], [2] and [] give 2.
     */
    public int getErrorCount() {
        if (!isSelected() && checkMode == 2) {// 检测方式为2并且当前的分类没有被选中，则异常条目为零
            return 0;
        } else {
            int errorCount = 0;
            for (ItemLabelPhotoBean bean : list) {
                if (!bean.getItemSelect().contains(0)) {
                    errorCount++;
                }
            }
            return errorCount;
        }
    }

    public List<ItemLabelPhotoBean> getList() {
        return list;
    }

    public void setList(List<ItemLabelPhotoBean> list) {
        this.list = list;
    }

    public List<String> getPhoto(int pos) {
        return list.get(pos).getPhotoPath();
    }

    public List<Integer> getItemSelect(int pos) {
        return list.get(pos).getItemSelect();
    }

    /**
     * Positions out of range are ignored. The image host is stripped so rows store relative paths,
     * which also makes the duplicate check work whether a URL or a relative path is passed.
     */
    public void addPhoto(int pos, String photo) {
        if (pos < list.size()) {
            LogUtils.saveNormalLog("添加照片" + pos + ",photo=" + photo);
            String apiPath = photo.replace(EnvironmentConstant.IMAGE_HOST, "");
            if (!list.get(pos).getPhotoPath().contains(apiPath)) {
                (list.get(pos)).getPhotoPath().add(apiPath);
                if (!isChildCountInput) {
                    countHasInput = counthasInput();
                }
            }
        }
    }

    /**
     * Removes the exact string without stripping the host, so the caller must pass the stored
     * relative form. An out-of-range pos throws.
     */
    public void removePhoto(int pos, String photo) {
        list.get(pos).getPhotoPath().remove(photo);
        if (!isChildCountInput) {
            countHasInput = counthasInput();
        }
    }

    /**
     * Parses a comma list such as "1,,3" into addSelect calls for 1 and 3, skipping empty parts. A
     * non-numeric part throws NumberFormatException.
     */
    public void addSelectFromApi(int pos, String select) {
        if (TextUtils.isEmpty(select)) return;
        String[] selects = select.split(",");
        for (int i = 0; i < selects.length; i++) {
            String value = selects[i];
            if (!TextUtils.isEmpty(value)) {
                int itemValue = Integer.parseInt(value);
                addSelect(pos, itemValue);
            }
        }
    }

    /**
     * Splits a comma list of photos and feeds each non-empty part through addPhoto, so host
     * stripping and de-duplication apply.
     */
    public void addPhotoFromApi(int pos, String photo) {
        if (TextUtils.isEmpty(photo)) return;
        String[] photos = photo.split(",");
        for (int i = 0; i < photos.length; i++) {
            String value = photos[i];
            if (!TextUtils.isEmpty(value)) {
                addPhoto(pos, value);
            }
        }

    }

    /**
     * Choosing any code clears the default 0 first. Repeated codes are ignored, although a
     * duplicate still removes the 0.
     */
    public void addSelect(int pos, int value) {
        list.get(pos).getItemSelect().remove(Integer.valueOf(0));
        if (list.get(pos).getItemSelect().contains(value)) {
            return;
        }
        list.get(pos).getItemSelect().add(value);
        if (!isChildCountInput) {
            countHasInput = counthasInput();
        }
    }

    /**
     * Can leave a row empty, which then counts neither as "no problem" nor as input.
     */
    public void removeSelect(int pos, int value) {
        list.get(pos).getItemSelect().remove(Integer.valueOf(value));
        if (!isChildCountInput) {
            countHasInput = counthasInput();
        }
    }

    /**
     * Replaces the whole selection, so setSelect(pos, 0) resets a row to "no problem".
     * Out-of-range positions are ignored.
     */
    public void setSelect(int pos, int value) {
        if (pos < list.size()) {
            list.get(pos).getItemSelect().clear();
            list.get(pos).getItemSelect().add(value);
            if (!isChildCountInput) {
                countHasInput = counthasInput();
            }
        }
    }

    public void setContent(int pos, String content) {
        list.get(pos).setContent(content);
    }


    /**
     * A row counts as input when it is [0], when it has another selection plus a photo, or when it
     * includes 99 and has text. A row like [3] with no photo does not count.
     */
    public int counthasInput() {
        Iterator<ItemLabelPhotoBean> iterator = list.iterator();
        int count = 0;
        while (iterator.hasNext()) {
            ItemLabelPhotoBean bean = iterator.next();
            String content = bean.getContent();
            List<Integer> value = bean.getItemSelect();
            // 选择了0、已有照片、或选择99并填写了内容时，算作已输入
            if (value.contains(0) || (!value.contains(0) && bean.getPhotoPath().size() > 0)
                    || (value.contains(99) && !TextUtils.isEmpty(content))) {
                count++;
            }
        }
        return count;
    }


}
