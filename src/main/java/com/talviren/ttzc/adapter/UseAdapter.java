/*
 * Lists UseBean items as single text rows: convert delegates to bindItem, which puts each item's
 * name into tv_item_zhenliaoguide.
 */
package com.talviren.ttzc.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talviren.ttzc.R;
import com.talviren.ttzc.bean.UseBean;

import java.util.List;

public class UseAdapter extends BaseQuickAdapter<UseBean> {

    public UseAdapter(int layoutResId, @Nullable List<UseBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UseBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, UseBean item) {
        // Shows getName rather than a title, while sharing the text view id that the guide
        // adapters use.
        helper.setText(R.id.tv_item_zhenliaoguide, item.getName());
    }
}
