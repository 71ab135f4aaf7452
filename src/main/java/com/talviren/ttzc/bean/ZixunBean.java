/*
 * A ResultBean over a list of DataBean items that are ArticleBean with no extra fields.
 */
package com.talviren.ttzc.bean;

import java.util.List;

public class ZixunBean extends ResultBean<List<ZixunBean.DataBean>> {

    public static class DataBean extends ArticleBean {
    }
}
