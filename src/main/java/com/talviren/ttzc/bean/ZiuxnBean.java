package com.talviren.ttzc.bean;

import java.util.List;

public class ZiuxnBean extends ResultBean<List<ZiuxnBean.DataBean>> {

    public static class DataBean extends ArticleBean {
    }
}
