/*
 * Builds the home screen from one home-page request: a banner, three shortcut icons, a live image
 * and two lists of news and meetings. onCreateView binds the views and sets up the adapters and
 * listeners, then starts the first load. Pull-to-refresh sends the same request again. Each
 * successful response fills the banner, the live image and both adapters. Every detail tap opens
 * MyWebActivity with a title and a url extra. The newsList and meetingList fields are shared by
 * setup and the response handler, which replaces them rather than filling the lists the adapters
 * were built with.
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
import com.talviren.ttzc.activity.KeyanActivity;
import com.talviren.ttzc.activity.MainActivity;
import com.talviren.ttzc.activity.MyWebActivity;
import com.talviren.ttzc.activity.TaolunActivity;
import com.talviren.ttzc.activity.ZixunActivity;
import com.talviren.ttzc.adapter.HuiyiAdapter;
import com.talviren.ttzc.adapter.ZixunAdapter;
import com.talviren.ttzc.base.AppApplication;
import com.talviren.ttzc.bean.ShouyeBean;
import com.talviren.ttzc.http.HttpUtil;
import com.talviren.ttzc.http.ResponseCallback;
import com.talviren.ttzc.util.BannerImageLoader;
import com.talviren.ttzc.util.ImageLoader;
import com.talviren.ttzc.util.JsonUtil;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends Fragment implements View.OnClickListener{
    MainActivity activity;
    Banner banner;
    ImageView zixunImage;
    ImageView taolunImage;
    ImageView keyanImage;
    ImageView liveImage;
    TextView zixunMoreText;
    TextView huiyiMoreText;
    SwipeRefreshLayout refreshLayout;
    RecyclerView zixunRecycler;
    RecyclerView huiyiRecycler;
    ZixunAdapter zixunAdapter;
    HuiyiAdapter huiyiAdapter;
    /**
     * Both lists start empty so the adapters can be created before any data arrives; a successful
     * load points these fields at the lists from the response.
     */
    List<ShouyeBean.DataBean.NewssBean> newsList = new ArrayList<>();
    List<ShouyeBean.DataBean.MeetingsBean> meetingList = new ArrayList<>();
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.shouye_fragment, container, false);
        // The cast assumes the host is MainActivity; this reference is the Context for the layout
        // managers, the intents and the request.
        activity = (MainActivity)getActivity();
        bindViews(view);
        // Loading starts only after bindViews, because the response handler writes into the views
        // and adapters that bindViews sets up.
        loadOnStart();
        return view;
    }

    private void bindViews(View view) {
        banner = view.findViewById(R.id.banner_shouye);
        zixunImage = view.findViewById(R.id.iv_zixun);
        taolunImage = view.findViewById(R.id.iv_taolun);
        keyanImage = view.findViewById(R.id.iv_keyan);
        liveImage = view.findViewById(R.id.iv_live);
        zixunMoreText = view.findViewById(R.id.tv_zixun_more);
        huiyiMoreText = view.findViewById(R.id.tv_huiyi_more);
        zixunRecycler = view.findViewById(R.id.rcl_zixun);
        huiyiRecycler = view.findViewById(R.id.rcl_huiyi);
        refreshLayout = view.findViewById(R.id.refresh_shouye);
        banner.setFocusableInTouchMode(true);
        banner.requestFocus();
        setupAdapters();
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadHomePage();
            }
        });
        // Only these three icons go through onClick; the live image gets its own listener once a
        // response names its target page.
        zixunImage.setOnClickListener(this);
        taolunImage.setOnClickListener(this);
        keyanImage.setOnClickListener(this);
    }

    private void setupAdapters() {
        zixunAdapter = new ZixunAdapter(R.layout.item_zixun, newsList);
        // Vertical scrolling is turned off in this layout manager, so the news list does not
        // scroll on its own.
        zixunRecycler.setLayoutManager(
                new LinearLayoutManager(activity){
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
        zixunRecycler.setAdapter(zixunAdapter);
        // The meeting list reuses the news row layout item_zixun, with its own adapter.
        huiyiAdapter = new HuiyiAdapter(R.layout.item_zixun, meetingList);
        huiyiRecycler.setLayoutManager(
                new LinearLayoutManager(activity){
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
        huiyiRecycler.setAdapter(huiyiAdapter);
        zixunAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is read from the adapter's current data, not from newsList, so the
                // position always matches the row that was shown.
                Intent intent = new Intent(activity, MyWebActivity.class);
                intent.putExtra("title", "资讯详情");
                // The detail url is the news id plus os=android; an id of 42 gives
                // ...getLook.shtml?id=42&os=android.
                intent.putExtra("url", "http://www.news-portal.example/web_service/vsNews/getLook.shtml?id="
                        + HomeFragment.this.zixunAdapter.getData().get(position).getId()
                        + "&os=android");
                startActivity(intent);
            }
        });
        huiyiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(activity, MyWebActivity.class);
                intent.putExtra("title", "会议详情");
                // Meetings carry their own full url, which is passed through unchanged.
                intent.putExtra("url", HomeFragment.this.huiyiAdapter.getData().get(position).getUrl());
                startActivity(intent);
            }
        });
    }

    private void loadOnStart() {
        loadHomePage();
    }

    private void loadHomePage() {
        // Both outcomes stop the refresh spinner, so a pull-to-refresh stops spinning whichever
        // way the request answers.
        HttpUtil.request(activity,
                "http://203.0.113.10:81/wsyk/homePage/getHomePage.shtml",
                new ResponseCallback<Object>() {
            @Override
            public void onSuccess(Object response) {
                refreshLayout.setRefreshing(false);
                // The raw response is turned back into text and parsed as a ShouyeBean; only its
                // data part is used.
                ShouyeBean.DataBean dataBean =
                        JsonUtil.fromJson(response.toString(), ShouyeBean.class).getData();
                final List<ShouyeBean.DataBean.BannersBean> banners = dataBean.getBanners();
                final ShouyeBean.DataBean.WebPageBean webPage = dataBean.getWebPage();
                // These lines replace the fields; the adapters keep their previous lists until
                // setNewData below hands them the new ones.
                newsList = dataBean.getNewss();
                meetingList = dataBean.getMeetings();
                showBanners(banners);
                ImageLoader.load(AppApplication.getContext(), webPage.getImg(), liveImage);
                // The listener is set again on every successful load and closes over this
                // response's webPage, so a tap opens the page from the latest answer.
                liveImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, MyWebActivity.class);
                        intent.putExtra("title", "专题列表");
                        intent.putExtra("url", webPage.getUrl());
                        startActivity(intent);
                    }
                });
                // A null or empty list is skipped, so that list keeps showing the items from the
                // previous successful load.
                if (newsList != null && newsList.size() > 0) {
                    zixunAdapter.setNewData(newsList);
                }
                if (meetingList != null && meetingList.size() > 0) {
                    huiyiAdapter.setNewData(meetingList);
                }
            }

            @Override
            public void onFailure(String msg) {
                // On failure only the spinner stops; the banner, the lists and the live image keep
                // whatever they last showed.
                refreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Makes the banner visible and gives it one image URL per banner entry, in order; a null
     * banner list yields an empty image list.
     */
    private void showBanners(final List<ShouyeBean.DataBean.BannersBean> banners) {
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
                    // A tap opens a page only when the banner at that position has a url that is
                    // not null, not empty and not the literal text null; otherwise nothing
                    // happens.
                    if (banners.get(position).getUrl() != null
                            && !banners.get(position).getUrl().equals("")
                            && !"null".equals(banners.get(position).getUrl())) {
                        Intent intent = new Intent(activity, MyWebActivity.class);
                        intent.putExtra("title", "名师讲堂");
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
        // Any other id falls through the switch and does nothing.
        switch (v.getId()) {
            case R.id.iv_zixun:
                startActivity(new Intent(activity, ZixunActivity.class));
                break;
            case R.id.iv_taolun:
                startActivity(new Intent(activity, TaolunActivity.class));
                break;
            case R.id.iv_keyan:
                startActivity(new Intent(activity, KeyanActivity.class));
                break;

        }
    }
}
