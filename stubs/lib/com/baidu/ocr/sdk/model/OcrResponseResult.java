/*
 * Stand-in for com.baidu.ocr.sdk.model.OcrResponseResult (Baidu OCR Android SDK), which no
 * registry serves: the raw JSON answer of a recognition request.
 */
package com.baidu.ocr.sdk.model;

public class OcrResponseResult {
    private final String jsonRes;

    public OcrResponseResult(String jsonRes) {
        this.jsonRes = jsonRes;
    }

    public String getJsonRes() {
        return jsonRes;
    }
}
