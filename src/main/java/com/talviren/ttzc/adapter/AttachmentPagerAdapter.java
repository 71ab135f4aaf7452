/*
 * Pages through a list of attachments with one ImageView per page, loading each image from a fixed
 * server prefix joined to the attachment's path. The key that instantiateItem returns is the
 * ImageView itself, which is why destroyItem removes that object and isViewFromObject compares by
 * identity.
 */
package com.talviren.ttzc.adapter;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talviren.ttzc.base.AppApplication;
import com.talviren.ttzc.bean.JianchaBean;
import com.talviren.ttzc.util.ImageLoader;

import java.util.List;

public class AttachmentPagerAdapter extends PagerAdapter {
    private List<JianchaBean.AttlistBean> attachments;

    public AttachmentPagerAdapter(List<JianchaBean.AttlistBean> attachments) {
        this.attachments = attachments;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages instead of throwing.
        return attachments == null ? 0 : attachments.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(container.getContext());
        // The path is appended with no separator, so "img/1.jpg" becomes the prefix followed
        // directly by "img/1.jpg".
        String url = "http://203.0.113.10:81/wsyk/"+attachments.get(position).getUrl();
        ImageLoader.load(AppApplication.getContext(), url, imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
