/*
 * Lists the items of one category in pages of ten and opens an item's url in the web screen when
 * its row is tapped. The category id and the screen title come from the intent that started this
 * activity. typeId is sent with every page request. pageIndex is reset to 0 by refresh and by the
 * empty-view retry, is left unchanged by load-more, and is advanced only by a non-empty success.
 * The callback uses pageIndex to choose between replacing and appending rows, and to decide which
 * loading state to close.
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
import com.talviren.ttzc.adapter.YankeGuideAdapter;
import com.talviren.ttzc.base.BaseActivity;
import com.talviren.ttzc.bean.YankeGuideBean;
import com.talviren.ttzc.http.HttpUtil;
import com.talviren.ttzc.http.ResponseCallback;
import com.talviren.ttzc.util.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 眼科图谱指南
 * 分类具体内容
 */
public class YankeGuideActivity extends BaseActivity {
    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    LinearLayout emptyView;
    YankeGuideAdapter adapter;
    /**
     * Pages loaded so far. A value of 0 marks the next response as a replacing first page.
     */
    int pageIndex = 0;
    @Override
    public int getLayoutId() {
        return R.layout.activity_yanke_guide;
    }

    List<YankeGuideBean.DataBean> items = new ArrayList<>();
    @Override
    public void initView() {
        // getTitleText returns an empty string, so the screen title comes only from the title
        // extra passed to setTitleText.
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        setTitleText(title);
        // typeId must be set here, before any loadData call, so that every page of the request
        // asks for the same category.
        typeId = intent.getStringExtra("id");
        refreshLayout = findViewById(R.id.refresh_yankeguide);
        recyclerView = findViewById(R.id.rcl_yankeguide);
        emptyView = findViewById(R.id.ll_empty);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 0 makes the callback replace the list and stop this spinner.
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
        adapter = new YankeGuideAdapter(R.layout.item_zhenliaoguide,items);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        //设置加载上拉监听
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadData();
            }
        });

        //点击监听
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(YankeGuideActivity.this, MyWebActivity.class);
                // The url is passed to the web screen as given, with no prefix added, and the
                // item's title labels that screen.
                intent.putExtra("url",YankeGuideActivity.this.adapter.getData().get(position).getUrl());
                intent.putExtra("title",YankeGuideActivity.this.adapter.getData().get(position).getTitle());
                startActivity(intent);
            }
        });
    }

    @Override
    public String getTitleText() {
        return "";
    }

    String typeId = "";
    @Override
    public void loadData() {
        emptyView.setVisibility(View.GONE);
        Map<String,String> map = new HashMap();
        // Worked values: pageIndex 0 gives start 0, pageIndex 1 gives 11 and pageIndex 3 gives 31,
        // with pageSize fixed at 10.
        if(pageIndex==0){
            map.put("start","0");
        }else{
            map.put("start",""+(pageIndex*10+1));
        }
        map.put("pageSize","10");
        // The ""+ turns typeId into the text of the id read from the intent.
        map.put("typeId",""+typeId);
        HttpUtil.requestWithParams(this, "http://203.0.113.10:81/wsyk/vsMap/selectMapContentList.shtml",map, new ResponseCallback() {
            @Override
            public void onSuccess(Object res) {
                YankeGuideBean bean = JsonUtil.fromJson(res.toString(),YankeGuideBean.class);
                items = bean.getData();
                // Rows arrived. A first page replaces the data and turns load-more back on. A
                // later page is appended.
                if(items!=null&&items.size()>0){
                    if(pageIndex==0){
                        adapter.setNewData(items);
                        adapter.setEnableLoadMore(true);
                        refreshLayout.setRefreshing(false);
                    }else{
                        adapter.addData(items);
                    }
                    // Fewer than 10 rows marks the last page and ends load-more. Exactly 10 rows
                    // keeps it open.
                    if(items.size()<10){
                        adapter.loadMoreEnd();
                    }else{
                        adapter.loadMoreComplete();
                    }
                    // pageIndex advances only here, so a failed load-more keeps it and the next
                    // attempt asks for the same page.
                    pageIndex++;
                }else{
                    if(pageIndex==0){
                        refreshLayout.setRefreshing(false);
                        emptyView.setVisibility(View.VISIBLE);
                    }else{
                        adapter.loadMoreEnd();
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                // On a first-page failure the spinner stops and the empty view appears for retry.
                // Later-page failures only mark the load-more footer as failed.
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
