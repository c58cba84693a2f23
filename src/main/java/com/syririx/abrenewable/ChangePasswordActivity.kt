/*
 * Lets the user set a new six-digit numeric password, which is posted with the stored phone number
 * to the server. Tapping confirm validates input, locks the button, builds a Retrofit client for
 * that attempt and enqueues the request. Both callbacks unlock the button again. Result code 0
 * closes the screen; otherwise the server message or a generic error is shown. The title acts as
 * Back, and the status bar gets a gray color through the base hook plus dark icons.
 */
package com.syririx.abrenewable

import com.syririx.abrenewable.data.DomainClient
import android.os.Bundle
import android.text.TextUtils
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.syririx.abrenewable.data.ResultData
import com.syririx.abrenewable.databinding.ActivityChangePasswordBinding
import com.syririx.abrenewable.request.IUserInterFace

import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class ChangePasswordActivity : BaseActivity() {
    /**
     * Set in onCreate; binding throws if read before that.
     */
    private var _binding: ActivityChangePasswordBinding? = null
    private val binding get() = _binding!!

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate has already applied getStatusBarColor.
        statusBarLightMode(this)
        _binding = ActivityChangePasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.registerTitle.setOnClickListener{
            onBackPressedDispatcher.onBackPressed()
        }

        // 确定按钮点击事件
        binding.registerBtn.setOnClickListener {
            changePassword()
        }
    }

    private fun isValidPassword(password: String): Boolean {
        // Java's \d matches only ASCII 0-9, so "123456" passes while "12345", "1234567" and
        // "12a456" fail.
        val pattern = "^\\d{6}$" // 密码为6位数字
        val regex = Pattern.compile(pattern)
        val matcher = regex.matcher(password)
        return matcher.matches()
    }

    private fun changePassword() {
        // An empty phone number from the SharePerfenceUtil singleton stops here, before any
        // network work.
        val phoneNum = SharePerfenceUtil.getInstance().phoneNum
        if (TextUtils.isEmpty(phoneNum)) {
            Toast.makeText(this, "请填写密码", Toast.LENGTH_SHORT).show()
            return
        }
        if(!isValidPassword(binding.passwordNum.text.toString())){
            Toast.makeText(this, "请确认密码是否正确", Toast.LENGTH_SHORT).show()
            return
        }
        //开始修改
        registerBtnText(true)

        val builder: OkHttpClient.Builder = OkHttpClient.Builder()
        builder.connectTimeout(10000L, TimeUnit.MILLISECONDS)
        builder.readTimeout(10000L, TimeUnit.MILLISECONDS)
        builder.writeTimeout(10000L, TimeUnit.MILLISECONDS)

        // The network interceptor adds Accept and Accept-Language headers to each outgoing request
        // and passes the response through unchanged.
        builder.networkInterceptors().add({ chain: Interceptor.Chain ->
            val request: Request = chain.request()
            val requestBuilder: Request.Builder = request.newBuilder()
            requestBuilder.addHeader("Accept", "*/*")
            requestBuilder.addHeader(
                "Accept-Language",
                "zh-cn,zh;q=0.9,en-us;q=0.8,en;q=0.7"
            )
            requestBuilder.method(request.method, request.body)
            val newRequest: Request = requestBuilder.build()
            val response = chain.proceed(newRequest)
            val newResponse = response.newBuilder().build()
            newResponse
        })
        val interceptor = HttpLoggingInterceptor()
        // 请求体含密码，不记录请求体
        interceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS)
        // As an application interceptor it runs before the network interceptor, so the logged
        // headers do not include the Accept ones added there.
        builder.interceptors().add(interceptor)
        // The base URL is read from DomainClient on each attempt, and Gson maps the response into
        // ResultData.
        val retrofit: Retrofit = Retrofit.Builder()
            .baseUrl(DomainClient.getInstance().getDomain()).client(builder.build())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build()
        val iUserInterFace: IUserInterFace = retrofit.create(IUserInterFace::class.java)

        // Builds the JSON by hand, e.g. {"telephone":"<phone>","password":"123456"}.
        val params = StringBuffer("{")
        params.append("\"telephone\":\"").append(phoneNum).append("\",")
        params.append("\"password\":\"").append(binding.passwordNum.text.toString()).append("\"")
        params.append("}")
        val body = params.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

        // enqueue is asynchronous. Retrofit on Android runs these callbacks on the main thread, so
        // the toasts and button updates happen on the UI thread.
        iUserInterFace.changePassWord(body).enqueue(object : Callback<ResultData> {
            override fun onFailure(p0: Call<ResultData>, p1: Throwable) {
                Toast.makeText(this@ChangePasswordActivity, "服务异常，请稍后再试", Toast.LENGTH_SHORT).show()
                registerBtnText(false)
            }

            override fun onResponse(p0: Call<ResultData>, reponse: Response<ResultData>) {
                // body() is null for non-2xx responses or an empty body, which leads to the
                // generic error branch.
                val result = reponse.body()
                if (result != null) {
                    // Only code 0 counts as success; any other code shows the server's msg and
                    // keeps the screen open.
                    if (result.code == 0){
                        Toast.makeText(this@ChangePasswordActivity, "修改成功", Toast.LENGTH_SHORT).show()
                        finish()
                    } else {
                        Toast.makeText(this@ChangePasswordActivity, result.msg, Toast.LENGTH_SHORT).show()
                    }
                } else {
                    Toast.makeText(this@ChangePasswordActivity, "服务异常，请稍后再试", Toast.LENGTH_SHORT).show()
                }
                registerBtnText(false)
            }
        })
    }

    /**
     * true shows the progress text and disables the button; false restores the confirm text and
     * enables it.
     */
    private fun registerBtnText(isDoing: Boolean){
        if (isDoing){
            binding.registerBtn.text = "修改中,请稍等"
            binding.registerBtn.isEnabled = false
        } else {
            binding.registerBtn.text = "确定"
            binding.registerBtn.isEnabled = true
        }
    }

    /**
     * A nonzero color, so BaseActivity.onCreate applies it to the status bar.
     */
    override fun getStatusBarColor(): Int {
            return ContextCompat.getColor(this, R.color.gray82)
        }
}
