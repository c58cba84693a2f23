/*
 * Shows a paged list of orders under three tabs and opens an order's detail screen when a row is
 * tapped. The receipts and temporary tabs post a JSON query to postOrder (with status 1 or 2), and
 * the output tab posts to postOutBoundsOrder; each query asks for 10 rows from the last year. The
 * fields page, total, list, tab and the adapter are shared by the tab listener, the pull
 * listeners, both request callbacks and onResume. A page-1 response replaces the list, and a later
 * page appends to it. The detail screen's result code decides whether the next onResume reloads
 * the list.
 */
package com.syririx.abrenewable.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.activity.result.contract.ActivityResultContracts;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.syririx.abrenewable.OrderDetailActivity;
import com.syririx.abrenewable.adapter.DingDanBaseAapter;
import com.syririx.abrenewable.data.OrderDetailSourceEnum;
import com.syririx.abrenewable.data.OrderTabEnum;
import com.syririx.abrenewable.data.orderList.OrderListQuery;
import com.syririx.abrenewable.data.orderList.OrdersJsonRootBean;
import com.syririx.abrenewable.data.orderList.OrdersRows;
import com.syririx.abrenewable.databinding.FragmentDingDanBinding;
import com.syririx.abrenewable.request.PostOrderInterFace;
import com.syririx.abrenewable.utils.DateTimeHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class DingDanFragment extends Fragment {
    /**
     * Set in onCreateView; the request callbacks and showRequestFailed's caller paths read its
     * views to switch between the list container and the empty view.
     */
    private FragmentDingDanBinding binding = null;

    private TabLayout mTabLayout = null;

    /**
     * Tab labels, filled once in onCreate; initTab adds one tab for each label in this order.
     */
    private ArrayList<String> tabList = new ArrayList();

    /**
     * Null means the next successful response builds a new adapter over the current list and sets
     * it on listView. It is cleared on tab change, on a page-1 response, in onDestroyView and in
     * setUserVisibleHint.
     */
    private DingDanBaseAapter diangDanBaseAapter = null;

    /**
     * One-based. It is sent as-is in every query, so it must already point at the wanted page when
     * a request method is called.
     */
    private int page = 1; // 页码

    private PullToRefreshListView listView;

    /**
     * Rows loaded so far for the current tab. It stays null until the first successful response,
     * and a page-1 response replaces it with a new list.
     */
    private List<OrdersRows> list;

    /**
     * Row count reported by the server. A pull-up stops loading once list.size() >= total; for
     * example, with total 23 the pages 2 and 3 are fetched, after which size 23 stops further
     * requests.
     */
    private int total;

    private String userId;

    /**
     * True between onPause and onResume; while set, toasts and onRefreshComplete calls are
     * skipped.
     */
    private boolean isPause = false;

    /**
     * Registered in onCreate. The item click launches details through it, and it is passed to each
     * new adapter.
     */
    private ActivityResultLauncher launcher = null;

    /**
     * Holds an OrderTabEnum ordinal. It selects the endpoint and the status, and callbacks compare
     * it with the tab they were sent for.
     */
    private int tab = 0;

    /**
     * Read and reset by onResume; set by the detail screen's result callback.
     */
    private boolean needRequestData = true;

    public DingDanFragment() {

    }

    /**
     * Wires the pull listeners and row taps to the shared paging state. It is called from
     * onCreateView, after initTab, and it is the only place listView is assigned.
     */
    private void initListAdapter(){
        listView = binding.pullRefreshList;

        // BOTH enables pull-down (reload from the start) as well as pull-up (load the next page).
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Total is cleared along with page, so a pull-up before the reload answers finds
                // list.size() >= 0 and sends no request.
                page = 1;
                total = 0;
                // Receipts and temporary share the order endpoint; any other tab uses the outbound
                // endpoint.
                if (tab == OrderTabEnum.RECEIPTS.ordinal() || tab == OrderTabEnum.TEMPORARY.ordinal()) {
                    requetsOrderList();
                }else {
                    requetsOutList();
                }
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // With nothing more to load (no list yet, or every row already shown), no request
                // is sent. The pull-up's refreshing state is still ended after 1000 ms, unless the
                // fragment is paused by then.
                if (list == null || list.size() >= total) {
                    listView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isPause) {
                                listView.onRefreshComplete();
                            }
                        }
                    }, 1000);
                    return;
                }else {
                    // Page is advanced before the request is sent; a failed request steps it back
                    // (showRequestFailed), so the next pull-up asks for the same page again.
                    page ++;
                    if (tab == OrderTabEnum.RECEIPTS.ordinal() || tab == OrderTabEnum.TEMPORARY.ordinal()) {
                        requetsOrderList();
                    }else {
                        requetsOutList();
                    }
                }
            }
        });
        // Opens the detail screen for the tapped row, using the click's id as the index into list.
        listView.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.e("onItemClick","======onItemClick");
                if (list.get((int) id) == null) {
                    Toast.makeText(getContext(), "数据异常", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Any exception while building the extras, such as a NullPointerException from a
                // row without a user, site or warehouse, is printed and the tap does nothing.
                try {
                    Intent intent = new Intent(getContext(), OrderDetailActivity.class);
                    intent.putExtra("id", list.get((int) id).getId());
                    intent.putExtra("time", list.get((int) id).getCreateAt());
                    intent.putExtra("name", list.get((int) id).getUser().getName());
                    // The detail screen receives the tab ordinal as "src" and the list as the
                    // source, through OrderDetailSourceEnum.LIST.
                    intent.putExtra("src", tab);
                    intent.putExtra("from", OrderDetailSourceEnum.LIST.ordinal());
                    // Receipts and temporary rows carry a site and a number plate; output rows
                    // carry a warehouse instead, sent under the same "location" and "siteId" keys.
                    if (tab == OrderTabEnum.RECEIPTS.ordinal() || tab == OrderTabEnum.TEMPORARY.ordinal()) {
                        intent.putExtra("location", list.get((int) id).getSite().getName());
                        intent.putExtra("siteId", list.get((int) id).getSite().getId());
                        intent.putExtra("numberplate", list.get((int) id).getNumberplate());
                    }else {
                        intent.putExtra("location", list.get((int) id).getWarehouse().getName());
                        intent.putExtra("siteId", list.get((int) id).getWarehouse().getId());
                    }
                    intent.putExtra("totalPrice", list.get((int) id).getPrice());
                    // The result comes back to the callback registered in onCreate.
                    launcher.launch(intent);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds one tab per label and maps tab positions 0, 1 and 2 to RECEIPTS, OUTPUT and
     * TEMPORARY.
     */
    private void initTab() {
        mTabLayout = binding.dingDanTab;
        for(int i=0; i<tabList.size(); i++) {
            mTabLayout.addTab(mTabLayout.newTab().setText(tabList.get(i)));
        }

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Resets paging so the new tab's request asks for page 1, and that response then
                // replaces list and builds a fresh adapter.
                page = 1;
                total = 0;
                diangDanBaseAapter = null;
                int pos = tab.getPosition();
                // A position beyond 2 leaves tab unchanged and sends no request.
                switch (pos) {
                    case 0:
                        // The qualified name is needed because the listener parameter named tab
                        // hides the field.
                        DingDanFragment.this.tab = OrderTabEnum.RECEIPTS.ordinal();
                        requetsOrderList();
                        break;
                    case 1:
                        DingDanFragment.this.tab = OrderTabEnum.OUTPUT.ordinal();
                        requetsOutList();
                        break;
                    case 2:
                        DingDanFragment.this.tab = OrderTabEnum.TEMPORARY.ordinal();
                        requetsOrderList();
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Makes tab 0 the selected tab when the view is built.
        mTabLayout.getTabAt(0).select();
    }

    /**
     * Builds and posts the query for the receipts or temporary tab at the current page. A new
     * OkHttp client and Retrofit instance are built through HttpUtil on every call. The answer
     * arrives through the enqueued callback.
     */
    private void requetsOrderList() {
        OrderListQuery query = new OrderListQuery();

        query.setPage(page); // 页码
        query.setSize(10); // 数量


        Date curDate = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // The start of the interval is the same moment one calendar year earlier. Both ends go to
        // DateTimeHelper.getStrTime as millisecond counts in string form.
        calendar.add(Calendar.YEAR,-1);

        query.setInterval(new String[]{DateTimeHelper.getStrTime(calendar.getTime().getTime() + ""), DateTimeHelper.getStrTime(curDate.getTime() + "")});

        // Status 2 asks for temporary orders; any other tab that reaches this method asks for
        // status 1.
        if (tab == OrderTabEnum.TEMPORARY.ordinal()) {
            query.setStatus(2);
        }else {
            query.setStatus(1);
        }
        String queryOrderStr = new Gson().toJson(query);

        final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(MEDIA_TYPE_JSON, queryOrderStr);
        OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder();
        OkHttpClient client = com.syririx.abrenewable.utils.HttpUtil.buildClient(okHttpClient);
        Retrofit retrofit = com.syririx.abrenewable.utils.HttpUtil.withClient(new Retrofit.Builder(),client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

        PostOrderInterFace httpHelp = retrofit.create(PostOrderInterFace.class);
        Call<OrdersJsonRootBean> call = httpHelp.postOrder(body);

        // Captures the tab at send time, so the callback can tell whether the user has switched
        // tabs since.
        final int requestTab = tab;
        call.enqueue(new Callback<OrdersJsonRootBean>() {
            @Override
            public void onResponse(Call<OrdersJsonRootBean> call, Response<OrdersJsonRootBean> response) {
                // An answer for a tab the user has left is dropped.
                if (requestTab != tab) return;

                if (response != null && response.body() != null) {
                    OrdersJsonRootBean bean = response.body();

                    if (bean != null && bean.getCode() == 0) {

                        // The adapter was built over the previous list object, so it is dropped
                        // here and rebuilt below over the new list.
                        if (page == 1) {
                            list = new ArrayList<>();
                            diangDanBaseAapter = null;
                        }

                        // For a later page, the new rows are appended after those already shown,
                        // which keeps positions stable for notifyDataSetChanged.
                        list.addAll(bean.getData().getRows());

                        total = bean.getData().getTotal();

                        // An empty result hides the list container and shows the dingLin view in
                        // its place.
                        if (list.isEmpty()) {
                            binding.orderListItemRecycleViewVg.setVisibility(View.GONE);
                            binding.dingLin.setVisibility(View.VISIBLE);
                        } else {
                            // One adapter is created per fresh list; the following pages only
                            // notify it.
                            if (diangDanBaseAapter == null) {
                                diangDanBaseAapter = new DingDanBaseAapter(getContext(),list,tab,launcher);
                                listView.setAdapter(diangDanBaseAapter);
                            } else {
                                diangDanBaseAapter.notifyDataSetChanged();
                            }

                            binding.orderListItemRecycleViewVg.setVisibility(View.VISIBLE);
                            binding.dingLin.setVisibility(View.GONE);
                        }
                    } else {
                        // A nonzero code hides the list and steps a pull-up's page back through
                        // showRequestFailed.
                        binding.orderListItemRecycleViewVg.setVisibility(View.GONE);
                        showRequestFailed("网络异常,请稍后再试");
                    }
                } else {
                    showRequestFailed("网络异常,请稍后再试");
                }
                // Ends the pull animation on every path that reaches this point, whether the load
                // succeeded or failed.
                if (!isPause) {
                    listView.onRefreshComplete();
                }
            }

            @Override
            public void onFailure(Call<OrdersJsonRootBean> call, Throwable t) {
                if (requestTab != tab) return;
                showRequestFailed("网络异常,请稍后再试");
                if (!isPause) {
                    listView.onRefreshComplete();
                }
            }
        });
    }

    /**
     * Same flow as requetsOrderList for the output tab, posting to postOutBoundsOrder with no
     * status in the query.
     */
    private void requetsOutList() {
        OrderListQuery query = new OrderListQuery();

        query.setPage(page); // 页码
        query.setSize(10); // 数量

        Date curDate = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.add(Calendar.YEAR,-1);

        query.setInterval(new String[]{DateTimeHelper.getStrTime(calendar.getTime().getTime() + ""), DateTimeHelper.getStrTime(curDate.getTime() + "")});

        String queryOrderStr = new Gson().toJson(query);

        final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(MEDIA_TYPE_JSON, queryOrderStr);
        OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder();
        OkHttpClient client = com.syririx.abrenewable.utils.HttpUtil.buildClient(okHttpClient);
        Retrofit retrofit = com.syririx.abrenewable.utils.HttpUtil.withClient(new Retrofit.Builder(),client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

        PostOrderInterFace httpHelp = retrofit.create(PostOrderInterFace.class);
        Call<OrdersJsonRootBean> call = httpHelp.postOutBoundsOrder(body);

        // Captured for the same stale-tab check as in the order callback.
        final int requestTab = tab;
        call.enqueue(new Callback<OrdersJsonRootBean>() {
            @Override
            public void onResponse(Call<OrdersJsonRootBean> call, Response<OrdersJsonRootBean> response) {
                // An answer for a tab the user has left is dropped.
                if (requestTab != tab) return;

                if (response != null && response.body() != null) {
                    OrdersJsonRootBean bean = response.body();

                    if (bean != null && bean.getCode() == 0) {

                        // As in the order callback, page 1 starts a new list and forces a new
                        // adapter.
                        if (page == 1) {
                            list = new ArrayList<>();
                            diangDanBaseAapter = null;
                        }

                        list.addAll(bean.getData().getRows());

                        total = bean.getData().getTotal();

                        // Empty and non-empty results toggle the same two views as the order
                        // callback does.
                        if (list.size() == 0) {
                            binding.orderListItemRecycleViewVg.setVisibility(View.GONE);
                            binding.dingLin.setVisibility(View.VISIBLE);
                        } else {
                            if (diangDanBaseAapter == null) {
                                diangDanBaseAapter = new DingDanBaseAapter(getContext(),list,tab,launcher);
                                listView.setAdapter(diangDanBaseAapter);
                            } else {
                                diangDanBaseAapter.notifyDataSetChanged();
                            }

                            binding.orderListItemRecycleViewVg.setVisibility(View.VISIBLE);
                            binding.dingLin.setVisibility(View.GONE);
                        }
                    } else {
                        binding.orderListItemRecycleViewVg.setVisibility(View.GONE);
                        showRequestFailed("网络异常,请稍后再试");
                    }
                } else {
                    showRequestFailed("网络异常,请稍后再试");
                }
                if (!isPause) {
                    listView.onRefreshComplete();
                }
            }

            @Override
            public void onFailure(Call<OrdersJsonRootBean> call, Throwable t) {
                if (requestTab != tab) return;
                showRequestFailed("网络异常,请稍后再试");
                if (!isPause) {
                    listView.onRefreshComplete();
                }
            }
        });
    }

    /**
     * Steps a pull-up's page back, so it is asked for again. Shows nothing while paused. An empty
     * message falls back to the generic network error text.
     */
    private void showRequestFailed(String msg) {
        // For example, a pull-up from page 2 to page 3 that fails sets page back to 2, so the next
        // pull-up asks for page 3 again. Page 1 is never stepped below 1.
        if (page > 1) {
            page--;
        }
        if (isPause) {
            return;
        }

        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getContext(), "网络异常,请稍后再试", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onAttach(@NonNull @NotNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The size check keeps labels from being added twice if onCreate runs again on this
        // instance.
        if (tabList.size() == 0) {
            tabList.add("收货");
            tabList.add("出货");
            tabList.add("暂存");
        }
        // Registered here, in onCreate, because result launchers must be registered before the
        // fragment is started.
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result == null) {
                    return;
                }

                // 根据返回码决定下次onResume时是否重新请求数据
                switch (result.getResultCode()) {
                    // Code 10000 suppresses the next reload; 10001, 10002 and 3000 request one.
                    // Any other code leaves the flag as it was.
                    case 10000:
                        needRequestData = false;
                        break;
                    case 10001:
                        needRequestData = true;
                        break;
                    case 10002:
                        needRequestData = true;
                        break;
                    case 3000:
                        needRequestData = true;
                        break;
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // initTab runs before initListAdapter, so listView is assigned only after the tabs and
        // their listener exist.
        binding = FragmentDingDanBinding.inflate(getLayoutInflater());
        initTab();

        initListAdapter();

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the adapter tied to the old view, so a recreated view gets a new adapter on its
        // new listView.
        diangDanBaseAapter = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        // Set before super so that callbacks arriving from here on skip toasts and
        // onRefreshComplete.
        isPause = true;
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        isPause = false;
        // The skip consumes the flag: only this one resume skips the reload, and the next resume
        // reloads again.
        if (!needRequestData) {
            needRequestData = true;
            return;
        }

        // Reloads the current tab from page 1, as a pull-down does (reloading a later page would
        // append its rows again). On first creation this follows the request already made by initTab.
        page = 1;
        // Uses the same tab-to-endpoint routing as the pull and tab listeners.
        if (tab == OrderTabEnum.TEMPORARY.ordinal() || tab == OrderTabEnum.RECEIPTS.ordinal()) {
            requetsOrderList();
        } else {
            requetsOutList();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the fragment becomes visible, paging restarts and the adapter is dropped. No
        // request is sent here; the next successful response builds a new adapter.
        if(isVisibleToUser) {
            Log.e("dbg", "setUserVisibleHint" + isVisibleToUser);
            page = 1;
            diangDanBaseAapter = null;
        }
    }
}
