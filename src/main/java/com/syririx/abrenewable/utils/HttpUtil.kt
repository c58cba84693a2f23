package com.syririx.abrenewable.utils

import com.syririx.abrenewable.Interceptor.AddCookiesInterceptor
import com.syririx.abrenewable.data.DomainClient
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * The one network helper: clients send the saved session cookie and Retrofit talks to
 * DomainClient's base URL.
 */
object HttpUtil {

    /**
     * Every request from this client carries the saved session cookie.
     */
    @JvmStatic
    fun getOkHttpClientBuilder(): OkHttpClient.Builder = OkHttpClient.Builder().addInterceptor(AddCookiesInterceptor())

    @JvmStatic
    fun buildClient(builder: OkHttpClient.Builder): OkHttpClient = builder.addInterceptor(AddCookiesInterceptor()).build()

    /**
     * Service paths start with "/", so Retrofit keeps only the scheme, host and port of this base
     * URL.
     */
    @JvmStatic
    fun withClient(builder: Retrofit.Builder, client: OkHttpClient): Retrofit.Builder =
        builder.baseUrl(DomainClient.getInstance().domain).client(client)
}
