/*
 * A ResultBean over a list of DataBean, which adds nothing to ArticleBean.
 */
package com.talviren.ttzc.bean;

import java.util.List;

public class ZhenliaoGuide2Bean extends ResultBean<List<ZhenliaoGuide2Bean.DataBean>> {

    public static class DataBean extends ArticleBean {
    }
}
