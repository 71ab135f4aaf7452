/*
 * Builds a two-tab screen, in which each tab hosts a ZhenliaoFragment that is told which list to
 * show by an id argument. loadData makes a fixed list of two titles. It builds the pager from that
 * list and then the indicator. Finally it binds the indicator to the pager, so swiping moves the
 * tab highlight and tapping a tab moves the pager. The tab count comes from the title list, but
 * the fragment list is always built with exactly two entries. Both must stay the same length for
 * tabs and pages to line up.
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
import com.talviren.ttzc.fragment.ZhenliaoFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * 诊疗手册底下的分类
 * 遍历tab显示tab对应的具体分类列表
 */
public class ZhenliaoActivity extends BaseActivity {
    ViewPager viewPager;
    MagicIndicator indicator;

    @Override
    public int getLayoutId() {
        return R.layout.activity_zhenliao;
    }

    @Override
    public void initView() {
        indicator = findViewById(R.id.indicator_zhenliao);
        viewPager = findViewById(R.id.vp_zhenliao);
    }

    /**
     * Kept as a field so the pager adapter is built on the same list that setupViewPager fills.
     */
    List<Fragment> fragments = new ArrayList<>();
    @Override
    public void loadData() {
        // Each title's position pairs with a fragment's position: the first title with the
        // fragment given id 1, the second with the fragment given id 2.
        List<String> data = Arrays.asList("中文","英文");
        setupViewPager(data);
        setupIndicator(data);
    }



    /**
     * 设置ViewPager
     */
    private void setupViewPager(List<String> stringTitle)
    {
        // Clearing first keeps the list at exactly two fragments if this method runs more than
        // once.
        fragments.clear();
        ZhenliaoFragment fragment = new ZhenliaoFragment();
        Bundle bundle = new Bundle();
        // Each fragment receives its id as a string under the key "id".
        bundle.putString("id","1");
        fragment.setArguments(bundle);
        fragments.add(fragment);
        ZhenliaoFragment fragment2 = new ZhenliaoFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("id","2");
        fragment2.setArguments(bundle2);
        fragments.add(fragment2);
        PageFragmentAdapter mAdapter = new PageFragmentAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(mAdapter);
        // With 2 titles the limit is 2 - 1 = 1, so the page that is not showing stays alive and is
        // not rebuilt when the user switches tabs.
        viewPager.setOffscreenPageLimit(stringTitle.size() - 1);
    }

    /**
     * 设置指示器
     */
    private void setupIndicator(final List<String> titles)
    {
        indicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the two titles across the full width of the indicator.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter()
        {
            @Override
            public int getCount()
            {
                // A null list gives zero tabs, and the title lookups below are then never
                // requested.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index)
            {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new
                        ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#cccccc"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#6a6a6a"));
                colorTransitionPagerTitleView.setText(titles.get(index));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // index is final so that each click listener keeps its own tab position
                        // and moves the pager to that page.
                        viewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context)
            {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_WRAP_CONTENT makes the underline match the width of the title text, not the
                // full tab width.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(Color.parseColor("#004080"));
                return indicator;
            }
        });
        indicator.setNavigator(commonNavigator);
        // Binding last, after the navigator is set, keeps the indicator in step with page scrolls
        // and page selections.
        ViewPagerHelper.bind(indicator, viewPager);
    }

    @Override
    public String getTitleText() {
        return "诊疗手册";
    }
}
