/*
 * Collects a user name and phone number, checks them, and posts them as a JSON body to the
 * register endpoint. register checks the name, then the phone, then the phone format, and stops at
 * the first failure with a toast. It then disables the button through registerBtnText until either
 * callback re-enables it. On code 0 the activity returns RESULT_OK with the phone number and
 * finishes; other codes show the server's msg.
 */
package com.syririx.abrenewable

import com.syririx.abrenewable.data.DomainClient
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.syririx.abrenewable.Interceptor.ReceivedCookiesInterceptor
import com.syririx.abrenewable.data.ResultData
import com.syririx.abrenewable.databinding.ActivityRegisterActivtyBinding
import com.syririx.abrenewable.request.IUserInterFace
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.regex.Pattern

class RegisterActivity: BaseActivity() {
    override fun getStatusBarColor(): Int {
        return ContextCompat.getColor(this, R.color.gray82)
    }
    private var _binding: ActivityRegisterActivtyBinding? = null
    private val binding get() = _binding!!
    @SuppressLint("MissingInflatedId")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        statusBarLightMode(this)
        _binding = ActivityRegisterActivtyBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.registerTitle.setOnClickListener { _ ->
            onBackPressedDispatcher.onBackPressed()
        }
        binding.registerBtn.setOnClickListener {
            register()
        }

    }

    private fun register() {
        // trim yields a CharSequence, so whitespace-only input counts as empty.
        val userName = binding.usernameContent.text.trim()
        if(TextUtils.isEmpty(userName)) {
            Toast.makeText(this, "请填写用户名", Toast.LENGTH_SHORT).show()
            return
        }
        val phoneNumber = binding.phoneNum.text.trim()
        if(TextUtils.isEmpty(phoneNumber)) {
            Toast.makeText(this, "请填写手机号", Toast.LENGTH_SHORT).show()
            return
        }
        if(!isValidPhoneNumber(phoneNumber.toString())) {
            Toast.makeText(this, "请确认手机号是否正确", Toast.LENGTH_SHORT).show()
            return
        }
        // Disabling the button stops a second request while this one is pending; both callbacks
        // restore it.
        registerBtnText(true)
        val okHttpClient: OkHttpClient = OkHttpClient.Builder().addInterceptor(
            ReceivedCookiesInterceptor()).build()
        val retrofit = Retrofit.Builder().baseUrl(DomainClient.getInstance().getDomain())
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build()
        val netWork = retrofit.create(IUserInterFace::class.java)
        // 由 JSONObject 负责转义用户输入
        val json = JSONObject().put("telephone", phoneNumber.toString()).put("name", userName.toString())
        // Sent as UTF-8 JSON with the keys telephone and name.
        val body = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), json.toString())
        val netCall = netWork.register(body)
        netCall.enqueue(object :Callback<ResultData>{
            override fun onFailure(p0: Call<ResultData>, p1: Throwable) {
                Toast.makeText(this@RegisterActivity, "服务异常，请稍后再试", Toast.LENGTH_SHORT).show()
                registerBtnText(false)
            }

            override fun onResponse(p0: Call<ResultData>, reponse: Response<ResultData>) {
                val data: ResultData? = reponse.body()
                // A null body, as Retrofit gives for a non-2xx response, falls to the run block
                // and shows the generic service-error toast.
                data?.let {
                    if(it.code == 0) {
                        Toast.makeText(this@RegisterActivity, "注册成功", Toast.LENGTH_SHORT).show()
                        val intent = Intent()
                        // phoneNumber is the trimmed CharSequence, so the extra is stored as a
                        // CharSequence rather than a String.
                        intent.putExtra("telephone", phoneNumber)
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    } else {
                        Toast.makeText(this@RegisterActivity, it.msg, Toast.LENGTH_SHORT).show()
                    }
                }?:run {
                    Toast.makeText(this@RegisterActivity, "服务异常，请稍后再试", Toast.LENGTH_SHORT).show()
                }
                registerBtnText(false)
            }
        })
    }

    private fun registerBtnText(sending:Boolean) {
        if(sending) {
            binding.registerBtn.text = "注册中,请稍等"
            binding.registerBtn.isEnabled = false
        } else {
            binding.registerBtn.text = "注册"
            binding.registerBtn.isEnabled = true
        }
    }

    private fun isValidPhoneNumber(phoneNumber: String): Boolean {
        // Eleven digits: a 1, then a digit from 3 to 9, then nine more digits; 13800000000
        // matches, while 12800000000 and any ten-digit number do not.
        val pattern = Pattern.compile("^1[3-9]\\d{9}$")
        return pattern.matcher(phoneNumber).matches()
    }
}
