/*
 * Base for the inspection sections held by UploadCheckBean, keeping a filled-field tally,
 * countHasInput against countAllInput, that subclasses adjust as fields change. Counting happens
 * only while isSetData is true, and isFromApi blocks decrements.
 */
package com.cn.teltero.model.bean.check;

import com.cn.teltero.common.EnvironmentConstant;
import android.text.TextUtils;

public class UploadCheckChildBean {
    protected boolean isSetData;
    protected boolean isFromApi;
    protected int countHasInput;
    protected int countAllInput;

    /**
     * Treats an empty string, or a URL equal to the bare image host, as no photo and returns null;
     * a null input also comes back null.
     */
    protected String getNullCarPhoto(String url) {
        if ("".equals(url) || EnvironmentConstant.IMAGE_HOST.equals(url)) {
            return null;
        }
        return url;
    }

    /**
     * Counts a field going from empty to filled as one more input, and from filled to empty as one
     * fewer unless isFromApi is set.
     */
    protected void changeCountByEt(String old, String news) {
        if (isSetData == false) return;
        if (TextUtils.isEmpty(old) && !TextUtils.isEmpty(news)) {
            countHasInput++;
        } else if (!isFromApi && !TextUtils.isEmpty(old) && TextUtils.isEmpty(news)) {
            countHasInput--;
        }
    }

    protected void changeByRb(boolean isCheck, String old) {
        if (isSetData == false) return;
        if (!isCheck && TextUtils.isEmpty(old)) {
            countHasInput++;
        } else if (!isFromApi && isCheck && TextUtils.isEmpty(old)) {
            countHasInput--;
        }
    }

    protected void changeByLabel(boolean isSelected, String value) {
    }

    public boolean isSetData() {
        return isSetData;
    }

    public void setSetData(boolean setData) {
        isSetData = setData;
    }

    public boolean isFromApi() {
        return isFromApi;
    }

    public void setFromApi(boolean fromApi) {
        isFromApi = fromApi;
    }

    public int getCountHasInput() {
        return countHasInput;
    }

    public void setCountHasInput(int countHasInput) {
        this.countHasInput = countHasInput;
    }

    public int getCountAllInput() {
        return countAllInput;
    }

    public void setCountAllInput(int countAllInput) {
        this.countAllInput = countAllInput;
    }
}
