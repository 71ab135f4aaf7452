/*
 * Types a response whose data holds banners, two lists of article rows and one web page entry.
 * Meeting rows add a start date and a link to the base row fields.
 */
package com.talviren.ttzc.bean;

import java.util.List;

public class ShouyeBean extends ResultBean<ShouyeBean.DataBean> {

    public static class DataBean {
        private List<BannersBean> banners;
        private List<NewssBean> newss;
        private List<MeetingsBean> meetings;
        /**
         * This is a single image-and-link object, not a list.
         */
        private WebPageBean webPage;

        public List<BannersBean> getBanners() {
            return banners;
        }

        public List<NewssBean> getNewss() {
            return newss;
        }

        public List<MeetingsBean> getMeetings() {
            return meetings;
        }

        public WebPageBean getWebPage() {
            return webPage;
        }

        public static class BannersBean extends ImageLinkBean {
        }

        public static class WebPageBean extends ImageLinkBean {
        }

        public static class NewssBean extends ArticleBean {
        }

        /**
         * This is the only row type here that adds fields. ArticleBean has no link, so getUrl
         * belongs to this type alone.
         */
        public static class MeetingsBean extends ArticleBean {
            private String startDate;
            private String url;

            public String getStartDate() {
                return startDate;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
