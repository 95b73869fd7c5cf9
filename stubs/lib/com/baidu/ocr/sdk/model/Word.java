/*
 * Stand-in for com.baidu.ocr.sdk.model.Word (Baidu OCR Android SDK), which no registry serves:
 * one recognized text field.
 */
package com.baidu.ocr.sdk.model;

public class Word {
    private final String words;

    public Word(String words) {
        this.words = words;
    }

    public String getWords() {
        return words;
    }

    @Override
    public String toString() {
        return words;
    }
}
