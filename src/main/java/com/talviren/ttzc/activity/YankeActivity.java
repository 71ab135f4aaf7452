/*
 * Lists categories in pages of ten, with pull-to-refresh and scroll-to-load-more, and opens a
 * category's content screen when a row is tapped. pageIndex is the shared state. Refresh and the
 * empty-view retry reset it to 0 before calling loadData, while load-more calls loadData with it
 * unchanged. Only a successful, non-empty response advances it. The response callback branches on
 * pageIndex to decide whether to replace or append rows, and which spinner or load-more footer
 * state to close.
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
import com.talviren.ttzc.adapter.YankeAdapter;
import com.talviren.ttzc.base.BaseActivity;
import com.talviren.ttzc.bean.YankeBean;
import com.talviren.ttzc.http.HttpUtil;
import com.talviren.ttzc.http.ResponseCallback;
import com.talviren.ttzc.util.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 眼科图谱
 */
public class YankeActivity extends BaseActivity {
    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    LinearLayout emptyView;
    YankeAdapter adapter;
    /**
     * Count of pages loaded so far. A value of 0 means the next response replaces the whole list
     * instead of being appended.
     */
    int pageIndex = 0;
    @Override
    public int getLayoutId() {
        return R.layout.activity_yanke;
    }

    List<YankeBean.DataBean> items = new ArrayList<>();
    @Override
    public void initView() {
        refreshLayout = findViewById(R.id.refresh_yanke);
        recyclerView = findViewById(R.id.rcl_yanke);
        emptyView = findViewById(R.id.ll_empty);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting before loadData makes the callback take its first-page branch, which
                // stops this refresh spinner.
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
        setupList();
    }

    private void setupList() {
        adapter = new YankeAdapter(R.layout.item_linchuang,items);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        //点击监听
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(YankeActivity.this, YankeGuideActivity.class);
                // The id is turned into a string with ""+ because the next screen reads it back
                // with getStringExtra.
                intent.putExtra("id",""+YankeActivity.this.adapter.getData().get(position).getId());
                intent.putExtra("title",YankeActivity.this.adapter.getData().get(position).getTitle());
                startActivity(intent);
            }
        });
        //设置加载上拉监听
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadData();
            }
        });
    }

    @Override
    public String getTitleText() {
        return "眼科图谱";
    }

    @Override
    public void loadData() {
        emptyView.setVisibility(View.GONE);
        Map<String,String> map = new HashMap();
        // Worked values: pageIndex 0 sends start 0, pageIndex 1 sends 11 and pageIndex 2 sends 21,
        // each with pageSize 10.
        if(pageIndex==0){
            map.put("start","0");
        }else{
            map.put("start",""+(pageIndex*10+1));
        }
        map.put("pageSize","10");
        HttpUtil.requestWithParams(this, "http://203.0.113.10:81/wsyk/vsMap/selectMapTypeList.shtml",map, new ResponseCallback() {
            @Override
            public void onSuccess(Object res) {
                YankeBean bean = JsonUtil.fromJson(res.toString(),YankeBean.class);
                items = bean.getData();
                if(items!=null&&items.size()>0){
                    // Only a first page replaces the data and turns load-more back on. Later pages
                    // are appended after the rows already shown.
                    if(pageIndex==0){
                        adapter.setNewData(items);
                        adapter.setEnableLoadMore(true);
                        refreshLayout.setRefreshing(false);
                    }else{
                        adapter.addData(items);
                    }
                    // A page shorter than 10 rows is taken as the last one, so load-more is ended.
                    // A full page leaves load-more open for the next request.
                    if(items.size()<10){
                        adapter.loadMoreEnd();
                    }else{
                        adapter.loadMoreComplete();
                    }
                    // The counter moves on only after rows arrive, so a failed load-more leaves
                    // pageIndex unchanged and the next attempt asks for the same page.
                    pageIndex++;
                }else{
                    if(pageIndex==0){
                        refreshLayout.setRefreshing(false);
                        emptyView.setVisibility(View.VISIBLE);
                    }else{
                        // An empty later page means there is nothing more to fetch, so the footer
                        // is switched to its end state.
                        adapter.loadMoreEnd();
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                // A failed first page shows the empty view as a retry target. A failed later page
                // is reported through the adapter's load-more footer instead.
                if(pageIndex==0){
                    adapter.setEnableLoadMore(true);
                    refreshLayout.setRefreshing(false);
                    emptyView.setVisibility(View.VISIBLE);
                }else{
                    if(adapter!=null){
                        adapter.loadMoreFail();
                    }
                }
            }
        });
    }
}
