/*
 * Binds ZhenliaoGuide2Bean.DataBean rows through BaseQuickAdapter: convert delegates to bindItem,
 * which writes the title into one text view.
 */
package com.talviren.ttzc.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talviren.ttzc.R;
import com.talviren.ttzc.bean.ZhenliaoGuide2Bean;

import java.util.List;

public class ZhenliaoGuideAdapter2 extends BaseQuickAdapter<ZhenliaoGuide2Bean.DataBean> {

    public ZhenliaoGuideAdapter2(int layoutResId, @Nullable List<ZhenliaoGuide2Bean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZhenliaoGuide2Bean.DataBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, ZhenliaoGuide2Bean.DataBean item) {
        // Matches ZhenliaoGuideAdapter's binding, so the same row layout with
        // tv_item_zhenliaoguide fits both adapters.
        helper.setText(R.id.tv_item_zhenliaoguide, item.getTitle());
    }
}
