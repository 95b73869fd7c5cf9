/*
 * Stand-in for com.baidu.ocr.sdk.OnResultListener (Baidu OCR Android SDK), which no registry
 * serves: the callback of a recognition request.
 */
package com.baidu.ocr.sdk;

import com.baidu.ocr.sdk.exception.OCRError;

public interface OnResultListener<T> {
    void onResult(T result);

    void onError(OCRError error);
}
