/*
 * Shows the logged-in user's profile and account actions. On each resume it parses a JSON string
 * kept by SharePerfenceUtil into LoginData, fills the name, validity and company fields, and
 * attaches click handlers. The handlers dial the numbers shown on screen, open other activities,
 * or show a confirmation dialog whose positive button runs logout() or logoff(). Both of those
 * build a Retrofit client for DomainClient's current domain and enqueue a request. On code 0 they
 * clear the stored user info and cookie and restart LoginActivity in a fresh task; any other
 * outcome ends in a toast from showRequestFailed.
 */
package com.syririx.abrenewable.fragment

import com.syririx.abrenewable.data.DomainClient
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.google.gson.Gson
import com.syririx.abrenewable.ChangePasswordActivity
import com.syririx.abrenewable.LoginActivity
import com.syririx.abrenewable.MySocialActivity
import com.syririx.abrenewable.PrivacyActivity
import com.syririx.abrenewable.SharePerfenceUtil
import com.syririx.abrenewable.data.login.LoginData
import com.syririx.abrenewable.data.loginout.LoginOutJsonRootBean
import com.syririx.abrenewable.databinding.FragmentItemBinding
import com.syririx.abrenewable.dialog.CustomDialog
import com.syririx.abrenewable.request.GetLoginOutInterface

