/*
 * Adds the stored login cookie as a Cookie header to each request that passes through this
 * interceptor; with no cookie stored, the request goes on unchanged.
 */
package com.syririx.abrenewable.Interceptor;

import android.text.TextUtils;

import com.syririx.abrenewable.SharePerfenceUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the session cookie that ReceivedCookiesInterceptor saved, when there is one.
 */
public class AddCookiesInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        // The cookie is read on every request, so one saved after login applies to the next call
        // without rebuilding the client.
        String cookie = SharePerfenceUtil.getInstance().getLoginCookie();
        // The preference defaults to an empty string, so no Cookie header is sent before login.
        if (!TextUtils.isEmpty(cookie)) {
            builder.addHeader("Cookie", cookie);
        }
        return chain.proceed(builder.build());
    }
}
