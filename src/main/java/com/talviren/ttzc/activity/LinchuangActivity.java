/*
 * Shows a server list of LinchuangBean entries ten at a time, and opens LinchuangGuideActivity
 * with a tapped entry's id and title. The field pageIndex drives paging: pull-to-refresh and a tap
 * on the empty view reset it to 0 before calling loadData, load-more calls loadData with the
 * current value, and each successful non-empty page advances it. Page 0 replaces the adapter's
 * data, and later pages are appended.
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
import com.talviren.ttzc.adapter.LinchuangAdapter;
import com.talviren.ttzc.base.BaseActivity;
import com.talviren.ttzc.bean.LinchuangBean;
import com.talviren.ttzc.http.HttpUtil;
import com.talviren.ttzc.http.ResponseCallback;
import com.talviren.ttzc.util.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LinchuangActivity extends BaseActivity {
    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    LinchuangAdapter adapter;
    LinearLayout emptyView;

    /**
     * The number of pages loaded so far; 0 means the next success replaces the list.
     */
    int pageIndex = 0;

    List<LinchuangBean.DataBean> items = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_linchuang;
    }

    @Override
    public void initView() {
        refreshLayout = findViewById(R.id.refresh_linchuang);
        recyclerView = findViewById(R.id.rcl_linchuang);
        emptyView = findViewById(R.id.ll_empty);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 0;
                loadData();
            }
        });
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageIndex = 0;
                loadData();
            }
        });
        setupRecycler();

    }

    private void setupRecycler() {
        adapter = new LinchuangAdapter(R.layout.item_linchuang, items);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadData();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(LinchuangActivity.this, LinchuangGuideActivity.class);
                // The id is turned into a string by concatenation, so this extra is always a
                // String.
                intent.putExtra("id", LinchuangActivity.this.adapter.getData().get(position).getId() + "");
                intent.putExtra("title", LinchuangActivity.this.adapter.getData().get(position).getTitle());
                startActivity(intent);
            }
        });
    }

    @Override
    public void loadData() {
        emptyView.setVisibility(View.GONE);
        Map<String, String> params = new HashMap<>();
        // Offset example: pageIndex 0 sends start=0, 1 sends start=11 and 2 sends start=21, each
        // asking for 10 rows.
        if (pageIndex == 0) {
            params.put("start", 0 + "");
        } else {
            params.put("start", ((pageIndex) * 10 + 1) + "");
        }
        params.put("pageSize", 10 + "");
        HttpUtil.requestWithParams(this, "http://203.0.113.10:81/wsyk/vsHandbook/selectHandbookTypeList.shtml", params, new ResponseCallback() {
            @Override
            public void onSuccess(Object o) {
                // items is overwritten with just this page, not the accumulated list the adapter
                // shows.
                items = JsonUtil.fromJson(o.toString(), LinchuangBean.class).getData();
                if (items != null && items.size() > 0) {
                    if (pageIndex == 0) {
                        adapter.setNewData(items);
                        // Turning load-more back on after a refresh undoes an earlier loadMoreEnd.
                        adapter.setEnableLoadMore(true);
                        refreshLayout.setRefreshing(false);
                    } else {
                        adapter.addData(items);
                    }
                    // Fewer than 10 rows marks the last page: 4 rows calls loadMoreEnd, while
                    // exactly 10 calls loadMoreComplete so another page may be requested.
                    if (items.size() < 10) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                    // pageIndex advances only after rows arrive, so a failed or empty load-more
                    // repeats the same offset.
                    pageIndex++;
                } else {
                    // An empty first page stops the spinner and shows the empty view. An empty
                    // later page ends load-more.
                    if (pageIndex == 0) {
                        // The adapter is not cleared here, so rows from an earlier load remain in
                        // it.
                        refreshLayout.setRefreshing(false);
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        adapter.loadMoreEnd();
                    }
                }
            }

            @Override
            public void onFailure(String s) {
                // A first-page failure re-enables load-more, stops the spinner and shows the empty
                // view, which can be tapped to retry from page 0. A later-page failure calls
                // loadMoreFail.
                if (pageIndex == 0) {
                    adapter.setEnableLoadMore(true);
                    refreshLayout.setRefreshing(false);
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    if (adapter != null) {
                        adapter.loadMoreFail();
                    }
                }
            }
        });
    }

    @Override
    public String getTitleText() {
        return "临床指南";
    }
}
