/*
 * Shows a paged list of expense entries for a chosen time span and lets the user delete one with a
 * long press. The ViewModel's interval LiveData drives loading: its observer resets to page 1 and
 * posts a JSON query. Each reply is written in place into the shared expenseRows list, whose
 * observer switches the empty view and refreshes the adapter. Scrolling near the end asks for the
 * next page, pull-to-refresh reloads page 1, and a new timeData value from the time dialog
 * rewrites the header text and interval. Listeners and observers are attached in onViewCreated,
 * after onCreateView has set the binding and the ViewModel.
 */
package com.syririx.abrenewable.view.ui.home

import com.syririx.abrenewable.data.DomainClient
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.syririx.abrenewable.R
import com.syririx.abrenewable.adapter.ExpensesDetailListAadapter
import com.syririx.abrenewable.adapter.SpacesItemDecoration
import com.syririx.abrenewable.data.ResultData
import com.syririx.abrenewable.data.expenses.ExpenseOrderListResult
import com.syririx.abrenewable.data.expenses.ExpenseRows
import com.syririx.abrenewable.data.orderList.OrderListQuery
import com.syririx.abrenewable.databinding.FragmentHomeBinding
import com.syririx.abrenewable.dialog.CustomDialog
import com.syririx.abrenewable.inter.ClickListener
import com.syririx.abrenewable.request.ExpensesInterfaca
import com.syririx.abrenewable.utils.ScreenUtil
import com.syririx.abrenewable.view.RecyclerItemClickListener
import com.syririx.abrenewable.view.TimeSlotBottomDialog
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.ArrayList

class HomeFragment : Fragment() {

    private var _binding: FragmentHomeBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    /**
     * Set in onCreateView and scoped to this fragment, so the list, interval and time span outlive
     * the view being rebuilt; reading homeViewModel before that throws.
     */
    private var _homeViewModel: HomeViewModel? = null
    private val homeViewModel get() = _homeViewModel!!
    /**
     * Built on the first non-empty list and holds that same ArrayList, so later in-place edits
     * only need notifyDataSetChanged; cleared in onDestroyView so a new view gets a new adapter.
     */
    private var adapter: ExpensesDetailListAadapter? = null
    /**
     * Last page asked for or confirmed: 0 means nothing is loaded, a refresh or new interval sets
     * 1, loadMoreData adds one, and a reply either replaces it with the server's page or steps it
     * back.
     */
    private var page = 0
    /**
     * Set before a next-page request and cleared in every callback of requetsOrderList, so idle
     * scrolls near the end send no second next-page request while one is still pending.
     */
    private var isLoadMore = false

