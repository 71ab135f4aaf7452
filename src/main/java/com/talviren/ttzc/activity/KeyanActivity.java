/*
 * Shows research items from the server in four categories picked by tab icons, with an image
 * banner above a paged list. The fields pageIndex and categoryId are the shared state: tab taps
 * and pull-to-refresh set a category, reset pageIndex to 0 and call loadData, while load-more
 * calls loadData with the current values. Each successful non-empty page advances pageIndex, and a
 * success response whose page or category no longer matches is ignored. Tapping a list item, or a
 * banner with a usable url, opens MyWebActivity.
 */
package com.talviren.ttzc.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talviren.ttzc.R;
import com.talviren.ttzc.adapter.KeyanAdapter;
import com.talviren.ttzc.base.BaseActivity;
import com.talviren.ttzc.bean.KeyanBean;
import com.talviren.ttzc.http.HttpUtil;
import com.talviren.ttzc.http.ResponseCallback;
import com.talviren.ttzc.util.BannerImageLoader;
import com.talviren.ttzc.util.JsonUtil;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KeyanActivity extends BaseActivity implements View.OnClickListener {
    private ImageView tabIcon1;
    private ImageView tabIcon2;
    private ImageView tabIcon3;
    private ImageView tabIcon4;
    private RecyclerView recyclerView;
    private Banner banner;
    private View tabIndicator;

    SwipeRefreshLayout refreshLayout;
    KeyanAdapter adapter;
    LinearLayout emptyView;

    /**
     * The number of pages already loaded for the current category; 0 means the next response
     * replaces the list instead of appending to it.
     */
    int pageIndex = 0;
    /**
     * Sent as typeId; the tab handlers set it to a value from 1 through 4.
     */
    int categoryId = 1;

    List<KeyanBean.DataBean.ScientificsBean> list = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_keyan;
    }

    @Override
    public void initView() {
        refreshLayout = findViewById(R.id.refresh_keyan);
        banner = findViewById(R.id.banner_keyan);
        tabIcon1 = findViewById(R.id.iv_keyan1);
        tabIcon2 = findViewById(R.id.iv_keyan2);
        tabIcon3 = findViewById(R.id.iv_keyan3);
        tabIcon4 = findViewById(R.id.iv_keyan4);
        tabIndicator = findViewById(R.id.view_keyan);
        recyclerView = findViewById(R.id.rcl_keyan);
        emptyView = findViewById(R.id.ll_empty);

        banner.setFocusableInTouchMode(true);
        banner.requestFocus();


        tabIcon1.setOnClickListener(this);
        tabIcon2.setOnClickListener(this);
        tabIcon3.setOnClickListener(this);
        tabIcon4.setOnClickListener(this);
        setupRecycler();
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh always returns to category 1, whichever tab was last chosen, and
                // marks its tab.
                tabIndicator.setBackgroundColor(Color.parseColor("#ff8967"));
                pageIndex = 0;
                categoryId = 1;
                loadData();
            }
        });
    }

    private void setupRecycler() {
        adapter = new KeyanAdapter(R.layout.item_zixun, list);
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
                Intent intent = new Intent(KeyanActivity.this, MyWebActivity.class);
                intent.putExtra("title","科研详情");
                // The detail page is a web page addressed by the item's id, with os=android added
                // to the query.
                intent.putExtra("url","http://www.app-host.example/web_service/vsScientific/getLook.shtml?id=" + KeyanActivity.this.adapter.getData().get(position).getId() + "&os=android");
                startActivity(intent);
            }
        });
    }

    @Override
    public void loadData() {
        emptyView.setVisibility(View.GONE);


        Map<String, String> params = new HashMap<>();
        // Offset example: pageIndex 0 sends start=0, 1 sends start=11 and 2 sends start=21, each
        // with pageSize 10.
        if (pageIndex == 0) {
            params.put("start", 0 + "");
        } else {
            params.put("start", ((pageIndex) * 10 + 1) + "");
        }
        params.put("pageSize", 10 + "");
        params.put("typeId", categoryId + "");
        // A late answer for a page or category no longer wanted is dropped.
        final int requestedPage = pageIndex, requestedCategory = categoryId;
        HttpUtil.requestWithParams(this, "http://203.0.113.10:81/wsyk/vsScientific/listScientificByType.shtml", params, new ResponseCallback() {
            @Override
            public void onSuccess(Object o) {
                if (requestedPage != pageIndex || requestedCategory != categoryId) {
                    return;
                }
                KeyanBean.DataBean data = JsonUtil.fromJson(o.toString(), KeyanBean.class).getData();
                final List<KeyanBean.DataBean.BannersBean> banners = data.getBanners();
                // The field holds only this page's items, so after an append it no longer matches
                // everything the adapter shows.
                list = data.getScientifics();
                // The banner is rebuilt from every successful response, load-more pages included.
                setupBanner(banners);
                if (list != null && list.size() > 0) {
                    if (pageIndex == 0) {
                        adapter.setNewData(list);
                        // This re-enables load-more, which an earlier loadMoreEnd may have turned
                        // off for a previous category.
                        adapter.setEnableLoadMore(true);
                        refreshLayout.setRefreshing(false);
                    } else {
                        adapter.addData(list);
                    }
                    // A short page marks the end: 7 items calls loadMoreEnd and stops further
                    // requests, while exactly 10 calls loadMoreComplete so scrolling can ask for
                    // the next page.
                    if (list.size() < 10) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                    // pageIndex moves only after items arrive, so an empty or failed load-more
                    // leaves the offset where it was.
                    pageIndex++;
                } else {
                    // An empty first page clears the list, stops the spinner and shows the empty
                    // view.
                    if (pageIndex == 0) {
                        adapter.setNewData(list);
                        refreshLayout.setRefreshing(false);
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        // An empty later page ends load-more and leaves pageIndex unchanged.
                        adapter.loadMoreEnd();
                    }
                }
            }

            @Override
            public void onFailure(String s) {
                // A first-page failure stops the spinner, re-enables load-more and shows the empty
                // view. A later-page failure calls loadMoreFail, and because pageIndex is
                // unchanged, a retry requests the same offset.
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

    private void setupBanner(final List<KeyanBean.DataBean.BannersBean> banners) {
        // The banner is made visible, and its image loader, url list and click callback are set
        // again on each call.
        banner.setVisibility(View.VISIBLE);
        banner.setImageLoader(new BannerImageLoader());
        List<String> urls = new ArrayList<>();
        // A null banners list leaves urls empty instead of throwing.
        for (int i = 0; banners != null && i < banners.size(); i++) {
            urls.add(banners.get(i).getImg());
        }
        banner.a(urls);
        banner.a(com.youth.banner.b_2.a);

        banner.a(new com.youth.banner.a.b_2() {
            @Override
            public void a(int position) {
                // A banner opens only when its url is non-null, non-empty and not the text "null";
                // taps on any other banner do nothing.
                if (banners != null && banners.size() > 0 && banners.get(position).getUrl() != null && !banners.get(position).getUrl().equals("") && !"null".equals(banners.get(position).getUrl())) {
                    Intent intent = new Intent(KeyanActivity.this, MyWebActivity.class);
                    intent.putExtra("title", "科研详情");
                    intent.putExtra("url", banners.get(position).getUrl());
                    startActivity(intent);
                }
            }
        });
        banner.a();
    }

    @Override
    public void onClick(View v) {
        // Each tab gives the indicator its own colour and restarts paging at 0 for its category, 1
        // through 4; other view ids do nothing.
        switch (v.getId()) {
            case R.id.iv_keyan1:
                tabIndicator.setBackgroundColor(Color.parseColor("#ff8967"));
                pageIndex = 0;
                categoryId = 1;
                loadData();
                break;
            case R.id.iv_keyan2:
                tabIndicator.setBackgroundColor(Color.parseColor("#5adaea"));
                pageIndex = 0;
                categoryId = 2;
                loadData();
                break;
            case R.id.iv_keyan3:
                tabIndicator.setBackgroundColor(Color.parseColor("#b4aafb"));
                pageIndex = 0;
                categoryId = 3;
                loadData();
                break;
            case R.id.iv_keyan4:
                tabIndicator.setBackgroundColor(Color.parseColor("#abe2e9"));
                pageIndex = 0;
                categoryId = 4;
                loadData();
                break;
        }
    }

    @Override
    public String getTitleText() {
        return "科研";
    }
}
