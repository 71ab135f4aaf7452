/*
 * Fetches the list of news channels and builds one ZixunFragment page per channel, with a
 * scrollable tab strip bound to the pager. loadData parses the response into a channel list and
 * hands that same list first to setupViewPager, then to setupIndicator. setupViewPager gives each
 * fragment its channel id as the "id" argument. setupIndicator draws one title per channel, and
 * tapping a title moves the pager to that page. If the request fails, the callback does nothing,
 * so the screen is left without pages or tabs.
 */
package com.talviren.ttzc.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.talviren.ttzc.R;
import com.talviren.ttzc.adapter.PageFragmentAdapter;
import com.talviren.ttzc.base.BaseActivity;
import com.talviren.ttzc.bean.ZixunTitleBean;
import com.talviren.ttzc.http.HttpUtil;
import com.talviren.ttzc.http.ResponseCallback;
import com.talviren.ttzc.util.JsonUtil;
import com.talviren.ttzc.fragment.ZixunFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class ZixunActivity extends BaseActivity {

    MagicIndicator indicator;
    ViewPager viewPager;

    /**
     * One fragment per channel, in the same order as the titles, so tab i and page i refer to the
     * same channel.
     */
    List<Fragment> fragments = new ArrayList<Fragment>();

    @Override
    public void initView() {
        // Both views are used from the network callback, so they must be found before that
        // callback runs.
        indicator = findViewById(R.id.indicator_zixun);
        viewPager = findViewById(R.id.vp_zixun);
    }

    @Override
    public void loadData() {
        HttpUtil.request(this, "http://203.0.113.10:81/wsyk/vsNews/listType.shtml", new ResponseCallback<Object>() {
            @Override
            public void onSuccess(Object response) {
                ZixunTitleBean zixunTitleBean = JsonUtil.fromJson(response.toString(), ZixunTitleBean.class);
                // The channel list sits under data.listChannel in the response; its order decides
                // the order of both pages and tabs.
                final List<ZixunTitleBean.DataBean.ListChannelBean> titleList = zixunTitleBean.getData().getListChannel();
                // The pager is given its adapter before the indicator is built, so
                // ViewPagerHelper.bind in setupIndicator links to a pager that already has pages.
                setupViewPager(titleList);
                setupIndicator(titleList);
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    private void setupViewPager(List<ZixunTitleBean.DataBean.ListChannelBean> titleList) {
        // Clearing first keeps a repeated load from appending a second set of fragments after the
        // first.
        fragments.clear();
        for (int i = 0; i < titleList.size(); i++) {
            ZixunFragment zixunFragment = new ZixunFragment();
            Bundle bundle = new Bundle();
            // The channel id is passed as a string under "id" in each fragment's arguments.
            bundle.putString("id", titleList.get(i).getChannel_id() + "");
            zixunFragment.setArguments(bundle);
            fragments.add(zixunFragment);
        }
        PageFragmentAdapter pageAdapter = new PageFragmentAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pageAdapter);
        // Keeps every other page alive beside the current one, for example a limit of 4 with 5
        // channels; with a single channel the value 0 is below ViewPager's minimum of 1, and
        // ViewPager uses 1 instead.
        viewPager.setOffscreenPageLimit(titleList.size() - 1);
    }

    private void setupIndicator(final List<ZixunTitleBean.DataBean.ListChannelBean> titleList) {
        indicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // With adjust mode off, titles keep their natural width and the strip scrolls, instead of
        // splitting the width evenly.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null list gives zero tabs instead of throwing.
                return titleList == null ? 0 : titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#cccccc"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#6a6a6a"));
                colorTransitionPagerTitleView.setText(titleList.get(i).getChannel_name());
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // i is the tab position, which matches the fragment at the same index in
                        // fragments.
                        viewPager.setCurrentItem(i);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // In wrap-content mode the underline is as wide as the title text, not the whole
                // tab.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(Color.parseColor("#004080"));
                return indicator;
            }
        });
        indicator.setNavigator(commonNavigator);
        // Binding lets pager swipes update the selected tab and the title colour transition.
        ViewPagerHelper.bind(indicator, viewPager);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_zixun;
    }

    @Override
    public String getTitleText() {
        // Fixed screen title, unlike the guide screens, which take their titles from the intent.
        return "资讯";
    }
}