    private fun initListener() {
        binding.textHome.setOnClickListener {
            showTimeDialog()
        }
        // Short taps do nothing; only a long press on a row opens the delete confirmation for that
        // position.
        val onClickListener: ClickListener = object : ClickListener {
            override fun onClick(view: View, pos: Int) {

            }

            override fun onLongClick(view: View, pos: Int) {
                showDeleteDialog(pos)
            }
        }
        // RecyclerItemClickListener receives the touches on detailsRv together with the listener
        // above.
        val touch = RecyclerItemClickListener(requireContext(), binding.detailsRv, onClickListener)
        binding.detailsRv.addOnItemTouchListener(touch)
        // The spinner is not stopped here; the expenseRows observer stops it once a reply
        // publishes the list.
        binding.detailsSFL.setOnRefreshListener {
            page = 1
            requetsOrderList()
        }
        binding.detailsRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Load more starts when scrolling stops and the last fully visible row is one
                    // of the last three; for example, with 10 rows, positions 7, 8 and 9 qualify,
                    // since 7 >= 10-1-2.
                    val lastVisibleItem = layoutManager!!.findLastCompletelyVisibleItemPosition()
                    val totalItemCount = layoutManager.itemCount
                    if (lastVisibleItem <= totalItemCount-1){
                        if(lastVisibleItem >= totalItemCount-1-2){
                            if(!isLoadMore){
                                isLoadMore = true
                                loadMoreData()
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * Only the positive button goes on to delele, with the long-pressed position.
     */
    private fun showDeleteDialog(pos: Int) {
        val builder = CustomDialog.Builder(requireContext())
        builder.setMessage("您确定要删除吗？")
        builder.setTitle("确定删除")
        // 添加取消按钮
        builder.setNegativeButton("取消") { dialog: DialogInterface, which: Int ->
            dialog.dismiss()
        }
        // 添加确定按钮
        builder.setPositiveButton("确定") { dialog: DialogInterface, which: Int ->
            dialog.dismiss()
            // 执行删除操作
            delele(pos)
        }
        // 创建对话框并显示
        val dialog = builder.create()
        dialog.show()
    }

    /**
     * Builds its own Retrofit client on the domain from DomainClient and sends the id of the row
     * at pos; nothing is sent while the list has no value.
     */
    private fun delele(pos: Int) {
        val okHttpClient = OkHttpClient.Builder().build()
        val retrofit = Retrofit.Builder()
            .baseUrl(DomainClient.getInstance().getDomain())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .client(okHttpClient)
            .build()
        val expensesInterfaca = retrofit.create(ExpensesInterfaca::class.java)
        val expenses = homeViewModel.expenseRows.value
        if (expenses != null) {
            // Retrofit on Android delivers these callbacks on the main thread, so setting the
            // LiveData value here is allowed; context is null-checked because the fragment may be
            // detached by then.
            expensesInterfaca.delete(expenses[pos].id).enqueue(object : Callback<ResultData?> {
                override fun onResponse(call: Call<ResultData?>, response: Response<ResultData?>) {
                    val result = response.body()
                    val code: Int? = result?.code
                    // A null body gives a null code, which counts as failure like any non-zero
                    // code.
                    if (code != 0) {
                        context?.let { Toast.makeText(it, "删除失败", Toast.LENGTH_SHORT).show() }
                        return
                    }
                    context?.let { Toast.makeText(it, "删除成功", Toast.LENGTH_SHORT).show() }
                    // Removes from the same list the adapter holds, then republishes it so the
                    // observer refreshes the rows, or shows the empty view when the last row goes.
                    expenses.removeAt(pos)
                    homeViewModel.expenseRows.value = expenses
                }

                override fun onFailure(call: Call<ResultData?>, t: Throwable) {
                    context?.let { Toast.makeText(it, "删除失败", Toast.LENGTH_SHORT).show() }
                }
            })
        }
    }

    private fun initObserver() {

        // A span S to E becomes the header text S到E and an interval from S 00:00:00 to E 23:59:59,
        // whose observer then reloads from page 1.
        homeViewModel.timeData.observe(viewLifecycleOwner) {
            homeViewModel.text.value = "${it.startTime}到${it.endTime}"
            homeViewModel.interval.value = arrayOf("${it.startTime} 00:00:00", "${it.endTime} 23:59:59")
        }

        // Because interval already has a value from the ViewModel, this observer fires as soon as
        // it is attached, which is what loads the first page when a view is created.
        homeViewModel.interval.observe(viewLifecycleOwner) {
            page = 1
            requetsOrderList()
        }

        homeViewModel.expenseRows.observe(viewLifecycleOwner) {
            // An empty list hides the refresh layout and shows dingLin instead.
            if (it.size <= 0) {
                binding.dingLin.visibility = View.VISIBLE
                binding.detailsSFL.visibility = View.GONE
            } else {
                binding.dingLin.visibility = View.GONE
                binding.detailsSFL.visibility = View.VISIBLE
                if (adapter == null) {
                    adapter = ExpensesDetailListAadapter(requireContext(), it)
                    binding.detailsRv.adapter = adapter
                    binding.detailsRv.smoothScrollToPosition(0)
                } else {
                    adapter?.notifyDataSetChanged()
                }
            }
            // Every publish, empty or not, ends a running pull-to-refresh.
            if (binding.detailsSFL.isRefreshing) {
                binding.detailsSFL.isRefreshing = false
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {


        // Scoped to the fragment rather than its view, so this state survives onDestroyView.
        _homeViewModel =
            ViewModelProvider(this).get(HomeViewModel::class.java)

        _binding = FragmentHomeBinding.inflate(inflater, container, false)
        val root: ConstraintLayout = binding.root

        val textView: TextView = binding.textHome
        // The header follows the ViewModel's text, which starts as the current year and month.
        homeViewModel.text.observe(viewLifecycleOwner) {
            textView.text = it
        }
        binding.detailsRv.isFocusableInTouchMode = false
        binding.detailsRv.layoutManager = LinearLayoutManager(requireContext())
        binding.detailsRv.addItemDecoration(
            SpacesItemDecoration(
                0,
                ScreenUtil.dip2px(10),
                0,
                0
            )
        )
        return root
    }


    /**
     * Drops the binding and adapter, which both point at the old view, and resets page; the rows
     * stay in the ViewModel and are reloaded from page 1 when the interval observer is attached
     * again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        adapter = null
        page = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attached once per view, so a resume adds no second touch listener or observer.
        initListener()
        initObserver()
    }

    private fun showTimeDialog() {
        // Hands the dialog the timeData LiveData, so any value set on it reaches the observer in
        // initObserver.
        val dialog = TimeSlotBottomDialog(requireContext(), R.style.BottomSheetEdit)

        val window = dialog.window
        // Clears the decor view's padding so the content is not inset; back presses and outside
        // taps cannot dismiss this dialog.
        window?.decorView?.setPadding(0, 0, 0, 0)
        dialog.setTimeData(homeViewModel.timeData)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show()

    }

    /**
     * page is raised before the request, and requetsOrderList steps it back if that page fails or
     * comes back empty.
     */
    private fun loadMoreData() {
        page++
        requetsOrderList()
    }

    /**
     * Posts the current page, a page size of 10 and the interval as JSON; interval must hold a
     * value, which the ViewModel gives it from the start.
     */
    private fun requetsOrderList(){
        val query = OrderListQuery()
        query.page = page
        query.size = 10
        query.interval = homeViewModel.interval.value!!
        val query1 = Gson().toJson(query)
        val orderListQuery = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), query1)
        val okHttpClient = OkHttpClient.Builder().build()
        val retrofit = Retrofit.Builder()
            .baseUrl(DomainClient.getInstance().getDomain())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .client(okHttpClient)
            .build()
        val expensesInterfaca = retrofit.create(ExpensesInterfaca::class.java)
        expensesInterfaca.postOrder(orderListQuery).enqueue(object : Callback<ExpenseOrderListResult?> {
            override fun onResponse(call: Call<ExpenseOrderListResult?>, response: Response<ExpenseOrderListResult?>) {
                val result = response.body()
                val code: Int? = result?.code
                // Anything but a body with code 0 counts as failure; a failed page 1 leaves page
                // unchanged.
                if (result != null && code == 0) {
                    result.data?.let { data ->
                        val list: ArrayList<ExpenseRows>? = data.rows?.let { if (it.isNotEmpty()) it else null }
                        // No rows: on page 1 the list is emptied in place, or created empty, and
                        // republished so the empty view shows, and page drops to 0; past page 1
                        // the increment is undone, so an empty page 3 leaves page at 2 and the
                        // next scroll asks for 3 again.
                        val expenseRows = list ?: let {
                            if (data.page == 1){
                                page = 0
                                homeViewModel.expenseRows.value?.let {
                                    it.clear()
                                    homeViewModel.expenseRows.value = it
                                } ?: let {
                                    homeViewModel.expenseRows.value = ArrayList()
                                }
                            }else{
                                page--
                            }
                            isLoadMore = false
                            return
                        }
                        // Page 1 replaces the contents in place so the adapter's list reference
                        // stays valid; if no list exists yet, data.rows itself becomes the list
                        // and the observer builds the adapter from it.
                        if (data.page == 1) {
                            page = data.page
                            homeViewModel.expenseRows.value?.clear()
                            homeViewModel.expenseRows.value?.addAll(expenseRows)
                            homeViewModel.expenseRows.value = homeViewModel.expenseRows.value ?: data.rows
                        } else {
                            // Later pages are appended to the existing list and the same instance
                            // is republished.
                            page = data.page
                            homeViewModel.expenseRows.value?.addAll(expenseRows)
                            homeViewModel.expenseRows.value = homeViewModel.expenseRows.value
                        }
                        isLoadMore = false
                    }
                } else if (page > 1) {
                    page--  // a failed next page is asked for again on the next scroll
                }
                isLoadMore = false
            }

            override fun onFailure(call: Call<ExpenseOrderListResult?>, t: Throwable) {
                // A network failure undoes a next-page increment the same way; page 1 is kept.
                if (page > 1) page--
                isLoadMore = false
            }
        })
    }
}
