/*
 * Shows a paged list of articles in a RecyclerView, fetching 10 rows per page with a hand-built
 * JSON POST sent through Retrofit and keeping the rows in the ArticleViewModel's rowList LiveData.
 * requestList's callback updates page and total and puts rows into rowList; the observer then
 * builds or refreshes the adapter and tells the list whether more pages remain. Pull-to-refresh
 * resets page to 1, while load-more advances it behind the isLoadMoreDoing flag. When userId is
 * positive, a long press opens a confirmation dialog whose positive button deletes the article on
 * the server and then removes its row and decrements total.
 */
package com.syririx.abrenewable.fragment

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat.startActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.syririx.abrenewable.CustomizeWebView
import com.syririx.abrenewable.data.DomainClient
import com.syririx.abrenewable.adapter.ArticalListAdapter
import com.syririx.abrenewable.adapter.SpacesItemDecoration
import com.syririx.abrenewable.data.ResultData
import com.syririx.abrenewable.data.articles.ArticlesResultData
import com.syririx.abrenewable.databinding.FragmentSocialBinding
import com.syririx.abrenewable.dialog.CustomDialog
import com.syririx.abrenewable.livedata.ArticleViewModel
import com.syririx.abrenewable.request.ArticleInterface
import com.syririx.abrenewable.utils.ScreenUtil

