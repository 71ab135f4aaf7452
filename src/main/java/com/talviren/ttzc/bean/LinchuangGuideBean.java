/*
 * Types a response whose data is a list of entries, each a title with a file URL.
 */
package com.talviren.ttzc.bean;

import java.util.List;

public class LinchuangGuideBean extends ResultBean<List<LinchuangGuideBean.DataBean>> {

    /**
     * This type stands alone and does not extend ArticleBean.
     */
    public static class DataBean {
        private String title;
        private String fileUrl;

        public String getTitle() {
            return title;
        }

        public String getFileUrl() {
            return fileUrl;
        }
    }
}
