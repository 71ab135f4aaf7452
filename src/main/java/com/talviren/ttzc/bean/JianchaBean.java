/*
 * A plain data holder with getters and no setters: a title, a title image, a description and a
 * list of picture entries. Fields stay null until they are filled.
 */
package com.talviren.ttzc.bean;

import java.io.Serializable;
import java.util.List;

public class JianchaBean {
    private String title;
    /**
     * The getter keeps the underscore in its name, getTitle_img.
     */
    private String title_img;
    private String description;
    private List<AttlistBean> attlist;

    public String getTitle() {
        return title;
    }

    public String getTitle_img() {
        return title_img;
    }

    public String getDescription() {
        return description;
    }

    public List<AttlistBean> getAttlist() {
        return attlist;
    }

    /**
     * A picture of the exam; the list goes to JianchaDetailActivity as a Serializable extra.
     */
    public static class AttlistBean implements Serializable {
        /**
         * Only this nested type is Serializable; the outer bean is not.
         */
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
