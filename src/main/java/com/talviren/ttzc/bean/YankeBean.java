/*
 * Types a response whose data is a list of article rows, as LinchuangBean does.
 */
package com.talviren.ttzc.bean;

import java.util.List;

public class YankeBean extends ResultBean<List<YankeBean.DataBean>> {

    public static class DataBean extends ArticleBean {
    }
}
