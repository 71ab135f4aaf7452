/*
 * Shows a paged list of guide chapters for one category and opens the tapped chapter's article
 * list in ZhenliaoGuide2Activity. initView reads the title and category id from the launching
 * intent, finds the views and sets up the adapter. Pull-to-refresh, a tap on the empty view and
 * the adapter's load-more callback all lead to loadData. The shared page counter decides whether a
 * response replaces the list or is appended to it, and it advances only after a non-empty
 * response, so the refresh and retry paths reset it to 0 before loading.
 */
package com.talviren.ttzc.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talviren.ttzc.R;
import com.talviren.ttzc.adapter.ZhenliaoGuideAdapter;
import com.talviren.ttzc.base.BaseActivity;
import com.talviren.ttzc.bean.ZhenliaoGuideBean;
import com.talviren.ttzc.http.HttpUtil;
import com.talviren.ttzc.http.ResponseCallback;
import com.talviren.ttzc.util.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZhenliaoGuide1Activity extends BaseActivity {

    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    LinearLayout emptyView;

    ZhenliaoGuideAdapter adapter;
    /**
     * Counts the pages already shown; 0 means the next successful response replaces the list
     * instead of extending it.
     */
    int page = 0;
    List<ZhenliaoGuideBean.DataBean> dataList = new ArrayList<ZhenliaoGuideBean.DataBean>();
    /**
     * Taken from the intent's "id" extra and sent as the fid parameter; getStringExtra gives null
     * if the extra is absent.
     */
    String categoryId = "";

    @Override
    public void initView() {
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        categoryId = intent.getStringExtra("id");
        setTitleText(title);

        refreshLayout = findViewById(R.id.refresh_zhenliaoguide1);
        recyclerView = findViewById(R.id.rcl_zhenliaoguide1);
        emptyView = findViewById(R.id.ll_empty);

        initAdapter();

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting page before loading sends the response through setNewData, so old rows
                // are replaced rather than kept.
                page = 0;
                loadData();
            }
        });

        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the empty view retries from the first page, the same way a
                // pull-to-refresh does.
                page = 0;
                loadData();
            }
        });
    }

    private void initAdapter() {
        // The adapter starts on the empty dataList; rows arrive only through setNewData and
        // addData in loadData.
        adapter = new ZhenliaoGuideAdapter(R.layout.item_zhenliaoguide, dataList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Passing recyclerView lets the adapter call loadData when the list is scrolled to its
        // end; page is not reset here, so the request continues from the current offset.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadData();
            }
        }, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(ZhenliaoGuide1Activity.this,ZhenliaoGuide2Activity.class);
                // position indexes the adapter's own data, which is the list last set or extended
                // in loadData, not necessarily the current dataList field.
                intent.putExtra("title",ZhenliaoGuide1Activity.this.adapter.getData().get(position).getTitle());
                // The id is sent as a string because ZhenliaoGuide2Activity reads it with
                // getStringExtra and passes it on as its typeId parameter.
                intent.putExtra("id",ZhenliaoGuide1Activity.this.adapter.getData().get(position).getId()+"");
                startActivity(intent);
            }
        });
    }

    @Override
    public void loadData() {
        // The empty view is hidden first so it reappears only if this request fails or comes back
        // empty on the first page.
        emptyView.setVisibility(View.GONE);
        Map<String, String> params = new HashMap<String, String>();
        params.put("fid", categoryId);
        // The first page starts at 0, later pages at page * 10 + 1
        if (page == 0) {
            params.put("start", 0 + "");
        } else {
            // Worked example: with page 1 this asks for start 11, with page 2 for start 21.
            params.put("start", (page * 10 + 1) + "");
        }
        params.put("pageSize", "10");
        HttpUtil.requestWithParams(this, "http://203.0.113.10:81/wsyk/vsCure/listCureChapterByType.shtml", params, new ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                // The response is parsed as JSON text, and the chapter rows are read from its data
                // field.
                ZhenliaoGuideBean bean = JsonUtil.fromJson(response.toString(), ZhenliaoGuideBean.class);
                dataList = bean.getData();
                // A null or empty list is treated as no more data, not as an error.
                if (dataList != null && dataList.size() > 0) {
                    if (page == 0) {
                        adapter.setNewData(dataList);
                        // Load-more is switched back on after a fresh first page, because an
                        // earlier loadMoreEnd may have turned it off.
                        adapter.setEnableLoadMore(true);
                        refreshLayout.setRefreshing(false);
                    } else {
                        adapter.addData(dataList);
                    }
                    // A page shorter than pageSize counts as the last one: 7 rows calls
                    // loadMoreEnd and stops further requests, while exactly 10 rows calls
                    // loadMoreComplete so that another request can start.
                    if (dataList.size() < 10) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                    // page advances only here, after rows were shown, so an empty or failed
                    // response leaves the next request at the same offset.
                    page++;
                } else {
                    if (page == 0) {
                        refreshLayout.setRefreshing(false);
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        adapter.loadMoreEnd();
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                // A failed first page stops the spinner and shows the empty view, which can be
                // tapped to retry. A failed later page puts the adapter into its load-more failure
                // state and leaves page unchanged.
                if (page == 0) {
                    adapter.setEnableLoadMore(true);
                    refreshLayout.setRefreshing(false);
                    emptyView.setVisibility(View.VISIBLE);
                } else if (adapter != null) {
                    adapter.loadMoreFail();
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_zhenliao_guide1;
    }

    @Override
    public String getTitleText() {
        // Returns an empty title; the real title comes from the intent extra and is set in
        // initView.
        return "";
    }
}
