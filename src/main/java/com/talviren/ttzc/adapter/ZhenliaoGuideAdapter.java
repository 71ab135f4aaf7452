/*
 * Text-only adapter: BaseQuickAdapter calls convert for each row, and convert hands each
 * ZhenliaoGuideBean.DataBean to bindItem, which shows only its title in a single text view.
 */
package com.talviren.ttzc.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talviren.ttzc.R;
import com.talviren.ttzc.bean.ZhenliaoGuideBean;

import java.util.List;

public class ZhenliaoGuideAdapter extends BaseQuickAdapter<ZhenliaoGuideBean.DataBean> {

    public ZhenliaoGuideAdapter(int layoutResId, @Nullable List<ZhenliaoGuideBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZhenliaoGuideBean.DataBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, ZhenliaoGuideBean.DataBean item) {
        // Uses the same id and binding as ZhenliaoGuideAdapter2, which differs only in the bean
        // type it accepts.
        helper.setText(R.id.tv_item_zhenliaoguide, item.getTitle());
    }
}