import okhttp3.OkHttpClient

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class MyItemFragment : Fragment() {
    /**
     * Assigned in onCreateView; onResume and every click handler read it, so they must run after
     * the view exists.
     */
    private lateinit var binding: FragmentItemBinding

    @SuppressLint("SetTextI18n")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Uses the fragment's own layoutInflater property rather than the inflater parameter, and
        // passes no container.
        binding = FragmentItemBinding.inflate(layoutInflater)
        binding.versionName.text = "V3.0"
        return binding.getRoot();
    }

    @SuppressLint("SetTextI18n")
    override fun onResume() {
        super.onResume()
        // An empty stored string returns early, before any click listener is set, so the buttons
        // stay inert until a later resume finds login data.
        val permisson: String = SharePerfenceUtil.getInstance().permisson
        if (TextUtils.isEmpty(permisson)) {
            return
        }
        // The stored string must be JSON matching LoginData; Gson fails on malformed input.
        val myloginBean: LoginData = Gson().fromJson(permisson, LoginData::class.java);
        val customerBean = myloginBean.getCustomer()
        val nickName: String = myloginBean.getName()
        binding.name.text = nickName
        // Prefix reads "service valid until:", followed by the raw validityAt value.
        binding.phoneNum.text = "服务有效期至：" + customerBean.validityAt
        binding.companyValue.setText(customerBean.name)
        binding.companyAddress.setText(customerBean.address)
        // Runs on every resume; setOnClickListener replaces the previous listener, so handlers
        // never stack up.
        binding.reiXian.setOnClickListener(this::onCallClick)
        binding.reiXian2.setOnClickListener(this::onSecondCallClick)
        binding.cancelLogin.setOnClickListener (this::onCancelLoginClick)
        binding.agreeSi.setOnClickListener (this::onUserAgreementClick)
        binding.yinSi.setOnClickListener (this::onPrivacyPolicyClick)
        binding.changePassword.setOnClickListener (this::onChangePasswordClick)
        binding.logoff.setOnClickListener(this::onLogoffClick)
        binding.mySendVg.setOnClickListener(this::onSocialClick)


        binding.testVg.setVisibility(View.GONE);
    }

    private fun onSecondCallClick(v:View) {
        // The dialled number is whatever text the view currently shows, not a separate field.
        callPhone(binding.reiXian2.text.toString())
    }

    private fun onCallClick(v:View) {
        callPhone(binding.reiXian.text.toString())
    }



    private fun callPhone(phoneNum: String) { //调用系统方法拨打电话
        val intent = Intent(Intent.ACTION_DIAL)
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call, so no call permission is needed.
        intent.data = Uri.parse("tel:$phoneNum")
        ContextCompat.startActivity(mycontext, intent, null)
    }



    private fun onChangePasswordClick(v: View){
        startActivity( Intent(getContext(),ChangePasswordActivity::class.java))
    }

    private fun onUserAgreementClick(v: View ){
        val intent = Intent(getContext(), PrivacyActivity::class.java)
        // The agreement and privacy handlers build identical intents apart from the "url" route.
        intent.putExtra("from","MyItemFragment" );
        intent.putExtra("url","#/agreement" )
        startActivity(intent)
    }

    private fun onPrivacyPolicyClick(v: View){
        val intent = Intent(getContext(), PrivacyActivity::class.java)
        intent.putExtra("from","MyItemFragment" );
        intent.putExtra("url","#/privacy" )
        startActivity(intent)
    }

    private fun onLogoffClick(v: View){
        showLogoffDialog();
    }

    private fun onCancelLoginClick(v: View){
        showCancelLoginDialog();
    }

    private fun onSocialClick(v:View){
        startActivity(Intent(getContext(), MySocialActivity::class.java))
    }

    /**
     * Cancel only dismisses; confirm dismisses first and then starts the logout request.
     */
    fun showCancelLoginDialog(){
        val builder: CustomDialog.Builder = CustomDialog.Builder(mycontext)
        builder.setMessage("您确定要退出登录吗？")
        builder.setTitle("退出登录")
        builder.setNegativeButton(
            "取消"
        ) { dialog, which -> dialog.dismiss() }
        builder.setPositiveButton(
            "确定"
        ) { dialog, which ->
            dialog.dismiss()
            logout()
        }
        builder.create().show()
    }


    /**
     * Same dialog shape as showCancelLoginDialog, but confirming runs logoff().
     */
    fun showLogoffDialog(){
        val builder: CustomDialog.Builder = CustomDialog.Builder(mycontext)
        builder.setMessage("您确定要注销账号吗？")
        builder.setTitle("注销账号提醒")
        builder.setNegativeButton(
            "取消"
        ) { dialog, which -> dialog.dismiss() }
        builder.setPositiveButton(
            "确定"
        ) { dialog, which ->
            dialog.dismiss();
            logoff()
        }
        builder.create().show()
    }

    private fun logout(){
        // Builds a new Retrofit and OkHttpClient on every call and reads the domain at call time,
        // so a domain change applies to the next request; the RxJava adapter is registered, but
        // the request below uses a plain Call with enqueue.
        val builder = Retrofit.Builder().baseUrl(DomainClient.getInstance().getDomain()).apply {
            client(OkHttpClient.Builder().build())
            addConverterFactory(GsonConverterFactory.create())
            addCallAdapterFactory(RxJavaCallAdapterFactory.create())
        }
        val build = builder.build()
        val loginOutInterface: GetLoginOutInterface = build.create(GetLoginOutInterface::class.java)
        val call = loginOutInterface.out()
        call.enqueue(object : Callback<LoginOutJsonRootBean> {
            override fun onResponse(
                call: Call<LoginOutJsonRootBean>,
                response: Response<LoginOutJsonRootBean>
            ) {
                    // Three outcomes: a body with code 0 succeeds, a body with any other code
                    // toasts the server message, and a null body falls through to the generic
                    // network message.
                    response?.let {
                    val bean = response.body()
                    bean?.let {
                        if (it.getCode() == 0) {
                            //退出登录成功,清理用户信息
                            SharePerfenceUtil.getInstance().saveUserInfo("", "");
                            // Clearing is done by saving empty strings rather than removing keys.
                            SharePerfenceUtil.getInstance().saveLoginCookie(""); // 清除缓存的Cookies
                            showRequestFailed("退出成功");
                            val intent = Intent(mycontext, LoginActivity::class.java)
                            // CLEAR_TASK with NEW_TASK drops the existing back stack, so Back
                            // cannot return to this signed-out screen.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent)
                            return

                        } else {
                            //请求失败
                            showRequestFailed(it.getMsg());
                        }
                        return
                    }
                }
                // Reached only when the response carried no parsable body.
                showRequestFailed("网络异常,请稍后再试");
            }
            override fun onFailure(call: Call<LoginOutJsonRootBean>, t: Throwable) {
                // Transport-level failure; no response was received.
                showRequestFailed("网络异常,请稍后再试");
            }
        })
    }


    private fun logoff(){
        val builder = Retrofit.Builder().baseUrl(DomainClient.getInstance().getDomain()).apply {
            client(OkHttpClient.Builder().build())
            addConverterFactory(GsonConverterFactory.create())
            addCallAdapterFactory(RxJavaCallAdapterFactory.create())
        }
        val build = builder.build()
        val loginOutInterface: GetLoginOutInterface = build.create(GetLoginOutInterface::class.java)
        // Uses the cancel() endpoint; everything else matches logout() apart from the success
        // message.
        val call = loginOutInterface.cancel()
        call.enqueue(object : Callback<LoginOutJsonRootBean> {
            override fun onResponse(
                call: Call<LoginOutJsonRootBean>,
                response: Response<LoginOutJsonRootBean>
            ) {
                    response?.let {
                    val bean = response.body()
                    bean?.let {
                        if (it.getCode() == 0) {
                            //注销成功,清理用户信息
                            SharePerfenceUtil.getInstance().saveUserInfo("", "");
                            SharePerfenceUtil.getInstance().saveLoginCookie(""); // 清除缓存的Cookies
                            // showRequestFailed is also the success toast; any non-empty text is
                            // shown as given.
                            showRequestFailed("注销成功");
                            val intent = Intent(mycontext, LoginActivity::class.java)
                            intent.setFlags(
                                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            startActivity(intent)
                            return
                        } else {
                            //请求失败
                            showRequestFailed(it.getMsg());
                        }
                        return
                    }
                }
                showRequestFailed("网络异常,请稍后再试");
            }

            override fun onFailure(call: Call<LoginOutJsonRootBean>, t: Throwable) {
                showRequestFailed("网络异常,请稍后再试");
            }
       })
    }
    /**
     * A null or empty message falls back to the generic network text. For example, getMsg()
     * returning "" shows "网络异常,请稍后再试", and "注销成功" is shown unchanged.
     */
    fun showRequestFailed(msg:String?) {
        msg?.let {
            if (!TextUtils.isEmpty(msg)) {
                Toast.makeText(mycontext, msg, Toast.LENGTH_SHORT).show()
                return
            }
        }
        Toast.makeText(mycontext, "网络异常,请稍后再试", Toast.LENGTH_SHORT).show()
    }

    /**
     * Resolved on first use and cached after that. requireContext() throws if that first use
     * happens while the fragment is detached, and later uses keep the first Context even after the
     * fragment detaches.
     */
    val mycontext by lazy { requireContext() }
}
