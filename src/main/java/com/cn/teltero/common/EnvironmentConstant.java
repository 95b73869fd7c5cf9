package com.cn.teltero.common;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;

/**
 * Server addresses. Each is read from a JVM/system setting so that runs and tests point the app
 * at the stub server; the defaults are the production hosts.
 * <ul>
 * <li>teltero.base_url: the API base (ends in "/")</li>
 * <li>teltero.base_url_online: the public web base used in report links (ends in "/")</li>
 * <li>teltero.image_host: the image-host prefix put before an uploaded file's key</li>
 * <li>teltero.upload_host: host:port of the upload endpoint; unset means the SDK's own</li>
 * </ul>
 */
public class EnvironmentConstant {

    public static final String BASE_URL = System.getProperty("teltero.base_url", "https://api.teltero.example/");

    public static final String BASE_URL_ONLINE = System.getProperty("teltero.base_url_online", "https://www.teltero.example/");

    public static final String IMAGE_HOST = System.getProperty("teltero.image_host", "https://img.teltero.example/");

    public static final Configuration UPLOAD_CONFIG = uploadConfig(System.getProperty("teltero.upload_host"));

    private static Configuration uploadConfig(String host) {
        // Every file goes through the SDK's chunked upload: its form upload calls an OkHttp 3
        // method that the OkHttp 4 this app needs no longer has.
        Configuration.Builder builder = new Configuration.Builder().putThreshhold(0);
        if (host != null && !host.isEmpty()) {
            builder.zone(new FixedZone(new String[]{host})).useHttps(false);
        }
        return builder.build();
    }
}
