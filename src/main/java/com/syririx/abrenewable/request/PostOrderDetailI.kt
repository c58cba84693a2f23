/*
 * Retrofit service that fetches one order's detail, either as a receipt (inbound) order or an
 * outbound order. Both are GET calls that put the order id in the orderId query parameter and
 * return an unexecuted Call of OrderDetailResultData.
 */
package com.syririx.abrenewable.request

import com.syririx.abrenewable.data.orderList.OrderDetailResultData
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface PostOrderDetailI {

    /**
     * ·获取订单详情（入库单）
     *
     * @param orderId 订单编号
     * @return 结果
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @GET("/app/receipt?")
    fun postReceiptOrderDetail(
        @Query("orderId") orderId: String
    ): Call<OrderDetailResultData>

    /**
     * ·获取订单详情（出库单）
     *
     * @param orderId 订单编号
     * @return 结果
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @GET("/app/outbound?")
    fun postOutboundOrderDetail(
        @Query("orderId") orderId: String
    ): Call<OrderDetailResultData>

}
