/*
 * Serializable holder for an agreement record: its numeric id, its text value and a photo URL,
 * with plain getters and setters.
 */
package com.cn.teltero.model.bean;

import java.io.Serializable;

public class AgreementBean implements Serializable {
    private int agreementId;
    private String agreementValue;
    /**
     * Kept as a plain String; nothing here checks that it is a valid URL.
     */
    private String agreementPhotoUrl;

    public int getAgreementId() {
        return agreementId;
    }

    public void setAgreementId(int agreementId) {
        this.agreementId = agreementId;
    }

    public String getAgreementValue() {
        return agreementValue;
    }

    public void setAgreementValue(String agreementValue) {
        this.agreementValue = agreementValue;
    }

    public String getAgreementPhotoUrl() {
        return agreementPhotoUrl;
    }

    public void setAgreementPhotoUrl(String agreementPhotoUrl) {
        this.agreementPhotoUrl = agreementPhotoUrl;
    }
}
