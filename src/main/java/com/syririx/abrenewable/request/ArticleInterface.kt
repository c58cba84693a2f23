package com.syririx.abrenewable.request

import com.syririx.abrenewable.data.ResultData
import com.syririx.abrenewable.data.articles.ArticlesResultData
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Path

/**
 * Retrofit service for the social circle articles.
 */
interface ArticleInterface {

    /**
     * 文章列表（分页）
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/app/article/list")
    fun putList(@Body body: RequestBody): Call<ArticlesResultData>

    /**
     * 删除文章
     */
    @DELETE("/app/article/{id}")
    fun deleteArticle(@Path("id") id: String): Call<ResultData>

    /**
     * 发布文章："article" 部分为 JSON，"file" 为可选图片
     */
    @Multipart
    @POST("/app/article")
    fun postArticle(
        @PartMap params: Map<String?, @JvmSuppressWildcards RequestBody>,
        @Part file: MultipartBody.Part?
    ): Call<ResultData?>
}
