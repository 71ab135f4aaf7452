/*
 * Builds a page with a banner carousel, four image shortcuts that each open their own activity,
 * and a list of classroom entries that does not scroll on its own. onCreateView binds the views,
 * wires the adapter and listeners, then calls loadData. loadData makes one request; its success
 * callback parses the JSON and passes the banners to showBanners and the classrooms to the
 * adapter. Pull-to-refresh runs loadData again. Tapping a list item or a banner opens
 * MyWebActivity, with a URL built from the item id or taken from the banner.
 */
package com.talviren.ttzc.fragment;

import android.content.Intent;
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
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talviren.ttzc.R;
import com.talviren.ttzc.activity.LinchuangActivity;
import com.talviren.ttzc.activity.MainActivity;
import com.talviren.ttzc.activity.MinshiActivity;
import com.talviren.ttzc.activity.MyWebActivity;
import com.talviren.ttzc.activity.YankeActivity;
import com.talviren.ttzc.activity.ZhenliaoActivity;
import com.talviren.ttzc.adapter.XueyuanAdapter;
import com.talviren.ttzc.bean.XueyuanBean;
import com.talviren.ttzc.http.HttpUtil;
import com.talviren.ttzc.http.ResponseCallback;
import com.talviren.ttzc.util.BannerImageLoader;
import com.talviren.ttzc.util.JsonUtil;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class XueyuanFragment extends Fragment implements View.OnClickListener {
    MainActivity activity;

    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    XueyuanAdapter adapter;


    Banner banner;
    ImageView ivXueyuan1;
    ImageView ivXueyuan2;
    ImageView ivXueyuan3;
    ImageView ivXueyuan4;
    TextView tvMore;

    List<XueyuanBean.DataBean.ClassroomsBean> classrooms = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.xueyuan_fragment, container, false);
        // The cast requires the host to be MainActivity, or it throws ClassCastException. The
        // result is the Context used for intents, requests and the layout manager.
        activity = (MainActivity) getActivity();
        initViews(view);
        // Views and the adapter must be bound before this call, because both request callbacks
        // touch refreshLayout, banner and adapter.
        loadData();

        return view;
    }

    private void initViews(View view) {
        refreshLayout = view.findViewById(R.id.refresh_xueyuan);

        banner = view.findViewById(R.id.banner_xueyuan);
        ivXueyuan1 = view.findViewById(R.id.iv_xueyuan1);
        ivXueyuan2 = view.findViewById(R.id.iv_xueyuan2);
        ivXueyuan3 = view.findViewById(R.id.iv_xueyuan3);
        ivXueyuan4 = view.findViewById(R.id.iv_xueyuan4);
        tvMore = view.findViewById(R.id.tv_xueyuan_more);
        recyclerView = view.findViewById(R.id.rcl_xueyuan);

        // Making the banner focusable in touch mode lets requestFocus succeed, so the banner holds
        // focus when the view is first built.
        banner.setFocusableInTouchMode(true);
        banner.requestFocus();

        // The adapter must exist before any refresh can fire, since the success path of loadData
        // calls adapter.setNewData.
        setupAdapter();
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });

        // All four shortcuts share this fragment as their listener, and onClick tells them apart
        // by view id.
        ivXueyuan1.setOnClickListener(this);
        ivXueyuan2.setOnClickListener(this);
        ivXueyuan3.setOnClickListener(this);
        ivXueyuan4.setOnClickListener(this);


    }

    private void setupAdapter() {
        adapter = new XueyuanAdapter(R.layout.item_zixun, classrooms);
        // This layout manager reports that it cannot scroll vertically, so the list never scrolls
        // by itself and does not take vertical drags.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener's parameter named adapter hides the field, hence the qualified
                // XueyuanFragment.this.adapter. The id is read from the adapter's current data, so
                // it matches the row that was tapped.
                Intent intent = new Intent(activity, MyWebActivity.class);
                intent.putExtra("title", "名师讲堂");
                intent.putExtra("url", "http://www.eyecare.example/web_service/vsClassroom/getLook.shtml?id=" + XueyuanFragment.this.adapter.getData().get(position).getId() + "&os=android");
                startActivity(intent);
            }
        });
    }

    /* 加载数据
     *
     * */
    private void loadData() {
        HttpUtil.request(activity, "http://203.0.113.10:81/wsyk/college/getCollege.shtml", new ResponseCallback() {
            @Override
            public void onSuccess(Object obj) {
                // The spinner is stopped before parsing, on success and on failure alike, so a
                // pull-to-refresh ends even if the code after it throws.
                refreshLayout.setRefreshing(false);
                XueyuanBean xueyuanBean = JsonUtil.fromJson(obj.toString(), XueyuanBean.class);
                List<XueyuanBean.DataBean.BannersBean> banners = xueyuanBean.getData().getBanners();
                // The field is replaced by the parsed list, which may be null. The adapter keeps
                // its own reference until setNewData runs.
                classrooms = xueyuanBean.getData().getClassrooms();

                // showBanners is called even when banners is null and copes with that case itself.
                showBanners(banners);
                // A null or empty classroom list leaves the rows from the previous load on screen
                // rather than clearing them.
                if (classrooms != null && classrooms.size() > 0) {
                    adapter.setNewData(classrooms);
                }
            }

            @Override
            public void onFailure(String error) {
                // On failure only the spinner stops; the banner and the list keep whatever they
                // last showed.
                refreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * 显示banners
     *
     * @param banners
     */
    private void showBanners(List<XueyuanBean.DataBean.BannersBean> banners) {
        // The banner is made visible unconditionally, even when no banner entries arrived.
        banner.setVisibility(View.VISIBLE);
        banner.setImageLoader(new BannerImageLoader());
        List<Object> images = new ArrayList<>();
        // The null check sits inside the loop condition, so a null list yields an empty images
        // list instead of an exception.
        for (int i = 0; banners != null && i < banners.size(); i++) {
            images.add(banners.get(i).getImg());
        }
        banner.a(images);
        banner.a(com.youth.banner.b_2.a);
        banner.a(new com.youth.banner.a.b_2() {
            @Override
            public void a(int position) {
                // The banner opens only when its URL is non-null, non-empty and not the literal
                // text "null". For example, a URL of "null" is ignored and nothing starts.
                if (banners != null
                        && banners.size() > 0
                        && banners.get(position).getUrl() != null
                        && !banners.get(position).getUrl().equals("")
                        && !"null".equals(banners.get(position).getUrl())) {
                    Intent intent = new Intent(activity, MyWebActivity.class);
                    intent.putExtra("title", "名师讲堂");
                    intent.putExtra("url", banners.get(position).getUrl());
                    startActivity(intent);
                }

            }
        });
        banner.a();
    }

    @Override
    public void onClick(View view) {
        // Ids other than the four shortcuts fall through without any action.
        switch (view.getId()) {
            case R.id.iv_xueyuan1:
                startActivity(new Intent(activity,MinshiActivity.class));
                break;
            case R.id.iv_xueyuan2:
                startActivity(new Intent(activity,ZhenliaoActivity.class));
                break;
            case R.id.iv_xueyuan3:
                startActivity(new Intent(activity,LinchuangActivity.class));
                break;
            case R.id.iv_xueyuan4:
                startActivity(new Intent(activity,YankeActivity.class));
                break;
        }
    }
}
