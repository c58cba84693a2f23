package com.syririx.abrenewable.request

import com.syririx.abrenewable.data.ResultData
import com.syririx.abrenewable.data.huishou.CreateOrderResult
import com.syririx.abrenewable.data.huishou.RatingResultData
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Path

/**
 * Retrofit service for receipt orders and their photos.
 */
interface PostSQHSReceiptCommunity {

    /**
     * 创建入库单："order" 部分为 ReceiptData 的 JSON，"files" 为 0-4 张照片
     */
    @Multipart
    @POST("/app/receipt")
    fun postSQHCommuntiyResultV2(
        @PartMap params: Map<String, @JvmSuppressWildcards RequestBody>,
        @Part files: List<MultipartBody.Part>
    ): Call<CreateOrderResult>

    /**
     * 修改入库单（暂存或提交）
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @PUT("/app/receipt")
    fun postUpdateOrder(@Body body: RequestBody?): Call<CreateOrderResult>

    /**
     * 上传照片（type 1）或评价（type 2：quality、attachDesc 与照片）
     */
    @Multipart
    @POST("/app/receipt/rating")
    fun postRatingContent(
        @PartMap params: Map<String, @JvmSuppressWildcards RequestBody>,
        @Part files: List<MultipartBody.Part>
    ): Call<RatingResultData>

    /**
     * 删除照片
     */
    @DELETE("/app/attach/{id}")
    fun postAttachPic(@Path("id") id: Int): Call<ResultData>
}
