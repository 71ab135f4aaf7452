/*
 * Types a response whose data is one object holding a list of banners and a list of article rows
 * under starsNewss.
 */
package com.talviren.ttzc.bean;

import java.util.List;

public class ShiguangBean extends ResultBean<ShiguangBean.DataBean> {

    public static class DataBean {
        private List<BannersBean> banners;
        private List<StarsNewssBean> starsNewss;

        public List<BannersBean> getBanners() {
            return banners;
        }

        public List<StarsNewssBean> getStarsNewss() {
            return starsNewss;
        }

        public static class BannersBean extends ImageLinkBean {
        }

        /**
         * Like BannersBean, this adds nothing to its base and only names the element type.
         */
        public static class StarsNewssBean extends ArticleBean {
        }
    }
}
