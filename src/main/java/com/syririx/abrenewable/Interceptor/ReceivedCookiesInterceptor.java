package com.syririx.abrenewable.Interceptor;

import com.syririx.abrenewable.SharePerfenceUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class ReceivedCookiesInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {

        Response originalResponse = chain.proceed(chain.request());
        if (!originalResponse.headers("Set-Cookie").isEmpty()) {
            for (String header : originalResponse.headers("Set-Cookie")) {
                if(header.contains("JSESSIONID")){
                    // The slice runs from the cookie name up to the next ";", or to the end of a
                    // header without attributes, so "JSESSIONID=abc; Path=/" stores "JSESSIONID=abc".
                    int end = header.indexOf(";", header.indexOf("JSESSIONID"));
                    String sessionId = header.substring(header.indexOf("JSESSIONID"), end < 0 ? header.length() : end);
                    SharePerfenceUtil.getInstance().saveLoginCookie(sessionId);
                    // Only the first session cookie found is saved; later Set-Cookie headers are
                    // ignored.
                    break;
                }
            }
        }
        return originalResponse;
    }
}
