/*
 * Lists case discussions in pages under an image banner, with both taken from one request that is
 * fixed to typeId 1. initView finds the views, gives the banner focus, builds the non-scrolling
 * list and makes swipe-to-refresh restart at page 0. The adapter's load-more callback fetches the
 * next page. Each successful response rebuilds the banner, then replaces or appends rows depending
 * on the page counter and updates the load-more state. Row and banner taps open the case page in
 * MyWebActivity.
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
import com.talviren.ttzc.adapter.TaolunAdapter;
import com.talviren.ttzc.base.BaseActivity;
import com.talviren.ttzc.bean.TaolunBean;
import com.talviren.ttzc.http.HttpUtil;
import com.talviren.ttzc.http.ResponseCallback;
import com.talviren.ttzc.util.BannerImageLoader;
import com.talviren.ttzc.util.JsonUtil;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaolunActivity extends BaseActivity {

    SwipeRefreshLayout refreshLayout;
    Banner banner;
    RecyclerView recyclerView;
    TaolunAdapter adapter;
    LinearLayout emptyLayout;

    /**
     * Next page to fetch. 0 means the rows are replaced and the refresh spinner is stopped, and
     * the counter only advances after a response with rows.
     */
    int page = 0;

    /**
     * Each response assigns its own page here, so after a load this holds just the latest rows
     * while the adapter keeps the full list.
     */
    List<TaolunBean.DataBean.CaseDiscussionsBean> dataList = new ArrayList<>();

    @Override
    public void initView() {
        refreshLayout = findViewById(R.id.refresh_taolun);
        banner = findViewById(R.id.banner_taolun);
        recyclerView = findViewById(R.id.rcl_taolun);
        emptyLayout = findViewById(R.id.ll_empty);

        banner.setFocusableInTouchMode(true);
        banner.requestFocus();

        initRecycler();

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting first makes the callback treat the response as a fresh list.
                page = 0;
                loadData();
            }
        });

    }

    private void initRecycler() {
        adapter = new TaolunAdapter(R.layout.item_zixun, dataList);
        // This layout manager refuses vertical scrolling, so the list does not scroll its rows by
        // itself.
        recyclerView.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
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
                Intent intent = new Intent(TaolunActivity.this, MyWebActivity.class);
                intent.putExtra("title","病例详情");
                // The detail address is built from the clicked row's id in the adapter's full
                // data, plus an os=android parameter.
                intent.putExtra("url","http://www.case-forum.example/discuss/discuss.html?id="+TaolunActivity.this.adapter.getData().get(position).getId()+"&os=android");
                startActivity(intent);
            }
        });
    }

    @Override
    public void loadData() {
        // Hidden before the request. The callbacks show it again only when the first page is empty
        // or fails.
        emptyLayout.setVisibility(View.GONE);
        Map<String, String> map = new HashMap<>();
        if (page == 0) {
            map.put("start", "0");
        } else {
            map.put("start", "" + (page * 10 + 1));
        }
        map.put("pageSize", "10");
        // Every request asks for type 1 only.
        map.put("typeId","1");
        HttpUtil.requestWithParams(this, "http://203.0.113.10:81/wsyk/vsCaseDiscussion/queryListByType.shtml", map, new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                // The response body is parsed once and only its data part is kept. Both the
                // banners and the case rows come from it.
                TaolunBean.DataBean dataBean = JsonUtil.fromJson(data.toString(), TaolunBean.class).getData();
                List<TaolunBean.DataBean.BannersBean> banners = dataBean.getBanners();
                dataList = dataBean.getCaseDiscussions();
                // This runs on every successful response, so a load-more page also rebuilds the
                // banner from that page's banner entries.
                initBanner(banners);
                if (dataList != null && dataList.size() > 0) {
                    if (page == 0) {
                        adapter.setNewData(dataList);
                        adapter.setEnableLoadMore(true);
                        refreshLayout.setRefreshing(false);
                    } else {
                        adapter.addData(dataList);
                    }
                    // For example, a page of 6 rows ends paging, while 10 rows leaves load-more
                    // open and the next load-more request asks for the following page.
                    if (dataList.size() < 10) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                    page++;
                } else {
                    // An empty first page shows the empty view. An empty later page just ends
                    // paging and keeps the rows already shown.
                    if (page == 0) {
                        refreshLayout.setRefreshing(false);
                        emptyLayout.setVisibility(View.VISIBLE);
                    } else {
                        adapter.loadMoreEnd();
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                // The page counter is unchanged on failure, so a later load asks for the same page
                // again.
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


    private void initBanner(final List<TaolunBean.DataBean.BannersBean> banners) {
        banner.setVisibility(View.VISIBLE);
        banner.setImageLoader(new BannerImageLoader());
        //装载数据
        List<String> imgs = new ArrayList<>();
        // The null check in the loop condition turns a missing banner list into an empty image
        // list.
        for (int i = 0; banners != null && i < banners.size(); i++) {
            imgs.add(banners.get(i).getImg());
        }
        banner.a(imgs);

        banner.a(com.youth.banner.b_2.a);
        banner.a(new com.youth.banner.a.b_2() {
            @Override
            public void a(int position) {
                // The captured list is checked again at click time. Entries whose URL is null,
                // empty or the text null open nothing.
                if (banners != null && banners.size() > 0) {
                    if (banners.get(position).getUrl() != null && !banners.get(position).getUrl().equals("") && !"null".equals(banners.get(position).getUrl())) {
                        Intent intent = new Intent(TaolunActivity.this, MyWebActivity.class);
                        intent.putExtra("title", "病例详情");
                        intent.putExtra("url", banners.get(position).getUrl());
                        startActivity(intent);
                    }
                }
            }
        });
        banner.a();
    }

    @Override
    public String getTitleText() {
        return "病例讨论";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_taolun;
    }
}
