/*
 * Text-only adapter: BaseQuickAdapter calls convert for each YankeGuideBean.DataBean row, and
 * convert passes it to bindItem, which shows only its title.
 */
package com.talviren.ttzc.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talviren.ttzc.R;
import com.talviren.ttzc.bean.YankeGuideBean;

import java.util.List;

public class YankeGuideAdapter extends BaseQuickAdapter<YankeGuideBean.DataBean> {

    public YankeGuideAdapter(int layoutResId, @Nullable List<YankeGuideBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, YankeGuideBean.DataBean item) {
        bindItem(helper, item);

    }

    protected void bindItem(BaseViewHolder helper, YankeGuideBean.DataBean item) {
        // Writes into tv_item_zhenliaoguide, the single text view that the other guide-style
        // adapters here also fill, so their row layouts are interchangeable.
        helper.setText(R.id.tv_item_zhenliaoguide, item.getTitle());
    }
}
