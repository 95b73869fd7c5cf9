/*
 * Adds each entry of the constructor's map as a header to every OkHttp request, and forwards the
 * request untouched when the map is null or empty.
 */
package com.cn.teltero.model.http.intercept;

import java.io.IOException;
import java.util.Map;
import java.util.Objects;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderIntercept  implements Interceptor{
    private Map<String,String> map;
    public HeaderIntercept(Map<String,String> map){
        this.map = map;
    }
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String oldUrl = request.url().toString();
        if (map!=null && map.size()>0){
            Request.Builder builder = request.newBuilder();
            for (String key:map.keySet()){
                // addHeader appends, so an existing header of the same name stays alongside the
                // new one. A null map value throws NullPointerException.
                builder.addHeader(key,Objects.requireNonNull(map.get(key)));
            }
            return chain.proceed(builder.url(oldUrl).build());
        }else {
            return chain.proceed(request);
        }
    }
}
