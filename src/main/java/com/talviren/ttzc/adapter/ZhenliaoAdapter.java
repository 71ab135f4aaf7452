/*
 * Builds rows with more fields than most adapters here: for each ZhenliaoBean.DataBean, convert
 * calls bindItem, which loads the title image and fills the title, author and publication date.
 */
package com.talviren.ttzc.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talviren.ttzc.R;
import com.talviren.ttzc.bean.ZhenliaoBean;
import com.talviren.ttzc.util.ImageLoader;

import java.util.List;

public class ZhenliaoAdapter extends BaseQuickAdapter<ZhenliaoBean.DataBean> {

    public ZhenliaoAdapter(int layoutResId, @Nullable List<ZhenliaoBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZhenliaoBean.DataBean item) {
        bindItem(helper, item);

    }

    protected void bindItem(BaseViewHolder helper, ZhenliaoBean.DataBean item) {
        ImageLoader.load(mContext, item.getTitleImg(), helper.getView(R.id.iv_item_zhenliao));
        // The three chained setText calls need tv_itemzhenliao_title, tv_itemzhenliao_name and
        // tv_itemzhenliao_time in the layout, alongside iv_item_zhenliao for the image.
        helper.setText(R.id.tv_itemzhenliao_title, item.getTitle())
                .setText(R.id.tv_itemzhenliao_name, item.getAuthor())
                .setText(R.id.tv_itemzhenliao_time, item.getPublicationDate());
    }
}
