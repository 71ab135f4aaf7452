/*
 * Shows meeting items from the home-page data as rows: BaseQuickAdapter calls convert for each
 * bound row, and convert hands the holder and item to bindItem, which fills the image and two text
 * views.
 */
package com.talviren.ttzc.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talviren.ttzc.R;
import com.talviren.ttzc.bean.ShouyeBean;
import com.talviren.ttzc.util.ImageLoader;

import java.util.List;

public class HuiyiAdapter extends BaseQuickAdapter<ShouyeBean.DataBean.MeetingsBean> {

    public HuiyiAdapter(int layoutResId, @Nullable List<ShouyeBean.DataBean.MeetingsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShouyeBean.DataBean.MeetingsBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, ShouyeBean.DataBean.MeetingsBean item) {
        // The meeting's title image value is passed to ImageLoader as it is, with no server prefix
        // added.
        ImageLoader.load(mContext, item.getTitleImg(), helper.getView(R.id.iv_item_zixun));
        helper.setText(R.id.tv_item_zixuntitle, item.getTitle())
                .setText(R.id.tv_item_zixuntime, item.getStartDate());
    }
}
