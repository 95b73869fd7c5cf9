/*
 * getDownRequest enqueues the call on OkHttp's worker threads. A transport failure, a non-2xx
 * answer or a failure inside writeFile goes to postFailure; otherwise writeFile streams the body
 * to disk and posts progress. postProgress and postFailure hand each callback to mainHandler, and
 * when it runs on the main thread they check that the call is still currentCall and that destroy
 * has not been called, which is how replaced or destroyed downloads fall silent. currentCall and
 * isDestroyed are the only shared state, and destroy ends delivery until the next getDownRequest.
 */
package com.cn.teltero.model.http.file;

import android.os.Handler;
import android.os.Looper;

import com.cn.teltero.model.http.HttpConstant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a URL into a file with OkHttp, reporting progress to a HttpDownListener on the main
 * thread. One download runs at a time: a new request cancels the previous one, which then calls
 * back no more.
 */
public class OkHttpDownUtil {

    private final OkHttpClient okHttpClient;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The latest call; stop cancels it but keeps it current, so its onFailure still reaches the
     * listener.
     */
    private Call currentCall;
    private boolean isDestroyed;

    public OkHttpDownUtil() {
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(HttpConstant.CONNECTION_TIME, TimeUnit.SECONDS)
                .readTimeout(HttpConstant.READ_TIME, TimeUnit.SECONDS)
                .writeTimeout(HttpConstant.WRITE_TIME, TimeUnit.SECONDS)
                .build();
    }

    /**
     * 下载url到文件file，回调在主线程
     */
    public void getDownRequest(String url, File file, HttpDownListener listener) {
        if (currentCall != null) {
            currentCall.cancel();
        }
        // Cleared here so the util works again after destroy.
        isDestroyed = false;
        Request request = new Request.Builder().url(url).get().build();
        Call call = okHttpClient.newCall(request);
        currentCall = call;
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postFailure(listener, call, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A 404, for example, becomes an IOException and an onFailure before the file
                    // is opened.
                    if (!response.isSuccessful()) {
                        throw new IOException("下载失败，HTTP " + response.code());
                    }
                    writeFile(call, response, file, listener);
                } catch (IOException e) {
                    postFailure(listener, call, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void writeFile(Call call, Response response, File file, HttpDownListener listener) throws IOException {
        ResponseBody body = response.body();
        if (body == null) {
            throw new IOException("下载失败，没有内容");
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // contentLength is -1 when the length is unknown; then no progress is posted while
        // reading, only the final call.
        long total = body.contentLength();
        long progress = 0;
        int lastPercent = -1;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            int len;
            while ((len = in.read(buffer)) != -1) {
                // Checked once per chunk, so a cancel takes effect within about one 8192-byte
                // read.
                if (call.isCanceled()) {
                    throw new IOException("Canceled");
                }
                out.write(buffer, 0, len);
                progress += len;
                // 只在百分比变化时回调，完成时的回调在关闭文件之后
                if (total > 0 && progress < total) {
                    // Rounded down and computed in long: 8192 of 50000 bytes gives 16, and large
                    // files do not overflow before the cast.
                    int percent = (int) (progress * 100 / total);
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        postProgress(listener, call, response, progress, total);
                    }
                }
            }
            out.flush();
        }
        // A body that ends early, say 30000 of 50000 bytes, fails here, and the partial file is
        // left as written.
        if (total > 0 && progress != total) {
            throw new IOException("下载不完整：" + progress + "/" + total);
        }
        postProgress(listener, call, response, progress, progress);
    }

    private void postProgress(HttpDownListener listener, Call call, Response response, long progress, long total) {
        mainHandler.post(() -> {
            // Checked at delivery, not at post time, so a destroy or a new request in between
            // suppresses a callback that is already queued.
            if (!isDestroyed && call == currentCall && listener != null) {
                listener.onResponse(call, response, progress, total);
            }
        });
    }

    private void postFailure(HttpDownListener listener, Call call, IOException e) {
        mainHandler.post(() -> {
            if (!isDestroyed && call == currentCall && listener != null) {
                listener.onFailure(call, e);
            }
        });
    }

    /**
     * 停止当前下载，监听器会收到onFailure
     */
    public void stop() {
        if (currentCall != null) {
            currentCall.cancel();
        }
    }

    /**
     * 停止下载，之后不再回调
     */
    public void destroy() {
        stop();
        isDestroyed = true;
        // Drops every callback this handler has queued; the flag covers any that a still running
        // worker thread posts after this line.
        mainHandler.removeCallbacksAndMessages(null);
    }
}
