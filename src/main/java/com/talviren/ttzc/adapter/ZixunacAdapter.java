/*
 * Feeds ZixunBean.DataBean rows through BaseQuickAdapter: for each row, convert hands the item to
 * bindItem, which passes the title image value to ImageLoader unprefixed and sets the title and
 * entry time.
 */
package com.talviren.ttzc.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talviren.ttzc.R;
import com.talviren.ttzc.bean.ZixunBean;
import com.talviren.ttzc.util.ImageLoader;

import java.util.List;

/**
 * Binds ZixunBean.DataBean rows into the shared iv_item_zixun and tv_item_zixun* ids; the layout
 * must define all three.
 */
public class ZixunacAdapter extends BaseQuickAdapter<ZixunBean.DataBean> {

    public ZixunacAdapter(int layoutResId, @Nullable List<ZixunBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZixunBean.DataBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, ZixunBean.DataBean item) {
        // The binding matches ZixunAdapter's field for field; only the generic item type differs,
        // so the two cannot share one adapter class.
        ImageLoader.load(mContext, item.getTitleImg(), helper.getView(R.id.iv_item_zixun));
        helper.setText(R.id.tv_item_zixuntitle, item.getTitle())
                .setText(R.id.tv_item_zixuntime, item.getInTime());
    }
}
