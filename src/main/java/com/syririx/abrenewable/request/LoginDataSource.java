/*
 * Builds a new Retrofit client on every login call, posts the phone and password as JSON to the
 * login endpoint and hands the reply to the one registered listener. The client carries
 * ReceivedCookiesInterceptor, so the session cookie is captured while the reply passes through
 * OkHttp, before the listener runs. addLoginDataListener must be called before login, because both
 * callbacks call the listener without a null check.
 */
package com.syririx.abrenewable.request;

import com.google.gson.JsonObject;
import com.syririx.abrenewable.Interceptor.ReceivedCookiesInterceptor;
import com.syririx.abrenewable.SharePerfenceUtil;
import com.syririx.abrenewable.data.DomainClient;
import com.syririx.abrenewable.data.login.LoggedInUser;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Posts the login and reports the parsed reply to the listener. Any reply body, whatever its
 * code, goes to success, so the server's message can be shown; fail means no reply. The session
 * cookie is saved by ReceivedCookiesInterceptor.
 */
public class LoginDataSource {

    /**
     * Only one listener is kept; a later addLoginDataListener replaces the earlier one.
     */
    private LoginDataListener listener;

    public void addLoginDataListener(LoginDataListener listener) {
        this.listener = listener;
    }

    public void login(String username, String password) {
        JsonObject json = new JsonObject();
        json.addProperty("telephone", username);
        json.addProperty("password", password);
        // This client is built here rather than through HttpUtil, so AddCookiesInterceptor is not
        // on it and only the receiving interceptor runs.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new ReceivedCookiesInterceptor()).build();
        new Retrofit.Builder()
                .baseUrl(DomainClient.getInstance().getDomain())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(LoginService.class)
                .login(RequestBody.create(json.toString(), MediaType.parse("application/json; charset=utf-8")))
                .enqueue(new Callback<LoggedInUser>() {
                    @Override
                    public void onResponse(Call<LoggedInUser> call, Response<LoggedInUser> response) {
                        // Retrofit fills body() only for HTTP 2xx replies, so an error status or
                        // an empty body lands in fail; the result code the server puts inside the
                        // body is left to the listener.
                        if (response.body() != null) {
                            listener.success(response.body());
                        } else {
                            // fail is always passed null; no user data reaches it.
                            listener.fail(null);
                        }
                    }

                    @Override
                    public void onFailure(Call<LoggedInUser> call, Throwable t) {
                        listener.fail(null);
                    }
                });
    }

    /**
     * Forgets the saved session cookie.
     */
    public void logout() {
        SharePerfenceUtil.getInstance().saveLoginCookie("");
    }

    public interface LoginDataListener {
        void success(LoggedInUser user);

        void fail(LoggedInUser user);
    }

    interface LoginService {
        @Headers({"Content-Type: application/json", "Accept: application/json"})
        @POST("/app/login")
        Call<LoggedInUser> login(@Body RequestBody body);
    }
}
