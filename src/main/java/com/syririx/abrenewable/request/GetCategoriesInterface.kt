package com.syririx.abrenewable.request

import com.syririx.abrenewable.data.ResultData
import com.syririx.abrenewable.data.huishou.AddCategoryResultBean
import com.syririx.abrenewable.data.huishou.DoubleListBean
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit service for goods categories; pid "0" is the first level.
 */
interface GetCategoriesInterface {

    /**
     * 分类列表
     */
    @GET("/app/category/list")
    fun getCategories(@Query("pid") pid: String): Call<DoubleListBean>

    /**
     * 一级分类排序：[{id, name, sort}]
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/app/category/sort")
    fun postSort(@Body body: RequestBody): Call<ResultData>

    /**
     * 添加分类
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/app/category")
    fun postAddCategoryResultBean(@Body body: RequestBody): Call<AddCategoryResultBean>

    /**
     * 修改分类
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @PUT("/app/category")
    fun postChangeCategoryResultBean(@Body body: RequestBody): Call<AddCategoryResultBean>

    /**
     * 删除分类
     */
    @DELETE("/app/category/{id}")
    fun deleteCategory(@Path("id") id: Int): Call<ResultData>
}
