/*
 * Text-only list adapter: for each LinchuangGuideBean.DataBean row, convert calls bindItem, which
 * writes the title into tv_item_zhenliaoguide.
 */
package com.talviren.ttzc.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talviren.ttzc.R;
import com.talviren.ttzc.bean.LinchuangGuideBean;

import java.util.List;

public class LinchuangGuideAdapter extends BaseQuickAdapter<LinchuangGuideBean.DataBean> {

    public LinchuangGuideAdapter(int layoutResId, @Nullable List<LinchuangGuideBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LinchuangGuideBean.DataBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, LinchuangGuideBean.DataBean item) {
        // Several adapters in this package write to this same text view id, so one single-line row
        // layout can serve all of them.
        helper.setText(R.id.tv_item_zhenliaoguide, item.getTitle());
    }
}
