/*
 * Lists research items with BaseQuickAdapter: convert passes each row to bindItem, which loads the
 * title image and shows the title and entry time.
 */
package com.talviren.ttzc.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talviren.ttzc.R;
import com.talviren.ttzc.bean.KeyanBean;
import com.talviren.ttzc.util.ImageLoader;

import java.util.List;

public class KeyanAdapter extends BaseQuickAdapter<KeyanBean.DataBean.ScientificsBean> {

    public KeyanAdapter(int layoutResId, @Nullable List<KeyanBean.DataBean.ScientificsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, KeyanBean.DataBean.ScientificsBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, KeyanBean.DataBean.ScientificsBean item) {
        // Uses the same three view ids as ZixunAdapter, so both can share one row layout; the
        // image value is passed on without a prefix.
        ImageLoader.load(mContext, item.getTitleImg(), helper.getView(R.id.iv_item_zixun));
        helper.setText(R.id.tv_item_zixuntitle, item.getTitle())
                .setText(R.id.tv_item_zixuntime, item.getInTime());
    }
}
