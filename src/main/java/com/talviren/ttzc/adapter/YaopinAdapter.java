/*
 * Lists YaopinBean items as one-line rows: BaseQuickAdapter calls convert for each row, and
 * convert delegates to bindItem.
 */
package com.talviren.ttzc.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talviren.ttzc.R;
import com.talviren.ttzc.bean.YaopinBean;

import java.util.List;

public class YaopinAdapter extends BaseQuickAdapter<YaopinBean> {

    public YaopinAdapter(int layoutResId, @Nullable List<YaopinBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, YaopinBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, YaopinBean item) {
        // The text comes from getChannel_name, not from a title, and goes into the
        // tv_item_zhenliaoguide view shared with the guide adapters.
        helper.setText(R.id.tv_item_zhenliaoguide, item.getChannel_name());
    }
}
