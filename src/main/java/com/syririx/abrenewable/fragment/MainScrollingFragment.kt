/*
 * Shows four business entries and opens an entry's screen only after device location is on and
 * location permission is granted. onCreateView loads a saved JSON login record through
 * SharePerfenceUtil into a role list, builds the adapter from it and registers the permission
 * launcher. A tap goes to onItemClicked, then isOPen or openGPS, then gotoPage. gotoPage either
 * calls doThings, shows an explanation dialog or launches the permission request. The request
 * result comes back to onPermissionsResult, which runs gotoPage again with the stored position,
 * and doThings checks role codes before starting an activity.
 */
package com.syririx.abrenewable.fragment

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.Gson
import com.syririx.abrenewable.ChuKuActivity
import com.syririx.abrenewable.SharePerfenceUtil
import com.syririx.abrenewable.SheQuHuiShouActivity
import com.syririx.abrenewable.SocialActivity
import com.syririx.abrenewable.adapter.MainRecyclerViewAdapter
import com.syririx.abrenewable.adapter.SpacesItemDecoration
import com.syririx.abrenewable.data.login.LoginData
import com.syririx.abrenewable.data.login.LoginRoles
import com.syririx.abrenewable.databinding.FragmentMainScrollingBinding
import com.syririx.abrenewable.dialog.CustomDialog
import com.syririx.abrenewable.utils.DevicesUtils
import com.syririx.abrenewable.utils.ScreenUtil
import com.syririx.abrenewable.view.ExpensesActivity

class MainScrollingFragment : Fragment() {
    private lateinit var multiplePermissionsLauncher: ActivityResultLauncher<Array<String>>
    /**
     * Stays null unless onCreateView finds a non-empty saved record. While it is null, every tap
     * stops in onItemClicked with a toast, so the non-null assertion in hasPermisson is never
     * reached.
     */
    private var permissonList: ArrayList<LoginRoles>? = null
    /**
     * doThings maps a tapped position back to a screen by comparing list[position] with these
     * exact labels. Renaming or reordering a label without changing doThings leaves that entry
     * doing nothing.
     */
    var list: List<String> = listOf("收货登记", "卖货登记", "经营收支", "发布社圈信息")
    var adapter: MainRecyclerViewAdapter? = null
    lateinit var binding: FragmentMainScrollingBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMainScrollingBinding.inflate(inflater, container, false)
        val recyclerView: RecyclerView = binding.mainRecycleView
        // Loaded at most once per fragment instance. If the stored string is empty, the adapter is
        // built with a null role list.
        if (permissonList == null) {
            val s: String = SharePerfenceUtil.getInstance().getPermisson()
            if (!TextUtils.isEmpty(s)) {
                val o = Gson().fromJson(s, LoginData::class.java)
                permissonList = o.permissions
            }
        }
        recyclerView.setLayoutManager(LinearLayoutManager(recyclerView.context))
        recyclerView.addItemDecoration(
            SpacesItemDecoration(
                0,
                ScreenUtil.dip2px(10),
                0,
                0
            )
        )
        adapter = MainRecyclerViewAdapter(list, permissonList)
        recyclerView.setAdapter(adapter)
        adapter?.setOnItemClickListener(this::onItemClicked)

