package com.syririx.abrenewable.request

import com.syririx.abrenewable.data.loginout.LoginOutJsonRootBean
import retrofit2.Call
import retrofit2.http.POST

/**
 * Retrofit service for leaving the account.
 */
interface GetLoginOutInterface {

    /**
     * 退出登录
     */
    @POST("/app/logout")
    fun out(): Call<LoginOutJsonRootBean>

    /**
     * 注销账号
     */
    @POST("/app/user/cancel")
    fun cancel(): Call<LoginOutJsonRootBean>
}
