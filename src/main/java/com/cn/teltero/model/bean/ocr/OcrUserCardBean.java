/*
 * Carries an OCR log id and image status as private fields.
 */
package com.cn.teltero.model.bean.ocr;

public class OcrUserCardBean {
    private long log_id;
    private String image_status;
    
}
