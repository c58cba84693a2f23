package com.syririx.abrenewable.request

import com.syririx.abrenewable.data.baobiao.CategorySummaryResultData
import com.syririx.abrenewable.data.baobiao.OutBoundSummaryResultData
import com.syririx.abrenewable.data.baobiao.ReceiptDailyResultData
import com.syririx.abrenewable.data.baobiao.ReceiptSummaryResultData
import com.syririx.abrenewable.data.baobiao.ReceiptUserData
import com.syririx.abrenewable.data.baobiao.SecondCategorySummaryResultData
import com.syririx.abrenewable.data.kucun.WarehouseResult
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Retrofit service for the data tab. Receipt calls take {siteId (0 = all), interval}; outbound and
 * stock calls take {warehouseId, interval}.
 */
interface PostReceiptSummary {

    /**
     * 入库汇总
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/app/summary/receipt")
    fun postReceiptSummary(@Body body: RequestBody): Call<ReceiptSummaryResultData>

    /**
     * 入库按天
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/app/summary/receipt/daily")
    fun postReceiptDaily(@Body body: RequestBody): Call<ReceiptDailyResultData>

    /**
     * 入库按人
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/app/summary/receipt/user")
    fun postReceiptUser(@Body body: RequestBody): Call<ReceiptUserData>

    /**
     * 入库按一级分类
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/app/summary/receipt/category")
    fun postCategorySummary(@Body body: RequestBody): Call<CategorySummaryResultData>

    /**
     * 入库按二级分类
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/app/summary/receipt/category/{firstId}")
    fun postSecondCategorySummary(
        @Path("firstId") firstId: Int,
        @Body body: RequestBody
    ): Call<SecondCategorySummaryResultData>

    /**
     * 出库汇总
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/app/summary/outbound")
    fun postOutBoundSummary(@Body body: RequestBody): Call<OutBoundSummaryResultData>

    /**
     * 出库按天
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/app/summary/outbound/daily")
    fun postOutBoundDaily(@Body body: RequestBody): Call<ReceiptDailyResultData>

    /**
     * 库存按仓库
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/app/summary/stock/warehouses")
    fun postStockWareHouses(@Body body: RequestBody): Call<WarehouseResult>

    /**
     * 库存按一级分类
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/app/summary/stock/category")
    fun postStockCategorySummary(@Body body: RequestBody): Call<CategorySummaryResultData>

    /**
     * 库存按二级分类
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/app/summary/stock/category/{firstId}")
    fun postStockSecondCategorySummary(
        @Path("firstId") firstId: Int,
        @Body body: RequestBody
    ): Call<SecondCategorySummaryResultData>
}
