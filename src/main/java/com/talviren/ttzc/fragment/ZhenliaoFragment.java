/*
 * Shows a paged list of entries for one type id, read from the "id" argument. requestList turns
 * the page counter into a start offset, asks for 10 entries, then either replaces the data (first
 * page) or appends it. It marks the end when fewer than 10 arrive, and advances the page only
 * after a non-empty reply. Pull-to-refresh and a tap on the empty view both reset page to 0. The
 * adapter's load-more callback requests the current page. Tapping an entry opens
 * ZhenliaoGuide1Activity with its title and id.
 */
package com.talviren.ttzc.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talviren.commonlib.base.BaseFragment;
import com.talviren.ttzc.R;
import com.talviren.ttzc.activity.ZhenliaoGuide1Activity;
import com.talviren.ttzc.adapter.ZhenliaoAdapter;
import com.talviren.ttzc.bean.ZhenliaoBean;
import com.talviren.ttzc.http.HttpUtil;
import com.talviren.ttzc.http.ResponseCallback;
import com.talviren.ttzc.util.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZhenliaoFragment extends BaseFragment {
    Activity activity;

    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    LinearLayout emptyLayout;
    ZhenliaoAdapter adapter;
    /**
     * This counts the pages loaded so far, and 0 means the next request is a fresh first page. It
     * is reset by refresh or retry and increased only after a non-empty reply.
     */
    int page = 0;
    /**
     * This is handed to the adapter at construction. requestList later reassigns it to the latest
     * page alone, so the full displayed list lives in the adapter.
     */
    List<ZhenliaoBean.DataBean> items = new ArrayList<>();
    String typeId = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.zhenliao_fragment, container, false);
        activity = getActivity();
        initViews(view);

        return view;
    }

    @Override
    public void loadData() {
        // The base loadData runs first; the list request then goes out with whatever page holds at
        // that moment.
        super.loadData();
        requestList();
    }

    private void initViews(View view) {
        if (getArguments() != null) {
            // If the arguments lack "id", getString returns null and that value is sent as typeId.
            typeId = getArguments().getString("id");
        }
        refreshLayout = view.findViewById(R.id.refresh_zhenliao);
        recyclerView = view.findViewById(R.id.rcl_zhenliao);
        emptyLayout = view.findViewById(R.id.ll_empty);
        setupAdapter();
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting page makes requestList ask for offset 0 and replace the data rather
                // than append.
                page = 0;
                requestList();
            }
        });

        emptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the empty view retries from the first page, just as a pull does.
                page = 0;
                requestList();
            }
        });

    }

    private void setupAdapter() {
        adapter = new ZhenliaoAdapter(R.layout.item_zhenliiao, items);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestList();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                final Intent intent = new Intent(activity, ZhenliaoGuide1Activity.class);
                intent.putExtra("title", ZhenliaoFragment.this.adapter.getData().get(position).getTitle());
                // The id is concatenated with an empty string, so the receiving activity must read
                // it back as a String extra.
                intent.putExtra("id", "" + ZhenliaoFragment.this.adapter.getData().get(position).getId());
                startActivity(intent);

            }
        });

    }

    private void requestList() {
        // The empty view is hidden before every request and shown again only on an empty or failed
        // first page.
        emptyLayout.setVisibility(View.GONE);
        Map<String, String> params = new HashMap<>();
        // The start offset comes from page. For example, page 0 sends start 0, page 1 sends 11 and
        // page 2 sends 21, each with a pageSize of 10.
        if (page == 0) {
            params.put("start", "0");
        } else {
            params.put("start", "" + (page * 10 + 1));
        }
        params.put("pageSize", "10");
        params.put("typeId", typeId);

        HttpUtil.requestWithParams(activity, "http://203.0.113.10:81/wsyk/vsCure/listCureByType.shtml", params, new ResponseCallback() {
            @Override
            public void onSuccess(Object obj) {
                ZhenliaoBean zhenliaoBean = JsonUtil.fromJson(obj.toString(), ZhenliaoBean.class);
                items = zhenliaoBean.getData();
                if (items != null && items.size() > 0) {
                    // The first page replaces the data and turns load-more back on after an
                    // earlier end. It is the only success path that stops the refresh spinner.
                    if (page == 0) {
                        adapter.setNewData(items);
                        adapter.setEnableLoadMore(true);
                        refreshLayout.setRefreshing(false);
                    } else {
                        adapter.addData(items);
                    }
                    // A short page, such as 7 entries, ends paging. A full page of 10 lets another
                    // load-more fire; if that request comes back empty, the branch below ends
                    // paging.
                    if (items.size() < 10) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                    // Empty or failed replies leave page unchanged, so the next attempt uses the
                    // same offset.
                    page++;
                } else if (page == 0) {
                    refreshLayout.setRefreshing(false);
                    emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    adapter.loadMoreEnd();
                }
            }

            @Override
            public void onFailure(String error) {
                // A failed first page shows the empty view, whose click handler retries. A failed
                // later page calls loadMoreFail, leaving page as it is so the retry asks for the
                // same offset.
                if (page == 0) {
                    adapter.setEnableLoadMore(true);
                    refreshLayout.setRefreshing(false);
                    emptyLayout.setVisibility(View.VISIBLE);
                } else if (adapter != null) {
                    adapter.loadMoreFail();
                }
            }
        });
    }
}
