/*
 * Types a response whose data is a list of image-link entries, each with a title.
 */
package com.talviren.ttzc.bean;

import java.util.List;

public class YankeGuideBean extends ResultBean<List<YankeGuideBean.DataBean>> {

    public static class DataBean extends ImageLinkBean {
        private String title;

        public String getTitle() {
            return title;
        }
    }
}
