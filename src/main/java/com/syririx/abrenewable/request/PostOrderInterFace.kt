package com.syririx.abrenewable.request

import com.syririx.abrenewable.data.orderList.OrdersJsonRootBean
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Retrofit service for the paged order lists; the body is an OrderListQuery.
 */
interface PostOrderInterFace {

    /**
     * 入库单列表（status 1 已完成，2 暂存）
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/app/receipt/list")
    fun postOrder(@Body body: RequestBody): Call<OrdersJsonRootBean>

    /**
     * 出库单列表
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/app/outbound/list")
    fun postOutBoundsOrder(@Body body: RequestBody): Call<OrdersJsonRootBean>
}
