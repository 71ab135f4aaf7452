package com.talviren.ttzc.bean;

/**
 * An image and the page it leads to, as banners and the feature image come.
 */
public class ImageLinkBean {
    private String img;
    private String url;

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }
}
