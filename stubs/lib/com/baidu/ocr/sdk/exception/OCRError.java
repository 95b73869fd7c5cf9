/*
 * Stand-in for com.baidu.ocr.sdk.exception.OCRError (Baidu OCR Android SDK), which no registry
 * serves: the error a recognition request answers with.
 */
package com.baidu.ocr.sdk.exception;

public class OCRError extends Exception {
    public OCRError(String message) {
        super(message);
    }
}
