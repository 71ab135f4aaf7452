/*
 * Bridges the banner library's loader type to the app's Glide-based ImageLoader.
 */
package com.talviren.ttzc.util;

import android.content.Context;
import android.widget.ImageView;

/**
 * Shows each banner image path through ImageLoader.
 */
public class BannerImageLoader extends com.youth.banner.loader.ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Any path object is turned to text first; null becomes "null".
        ImageLoader.load(context, String.valueOf(path), imageView);
    }
}
