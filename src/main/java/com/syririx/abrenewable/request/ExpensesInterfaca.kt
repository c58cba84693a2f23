package com.syririx.abrenewable.request

import com.syririx.abrenewable.data.ResultData
import com.syririx.abrenewable.data.expenses.ExpenseOrderListResult
import com.syririx.abrenewable.data.expenses.ExpenseTJResult
import com.syririx.abrenewable.data.expenses.ExpensesThingsResult
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Retrofit service for income and expense records.
 */
interface ExpensesInterfaca {

    /**
     * 记一笔
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/app/expense")
    fun create(@Body body: RequestBody): Call<ResultData>

    /**
     * 收支类别
     */
    @GET("/app/expense/things")
    fun getExpensesThings(): Call<ExpensesThingsResult>

    /**
     * 删除记录
     */
    @DELETE("/app/expense/{id}")
    fun delete(@Path("id") id: String): Call<ResultData?>

    /**
     * 记录列表（分页，按时间段）
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/app/expense/list")
    fun postOrder(@Body body: RequestBody): Call<ExpenseOrderListResult?>

    /**
     * 按类别统计，type 1 支出，2 收入
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/app/expense/statistics")
    fun getTJ(@Body body: RequestBody): Call<ExpenseTJResult>
}
