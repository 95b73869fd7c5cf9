package com.cn.teltero.model.http.file;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Callbacks of OkHttpDownUtil, all delivered on the main thread.
 */
public interface HttpDownListener {

    /**
     * The request failed, the server answered with an error code, the file could not be written,
     * or the download was stopped.
     */
    void onFailure(Call call, IOException e);

    /**
     * Called as bytes are written to the file. The file is complete when progress equals total;
     * when the server sends no length, total is -1 until that last call, which passes the written
     * size as both values.
     */
    void onResponse(Call call, Response response, long progress, long total);
}
