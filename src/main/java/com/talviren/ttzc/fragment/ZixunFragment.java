/*
 * Shows a paged list of news entries for one type id, taken from the "id" argument. requestList
 * builds start, pageSize and typeId parameters from the page counter. On success it replaces the
 * data (page 0) or appends it, ends paging once a reply holds fewer than 10 entries, and
 * increments page. Pull-to-refresh resets page to 0. The adapter's load-more callback calls
 * requestList with the current page. The empty view has no click handler, so after an empty or
 * failed first load only a pull starts a new request. Tapping an entry opens MyWebActivity at a
 * URL built from the entry's id.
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
import com.talviren.ttzc.activity.MyWebActivity;
import com.talviren.ttzc.adapter.ZixunacAdapter;
import com.talviren.ttzc.bean.ZixunBean;
import com.talviren.ttzc.http.HttpUtil;
import com.talviren.ttzc.http.ResponseCallback;
import com.talviren.ttzc.util.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZixunFragment extends BaseFragment {

    Activity activity;

    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    LinearLayout emptyLayout;
    ZixunacAdapter adapter;

    /**
     * This starts as the adapter's initial backing list. Each reply reassigns it to that reply's
     * entries only.
     */
    List<ZixunBean.DataBean> items = new ArrayList<>();
    /**
     * This counts the pages loaded; it rises only after a non-empty reply and is reset to 0 by
     * pull-to-refresh.
     */
    int page = 0;
    String typeId = "";
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zixun_fragment, container, false);
        activity = getActivity();
        initViews(view);
        return view;
    }

    @Override
    public void loadData() {
        // The list request follows the base fragment's own loadData work.
        super.loadData();
        requestList();
    }

    private void initViews(View view) {
        if (getArguments() != null) {
            // If "id" is absent, typeId becomes null and is sent as that.
            typeId = getArguments().getString("id");
        }
        refreshLayout = view.findViewById(R.id.refresh_zixun);
        recyclerView = view.findViewById(R.id.rcl_zixun);
        emptyLayout=view.findViewById(R.id.ll_empty);
        setupAdapter();
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 0;
                requestList();
            }
        });
    }

    private void setupAdapter() {
        adapter = new ZixunacAdapter(R.layout.item_zixun, items);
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
                // The adapter field is qualified because the callback parameter of the same name
                // hides it. The id comes from the data currently displayed.
                final Intent intent = new Intent(activity, MyWebActivity.class);
                intent.putExtra("title", "资讯详情");
                intent.putExtra("url", "http://www.eyecare.example/web_service/vsNews/getLook.shtml?id=" +ZixunFragment.this.adapter.getData().get(position).getId() + "&os=android");
                startActivity(intent);
            }
        });

    }

    private void requestList() {
        // The empty view is hidden before each request and reappears only when a first page comes
        // back empty or fails.
        emptyLayout.setVisibility(View.GONE);
        Map<String, String> params = new HashMap<>();
        // For example, page 0 gives start 0 and page 3 gives start 31, each asking for 10 entries.
        if (page == 0) {
            params.put("start", "0");
        } else {
            params.put("start", "" + (page * 10 + 1));
        }
        params.put("pageSize", "10");
        params.put("typeId", typeId);
        HttpUtil.requestWithParams(activity, "http://203.0.113.10:81/wsyk/vsNews/queryListByType.shtml", params, new ResponseCallback() {
            @Override
            public void onSuccess(Object obj) {
                ZixunBean zixunBean = JsonUtil.fromJson(obj.toString(), ZixunBean.class);
                items = zixunBean.getData();
                if (items != null && items.size() > 0) {
                    // The first page replaces the rows, re-enables load-more and stops the
                    // spinner. Appended pages leave the spinner alone.
                    if (page == 0) {
                        adapter.setNewData(items);
                        adapter.setEnableLoadMore(true);
                        refreshLayout.setRefreshing(false);
                    } else {
                        adapter.addData(items);
                    }
                    // A full page of 10 keeps load-more available; fewer than 10 signals that no
                    // further pages will be requested.
                    if (items.size() < 10) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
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
                // A failed first page shows the empty view and re-enables load-more. A failed
                // later page lets the adapter offer a retry at the same offset, since page did not
                // change.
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
