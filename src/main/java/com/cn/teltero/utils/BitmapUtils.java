package com.cn.teltero.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.cn.teltero.common.EnvironmentConstant;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Bitmaps from assets and from the image host.
 */
public class BitmapUtils {
    /**
     * Longest side kept when a downloaded picture is decoded with compression.
     */
    private static final int MAX_SIDE = 1024;

    /**
     * null when the asset cannot be read.
     */
    public static Bitmap getImageFromAssetsFile(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            LogUtils.saveErrorLog("getImageFromAssetsFile " + fileName + ": " + e);
            return null;
        }
    }

    public static Bitmap getHttpBitmap(String url) {
        return getHttpBitmap(url, true);
    }

    /**
     * Downloads a picture on the calling thread (the PDF builder calls it from its io thread). A
     * stored key without a scheme is read from the image host. With isCompress, a picture longer
     * than 1024 px on a side is decoded subsampled; without it, at full size (seal and cover).
     * null when the download or decoding fails.
     */
    public static Bitmap getHttpBitmap(String url, boolean isCompress) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        String fullUrl = url.startsWith("http") ? url : EnvironmentConstant.IMAGE_HOST + url;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(fullUrl).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(20000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                LogUtils.saveErrorLog("getHttpBitmap " + fullUrl + ": " + connection.getResponseCode());
                return null;
            }
            byte[] data;
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
                data = out.toByteArray();
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            if (isCompress) {
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeByteArray(data, 0, data.length, options);
                int sampleSize = 1;
                while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
                    sampleSize *= 2;
                }
                options = new BitmapFactory.Options();
                options.inSampleSize = sampleSize;
            }
            return BitmapFactory.decodeByteArray(data, 0, data.length, options);
        } catch (IOException e) {
            LogUtils.saveErrorLog("getHttpBitmap " + fullUrl + ": " + e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
