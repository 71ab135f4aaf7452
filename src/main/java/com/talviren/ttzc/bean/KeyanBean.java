/*
 * Types a response whose data is one object holding a list of banners and a list of article rows.
 */
package com.talviren.ttzc.bean;

import java.util.List;

public class KeyanBean extends ResultBean<KeyanBean.DataBean> {

    public static class DataBean {
        private List<BannersBean> banners;
        private List<ScientificsBean> scientifics;

        public List<BannersBean> getBanners() {
            return banners;
        }

        public List<ScientificsBean> getScientifics() {
            return scientifics;
        }

        /**
         * Both nested types add nothing to their bases. They only give each list its own element
         * type.
         */
        public static class BannersBean extends ImageLinkBean {
        }

        public static class ScientificsBean extends ArticleBean {
        }
    }
}
