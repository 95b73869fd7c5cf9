/*
 * Builds the path of a cached PDF inside a pdf folder under one of the app's storage roots.
 * getPdfFile creates that folder when needed and returns the file inside it.
 */
package com.cn.teltero.utils;

import android.content.Context;

import java.io.File;

/**
 * 本地缓存文件路径
 */
public class TelteRoUtils {

    private static final String PDF_DIR = "pdf";

    /**
     * pdf缓存路径：应用的外部缓存目录下的pdf文件夹，没有外部存储时用内部缓存目录。
     * 文件夹不存在时会创建，文件本身不创建。
     */
    public static String getCachePdfPath(Context context, String pdfName) {
        File cacheDir = context.getExternalCacheDir();
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }
        return getPdfFile(cacheDir, pdfName).getAbsolutePath();
    }

    /**
     * 备用pdf路径（第一个路径写入失败时使用）：应用内部files目录下的pdf文件夹。
     */
    public static String getCacheNewPdfPath(Context context, String pdfName) {
        // Unlike the cache directories, the files directory is not cleared by the system when
        // storage runs low.
        return getPdfFile(context.getFilesDir(), pdfName).getAbsolutePath();
    }

    private static File getPdfFile(File parent, String pdfName) {
        File dir = new File(parent, PDF_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, pdfName);
    }
}
