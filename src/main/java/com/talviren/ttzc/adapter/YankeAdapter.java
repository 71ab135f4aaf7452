/*
 * Renders YankeBean.DataBean rows with BaseQuickAdapter: convert calls bindItem, which loads the
 * title image and shows the title.
 */
package com.talviren.ttzc.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talviren.ttzc.R;
import com.talviren.ttzc.bean.YankeBean;
import com.talviren.ttzc.util.ImageLoader;

import java.util.List;

public class YankeAdapter extends BaseQuickAdapter<YankeBean.DataBean> {

    public YankeAdapter(int layoutResId, @Nullable List<YankeBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, YankeBean.DataBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, YankeBean.DataBean item) {
        // Uses the same two ids as LinchuangAdapter; the image value is handed to ImageLoader
        // without the server prefix that JianchaAdapter adds.
        ImageLoader.load(mContext, item.getTitleImg(), helper.getView(R.id.iv_item_linchuang));
        helper.setText(R.id.tv_item_linchuang, item.getTitle());
    }
}
