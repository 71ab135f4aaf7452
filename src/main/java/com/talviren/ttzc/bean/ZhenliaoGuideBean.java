/*
 * A ResultBean over a list of DataBean; DataBean declares nothing beyond ArticleBean.
 */
package com.talviren.ttzc.bean;

import java.util.List;

public class ZhenliaoGuideBean extends ResultBean<List<ZhenliaoGuideBean.DataBean>> {

    public static class DataBean extends ArticleBean {
    }
}
