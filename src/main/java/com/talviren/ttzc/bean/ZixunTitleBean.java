/*
 * A ResultBean over one DataBean object, not a list; that object holds listChannel, whose items
 * are YaopinBean subclasses with nothing added.
 */
package com.talviren.ttzc.bean;

import java.util.List;

public class ZixunTitleBean extends ResultBean<ZixunTitleBean.DataBean> {

    public static class DataBean {
        private List<ListChannelBean> listChannel;

        public List<ListChannelBean> getListChannel() {
            return listChannel;
        }

        public static class ListChannelBean extends YaopinBean {
        }
    }
}
