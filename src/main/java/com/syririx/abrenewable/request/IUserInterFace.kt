/*
 * Retrofit service for two JSON user calls: a PUT that changes the password and a POST that
 * registers. Each sends a RequestBody the caller builds and returns an unexecuted Call that yields
 * ResultData.
 */
package com.syririx.abrenewable.request

import com.syririx.abrenewable.data.ResultData
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT

interface IUserInterFace {
    /**
     * 修改密码
     *
     * @param userRequestBody
     * @return 结果
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @PUT("/app/user/password")
    fun changePassWord(
        @Body userRequestBody: RequestBody
    ): Call<ResultData>

    /**
     * 注册
     *
     * @param userRequestBody
     * @return 结果
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/app/register")
    fun register(
        @Body userRequestBody: RequestBody
    ): Call<ResultData>

}
