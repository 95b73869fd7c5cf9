/*
 * Timeouts are changed on the chain for this one call only, so the shared client keeps its own;
 * OkHttp allows such changes only in an application interceptor.
 */
package com.cn.teltero.model.http.intercept;

import com.cn.teltero.model.http.HttpConstant;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * File uploads (HttpConstant.fileUpload, multipart bodies) get longer timeouts than the client's
 * default; other requests pass through unchanged.
 */
public class DynamicConnectTimeout implements Interceptor {
    private static final int UPLOAD_TIMEOUT = 60;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // A GET with no body still counts when its path ends with fileUpload; a body without a
        // content type falls back to the path test alone.
        boolean upload = request.url().encodedPath().endsWith(HttpConstant.fileUpload)
                || (request.body() != null && request.body().contentType() != null
                && "multipart".equals(request.body().contentType().type()));
        if (upload) {
            return chain.withConnectTimeout(UPLOAD_TIMEOUT, TimeUnit.SECONDS)
                    .withReadTimeout(UPLOAD_TIMEOUT, TimeUnit.SECONDS)
                    .withWriteTimeout(UPLOAD_TIMEOUT, TimeUnit.SECONDS)
                    .proceed(request);
        }
        return chain.proceed(request);
    }
}