        binding.qun.setOnClickListener {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://work.weixin.qq.com/ca/CONTACT_ID_PLACEHOLDER")
                )
            )
        }

        // 请求定位权限的回调
        multiplePermissionsLauncher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(),
            this::onPermissionsResult
        )

        return binding.root
    }

    /**
     * Keeps the last tapped position so onPermissionsResult can resume the same entry once the
     * system permission dialog returns.
     */
    private var pos: Int = 0

    /**
     * 0: 收货登记
     * 1: 卖货登记
     * 2: 经营收支
     * 3: 发布社圈信息
     */
    private fun onItemClicked(pos: Int) {
        // Stored before any check, because the permission callback arrives later and reads this
        // field instead of a parameter.
        this.pos = pos
        if (permissonList == null) {
            Toast.makeText(context, "您没有该业务使用权限", Toast.LENGTH_SHORT).show()
            return
        }
        // When no location provider is on, the user is sent to system settings and the tap is not
        // retried; they must tap the entry again after returning.
        if (isOPen(requireContext())) {
            gotoPage(pos)
        } else {
            openGPS(requireContext())
        }
    }

    private var mPermissions = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )

    private fun gotoPage(position: Int) {
        // Below API 23, permissions are granted at install time, so no runtime check is needed.
        if (Build.VERSION.SDK_INT < 23) {
            doThings(position)
        } else {
            // Both fine and coarse permissions must be granted; holding only coarse still goes to
            // the request path.
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                doThings(position)
            } else {
                // True when the user denied the permission before without choosing not to be asked
                // again, so an explanation is shown first.
                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        requireActivity(),
                        Manifest.permission.ACCESS_FINE_LOCATION
                    )
                ) {
                    // 当前应用定位权限被禁止
                    // 向用户解释为什么需要申请该权限
                    showInContextUI()
                } else {
                    // 是第一次申请，还是选择了“不再询问”
                    if (isHaWei()) {
                        // For this manufacturer the explanation dialog is shown even on a first
                        // request, and its positive button launches the request.
                        showInContextUI()
                    } else {
                        // The outcome is delivered to onPermissionsResult.
                        multiplePermissionsLauncher.launch(mPermissions)
                    }
                }
            }
        }
    }

    private fun isHaWei(): Boolean {
        return "huawei".equals(Build.MANUFACTURER, ignoreCase = true)
    }

    private fun doThings(position: Int) {
        // Position 0 needs role code "receipt" and position 1 needs "outbound"; without the code,
        // a toast is shown. Position 2 opens ExpensesActivity with no role check. Position 3
        // without "news" shows the contact dialog instead of a toast.
        if ("收货登记" == list[position]) {
            if (hasPermisson("receipt")) {
                val intent = Intent(context, SheQuHuiShouActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            } else {
                Toast.makeText(context, "您没有该业务使用权限", Toast.LENGTH_SHORT).show()
            }
        } else if ("卖货登记" == list[position]) {
            if (hasPermisson("outbound")) {
                val intent = Intent(context, ChuKuActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            } else {
                Toast.makeText(context, "您没有该业务使用权限", Toast.LENGTH_SHORT).show()
            }
        } else if ("经营收支" == list[position]) {
            startActivity(Intent(context, ExpensesActivity::class.java))
        } else if ("发布社圈信息" == list[position]) {
            if (hasPermisson("news")) {
                startActivity(Intent(context, SocialActivity::class.java))
            } else {
                showGetPremissonDialog()
            }
        }
    }

    private fun hasPermisson(str: String?): Boolean {
        // Linear scan with an exact, case-sensitive match on code. An empty list returns false,
        // and duplicate codes change nothing.
        for (o in permissonList!!) {
            if ((str == o.code)) {
                return true
            }
        }
        return false
    }

    private fun isOPen(context: Context): Boolean {
        // 通过GPS定位
        var gps = DevicesUtils.hasGPSDevice(context) && DevicesUtils.isGPSProviderEnabled(
            context
        )

        // 通过WLAN或移动网络确定的位置
        var network =
            DevicesUtils.hasNetWorkDevice(context) && DevicesUtils.isNetWorkProviderEnabled(context)
        // Either provider is enough. For example, a device without GPS hardware still passes if
        // the network provider is enabled.
        return gps || network
    }

    private fun openGPS(context: Context) {
        // The toast is shown and then the system location source settings page opens.
        Toast.makeText(context, "当前应用缺少必要权限。请点击设置-权限-打开所需权限", Toast.LENGTH_SHORT).show()
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        startActivity(intent)
    }

    private fun showGetPremissonDialog() {
        val builder = CustomDialog.Builder(requireContext())
        builder.setMessage("添加客服微信：13000000000")
        builder.setTitle("申请权限")
        builder.setNegativeButton("取消", DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
        builder.setPositiveButton("确定", DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
        // Both buttons only dismiss the dialog, so it is informational.
        builder.create().show()
    }

    /**
     * 提示用户该请求权限的弹出框
     */
    private fun showInContextUI() {
        val builder = MaterialAlertDialogBuilder(requireContext())
        builder.setBackgroundInsetStart(48)
        builder.setBackgroundInsetEnd(48)
        builder.setTitle("权限说明")
        builder.setMessage("为您推荐最近的站点，需要您授权定位权限？")
        builder.setPositiveButton("去授权", DialogInterface.OnClickListener { _, _ ->
            multiplePermissionsLauncher.launch(mPermissions)
        })
        // The negative button has an empty handler; the dialog closes through the builder's
        // default button behaviour.
        builder.setNegativeButton("取消", DialogInterface.OnClickListener { _, _ -> }).show()
    }

    private fun onPermissionsResult(permissions: Map<String, Boolean>) {
        var anyNotGranted = false
        // A single false value marks the whole request as failed. For example, fine denied with
        // coarse granted leads to the settings dialog. An empty map leaves the flag false and
        // falls through to gotoPage.
        for ((_, v) in permissions) {
            if (!v) {
                anyNotGranted = true
            }
        }
        if (anyNotGranted) {
            showPermissionSettingDialog()
        } else {
            // Goes through gotoPage rather than doThings, so permissions are checked again before
            // navigating.
            gotoPage(pos)
        }
    }

    /**
     * 引导用户去应用的设置页面手动授权
     */
    private fun showPermissionSettingDialog() {
        val builder = MaterialAlertDialogBuilder(requireContext())
        builder.setBackgroundInsetStart(48)
        builder.setBackgroundInsetEnd(48)
        builder.setTitle("权限说明")
        builder.setMessage("请前往设置页面授予定位权限，以继续使用收货/出货功能？")
        builder.setPositiveButton("去设置", DialogInterface.OnClickListener { _, _ ->
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            // The package-scheme URI makes the settings page open on this app's own details
            // screen.
            intent.setData(Uri.fromParts("package", requireContext().packageName, null))
            startActivity(intent)
        })
        builder.setNegativeButton("取消", DialogInterface.OnClickListener { _, _ -> }).show()
    }
}
