/*
 * Types a response whose data is one object holding a list of banners and a list of case rows,
 * each an article row.
 */
package com.talviren.ttzc.bean;

import java.util.List;

public class TaolunBean extends ResultBean<TaolunBean.DataBean> {

    public static class DataBean {
        private List<BannersBean> banners;
        private List<CaseDiscussionsBean> caseDiscussions;

        public List<BannersBean> getBanners() {
            return banners;
        }

        public List<CaseDiscussionsBean> getCaseDiscussions() {
            return caseDiscussions;
        }

        public static class BannersBean extends ImageLinkBean {
        }

        /**
         * Like BannersBean, this adds nothing to its base and only names the element type.
         */
        public static class CaseDiscussionsBean extends ArticleBean {
        }
    }
}
