/*
 * Shows a banner and a paged list of items for one of three types, chosen by three tab images,
 * with an indicator whose color marks the chosen tab. pageIndex and typeId are the shared state.
 * Tab taps, pull-to-refresh and the empty view reset them, load-more reads them, and a successful
 * non-empty response advances pageIndex. Each request asks for ten items from an offset derived
 * from pageIndex, and the answer decides whether the list is replaced, appended to or ended. Every
 * successful answer also rebuilds the banner, and a tap on an item opens MyWebActivity with that
 * item's detail url.
 */
package com.talviren.ttzc.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talviren.ttzc.R;
import com.talviren.ttzc.activity.MainActivity;
import com.talviren.ttzc.activity.MyWebActivity;
import com.talviren.ttzc.adapter.ShiguangAdapter;
import com.talviren.ttzc.bean.ShiguangBean;
import com.talviren.ttzc.http.HttpUtil;
import com.talviren.ttzc.http.ResponseCallback;
import com.talviren.ttzc.util.BannerImageLoader;
import com.talviren.ttzc.util.JsonUtil;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShiguangFragment extends Fragment implements View.OnClickListener{
    MainActivity activity;
    SwipeRefreshLayout refreshLayout;
    LinearLayout emptyLayout;
    private Banner banner;
    private RecyclerView recyclerView;
    private ImageView typeImage1;
    private ImageView typeImage2;
    private ImageView typeImage3;
    private View indicatorView;
    ShiguangAdapter adapter;
    /**
     * The adapter is created with this list; each successful response then points the field at the
     * newest page only, not at every row shown.
     */
    List<ShiguangBean.DataBean.StarsNewssBean> newsList = new ArrayList<>();
    /**
     * Counts the pages already shown for the current type; 0 means the next answer replaces the
     * list instead of appending to it.
     */
    int pageIndex = 0;
    /**
     * The type sent with each request, from 1 to 3 as set by the tabs and by resetAndLoad.
     */
    int typeId = 1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.shiguang_fragment, container, false);
        activity = (MainActivity)getActivity();
        bindViews(view);
        // The first load runs after bindViews, since resetAndLoad colors the indicator and
        // loadData uses the empty view and the adapter.
        resetAndLoad();
        return view;
    }

    private void bindViews(View view) {
        refreshLayout = view.findViewById(R.id.refresh_shiguang);
        banner = view.findViewById(R.id.banner_shiguang);
        typeImage1 = view.findViewById(R.id.iv_shiguang1);
        typeImage2 = view.findViewById(R.id.iv_shiguang2);
        typeImage3 = view.findViewById(R.id.iv_shiguang3);
        indicatorView = view.findViewById(R.id.view_shiguang);
        recyclerView = view.findViewById(R.id.rcl_shiguang);
        emptyLayout = view.findViewById(R.id.ll_empty);
        banner.setFocusableInTouchMode(true);
        banner.requestFocus();
        typeImage1.setOnClickListener(this);
        typeImage2.setOnClickListener(this);
        typeImage3.setOnClickListener(this);
        setupAdapter();
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh always restarts from the first page of type 1, whichever tab is
                // selected, and marks its tab.
                resetAndLoad();
            }
        });
        // Tapping the empty view retries from the first page of type 1.
        emptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetAndLoad();
            }
        });
    }

    private void setupAdapter() {

        adapter = new ShiguangAdapter(R.layout.item_zixun, newsList);
        recyclerView.setLayoutManager(
                new LinearLayoutManager(activity){
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
        recyclerView.setAdapter(adapter);
        // The adapter calls back here when more rows are wanted; loadData then asks for the page
        // after those already shown, using the current pageIndex and typeId.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadData();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(activity, MyWebActivity.class);
                intent.putExtra("title", "视光详情");
                // The id comes from the adapter's data, which holds every appended page, so the
                // position matches the tapped row.
                intent.putExtra("url", "http://www.news-portal.example/web_service//vsStarsNews/getLook.do?id="
                        +ShiguangFragment.this.adapter.getData().get(position).getId() + "&os=android");
                startActivity(intent);
            }
        });
    }

    /**
     * Returns to the first tab's indicator color, page 0 and type 1, then loads.
     */
    private void resetAndLoad() {
        indicatorView.setBackgroundColor(Color.parseColor("#ff8967"));
        pageIndex = 0;
        typeId = 1;
        loadData();
    }

    private void loadData() {
        // The empty view is hidden at the start of every load and shown again only after an empty
        // or failed first page.
        emptyLayout.setVisibility(View.GONE);
        Map<String, String> params = new HashMap<>();
        // After the first page the offset is one past each full page: pageIndex 1 asks for start
        // 11, pageIndex 2 for start 21, while page 0 asks for start 0.
        if (pageIndex == 0) {
            params.put("start", "0");
        } else {
            params.put("start", "" + (pageIndex * 10 + 1));
        }
        params.put("pageSize", "10");
        params.put("typeId", "" + typeId);
        // A late answer for a page or type no longer wanted is dropped.
        final int requestedPage = pageIndex, requestedType = typeId;
        HttpUtil.requestWithParams(activity, "http://203.0.113.10:81/wsyk/star/listStarsNewsByType.shtml",
                params,
                new ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                // A tab tap or reset between the request and its answer changes pageIndex or
                // typeId, so the captured pair no longer matches.
                if (requestedPage != pageIndex || requestedType != typeId) {
                    return;
                }
                ShiguangBean.DataBean dataBean =
                        JsonUtil.fromJson(response.toString(), ShiguangBean.class).getData();
                final List<ShiguangBean.DataBean.BannersBean> banners = dataBean.getBanners();
                newsList = dataBean.getStarsNewss();
                // The banner is rebuilt from every successful answer, including load-more pages.
                showBanners(banners);
                if (newsList != null && newsList.size() > 0) {
                    // The first page replaces the rows, re-enables load-more and stops the
                    // spinner; a later page is appended.
                    if (pageIndex == 0) {
                        adapter.setNewData(newsList);
                        adapter.setEnableLoadMore(true);
                        refreshLayout.setRefreshing(false);
                    } else {
                        adapter.addData(newsList);
                    }
                    // A short page means there are no more rows: 7 items end paging, while exactly
                    // 10 leave load-more open for another request.
                    if (newsList.size() < 10) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                    // pageIndex advances only after a non-empty page, so the next load-more asks
                    // for the following offset.
                    pageIndex++;

                } else {
                    // An empty first page clears the list, stops the spinner and shows the empty
                    // view; an empty later page just ends paging.
                    if (pageIndex == 0) {
                        adapter.setNewData(newsList);
                        refreshLayout.setRefreshing(false);
                        emptyLayout.setVisibility(View.VISIBLE);
                    } else {
                        adapter.loadMoreEnd();
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                // A failed first page stops the spinner and shows the empty view as a retry. A
                // failed later page is reported to the adapter's load-more footer, and pageIndex
                // stays the same, so a retry asks for the same page.
                if (pageIndex == 0) {
                    adapter.setEnableLoadMore(true);
                    refreshLayout.setRefreshing(false);
                    emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    if (adapter != null) {
                        adapter.loadMoreFail();
                    }
                }
            }
        });
    }

    /**
     * Fills the banner with one image per banner entry; a tap opens that entry's url only when it
     * is not null, not empty and not the literal text null.
     */
    private void showBanners(final List<ShiguangBean.DataBean.BannersBean> banners) {
        banner.setVisibility(View.VISIBLE);
        banner.setImageLoader(new BannerImageLoader());
        List<String> images = new ArrayList<>();
        for (int i = 0; banners != null && i < banners.size(); i++) {
            images.add(banners.get(i).getImg());
        }
        banner.a(images);
        banner.a(com.youth.banner.b_2.a);
        banner.a(new com.youth.banner.a.b_2() {
            @Override
            public void a(int position) {
                if (banners != null && banners.size() > 0) {
                    if (banners.get(position).getUrl() != null
                            && !banners.get(position).getUrl().equals("")
                            && !"null".equals(banners.get(position).getUrl())) {
                        Intent intent = new Intent(activity, MyWebActivity.class);
                        intent.putExtra("title", "科研详情");
                        intent.putExtra("url", banners.get(position).getUrl());
                        startActivity(intent);
                    }
                }
            }
        });
        banner.a();
    }

    @Override
    public void onClick(View v) {
        // Each tab sets its own indicator color, goes back to page 0 with its type and loads.
        // Changing the pair before loading makes any answer still on its way for the old tab
        // stale. Other ids do nothing.
        switch (v.getId()) {
            case R.id.iv_shiguang1:
                indicatorView.setBackgroundColor(Color.parseColor("#ff8967"));
                pageIndex = 0;
                typeId = 1;
                loadData();
                break;
            case R.id.iv_shiguang2:
                indicatorView.setBackgroundColor(Color.parseColor("#ffd15a"));
                pageIndex = 0;
                typeId = 2;
                loadData();
                break;
            case R.id.iv_shiguang3:
                indicatorView.setBackgroundColor(Color.parseColor("#ffad7c"));
                pageIndex = 0;
                typeId = 3;
                loadData();
                break;

        }
    }
}
