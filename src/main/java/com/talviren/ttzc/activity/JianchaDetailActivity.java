/*
 * Shows the attachments of one record as swipeable pages, with a row of red dots in a
 * MagicIndicator tracking the current page. All data comes from the "list" extra put by
 * JianchaActivity, so loadData has nothing to fetch.
 */
package com.talviren.ttzc.activity;

import android.graphics.Color;
import android.support.v4.view.ViewPager;

import com.talviren.ttzc.R;
import com.talviren.ttzc.adapter.AttachmentPagerAdapter;
import com.talviren.ttzc.base.BaseActivity;
import com.talviren.ttzc.bean.JianchaBean;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.circlenavigator.CircleNavigator;

public class JianchaDetailActivity extends BaseActivity {

    ViewPager viewPager;
    MagicIndicator indicator;
    AttachmentPagerAdapter adapter;

    List<JianchaBean.AttlistBean> attList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_jiancha_detail;
    }

    @Override
    public void initView() {
        // This is an unchecked cast of the extra; if the extra is absent, attList is null and the
        // size call in setupIndicator throws NullPointerException.
        attList = (List<JianchaBean.AttlistBean>) getIntent().getSerializableExtra("list");
        viewPager = findViewById(R.id.vp_jianchadetail);
        indicator = findViewById(R.id.mg_jianchadetail);

        adapter = new AttachmentPagerAdapter(attList);
        viewPager.setAdapter(adapter);

        setupIndicator();
    }

    @Override
    public void loadData() {

    }

    @Override
    public String getTitleText() {
        return "眼科检查";
    }

    private void setupIndicator(){
        CircleNavigator circleNavigator = new CircleNavigator(this);
        // There is one dot per attachment, matching the pager's page count.
        circleNavigator.setCircleCount(attList.size());
        circleNavigator.setCircleColor(Color.RED);
        // Tapping a dot moves the pager, and ViewPagerHelper.bind below carries pager swipes back
        // to the indicator, so the two stay in step in both directions.
        circleNavigator.setCircleClickListener(new CircleNavigator.OnCircleClickListener() {
            @Override
            public void onClick(int index) {
                viewPager.setCurrentItem(index);
            }
        });
        indicator.setNavigator(circleNavigator);
        ViewPagerHelper.bind(indicator,viewPager);

    }
}
