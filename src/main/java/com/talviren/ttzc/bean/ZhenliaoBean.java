/*
 * A ResultBean over a list of DataBean, where each DataBean is an ArticleBean with an author and a
 * publication date as text.
 */
package com.talviren.ttzc.bean;

import java.util.List;

public class ZhenliaoBean extends ResultBean<List<ZhenliaoBean.DataBean>> {

    public static class DataBean extends ArticleBean {
        private String author;
        private String publicationDate;

        public String getAuthor() {
            return author;
        }

        public String getPublicationDate() {
            return publicationDate;
        }
    }
}
