/*
 * Shows each YaopinGuideBean as a single text row: BaseQuickAdapter calls convert for each row,
 * and convert passes it to bindItem.
 */
package com.talviren.ttzc.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talviren.ttzc.R;
import com.talviren.ttzc.bean.YaopinGuideBean;

import java.util.List;

public class YaopinGuideAdapter extends BaseQuickAdapter<YaopinGuideBean> {

    public YaopinGuideAdapter(int layoutResId, @Nullable List<YaopinGuideBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, YaopinGuideBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, YaopinGuideBean item) {
        // The item's name goes into tv_item_zhenliaoguide, so the row layout must contain that id.
        helper.setText(R.id.tv_item_zhenliaoguide, item.getName());
    }
}
