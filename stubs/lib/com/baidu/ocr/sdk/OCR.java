/*
 * Stand-in for com.baidu.ocr.sdk.OCR (Baidu OCR Android SDK, the client of Baidu's cloud text
 * recognition), which no registry serves. No served package does that recognition, so this
 * stand-in recognizes nothing: it checks that the picture exists and answers on the main looper
 * with a result that holds no recognized words (or with an OCRError when the picture is missing).
 * Only the members the app calls are here.
 */
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.sdk.model.OcrResponseResult;

import java.io.File;

public class OCR {
    private static OCR instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private long logId;

    private OCR() {
    }

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    /**
     * VIN plate: the answer lists no words.
     */
    public void recognizeVincode(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        answer(params.getImageFile(), listener,
                new OcrResponseResult("{\"log_id\":" + nextLogId() + ",\"words_result_num\":0,\"words_result\":[]}"));
    }

    /**
     * Driving licence: the answer has no words_result.
     */
    public void recognizeVehicleLicense(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        answer(params.getImageFile(), listener,
                new OcrResponseResult("{\"log_id\":" + nextLogId() + ",\"words_result_num\":0}"));
    }

    /**
     * ID card: the answer has no name and no number.
     */
    public void recognizeIDCard(IDCardParams params, OnResultListener<IDCardResult> listener) {
        IDCardResult result = new IDCardResult(nextLogId(), params.getIdCardSide());
        answer(params.getImageFile(), listener, result);
    }

    private synchronized long nextLogId() {
        return ++logId;
    }

    private <T> void answer(File image, OnResultListener<T> listener, T result) {
        mainHandler.post(() -> {
            if (image == null || !image.isFile()) {
                listener.onError(new OCRError("image file not found: " + image));
            } else {
                listener.onResult(result);
            }
        });
    }
}
