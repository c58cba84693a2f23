package com.syririx.abrenewable.request

import com.syririx.abrenewable.data.huishou.SitesJsonRootBean
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Retrofit service for sites and warehouses, nearest first, at most size of them.
 */
interface GetSitesInterface {

    /**
     * 附近站点
     */
    @GET("/app/site/list")
    fun getSites(
        @Query("longitude") longitude: Double,
        @Query("latitude") latitude: Double,
        @Query("size") size: Int
    ): Call<SitesJsonRootBean>

    /**
     * 附近仓库
     */
    @GET("/app/warehouse/list")
    fun getWarehouses(
        @Query("longitude") longitude: Double,
        @Query("latitude") latitude: Double,
        @Query("size") size: Int
    ): Call<SitesJsonRootBean>
}