import okhttp3.ConnectionSpec
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class SocialCircleFragment() : Fragment() {
    /**
     * Stores userId in the arguments Bundle, because the system recreates fragments through the
     * empty constructor and restores only the arguments.
     */
    constructor(userId: Int) : this() {
        arguments = Bundle().apply { putInt("userId", userId) }
    }
    /**
     * Falls back to 0 when there are no arguments; any non-zero value is added to the request
     * body, but only a positive value enables long-press delete.
     */
    val userId get() = arguments?.getInt("userId") ?: 0
    private var _binding: FragmentSocialBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!
    //针对圈子
    private var _viewModel: ArticleViewModel? = null
    private val viewModel get() = _viewModel!!

    private var adapter: ArticalListAdapter? = null
    /**
     * One-based page number; after a successful load it takes the server's page value.
     */
    private var page = 1
    private val size = 10
    /**
     * Server's total row count, compared with the loaded row count to decide whether more pages
     * exist.
     */
    private var total=0

    /**
     * Keeps only one load-more request in flight; the request callbacks clear it.
     */
    private  var isLoadMoreDoing=false

    override fun onCreateView(inflater: LayoutInflater,container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding =FragmentSocialBinding.inflate(layoutInflater)
        // Scoping the view model to the fragment keeps rowList across view recreation.
        _viewModel = ViewModelProvider(this)[ArticleViewModel::class.java]
        return binding.root
    }
    override fun onViewCreated( view: View,savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        page=1
        // 设置列表布局管理器
        binding.quanRv.layoutManager = LinearLayoutManager(context)
        //添加分割线
        val spaces=SpacesItemDecoration(ScreenUtil.dip2px(0),
            ScreenUtil.dip2px(10),ScreenUtil.dip2px(0),0)
        spaces.setLeftZero()
        binding.quanRv.addItemDecoration(spaces)
        binding.quanRv.setFocusableInTouchMode(false)
        binding.swipeRefreshLayout.setOnRefreshListener { resetPageAndReload() }
        binding.quanRv.useDefaultLoadMore()
        binding.quanRv.setLoadMoreListener { triggerLoadMore() }
        binding.quanRv.setSwipeItemClickListener { view, position ->
            openArticle(view, position!!)
        }
        // Delete by long press is only offered for a positive userId.
        if (userId>0 ){
            binding.quanRv.setSwipeItemLongClickListener { view, position ->
                showDeleteDialogAt(view, position!!)
            }
        }
        //绑定 新闻列表LiveData的观察者
        initObserver()
        page=1
        // Runs after initObserver so the first result reaches updateArticleList.
        requestList()
    }

    override fun onStart() {
        super.onStart()
    }
    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the adapter makes the next view build a fresh one bound to its new
        // RecyclerView.
        adapter = null
        page=1
    }
    //绑定 新闻列表LiveData的观察者
    private fun initObserver(){
        // Using viewLifecycleOwner removes the observer when the view is destroyed.
        viewModel.rowList.observe(viewLifecycleOwner) { rowList ->
            updateArticleList(rowList)
        }
    }
    private fun triggerLoadMore() {
        loadMore()
    }
    private fun resetPageAndReload() {
        page = 1
        requestList()
    }
    private fun openArticle(view: View, position: Int) {
        // Returns silently while rowList has no list yet.
        val row = viewModel.rowList.value?.get(position) ?: return
        val intent = Intent(context, CustomizeWebView::class.java).apply {
            putExtra("url", row.link)
            putExtra("title", "热门新闻")
        }
        startActivity(requireContext(),intent,null)
    }

    private fun showDeleteDialogAt(view: View, position: Int) {
        showDeleteMarkSureDialog(position)
    }

    /**
     * Example: with total 25, a list of 20 rows takes the second loadMoreFinish branch (more
     * remain), and 25 rows take the first.
     */
    private fun updateArticleList(rowList: MutableList<ArticlesResultData.Row>?) {
            rowList ?: return
            if (adapter == null) {
                adapter = ArticalListAdapter(requireContext(), rowList)
                binding.quanRv.adapter = adapter
            } else {
                // The adapter keeps the list instance it was created with, and rowList is mutated
                // in place, so notifyDataSetChanged is enough.
                binding.quanRv.adapter?.notifyDataSetChanged()
            }
            if (rowList.size >= total) {
                binding.quanRv.loadMoreFinish(true, false)
            } else {
                binding.quanRv.loadMoreFinish(false, true)
            }
            binding.swipeRefreshLayout.isRefreshing = false
    }
    private fun loadMore() {
        if (isLoadMoreDoing){
            return
        }
        isLoadMoreDoing=true
        val curRows=viewModel.rowList.value
        // Example: 20 of 25 rows loaded on page 2, so page becomes 3 and is requested.
        if (curRows == null || curRows.size<total){
            page++
            requestList()
        }
    }
    private fun requestList(){
        // Example body for page 2 and userId 7: {"page":2,"size":10,"status":4,"userId":7}.
        val resultJsonStr =StringBuffer("{\"page\":")
        resultJsonStr.append(page.toString())
        resultJsonStr.append(",\"size\":")
        resultJsonStr.append(size.toString())
        resultJsonStr.append(",\"status\":4")
        if (userId!=0){
            resultJsonStr.append(",\"userId\":$userId")
        }
        resultJsonStr.append("}")
        val mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
        val requestBody = RequestBody.create(mediaType, resultJsonStr.toString())
        // Builds a new client and Retrofit instance for each request; the connection specs allow
        // both TLS and cleartext.
        Retrofit.Builder()
            .client(OkHttpClient.Builder()
                .connectionSpecs(listOf(ConnectionSpec.MODERN_TLS, ConnectionSpec.CLEARTEXT))
                .build())
            .baseUrl(DomainClient.getInstance().getDomain())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .build().create(ArticleInterface::class.java).putList(requestBody)
            .enqueue(object : Callback<ArticlesResultData> {
                override fun onResponse(call: Call<ArticlesResultData>, response: Response<ArticlesResultData>) {
                    // The result is null when the body is missing, code is not 0, or rows is
                    // empty.
                    val result = response.body()?.takeIf { it.code == 0 && (it.data?.rows?.size ?: 0) > 0 } //没有一行数据也视为错误
                    if (result != null) {
                        // The server's page and total replace the local values.
                        page = result.data!!.page
                        total = result.data!!.total
                        // apply returns the same list, so reassigning it only notifies the
                        // observer.
                        viewModel.rowList.value = viewModel.rowList.value?.apply {
                            // Page 1 replaces the rows (refresh or first load); later pages are
                            // appended.
                            if (page == 1) clear()
                            addAll(result.data!!.rows)
                        }
                        isLoadMoreDoing=false
                    } else {
                        // 错误时回退页码
                        if (page == 1) {
                            // A failed or empty first page clears rows left from an earlier load.
                            viewModel.rowList.value = viewModel.rowList.value?.apply {
                                if (page == 1) clear()
                            }
                        }
                        if (page > 1) {
                            // Rolling back makes the next load-more ask for the same page again,
                            // e.g. a failed page 3 leaves page at 2.
                            page--  // 恢复页码计数
                            binding.quanRv.loadMoreFinish(false, true)
                        }
                        isLoadMoreDoing=false
                    }
                    stopShimmer()
                }
                override fun onFailure(call: Call<ArticlesResultData>, t: Throwable) {
                    // Skips all view work when the callback arrives after the fragment has lost
                    // its context.
                    if (context!=null){
                        // 错误时回退页码
                        if (page > 1) {
                            page--  // 恢复页码计数
                            binding.quanRv.loadMoreFinish(false, true)
                        }
                        isLoadMoreDoing=false
                        stopShimmer()
                        binding.swipeRefreshLayout.isRefreshing=false
                    }
                }
            })
    }
    /**
     * The negative button only dismisses; the positive one dismisses and deletes the row at index.
     */
    private fun showDeleteMarkSureDialog( index:Int){
        val dialog= CustomDialog.Builder(requireContext())
        dialog.setMessage("您确定要删除吗？")
        dialog.setTitle("删除信息提醒")
        dialog.setNegativeButton("取消") { di, i -> dismissDialog(di, i) }
        dialog.setPositiveButton("确定") { di, i -> confirmDelete(index, di, i) }
        val mDialog:CustomDialog=dialog.create()
        mDialog.show()
    }
    private fun dismissDialog(di: DialogInterface, i: Int) {
        di.dismiss()
    }
    private fun deleteInfo(position:Int){
        var contentId=""
        // contentId stays "" when the list is null or empty, the index is out of range, or the row
        // has no id.
        contentId= viewModel.rowList.value?.let {
            if (!it.isEmpty() &&  position<it.size)it[position]?.id?:"" else ""
        }?:""
        val retrofit = Retrofit.Builder()
            .client(
                OkHttpClient.Builder()
                    .connectionSpecs(
                        listOf(
                            ConnectionSpec.MODERN_TLS, ConnectionSpec.CLEARTEXT
                        )
                    ).build()
            )
            .baseUrl(DomainClient.getInstance().getDomain())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .build()
        val articleInterface = retrofit.create(
            ArticleInterface::class.java
        )
        // DeleteInfo carries the position so the matching row can be removed when the server
        // answers.
        val deleteCall: Call<ResultData> =articleInterface.deleteArticle(contentId)
        deleteCall.enqueue(DeleteInfo(position))
    }
    private fun confirmDelete(position:Int,di: DialogInterface, i: Int){
        di.dismiss()
        deleteInfo(position)
    }
    inner class DeleteInfo(pos:Int):Callback<ResultData>{
        /**
         * Position captured at long-press time and used unchanged when the response arrives.
         */
        val position=pos
        override fun onResponse(call: Call<ResultData>, response: Response<ResultData>) {
            // Only code 0 removes the row; reassigning rowList drives the observer, which
            // refreshes the adapter and rechecks load-more state against the reduced total.
            response.body()?.takeIf { it.code==0 }?.let {
                viewModel.rowList.value = viewModel.rowList.value?.apply {
                    total--
                    removeAt(position)
                }
            }
        }
        /**
         * On network failure the row stays in the list.
         */
        override fun onFailure(call: Call<ResultData>, t: Throwable) {

        }
    }
    private fun startShimmer() {
        // Does nothing if the shimmer is already running.
        if (binding.shimmerFrameLayout.isShimmerStarted) return
        binding.shimmerFrameLayout.startShimmer()
    }
    private fun stopShimmer() {
        val shimmerFrameLayout = binding.shimmerFrameLayout
        shimmerFrameLayout.stopShimmer()
        // Forces a redraw after the animation stops.
        shimmerFrameLayout.invalidate()
    }
}
