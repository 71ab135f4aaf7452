/*
 * Shows a paged list of guide entries for one category, whose id and title arrive as intent
 * extras. initView finds the views and makes swipe-to-refresh and the empty view restart at page
 * 0. It also sets up the adapter, whose load-more callback fetches the next page. loadData posts
 * the request, and its callback either replaces or appends rows depending on the page counter,
 * then ends or completes the load-more state. Tapping a row opens that entry's file in
 * MyWebActivity through an embedded document viewer address.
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
import com.talviren.ttzc.adapter.LinchuangGuideAdapter;
import com.talviren.ttzc.base.BaseActivity;
import com.talviren.ttzc.bean.LinchuangGuideBean;
import com.talviren.ttzc.http.HttpUtil;
import com.talviren.ttzc.http.ResponseCallback;
import com.talviren.ttzc.util.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LinchuangGuideActivity extends BaseActivity {

    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    LinearLayout emptyLayout;

    LinchuangGuideAdapter adapter;

    /**
     * Next page to request. 0 means a fresh load that replaces the list, and the counter only
     * advances after a response that holds rows.
     */
    int page = 0;
    /**
     * Starts as the adapter's backing list, but each response assigns the page it just received to
     * it, so after a load it holds only the last page. Row clicks therefore read adapter.getData()
     * instead.
     */
    List<LinchuangGuideBean.DataBean> dataList = new ArrayList<>();

    String categoryId = "";

    @Override
    public void initView() {
        Intent intent = getIntent();
        String title =intent.getStringExtra("title");
        // Sent as typeId on every request; it is null when the extra is missing.
        categoryId = intent.getStringExtra("id");
        setTitleText(title);

        refreshLayout = findViewById(R.id.refresh_linchuangguide);
        recyclerView = findViewById(R.id.rcl_linchuangguide);
        emptyLayout = findViewById(R.id.ll_empty);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 0 makes the success callback replace the rows rather than append to
                // them.
                page = 0;
                loadData();
            }
        });

        emptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page=0;
                loadData();
            }
        });

        initAdapter();
    }

    private void initAdapter() {
        adapter = new LinchuangGuideAdapter(R.layout.item_zhenliaoguide, dataList);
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
                Intent intent = new Intent(LinchuangGuideActivity.this,MyWebActivity.class);
                // The position indexes the adapter's own data, which includes every appended page,
                // and the entry's file URL is wrapped in an embedded viewer address.
                intent.putExtra("url", "https://docs.google.com/viewer?embedded=true&url="+LinchuangGuideActivity.this.adapter.getData().get(position).getFileUrl());
                intent.putExtra("title",LinchuangGuideActivity.this.adapter.getData().get(position).getTitle());
                startActivity(intent);
            }
        });
    }

    @Override
    public void loadData() {
        // Hidden before each request so a retry starts from the list. The callbacks show it again
        // only when the first page is empty or fails.
        emptyLayout.setVisibility(View.GONE);
        Map<String,String> map = new HashMap<>();
        if (page==0){
            map.put("start","0");
        }else {
            map.put("start",""+(page*10+1));
        }
        map.put("pageSize","10");
        // The category id from the intent filters the entries the server returns.
        map.put("typeId",categoryId);

        HttpUtil.requestWithParams(this, "http://203.0.113.10:81/wsyk/vsHandbook/selectHandbookContentList.shtml", map, new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                LinchuangGuideBean bean = JsonUtil.fromJson(data.toString(), LinchuangGuideBean.class);
                dataList = bean.getData();
                if (dataList!=null && dataList.size()>0){
                    if (page==0){
                        adapter.setNewData(dataList);
                        adapter.setEnableLoadMore(true);
                        refreshLayout.setRefreshing(false);
                    }else {
                        adapter.addData(dataList);
                    }
                    // A short page means nothing further to fetch: 7 rows ends paging, while
                    // exactly 10 leaves load-more open for another request.
                    if (dataList.size()<10){
                        adapter.loadMoreEnd();
                    }else {
                        adapter.loadMoreComplete();
                    }
                    // Advancing only here means an empty or failed response never moves the
                    // counter, so a retry asks for the same page.
                    page++;
                }else {
                    // No rows on the first page means the category is empty, so the empty view
                    // shows. On later pages it only ends paging and keeps the rows already shown.
                    if (page==0){
                        refreshLayout.setRefreshing(false);
                        emptyLayout.setVisibility(View.VISIBLE);
                    }else {
                        adapter.loadMoreEnd();
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                // A failed first load re-enables load-more, stops the spinner and shows the
                // tappable empty view. A failed later page marks load-more as failed instead.
                if (page==0){
                    adapter.setEnableLoadMore(true);
                    refreshLayout.setRefreshing(false);
                    emptyLayout.setVisibility(View.VISIBLE);
                }else {
                    if (adapter != null) {
                        adapter.loadMoreFail();
                    }
                }
            }
        });
    }

    @Override
    public String getTitleText() {
        return "";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_linchuang_guide;
    }
}
