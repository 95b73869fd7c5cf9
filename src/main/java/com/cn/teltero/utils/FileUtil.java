package com.cn.teltero.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Files of the check screens: the OCR camera pictures, the local drafts of the checks and
 * clean-up helpers.
 */
public class FileUtil {
    /**
     * Folder of the local check drafts, under the app's private files.
     */
    private static final String ORDER_CHECK_DIR = "order_check";

    /**
     * Fixed file the OCR camera writes the ID card picture to; the same path is read back when the
     * camera returns.
     */
    public static File getCardSaveFile(Context context) {
        return new File(getOcrDir(context), "ocr_card.jpg");
    }

    /**
     * Fixed file for the driving licence picture.
     */
    public static File getRunCardSaveFile(Context context) {
        return new File(getOcrDir(context), "ocr_run_card.jpg");
    }

    /**
     * Fixed file for the VIN plate picture.
     */
    public static File getVinCardSaveFile(Context context) {
        return new File(getOcrDir(context), "ocr_vin.jpg");
    }

    /**
     * car_com/check under the app's external files, the folder CheckActivity empties when it is
     * destroyed.
     */
    private static File getOcrDir(Context context) {
        File dir = new File(context.getExternalFilesDir(null), "car_com/check");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Deletes one file; an empty path or a missing file does nothing.
     */
    public static void deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File file = new File(path);
        if (file.isFile()) {
            file.delete();
        }
    }

    /**
     * Deletes everything inside dir, sub-folders included, and keeps dir itself.
     */
    public static void deleteDirFiles(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteDirFiles(file);
            }
            file.delete();
        }
    }

    /**
     * Writes the draft of one check under name, replacing the previous one. Drafts are saved from
     * io threads, so reads and writes are serialized.
     */
    public static synchronized void saveOrderCheckFile(Context context, String name, String json) {
        File dir = new File(context.getFilesDir(), ORDER_CHECK_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(new File(dir, name))) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            LogUtils.saveErrorLog("saveOrderCheckFile " + name + ": " + e);
        }
    }

    /**
     * The draft saved under name, or null when there is none.
     */
    public static synchronized String readOrderCheckFile(Context context, String name) {
        File file = new File(new File(context.getFilesDir(), ORDER_CHECK_DIR), name);
        if (!file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            LogUtils.saveErrorLog("readOrderCheckFile " + name + ": " + e);
            return null;
        }
    }
}
