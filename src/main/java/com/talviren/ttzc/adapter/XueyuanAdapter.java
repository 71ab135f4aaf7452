/*
 * Binds XueyuanBean classroom entries through BaseQuickAdapter: convert passes each row to
 * bindItem, which loads the title image and sets the title and entry time.
 */
package com.talviren.ttzc.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talviren.ttzc.R;
import com.talviren.ttzc.bean.XueyuanBean;
import com.talviren.ttzc.util.ImageLoader;

import java.util.List;

public class XueyuanAdapter extends BaseQuickAdapter<XueyuanBean.DataBean.ClassroomsBean> {

    public XueyuanAdapter(int layoutResId, @Nullable List<XueyuanBean.DataBean.ClassroomsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, XueyuanBean.DataBean.ClassroomsBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, XueyuanBean.DataBean.ClassroomsBean item) {
        // Mirrors MinshiAdapter's binding over a different bean type; because bindItem is
        // protected, a subclass can change the fields shown without touching convert.
        ImageLoader.load(mContext, item.getTitleImg(), helper.getView(R.id.iv_item_zixun));
        helper.setText(R.id.tv_item_zixuntitle, item.getTitle())
                .setText(R.id.tv_item_zixuntime, item.getInTime());
    }
}
