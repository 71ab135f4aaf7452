/*
 * Types a response whose data is a list of article rows.
 */
package com.talviren.ttzc.bean;

import java.util.List;

public class LinchuangBean extends ResultBean<List<LinchuangBean.DataBean>> {

    public static class DataBean extends ArticleBean {
    }
}
