/*
 * Stand-in for com.baidu.ocr.sdk.model.IDCardResult (Baidu OCR Android SDK), which no registry
 * serves: the fields read from an ID card; null when not recognized.
 */
package com.baidu.ocr.sdk.model;

public class IDCardResult {
    private final long logId;
    private final String idCardSide;
    private Word idNumber;
    private Word name;

    public IDCardResult(long logId, String idCardSide) {
        this.logId = logId;
        this.idCardSide = idCardSide;
    }

    public Word getIdNumber() {
        return idNumber;
    }

    public Word getName() {
        return name;
    }

    @Override
    public String toString() {
        return "IDCardResult{logId=" + logId + ", idCardSide=" + idCardSide
                + ", idNumber=" + idNumber + ", name=" + name + '}';
    }
}
