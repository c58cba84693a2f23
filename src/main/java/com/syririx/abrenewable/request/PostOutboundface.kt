package com.syririx.abrenewable.request

import com.syririx.abrenewable.data.huishou.CreateOrderResult
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Retrofit service creating an outbound order from a ChuKuJsonBean.
 */
interface PostOutboundface {

    /**
     * 创建出库单
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/app/outbound")
    fun postOutbound(@Body body: RequestBody): Call<CreateOrderResult>
}
