/*
 * Fills one row per JianchaBean through BaseQuickAdapter: convert delegates to bindItem, which
 * loads the title image and sets the title and description text.
 */
package com.talviren.ttzc.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talviren.ttzc.R;
import com.talviren.ttzc.bean.JianchaBean;
import com.talviren.ttzc.util.ImageLoader;

import java.util.List;

public class JianchaAdapter extends BaseQuickAdapter<JianchaBean> {

    public JianchaAdapter(int layoutResId, @Nullable List<JianchaBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JianchaBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, JianchaBean item) {
        // Unlike the other list adapters here, the image path is relative and gets the same fixed
        // prefix AttachmentPagerAdapter uses, joined with no separator.
        String url = "http://203.0.113.10:81/wsyk/"+item.getTitle_img();
        ImageLoader.load(mContext, url, helper.getView(R.id.iv_item_jiancha));
        helper.setText(R.id.tv_item_ijancha_title, item.getTitle())
                .setText(R.id.tv_item_jiancha_text, item.getDescription());
    }
}
