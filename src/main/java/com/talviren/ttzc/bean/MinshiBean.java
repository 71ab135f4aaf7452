/*
 * Types a response whose data is one object holding a list of banners and a list of article rows,
 * the same shape as XueyuanBean.
 */
package com.talviren.ttzc.bean;

import java.util.List;

public class MinshiBean extends ResultBean<MinshiBean.DataBean> {

    public static class DataBean {
        private List<BannersBean> banners;
        private List<ClassroomsBean> classrooms;

        public List<BannersBean> getBanners() {
            return banners;
        }

        public List<ClassroomsBean> getClassrooms() {
            return classrooms;
        }

        public static class BannersBean extends ImageLinkBean {
        }

        /**
         * Like BannersBean, this adds nothing to its base and only names the element type.
         */
        public static class ClassroomsBean extends ArticleBean {
        }
    }
}
